/*
 * Forwards every mouse click it receives to the owning CitySettingsDialog's applySettings method,
 * with the event unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ApplySettingsClickRelay extends MouseAdapter {
	
	private CitySettingsDialog owner;
	
	ApplySettingsClickRelay(CitySettingsDialog owner) {
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) {
		owner.applySettings(e);
	}
	
}
