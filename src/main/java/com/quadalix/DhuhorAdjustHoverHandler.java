/*
 * Routes mouse events on the watched component to the owning MainWindow: entering calls
 * underlineDhuhorAdjust, exiting calls plainDhuhorAdjust, and a click calls
 * showPrayerAdjustDialogFromDhuhorTime, each with the original event.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class DhuhorAdjustHoverHandler extends MouseAdapter {
    private MainWindow owner;
    DhuhorAdjustHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.underlineDhuhorAdjust(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.plainDhuhorAdjust(event);
    }
    public void mouseClicked(MouseEvent event) {
        owner.showPrayerAdjustDialogFromDhuhorTime(event);
    }
}
