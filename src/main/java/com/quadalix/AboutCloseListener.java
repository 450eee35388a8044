/*
 * Forwards each mouse click on its component to AboutDialog.closeDialog, which disposes that
 * dialog.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AboutCloseListener extends MouseAdapter {
    private AboutDialog adaptee;

    AboutCloseListener(AboutDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.closeDialog(e);
    }
}
