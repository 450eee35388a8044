/*
 * Forwards every item event from its source to AdjustTimeDialog.onOffsetChanged; the dialog
 * attaches it to its offset combo box.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AdjustTimeOffsetItemRelay implements ItemListener {
  private AdjustTimeDialog adaptee;
  AdjustTimeOffsetItemRelay(AdjustTimeDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.onOffsetChanged(e);
  }
}
