/*
 * Passes each click, pointer entry and pointer exit on the listened component to the matching
 * MainWindow method; other mouse events keep MouseAdapter's empty defaults.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AsrHoverHandler extends MouseAdapter {
    private MainWindow adaptee;

    AsrHoverHandler(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.ignoreAsrLabelClick(e);
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.underlineAsr(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.plainAsr(e);
    }
}
