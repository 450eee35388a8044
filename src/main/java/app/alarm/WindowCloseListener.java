/*
 * Forwards window-closing requests to AdjustTimeDialog.onWindowClosing; other window events keep
 * WindowAdapter's empty defaults.
 */
package app.alarm;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
   private AdjustTimeDialog handler;

   WindowCloseListener(AdjustTimeDialog handler) {
      this.handler = handler;
   }

   public void windowClosing(WindowEvent e) {
      this.handler.onWindowClosing(e);
   }
}
