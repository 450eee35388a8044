/*
 * Sends every key press straight to PrayerDialog.scrollByKey, without the up/down filter that
 * onKeyPressed applies first.
 */
package com.quadalix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DialogKeyAdapter extends KeyAdapter
    {
        private PrayerDialog adaptee;
        DialogKeyAdapter(PrayerDialog adaptee)
        {
            this.adaptee = adaptee;
        }

        public void keyPressed(KeyEvent e) {
            adaptee.scrollByKey(e);
        }
    }
