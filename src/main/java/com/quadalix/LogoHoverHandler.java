package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends clicks on the hovered component to MainWindow and switches the home panel's cursor on enter and exit.
 */
class LogoHoverHandler extends MouseAdapter {
    /**
     * Every event goes to this window. It is set only in the constructor.
     */
    private MainWindow adaptee;

    LogoHoverHandler(MainWindow adaptee) {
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
