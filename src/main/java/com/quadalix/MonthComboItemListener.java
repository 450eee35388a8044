package com.quadalix;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Sends every selection change, both select and deselect, to MainWindow.onMonthSelected.
 */
class MonthComboItemListener implements ItemListener {
    private MainWindow adaptee;

    MonthComboItemListener(MainWindow adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.onMonthSelected(e);
    }
}
