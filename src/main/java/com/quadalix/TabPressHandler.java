/*
 * Calls refreshOnTabClick on the owning MainWindow at mouse press rather than click, so it fires
 * even if the pointer moves before release.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse Press handler. */
class TabPressHandler extends MouseAdapter {
    private MainWindow owner;
    TabPressHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void mousePressed(MouseEvent event) {
        owner.refreshOnTabClick(event);
    }
}
