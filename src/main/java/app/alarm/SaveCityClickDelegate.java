/*
 * Forwards each mouse click it receives to saveCustomCity on the CitySettingsDialog given at
 * construction, passing the event along.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SaveCityClickDelegate extends MouseAdapter
{
    private CitySettingsDialog target;

    SaveCityClickDelegate(CitySettingsDialog target)
    {
        this.target = target;
    }

    public void mouseClicked(MouseEvent e)
    {
        target.saveCustomCity(e);
    }
}
