/*
 * Hands mouse events to MainWindow: entering calls refreshMoon, leaving calls setMoonLarge, and a
 * click calls ignoreMoonClick; presses, releases and motion keep MouseAdapter's empty defaults.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class MoonHoverHandler extends MouseAdapter {
    private MainWindow owner;
    MoonHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.refreshMoon(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.setMoonLarge(event);
    }
    public void mouseClicked(MouseEvent event) {
        owner.ignoreMoonClick(event);
    }
}
