package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the source opens the daylight savings dialog through MainWindow.
 */
class DaylightActionListener implements ActionListener {
    private MainWindow adaptee;

    DaylightActionListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.showDaylightDialog(e);
    }
}
