/*
 * Sends each mouse click to SwearDialog.openStore, which requests the store page and then ends the
 * program.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BuyNowClickListener extends MouseAdapter {
    private SwearDialog adaptee;

    BuyNowClickListener(SwearDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.openStore(e);
    }
}
