/*
 * Relays every action event to MainWindow.testSound on the window supplied at construction, and
 * adds no behaviour of its own.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestSoundActionListener implements ActionListener
{			
        private MainWindow adaptee;
        TestSoundActionListener(MainWindow adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.testSound(e);
        }
}
