package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainWindow.onPrintMonth, whatever its source.
 */
class MainResetListener implements ActionListener
{			
		private MainWindow adaptee;
		MainResetListener(MainWindow adaptee)
		{
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.onPrintMonth(e);
		}
}
