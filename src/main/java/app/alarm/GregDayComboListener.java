/*
 * Forwards every item event of the Gregorian day combo, deselection included, to
 * HijriConversionDialog's onGregDayChanged unchanged.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GregDayComboListener implements ItemListener {
	
	private HijriConversionDialog owner;
	
	GregDayComboListener(HijriConversionDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onGregDayChanged(e);
	}
	
}
