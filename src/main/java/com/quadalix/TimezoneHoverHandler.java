/*
 * Relays click, enter and exit events unchanged to the MainWindow given at construction; it keeps
 * no state besides that window.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click goes to showTimezoneDialogFromClick; entering and leaving call underlineTimezone and plainTimezone.
 */
class TimezoneHoverHandler extends MouseAdapter    
{
	TimezoneHoverHandler(MainWindow adaptee)
	{
		this.adaptee = adaptee;
	}

	/**
	 * The field sits below the constructor that sets it, which Java permits.
	 */
	private MainWindow adaptee;	
	public void mouseClicked(MouseEvent e) 
	{
		adaptee.showTimezoneDialogFromClick(e);
	}
    public void mouseEntered(MouseEvent e) 
	{
        adaptee.underlineTimezone(e);
    }
  
    public void mouseExited(MouseEvent e) {
        adaptee.plainTimezone(e);
    }

}
