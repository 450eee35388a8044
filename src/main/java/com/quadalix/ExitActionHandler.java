/*
 * Hands each action event, unchanged, to confirmExit on the MainWindow given at construction; no
 * other work happens here.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action handler. */
class ExitActionHandler implements ActionListener {
    private MainWindow owner;
    ExitActionHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent event) {
        owner.confirmExit(event);
    }
}
