/*
 * Forwards every item event to DaylightDialog.onEndMonthChanged, which rebuilds the end-day list
 * for the selected month.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EndMonthListener implements ItemListener {
   private DaylightDialog dialog;

   EndMonthListener(DaylightDialog dialog) {
      this.dialog = dialog;
   }

   public void itemStateChanged(ItemEvent e) {
      this.dialog.onEndMonthChanged(e);
   }
}
