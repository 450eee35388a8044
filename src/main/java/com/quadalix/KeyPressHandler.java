package com.quadalix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Keyboard press handler. */
class KeyPressHandler extends KeyAdapter {
    private MainWindow owner;
    KeyPressHandler(MainWindow owner) {
        this.owner = owner;
    }
    /**
     * Only key presses are forwarded; released and typed events are ignored.
     */
    public void keyPressed(KeyEvent event) {
        owner.onKeyPressed(event);
    }
}
