/*
 * Forwards every item event of the Gregorian year combo, deselection included, to
 * HijriConversionDialog's onGregYearChanged unchanged.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GregYearComboListener implements ItemListener {
	
	private HijriConversionDialog owner;
	
	GregYearComboListener(HijriConversionDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onGregYearChanged(e);
	}
	
}
