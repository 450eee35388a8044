/*
 * Forwards every action event, unchanged, to MainWindow.showAlarmDialogAction on the window given
 * to the constructor.
 */
package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmSettingsActionListener implements ActionListener
{			
		private MainWindow adaptee;
		AlarmSettingsActionListener(MainWindow adaptee)
		{
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.showAlarmDialogAction(e);
		}
}
