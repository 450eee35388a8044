/*
 * Forwards every item state change, whether selecting or deselecting, to
 * DaylightDialog.enableFields with the event.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DaylightEnableFieldsRelay implements ItemListener {
   private DaylightDialog dialog;

   DaylightEnableFieldsRelay(DaylightDialog dialog) {
      this.dialog = dialog;
   }

   public void itemStateChanged(ItemEvent e) {
      this.dialog.enableFields(e);
   }
}
