/*
 * Forwards every item event of the Gregorian month combo, deselection included, to
 * HijriConversionDialog's onGregMonthChanged unchanged.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GregMonthComboListener implements ItemListener {
	
	private HijriConversionDialog owner;
	
	GregMonthComboListener(HijriConversionDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onGregMonthChanged(e);
	}
	
}
