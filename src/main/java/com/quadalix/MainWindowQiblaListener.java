/*
 * Relays mouse events to MainWindow. Entering and leaving call enlargeQibla and shrinkQibla, so
 * the enlarged state lasts only while hovered, and a click calls openQiblaTab.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MainWindowQiblaListener extends MouseAdapter {
    private MainWindow adaptee;

    MainWindowQiblaListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.enlargeQibla(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.shrinkQibla(e);
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.openQiblaTab(e);
    }
}
