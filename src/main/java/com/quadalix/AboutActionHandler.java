/*
 * Forwards each action event it receives, unchanged, to showAboutDialog on the MainWindow passed
 * to its constructor.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action handler. */
class AboutActionHandler implements ActionListener {

    MainWindow owner;
    AboutActionHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent event) {
        owner.showAboutDialog(event);
    }

}
