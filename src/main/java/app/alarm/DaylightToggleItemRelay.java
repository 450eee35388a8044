/*
 * Relays each item state change event it receives to onDaylightToggled on the CitySettingsDialog
 * given at construction, passing the event unchanged.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DaylightToggleItemRelay implements ItemListener
{
    private CitySettingsDialog target;
    DaylightToggleItemRelay(CitySettingsDialog target)
    {
        this.target = target;
    }

    public void itemStateChanged(ItemEvent e)
    {
        target.onDaylightToggled(e);
    }
}
