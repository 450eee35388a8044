/*
 * Forwards every item event from its source component to AthanAlarmDialog.onAsrItemChanged without
 * inspecting it.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AsrItemRelay implements ItemListener {
  private AthanAlarmDialog adaptee;
  AsrItemRelay(AthanAlarmDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.onAsrItemChanged(e);
  }
}
