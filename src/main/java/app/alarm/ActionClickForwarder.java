package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every combo-box action event to AthanAlarmDialog's onMaghribSoundChanged.
 */
class ActionClickForwarder implements ActionListener {
   private AthanAlarmDialog handler;

   ActionClickForwarder(AthanAlarmDialog handler) {
      this.handler = handler;
   }

   public void actionPerformed(ActionEvent e) {
      this.handler.onMaghribSoundChanged(e);
   }
}
