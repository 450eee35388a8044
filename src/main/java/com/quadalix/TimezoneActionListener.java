package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the source opens the time zone dialog through MainWindow.
 */
class TimezoneActionListener implements ActionListener {
    private MainWindow adaptee;

    TimezoneActionListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.showTimezoneDialogAction(e);
    }
}
