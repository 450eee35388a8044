/*
 * Forwards every mouse click to the owning MethodSettingsDialog's save method, passing the
 * MouseEvent through unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MethodSettingsClickAdapter extends MouseAdapter {
	
	private MethodSettingsDialog owner;
	
	MethodSettingsClickAdapter(MethodSettingsDialog owner) {
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) {
		owner.save(e);
	}
	
}
