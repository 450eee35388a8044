/*
 * Relays mouse events to the MainWindow it was built with, passing each event object unchanged and
 * keeping no state besides that window.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click goes to ignoreIshaLabelClick; entering and leaving call underlineIsha and plainIsha.
 */
class IshaHoverHandler extends MouseAdapter    
{
	IshaHoverHandler(MainWindow adaptee)
	{
		this.adaptee = adaptee;
	}

	/**
	 * Declared after the constructor that sets it, which Java allows.
	 */
	private MainWindow adaptee;	
	public void mouseClicked(MouseEvent e) 
	{
		adaptee.ignoreIshaLabelClick(e);
	}
        public void mouseEntered(MouseEvent e) 
	{
          adaptee.underlineIsha(e);
        }
      
        public void mouseExited(MouseEvent e) {
          adaptee.plainIsha(e);
        }

}
