package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click opens settings. Enter and exit swap between the large and normal Dhuhor sound icons.
 */
class DhuhorSoundHoverHandler extends MouseAdapter {
    private MainWindow adaptee;

    DhuhorSoundHoverHandler(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.showAlarmDialogFromDhuhorSound(e);
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.showBigDhuhorSoundIcon(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.showDhuhorSoundIcon(e);
    }
}
