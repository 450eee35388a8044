/*
 * Lets the watched component react to the mouse by forwarding events to the owning MainWindow:
 * entering calls underlineClock, exiting calls plainClock, and a click calls
 * showAdjustClockDialogFromClick.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class ClockHoverHandler extends MouseAdapter {
    private MainWindow owner;
    ClockHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.underlineClock(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.plainClock(event);
    }
    public void mouseClicked(MouseEvent ev) {
        owner.showAdjustClockDialogFromClick(ev);
    }
}
