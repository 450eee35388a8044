/*
 * An ActionListener made for a DaylightDialog that lets every action event it receives pass with
 * no effect.
 */
package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoopActionListener implements ActionListener {
	
	private DaylightDialog owner;
	
	NoopActionListener(DaylightDialog owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		// intentionally does nothing
	}
	
}
