package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to MainWindow.minimizeOrHide; nothing else is handled.
 */
class MainTimeListener implements ActionListener
{			
            private MainWindow adaptee;
            MainTimeListener(MainWindow adaptee)
            {
                this.adaptee = adaptee;
            }

            public void actionPerformed(ActionEvent e) {
                adaptee.minimizeOrHide(e);
            }            
}
