package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainWindow.showAlarmDialogAction without inspecting it.
 */
class MainActionListener implements ActionListener
{			
		private MainWindow adaptee;
		MainActionListener(MainWindow adaptee)
		{
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.showAlarmDialogAction(e);
		}
}
