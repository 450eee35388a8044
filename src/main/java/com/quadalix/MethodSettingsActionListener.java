/*
 * Sends every action event from the component it is registered on to
 * MainWindow.showMethodSettingsDialog, passing the event unchanged.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MethodSettingsActionListener implements ActionListener {
    private MainWindow adaptee;

    MethodSettingsActionListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.showMethodSettingsDialog(e);
    }
}
