/*
 * Routes mouse events on the watched component to the owning MainWindow: entering calls
 * underlineIshaAdjust, exiting calls plainIshaAdjust, and a click calls
 * showPrayerAdjustDialogFromIshaTime, each with the original event.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class IshaAdjustHoverHandler extends MouseAdapter {
    private MainWindow owner;
    IshaAdjustHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.underlineIshaAdjust(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.plainIshaAdjust(event);
    }
    public void mouseClicked(MouseEvent event) {
        owner.showPrayerAdjustDialogFromIshaTime(event);
    }
}
