/*
 * Five tests share one main window showing London and compare it with PrayerTimeCalculator results
 * built from the same coordinates and settings. The tests cover the home tab's highlight, hover
 * and label dialogs, the month table, the events tab, the salat list with its text pane, and
 * Alt+M. Keys and mouse events are dispatched straight to components on the event thread, because
 * no window manager gives focus.
 */
package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import app.alarm.CitySettingsDialog;
import app.alarm.HijriCorrectionDialog;
import app.alarm.MethodSettingsDialog;
import prayer.PrayerTimeCalculator;

/** The home tab (highlight, hover, label clicks), Monthly Timings, Islamic Events, Salat Translation and Alt+M on one running window (London). */
public class TabsTest {
	/**
	 * Set once in start() and used by every test.
	 */
	static MainWindow w;

	@BeforeClass
	public static void start() throws Exception {
		w = TestSupport.startProgram();
	}

	static PrayerTimeCalculator day(int y, int m, int d) {
		// Cleared first so no leftover fields remain; the time is set to 01:00 on that day.
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, m - 1, d, 1, 0);
		// The daylight flag is 1 when the window's holiday rule holds at 01:00 on that day, and 0
		// otherwise.
		return new PrayerTimeCalculator(w, 51.5167, -0.7, 0, 1, 1, 18, 17, 0, y, m, d, w.holidayRule.contains(c.getTime()) ? 1 : 0, false, 1, 1);
	}

	/** A key pressed on a showing component (Xvfb has no window manager to give focus). */
	static void press(java.awt.Component c, int modifiers, int key) throws Exception {
		TestSupport.onEdt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, key, KeyEvent.CHAR_UNDEFINED)));
	}

	@Test
	public void homeHighlightsThePrayerAndLabelsOpenTheirDialogs() throws Exception {
		JLabel[] times = { w.fajrTime, w.sunriseTime, w.dhuhorTime, w.asrTime, w.maghribTime, w.ishaTime };
		int big = -1;
		// The highlighted prayer is the label drawn in size 17.
		for (int i = 0; i < 6; i++) if (times[i].getFont().getSize() == 17) big = i;
		double now = w.currentHour + w.currentMinute / 60.0;
		int expected = 5;
		// Expected is the last prayer whose hour has passed, and it stays 5 (Isha) before Fajr; at
		// 13.0 with Dhuhr at 12.1 and Asr at 15.5 it is 2.
		for (int i = 0; i < 6; i++) if (now >= MainWindow.todayTimes.hours[i]) expected = i;
		assertEquals(expected, big);
		// The next prayer wraps around, so after Isha (5) comes (5 + 1) % 6 = 0, Fajr.
		assertEquals("@ " + MainWindow.todayTimes.times[(big + 1) % 6], w.nextPrayerTime.getText());

		Object[][] clicks = { { w.cityLink, CitySettingsDialog.class }, { w.hijriDateLabel, HijriCorrectionDialog.class }, { w.methodLabel, MethodSettingsDialog.class } };
		for (Object[] c : clicks) {
			JLabel label = (JLabel) c[0];
			String plain = label.getText();
			TestSupport.click(label);
			java.awt.Window d = TestSupport.waitForWindow(((Class<?>) c[1])::isInstance);
			// While the dialog is open the label stays underlined through HTML.
			assertEquals("<html><u>" + plain + "</u></html>", label.getText());
			TestSupport.onEdt(() -> {
				d.dispose();
				// Disposing the dialog alone does not restore the text; the exit event does.
				label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
			});
			assertEquals(plain, label.getText());
		}
	}

	@Test
	public void monthComboFillsOneRowPerDayWithSixTimes() throws Exception {
		// Six months ahead with wrap-around: current month 9 gives 14 % 12 + 1 = 3.
		int month = (w.currentMonth + 5) % 12 + 1;
		TestSupport.onEdt(() -> w.monthCombo.setSelectedIndex(month - 1));
		JTable table = w.monthJTable;
		Calendar c = Calendar.getInstance();
		c.set(w.currentYear, month - 1, 1);
		// getActualMaximum gives that month's day count in the current year, which must equal the
		// row count.
		assertEquals(c.getActualMaximum(Calendar.DAY_OF_MONTH), table.getRowCount());
		// Only the first and last days are checked against fresh calculations.
		for (int d : new int[] { 1, table.getRowCount() }) {
			PrayerTimeCalculator calc = day(w.currentYear, month, d);
			assertEquals(MainWindow.shortMonthNames[month - 1] + " " + d, table.getValueAt(d - 1, 0));
			for (int i = 0; i < 6; i++) assertEquals(calc.times[i], table.getValueAt(d - 1, i + 1));
		}
	}

	@Test
	public void eventsShowThisHijriYearsDatesInGregorian() throws Exception {
		// "Ramadan 1/9/1447 A.H , 18 Feb 2026": the Gregorian day must convert back to 1 Ramadan.
		String[] parts = w.ramadanDate.getText().split(" , ");
		assertTrue(parts[0], parts[0].matches("Ramadan 1/9/\\d{4} A\\.H"));
		String[] g = parts[1].split(" ");
		// The month number comes from the short name's position in MainWindow.shortMonthNames.
		int m = java.util.Arrays.asList(MainWindow.shortMonthNames).indexOf(g[1]) + 1;
		HijriCalendarTables.HijriDate h = w.hijriCalendarTables.toHijri(Integer.parseInt(g[2]), m, Integer.parseInt(g[0]), 0, 0, 0, 0);
		assertEquals(parts[0], "Ramadan " + h.day + "/" + h.month + "/" + h.year + " A.H");
	}

	@Test
	public void salatStepShowsItsTextArrowKeysScrollItAndMoveThroughTheList() throws Exception {
		// The salat list is the one with 24 entries; the pane is the first JTextPane in the tabs.
		JList<?> list = TestSupport.find(w.tabs, JList.class, l -> l.getModel().getSize() == 24);
		JTextPane pane = TestSupport.find(w.tabs, JTextPane.class, p -> true);
		TestSupport.onEdt(() -> { w.tabs.setSelectedIndex(4); list.setSelectedIndex(6); });
		String fatiha = TestSupport.onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
		assertTrue(fatiha, fatiha.contains("Fatiha") && fatiha.contains("الحمد لله رب العالمين") && fatiha.contains("Lord of the worlds"));
		// Down on the text scrolls it; a ctrl-click then clears the selection, and the keys below still render.
		press(pane, 0, KeyEvent.VK_DOWN);
		// The scroll pane holding the text must have moved down from the top.
		assertTrue(TestSupport.onEdt(() -> ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, pane)).getVerticalScrollBar().getValue()) > 0);
		Rectangle row = list.getCellBounds(6, 6);
		// A ctrl-press on row 6 toggles it off but leaves 6 as the lead, so the arrow keys move
		// from there.
		SwingUtilities.invokeLater(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, InputEvent.CTRL_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK, row.x + 2, row.y + 2, 1, false, MouseEvent.BUTTON1)));
		TestSupport.waitFor(() -> list.isSelectionEmpty());
		// From lead row 6, Down reaches 7 and two Ups reach 5.
		for (int key : new int[] { KeyEvent.VK_DOWN, KeyEvent.VK_UP, KeyEvent.VK_UP }) press(list, 0, key);
		assertEquals(5, list.getSelectedIndex());
		String text = TestSupport.onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
		assertTrue(text, text.contains("أعوذ بالله من الشيطان الرجيم") && text.contains("I seek refuge in Allah"));
	}

	@Test
	public void altMOnTheTabsIconifies() throws Exception {
		// Sent as a key press on the tabs, so the window does not need focus.
		press(w.tabs, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_M);
		assertEquals(Frame.ICONIFIED, w.getState());
		// Restored so the window stays normal for any test that runs after this one.
		TestSupport.onEdt(() -> w.setState(Frame.NORMAL));
	}
}
