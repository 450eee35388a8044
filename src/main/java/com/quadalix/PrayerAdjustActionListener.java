package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the source opens the prayer times adjustment dialog through MainWindow.
 */
class PrayerAdjustActionListener implements ActionListener {
    private MainWindow adaptee;

    PrayerAdjustActionListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.showPrayerAdjustDialogAction(e);
    }
}
