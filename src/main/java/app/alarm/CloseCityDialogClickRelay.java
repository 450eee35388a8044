/*
 * Forwards every mouse click it receives to the close method of the CitySettingsDialog given at
 * construction, passing the event unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CloseCityDialogClickRelay extends MouseAdapter
{
    private CitySettingsDialog target;

    CloseCityDialogClickRelay(CitySettingsDialog target)
    {
        this.target = target;
    }

    public void mouseClicked(MouseEvent e)
    {
        target.close(e);
    }
}
