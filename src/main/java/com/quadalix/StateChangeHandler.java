package com.quadalix;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** State change handler. */
class StateChangeHandler implements ChangeListener {
    private MainWindow owner;
    StateChangeHandler(MainWindow owner) {
        this.owner = owner;
    }
    /**
     * Each change event is forwarded unfiltered; the owner decides what to do with it.
     */
    public void stateChanged(ChangeEvent event) {
        owner.onVolumeChanged(event);
    }
}
