/*
 * Swaps icons on hover through the owning MainWindow: entering calls showBigFajrSoundIcon, exiting
 * calls showFajrSoundIcon to restore it, and a click calls showAlarmDialogFromFajrSound with the
 * event.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class FajrSoundHoverHandler extends MouseAdapter {
    private MainWindow owner;
    FajrSoundHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.showBigFajrSoundIcon(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.showFajrSoundIcon(event);
    }
    public void mouseClicked(MouseEvent event) {
        owner.showAlarmDialogFromFajrSound(event);
    }
}
