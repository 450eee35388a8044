/*
 * Relays mouse events to MainWindow. Clicks go to ignoreDhuhorLabelClick, while entering and
 * leaving call underlineDhuhor and plainDhuhor to toggle the hover underline.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MainWindowDhuhorListener extends MouseAdapter {
    private MainWindow adaptee;

    MainWindowDhuhorListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.ignoreDhuhorLabelClick(e);
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.underlineDhuhor(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.plainDhuhor(e);
    }
}
