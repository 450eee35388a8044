/*
 * Forwards mouse clicks to playFromClick on the owning MainWindow; hover, press and release events
 * keep MouseAdapter's empty defaults.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse click handler. */
class PlayButtonClickHandler extends MouseAdapter {
    private MainWindow owner;
    PlayButtonClickHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mouseClicked(MouseEvent event) {
        owner.playFromClick(event);
    }
}
