package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks are forwarded, to SwearDialog.acceptSwear; other mouse events do nothing.
 */
class ClickHandlerMouseAdapter extends MouseAdapter
    {
        private SwearDialog adaptee;
                         
        ClickHandlerMouseAdapter(SwearDialog adaptee)
        {
            this.adaptee = adaptee;
        }
        
        public void mouseClicked(MouseEvent e) 
        {
            adaptee.acceptSwear(e);
        }       

    }
