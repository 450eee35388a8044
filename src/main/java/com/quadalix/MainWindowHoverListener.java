package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends clicks on the hovered component to MainWindow and switches its cursor on enter and exit.
 */
class MainWindowHoverListener extends MouseAdapter {
    /**
     * Every event goes to this window. It is set only in the constructor.
     */
    private MainWindow adaptee;

    MainWindowHoverListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.openSite(e);
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.handCursorOn(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.handCursorOff(e);
    }
}
