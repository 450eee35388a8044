/*
 * Hands each action event, unchanged, to openWebsite on the MainWindow supplied at construction;
 * the handler keeps no other state.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action handler. */
class WebsiteActionHandler implements ActionListener {
    private MainWindow owner;
    WebsiteActionHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent event) {
        owner.openWebsite(event);
    }
}
