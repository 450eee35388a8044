/*
 * Passes each list selection event it receives to onCitySelected on the CitySettingsDialog
 * supplied at construction, doing nothing else itself.
 */
package app.alarm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CitySelectionRelay implements ListSelectionListener
{
    private CitySettingsDialog target;

    CitySelectionRelay(CitySettingsDialog target)
    {
        this.target = target;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        target.onCitySelected(e);
    }
}
