package app.alarm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Passes every selection event to onCitySelected, including events fired while the selection is
 * still adjusting.
 */
class SelectionDelegate implements ListSelectionListener
{
    private CitySettingsDialog target;

    SelectionDelegate(CitySettingsDialog target)
    {
        this.target = target;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        target.onCitySelected(e);
    }
}
