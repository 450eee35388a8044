/*
 * Passes each action event to MainWindow.minimizeOrHide on the window supplied at construction,
 * and keeps no other state.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideActionListener implements ActionListener
{			
            private MainWindow adaptee;
            HideActionListener(MainWindow adaptee)
            {
                this.adaptee = adaptee;
            }

            public void actionPerformed(ActionEvent e) {
                adaptee.minimizeOrHide(e);
            }            
}
