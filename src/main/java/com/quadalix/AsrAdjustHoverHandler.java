package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click opens a dialog. Enter and exit add and remove the underline on the Asr time text.
 */
class AsrAdjustHoverHandler extends MouseAdapter {
    private MainWindow adaptee;

    AsrAdjustHoverHandler(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.showPrayerAdjustDialogFromAsrTime(e);
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.underlineAsrAdjust(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.plainAsrAdjust(e);
    }
}
