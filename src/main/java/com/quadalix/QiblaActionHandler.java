/*
 * Forwards every action event, unchanged, to selectQiblaTab on the MainWindow supplied at
 * construction; the handler keeps no state besides that reference.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action handler that selects the Qibla tab. */
class QiblaActionHandler implements ActionListener {
    private MainWindow owner;
    QiblaActionHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent event) {
        owner.selectQiblaTab(event);
    }
}
