/*
 * Forwards every mouse click to its AdjustmentDialog's save method, passing the MouseEvent along
 * unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AdjustmentClickAdapter extends MouseAdapter {
	
	private AdjustmentDialog owner;
	
	AdjustmentClickAdapter(AdjustmentDialog owner) {
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) {
		owner.save(e);
	}
	
}
