/*
 * Forwards every action event, unchanged, to showAdjustClockDialogAction on the MainWindow
 * supplied at construction; the handler keeps no state besides that reference.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action handler. */
class AdjustClockActionHandler implements ActionListener {
    private MainWindow owner;
    AdjustClockActionHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent event) {
        owner.showAdjustClockDialogAction(event);
    }
}
