/*
 * Forwards each mouse click to TimezoneDialog.onSave; presses, releases and other mouse events do
 * nothing.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TimezoneSaveClickRelay extends MouseAdapter {
   private TimezoneDialog handler;

   TimezoneSaveClickRelay(TimezoneDialog handler) {
      this.handler = handler;
   }

   public void mouseClicked(MouseEvent e) {
      this.handler.onSave(e);
   }
}
