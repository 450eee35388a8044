/*
 * Sends every action event from the component it is registered on to MainWindow.startUpdateCheck,
 * passing the event unchanged.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainWindowUpdateActionListener implements ActionListener {
    private MainWindow adaptee;

    MainWindowUpdateActionListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.startUpdateCheck(e);
    }
}
