/*
 * Forwards every item event of the Hijri year combo, deselection included, to
 * HijriConversionDialog's onHijriYearChanged unchanged.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class HijriYearComboListener implements ItemListener {
	
	private HijriConversionDialog owner;
	
	HijriYearComboListener(HijriConversionDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onHijriYearChanged(e);
	}
	
}
