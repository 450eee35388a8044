package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click opens a dialog. Enter and exit add and remove the underline on the sunrise time
 * text.
 */
class SunriseTimeHoverHandler extends MouseAdapter {
    private MainWindow adaptee;

    SunriseTimeHoverHandler(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.showPrayerAdjustDialogFromSunriseTime(e);
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.underlineSunriseTime(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.plainSunriseTime(e);
    }
}
