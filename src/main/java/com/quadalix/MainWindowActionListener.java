package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the source opens the Hijri dialog through MainWindow.
 */
class MainWindowActionListener implements ActionListener {
    private MainWindow adaptee;

    MainWindowActionListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.showPrayerAdjustDialogAction(e);
    }
}
