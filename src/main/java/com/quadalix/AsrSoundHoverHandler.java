/*
 * Relays mouse events to MainWindow. Clicks go to showAlarmDialogFromAsrSound, entering calls
 * showBigAsrSoundIcon and leaving calls showAsrSoundIcon, so the big icon shows only while
 * hovered.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AsrSoundHoverHandler extends MouseAdapter {
    private MainWindow adaptee;

    AsrSoundHoverHandler(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.showAlarmDialogFromAsrSound(e);
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.showBigAsrSoundIcon(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.showAsrSoundIcon(e);
    }
}
