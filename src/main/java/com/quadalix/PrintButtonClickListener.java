/*
 * Sends each mouse click on its component to MainWindow.openMonthPrint. Hovering and other mouse
 * events do nothing.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PrintButtonClickListener extends MouseAdapter {
    private MainWindow adaptee;

    PrintButtonClickListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.openMonthPrint(e);
    }
}
