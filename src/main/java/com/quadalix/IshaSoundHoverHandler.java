/*
 * Swaps icons on hover through the owning MainWindow: entering calls showBigIshaSoundIcon, exiting
 * calls showIshaSoundIcon to restore it, and a click calls showAlarmDialogFromIshaSound with the
 * event.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class IshaSoundHoverHandler extends MouseAdapter {
    private MainWindow owner;
    IshaSoundHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseClicked(MouseEvent event) {
        owner.showAlarmDialogFromIshaSound(event);
    }
    public void mouseEntered(MouseEvent event) {
        owner.showBigIshaSoundIcon(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.showIshaSoundIcon(event);
    }
}
