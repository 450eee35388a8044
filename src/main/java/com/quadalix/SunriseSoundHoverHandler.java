/*
 * Swaps icons on hover through the owning MainWindow: entering calls showBigSunriseSoundIcon,
 * exiting calls showSunriseSoundIcon to restore it, and a click calls
 * showAlarmDialogFromSunriseSound with the original event.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click, hover, and exit handler. */
class SunriseSoundHoverHandler extends MouseAdapter {
    private MainWindow owner;
    SunriseSoundHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseClicked(MouseEvent event) {
        owner.showAlarmDialogFromSunriseSound(event);
    }
    public void mouseEntered(MouseEvent event) {
        owner.showBigSunriseSoundIcon(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.showSunriseSoundIcon(event);
    }
}
