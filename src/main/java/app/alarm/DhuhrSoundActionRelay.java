/*
 * Forwards each action event it receives to onDhuhrSoundChanged on the AthanAlarmDialog passed to
 * its constructor, adding no handling of its own.
 */
package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DhuhrSoundActionRelay implements ActionListener
{
    private AthanAlarmDialog delegate;

    DhuhrSoundActionRelay(AthanAlarmDialog delegate)
    {
        this.delegate = delegate;
    }

    public void actionPerformed(ActionEvent e)
    {
        delegate.onDhuhrSoundChanged(e);
    }
}
