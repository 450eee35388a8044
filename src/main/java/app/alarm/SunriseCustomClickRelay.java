/*
 * Forwards each mouse click it receives to onSunriseCustomClicked on the AthanAlarmDialog given at
 * construction, passing the event along.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SunriseCustomClickRelay extends MouseAdapter
{
    private AthanAlarmDialog target;

    SunriseCustomClickRelay(AthanAlarmDialog target)
    {
        this.target = target;
    }

    public void mouseClicked(MouseEvent e)
    {
        target.onSunriseCustomClicked(e);
    }
}
