/*
 * Routes mouse events on the watched component to the owning MainWindow: entering calls
 * underlineMaghribAdjust, exiting calls plainMaghribAdjust, and a click calls
 * showPrayerAdjustDialogFromMaghribTime, each passing the original event along.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class MaghribAdjustHoverHandler extends MouseAdapter {
    private MainWindow owner;
    MaghribAdjustHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.underlineMaghribAdjust(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.plainMaghribAdjust(event);
    }
    public void mouseClicked(MouseEvent event) {
        owner.showPrayerAdjustDialogFromMaghribTime(event);
    }
}
