package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks are forwarded, to ClickableLabel.labelClicked; other mouse events do nothing.
 */
class ClickHandlerMouseAdapter extends MouseAdapter
    {
        private ClickableLabel adaptee;
                         
        ClickHandlerMouseAdapter(ClickableLabel adaptee)
        {
            this.adaptee = adaptee;
        }
        
        public void mouseClicked(MouseEvent e) 
        {
            adaptee.labelClicked(e);
        }       

    }
