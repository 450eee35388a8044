/*
 * Routes three mouse events to one CitySettingsDialog: entering calls onCustomLinkEnter, exiting
 * calls onCustomLinkExit, and a click calls openWebsite, each with the event.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverClickDelegate extends MouseAdapter
{
    private CitySettingsDialog target;

    HoverClickDelegate(CitySettingsDialog target)
    {
        this.target = target;
    }

    public void mouseEntered(MouseEvent e)
    {
        target.onCustomLinkEnter(e);
    }

    public void mouseExited(MouseEvent e)
    {
        target.onCustomLinkExit(e);
    }

    public void mouseClicked(MouseEvent e)
    {
        target.openWebsite(e);
    }
}
