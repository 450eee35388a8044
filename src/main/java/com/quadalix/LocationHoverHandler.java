/*
 * Relays mouse events to MainWindow. A click goes to openCityDialogOnClick, while entering and
 * leaving call underlineLocation and plainLocation to toggle the hover underline.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LocationHoverHandler extends MouseAdapter {
    private MainWindow adaptee;

    LocationHoverHandler(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.openCityDialogOnClick(e);
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.underlineLocation(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.plainLocation(e);
    }
}
