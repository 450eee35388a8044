/*
 * Lets the watched component react to the mouse through the owning MainWindow: entering calls
 * underlineCoordinates, exiting calls plainCoordinates, and a click calls showCityDialogFromClick;
 * presses and motion keep MouseAdapter defaults.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class CoordinatesHoverHandler extends MouseAdapter {
    private MainWindow owner;
    CoordinatesHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.underlineCoordinates(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.plainCoordinates(event);
    }
    public void mouseClicked(MouseEvent event) {
        owner.showCityDialogFromClick(event);
    }
}
