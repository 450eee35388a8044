package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the source is sent to MainWindow.showHijriCorrectionDialogAction.
 */
class HijriCorrectionActionListener implements ActionListener {
    private MainWindow adaptee;

    HijriCorrectionActionListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.showHijriCorrectionDialogAction(e);
    }
}
