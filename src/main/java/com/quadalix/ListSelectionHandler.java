/*
 * Forwards every list selection event to onStepSelected on the owning PrayerDialog, including
 * those reported while the selection value is still adjusting, since no filtering happens here.
 */
package com.quadalix;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** List selection handler. */
class ListSelectionHandler implements ListSelectionListener {
    private PrayerDialog owner;
    ListSelectionHandler(PrayerDialog owner) {
        this.owner = owner;
    }
    public void valueChanged(ListSelectionEvent event) {
        owner.onStepSelected(event);
    }
}
