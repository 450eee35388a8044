/*
 * Passes each action event straight to toggleAlwaysOnTop on the MainWindow given at construction;
 * the handler keeps no state of its own.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action handler. */
class AlwaysOnTopActionHandler implements ActionListener {
    private MainWindow owner;
    AlwaysOnTopActionHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent event) {
        owner.toggleAlwaysOnTop(event);
    }
}
