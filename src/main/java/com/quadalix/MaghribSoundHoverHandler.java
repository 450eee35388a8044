/*
 * Swaps icons on hover through the owning MainWindow: entering calls showBigMaghribSoundIcon,
 * exiting calls showMaghribSoundIcon to restore it, and a click calls
 * showAlarmDialogFromMaghribSound with the event.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class MaghribSoundHoverHandler extends MouseAdapter {
    private MainWindow owner;
    MaghribSoundHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.showBigMaghribSoundIcon(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.showMaghribSoundIcon(event);
    }
    public void mouseClicked(MouseEvent event) {
        owner.showAlarmDialogFromMaghribSound(event);
    }
}
