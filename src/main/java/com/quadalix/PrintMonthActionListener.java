/*
 * Relays each action event to MainWindow.onPrintMonth on the window supplied to the constructor.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintMonthActionListener implements ActionListener
{			
		private MainWindow adaptee;
		PrintMonthActionListener(MainWindow adaptee)
		{
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.onPrintMonth(e);
		}
}
