/*
 * Forwards each mouse click to AthanAlarmDialog.onMaghribCustomClicked; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MaghribCustomClickRelay extends MouseAdapter {
   private AthanAlarmDialog handler;

   MaghribCustomClickRelay(AthanAlarmDialog handler) {
      this.handler = handler;
   }

   public void mouseClicked(MouseEvent e) {
      this.handler.onMaghribCustomClicked(e);
   }
}
