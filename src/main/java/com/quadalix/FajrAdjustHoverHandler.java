/*
 * Routes mouse events on the watched component to the owning MainWindow: entering calls
 * underlineFajrAdjust, exiting calls plainFajrAdjust, and a click calls
 * showPrayerAdjustDialogFromFajrTime, each with the original event.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class FajrAdjustHoverHandler extends MouseAdapter {
    private MainWindow owner;
    FajrAdjustHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.underlineFajrAdjust(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.plainFajrAdjust(event);
    }
    public void mouseClicked(MouseEvent event) {
        owner.showPrayerAdjustDialogFromFajrTime(event);
    }
}
