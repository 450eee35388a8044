/*
 * Forwards every action event, unchanged, to showHijriConversionDialogAction on the MainWindow
 * supplied at construction; the handler keeps no state besides that reference.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action handler. */
class HijriConversionActionHandler implements ActionListener {
    private MainWindow owner;
    HijriConversionActionHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent event) {
        owner.showHijriConversionDialogAction(event);
    }
}
