/*
 * Routes mouse events on the watched component to the owning MainWindow: entering calls
 * underlineHijri, exiting calls plainHijri, and a click calls showHijriCorrectionDialogFromClick,
 * each with the original event.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click and hover handler. */
class HijriHoverHandler extends MouseAdapter {
    private MainWindow owner;
    HijriHoverHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseEntered(MouseEvent event) {
        owner.underlineHijri(event);
    }
    public void mouseExited(MouseEvent event) {
        owner.plainHijri(event);
    }
    public void mouseClicked(MouseEvent event) {
        owner.showHijriCorrectionDialogFromClick(event);
    }
}
