/*
 * Forwards each item-state change it receives to onHijriDayChanged of the HijriConversionDialog
 * passed to its constructor.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class HijriDayComboListener implements ItemListener {
	private HijriConversionDialog target;

	public void itemStateChanged(ItemEvent e) {
		target.onHijriDayChanged(e);
	}

	HijriDayComboListener(HijriConversionDialog hCDialog) {
		target = hCDialog;
	}
}
