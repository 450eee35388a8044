/*
 * Passes every key press, unchanged, to onKeyPressed on the owning MainWindow; key releases and
 * typed keys keep KeyAdapter's empty defaults.
 */
package com.quadalix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Keyboard press handler. */
class MinimizeKeyHandler extends KeyAdapter {
    private MainWindow owner;
    MinimizeKeyHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void keyPressed(KeyEvent event) {
        owner.onKeyPressed(event);
    }
}
