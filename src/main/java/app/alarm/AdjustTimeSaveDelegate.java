/*
 * Forwards each mouse click it receives to onSaveClicked on the AdjustTimeDialog given at
 * construction, passing the event along unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AdjustTimeSaveDelegate extends MouseAdapter
{
    private AdjustTimeDialog target;

    AdjustTimeSaveDelegate(AdjustTimeDialog target)
    {
        this.target = target;
    }

    public void mouseClicked(MouseEvent e)
    {
        target.onSaveClicked(e);
    }
}
