/*
 * Sends every item change of the oath check box, ticks and unticks alike, to
 * SwearDialog.onSwearToggled.
 */
package com.quadalix;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SwearCheckBoxListener implements ItemListener {
    private SwearDialog adaptee;

    SwearCheckBoxListener(SwearDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.onSwearToggled(e);
    }
}
