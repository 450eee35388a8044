/*
 * Relays mouse events to MainWindow. Clicks go to ignoreSunriseLabelClick, while entering and
 * leaving call underlineSunrise and plainSunrise to toggle the hover underline.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MainWindowSunriseListener extends MouseAdapter {
    private MainWindow adaptee;

    MainWindowSunriseListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.ignoreSunriseLabelClick(e);
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.underlineSunrise(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.plainSunrise(e);
    }
}
