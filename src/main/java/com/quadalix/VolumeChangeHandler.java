/*
 * Forwards every change event, unchanged, to onVolumeChanged on the MainWindow given at
 * construction; no filtering or coalescing of events happens here.
 */
package com.quadalix;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** State change handler. */
class VolumeChangeHandler implements ChangeListener {
    private MainWindow owner;
    VolumeChangeHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void stateChanged(ChangeEvent event) {
        owner.onVolumeChanged(event);
    }
}
