/*
 * Routes every key press to PrayerDialog.onKeyPressed, which scrolls and consumes only the up and
 * down arrows.
 */
package com.quadalix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PrayerKeyAdapter extends KeyAdapter
    {
        private PrayerDialog adaptee;
        
        PrayerKeyAdapter(PrayerDialog adaptee)
        {
            this.adaptee = adaptee;
        }

        public void keyPressed(KeyEvent e) {
            adaptee.onKeyPressed(e);
        }
    }
