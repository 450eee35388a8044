/*
 * Forwards every item state change it receives, unchanged, to AthanAlarmDialog.onFajrItemChanged.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FajrItemRelay implements ItemListener {
   private AthanAlarmDialog handler;

   FajrItemRelay(AthanAlarmDialog handler) {
      this.handler = handler;
   }

   public void itemStateChanged(ItemEvent e) {
      this.handler.onFajrItemChanged(e);
   }
}
