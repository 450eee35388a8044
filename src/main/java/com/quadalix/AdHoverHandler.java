/*
 * Relays mouse hover events to the owning MainWindow: entering calls handCursorOnAd and exiting
 * calls handCursorOffAd, each with the original event; other mouse events keep MouseAdapter's
 * empty defaults.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse hover handler. */
class AdHoverHandler extends MouseAdapter {
    private MainWindow owner;
    AdHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.handCursorOnAd(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.handCursorOffAd(event);
    }
}
