/*
 * Lets AthanAlarmDialog handle Maghrib sound choices through a plain ActionListener that holds
 * only the dialog to call.
 */
package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every combo-box action event to AthanAlarmDialog's onMaghribSoundChanged.
 */
class MaghribSoundActionRelay implements ActionListener {
   private AthanAlarmDialog handler;

   MaghribSoundActionRelay(AthanAlarmDialog handler) {
      this.handler = handler;
   }

   public void actionPerformed(ActionEvent e) {
      this.handler.onMaghribSoundChanged(e);
   }
}
