package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the source opens the about dialog through MainWindow.
 */
class MainWindowAboutActionListener implements ActionListener {
    private MainWindow adaptee;

    MainWindowAboutActionListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.showDaylightDialog(e);
    }
}
