/*
 * Routes mouse events on the watched component to the owning MainWindow: entering calls
 * underlineMaghrib, exiting calls plainMaghrib, and a click calls ignoreMaghribLabelClick, each
 * with the original event.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class MaghribHoverHandler extends MouseAdapter {
    private MainWindow owner;
    MaghribHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.underlineMaghrib(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.plainMaghrib(event);
    }
    public void mouseClicked(MouseEvent event) {
        owner.ignoreMaghribLabelClick(event);
    }
}
