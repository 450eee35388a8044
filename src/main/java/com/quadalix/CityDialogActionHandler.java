/*
 * Hands each action event, unchanged, to showCityDialog on the MainWindow supplied at
 * construction; it holds no state besides that reference.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action handler. */
class CityDialogActionHandler implements ActionListener {
    private MainWindow owner;
    CityDialogActionHandler(MainWindow owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent event) {
        owner.showCityDialog(event);
    }
}
