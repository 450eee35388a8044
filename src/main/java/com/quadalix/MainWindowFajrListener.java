/*
 * Relays mouse events to MainWindow. Clicks go to ignoreFajrLabelClick, while entering and leaving
 * call underlineFajr and plainFajr to toggle the hover underline.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MainWindowFajrListener extends MouseAdapter {
    private MainWindow adaptee;

    MainWindowFajrListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.ignoreFajrLabelClick(e);
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.underlineFajr(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.plainFajr(e);
    }
}
