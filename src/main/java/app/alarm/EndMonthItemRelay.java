/*
 * Passes every item event it receives, unchanged, to CitySettingsDialog.onEndMonthChanged.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EndMonthItemRelay implements ItemListener {
   private CitySettingsDialog handler;

   EndMonthItemRelay(CitySettingsDialog handler) {
      this.handler = handler;
   }

   public void itemStateChanged(ItemEvent e) {
      this.handler.onEndMonthChanged(e);
   }
}
