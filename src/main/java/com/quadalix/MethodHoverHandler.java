/*
 * Relays mouse events unchanged to the MainWindow given at construction; pressed, released and
 * motion events use MouseAdapter's empty defaults.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click goes to showMethodSettingsDialogFromClick; entering and leaving call underlineMethod and plainMethod.
 */
class MethodHoverHandler extends MouseAdapter
{			
    /**
     * Set once in the constructor and read by all three handlers.
     */
    private MainWindow adaptee;
    MethodHoverHandler(MainWindow adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.showMethodSettingsDialogFromClick(e);
    }
    public void mouseEntered(MouseEvent e) {
        adaptee.underlineMethod(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.plainMethod(e);
    }
    
}
