package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the source opens the map dialog through MainWindow.
 */
class MainWindowMapActionListener implements ActionListener {
    private MainWindow adaptee;

    MainWindowMapActionListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.showMethodSettingsDialog(e);
    }
}
