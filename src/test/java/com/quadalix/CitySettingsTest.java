/*
 * Drives the Change City dialog of one running main window through three tests that JUnit runs in
 * name order, so each test starts from the city and the saved list the previous one left. The
 * custom-city test runs first and still sees London. The dialog is opened from the menu item, the
 * city link or the coordinates label. Its components are found by visible text or list content,
 * and Swing state is read through onEdt. After each change, restart() builds a fresh main window
 * in the same JVM so the test can check that the choice came back from prayer.props.
 */
package com.quadalix;

import static com.quadalix.TestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Change City: the list, the custom city with its checks, delete, the website link; kept over a restart. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CitySettingsTest {

	@BeforeClass
	public static void start() throws Exception {
		// Started once for the class; every test works on whatever window MainWindow.instance
		// holds at the time.
		startProgram();
	}

	static MainWindow w() {
		// Read anew on each call rather than cached, because restart() replaces
		// MainWindow.instance.
		return MainWindow.instance;
	}

	/** A restart in this JVM: prayer.props read again and the main window built as PrayerTimesPC does. */
	static MainWindow restart() throws Exception {
		MainWindow old = w();
		// The old window is hidden first, so the dialogs and windows found later belong to the new
		// one.
		onEdt(() -> old.setVisible(false));
		onEdt(() -> new PrayerTimesPC());
		// The constructor run on the event thread is what replaces MainWindow.instance, so this
		// returns the new window.
		return w();
	}

	/** A key as prayer.props holds it, read once the event thread has finished writing it. */
	static String stored(String key) throws Exception {
		return onEdt(() -> PrayerPropsStore.loadProps().getProperty(key));
	}

	static JDialog open(Runnable trigger) throws Exception {
		// The trigger runs on the test thread; callers that click a menu item wrap it in
		// invokeLater so the modal dialog it opens cannot block the test.
		trigger.run();
		return waitForDialog("Settings - Change City");
	}

	static JList<?> list(JDialog d, Object item) {
		// Gives the first list whose model holds the item; the waitFor callers test it against
		// null to see when a list has been filled.
		return find(d.getContentPane(), JList.class, l -> indexOf(l, item) >= 0);
	}

	static int indexOf(JList<?> l, Object item) {
		// Compares with equals and gives -1 when nothing matches.
		for (int i = 0; i < l.getModel().getSize(); i++) if (item.equals(l.getModel().getElementAt(i))) return i;
		return -1;
	}

	static void pick(JDialog d, String item) throws Exception {
		// Both lookups and the selection happen in one event-thread task; callers then wait for
		// the list that the selection fills, as with country then city.
		onEdt(() -> list(d, item).setSelectedIndex(indexOf(list(d, item), item)));
	}

	static JButton button(JDialog d, String text) {
		return find(d.getContentPane(), JButton.class, b -> text.equals(b.getText()));
	}

	static JTextField field(JDialog d, String text) {
		// Matches a field by its current text, so it only finds fields still showing their
		// starting values; references must be taken before any setText.
		return find(d.getContentPane(), JTextField.class, f -> text.equals(f.getText()));
	}

	static int minutes(Object time) {
		String t = time.toString();
		// Parses a time such as "1:30 pm": the hour is taken mod 12 so 12 counts as 0, and exactly
		// two minute digits follow the colon.
		int h = Integer.parseInt(t.substring(0, t.indexOf(':'))) % 12, m = Integer.parseInt(t.substring(t.indexOf(':') + 1, t.indexOf(':') + 3));
		// Adds 720 for pm; "1:30 pm" gives 720 + 60 + 30 = 810, and "12:05 am" gives 5.
		return (t.endsWith("pm") ? 12 * 60 : 0) + h * 60 + m;
	}

	static int lastSunday(int month) {
		// Day of month of the last Sunday in the window's current year; March 2024 gives 31.
		return LocalDate.of(w().currentYear, month, 1).with(TemporalAdjusters.lastInMonth(DayOfWeek.SUNDAY)).getDayOfMonth();
	}

	@Test
	public void listedUkCityIsAddedSelectedAndMovesAnHourAcrossTheLastSundayOfMarch() throws Exception {
		// The click is queued with invokeLater so the modal dialog it opens cannot hold up the
		// test thread.
		JDialog d = open(() -> SwingUtilities.invokeLater(w().changeCityItem::doClick));
		pick(d, "United Kingdom");
		waitFor(() -> list(d, "Manchester") != null);
		pick(d, "Manchester");
		click(button(d, "Add City"));
		waitFor(() -> list(d, "Manchester, United Kingdom") != null);
		click(button(d, "Select City"));
		waitFor(() -> !d.isShowing());
		assertEquals("Manchester, United Kingdom", onEdt(() -> w().cityLink.getText()));
		assertEquals("[53.4N:2.2W]", onEdt(() -> w().coordinatesLabel.getText()));

		// Rows are zero-based by day, so day - 1 is the last Sunday, day - 2 the Saturday and day
		// - 3 the Friday; column 2 holds a time in the minutes() format.
		int day = lastSunday(3);
		Object[][] march = onEdt(() -> w().buildMonthTable(3));
		int before = minutes(march[day - 2][2]) - minutes(march[day - 3][2]);
		int across = minutes(march[day - 1][2]) - minutes(march[day - 2][2]);
		// The clock change adds an hour on top of the ordinary daily drift: Friday to Saturday -2
		// and Saturday to Sunday 58 give 58 - (-2) = 60, within one minute.
		assertEquals(60, across - before, 1);

		MainWindow r = restart();
		assertEquals("Manchester, United Kingdom", onEdt(() -> r.cityLink.getText()));
		// The Sunday row built after the restart must match the one built before it, so the city's
		// daylight rule was saved.
		assertArrayEquals(march[day - 1], onEdt(() -> r.buildMonthTable(3))[day - 1]);
	}

	@Test
	public void customCityIsCheckedThenSavedWithItsDaylightDates() throws Exception {
		// Removing the log makes the later wait see only the URL this test's click writes.
		new File(System.getenv("STUB_BROWSER_LOG")).delete();
		JDialog d = open(() -> click(w().cityLink));
		// Found by London's values, which holds only because this test runs first in name order.
		JTextField city = field(d, "London"), country = field(d, "United Kingdom"), lat = field(d, "51.5167"), lon = field(d, "-0.7");
		// Combos come in container order: index 0 takes the zone, and 1 and 3 hold the start and
		// end days.
		java.util.List<JComboBox> combos = findAll(d.getContentPane(), JComboBox.class);
		// the default dates are the UK rule's: start day follows its month
		assertEquals(String.valueOf(lastSunday(3)), onEdt(() -> combos.get(1).getSelectedItem()));
		assertEquals(String.valueOf(lastSunday(10)), onEdt(() -> combos.get(3).getSelectedItem()));

		// A name of one space is refused like an empty one.
		onEdt(() -> city.setText(" "));
		assertTrue(warning(d, "Save City").startsWith("City name cannot be null"));
		// A hemisphere letter is refused; the next step gives south as a negative number.
		onEdt(() -> { city.setText("Perth"); country.setText("Australia"); lat.setText("31.9S"); });
		assertTrue(warning(d, "Save City").startsWith("Latitude can only contain"));
		onEdt(() -> { lat.setText("-31.95"); lon.setText(""); });
		assertTrue(warning(d, "Save City").startsWith("Longitude cannot be null"));
		onEdt(() -> { lon.setText("115.86"); combos.get(0).setSelectedItem("+8"); });

		// Found by the start of its text; the click should make the browser stub log the page.
		click(find(d.getContentPane(), JLabel.class, l -> l.getText().startsWith("Need a custom city")));
		waitFor(() -> browserLog().contains("http://www.salat-app.example/prayertimes/salat_world.php"));

		click(button(d, "Save City"));
		// Waits until the saved city is both listed and selected, since Select City acts on the
		// selection.
		waitFor(() -> list(d, "Perth, Australia") != null && list(d, "Perth, Australia").getSelectedValue().equals("Perth, Australia"));
		click(button(d, "Select City"));
		waitFor(() -> !d.isShowing());
		assertEquals("Perth, Australia", onEdt(() -> w().cityLink.getText()));
		assertEquals("[31.9S:115.8E]", onEdt(() -> w().coordinatesLabel.getText()));
		assertEquals("GMT +8.0", onEdt(() -> w().gmtLabel.getText()));
		assertEquals(3, w().daylightSaving);
		// The daylight dates left at their defaults are stored with the city, so the start day is
		// still March's last Sunday.
		assertEquals(lastSunday(3), w().holidayRule.startDate.get(java.util.Calendar.DAY_OF_MONTH));

		MainWindow r = restart();
		assertEquals("Perth, Australia", onEdt(() -> r.cityLink.getText()));
		assertEquals("GMT +8.0", onEdt(() -> r.gmtLabel.getText()));
	}

	@Test
	public void savedCityIsDeletedOnlyAfterYes() throws Exception {
		JDialog d = open(() -> click(w().coordinatesLabel));
		pick(d, "Egypt");
		waitFor(() -> list(d, "Cairo") != null);
		// No city is picked here, and the test expects Cairo to be the one added.
		click(button(d, "Add City"));
		waitFor(() -> list(d, "Cairo, Egypt") != null);
		// Size of the saved-cities list with Cairo in it.
		int saved = list(d, "Cairo, Egypt").getModel().getSize();
		// Adding an Egyptian city changes the prayer method held in memory.
		assertEquals("Egypt prayer method", "2", onEdt(() -> PrayerTimesPC.prayerProps.getProperty("prayerMethod")));

		// No must leave Cairo listed, and Yes must remove it.
		for (String answer : new String[] { "No", "Yes" }) {
			click(button(d, "Delete City"));
			JDialog confirm = waitForDialog("Confirm please");
			pressButton(confirm, answer);
			waitFor(() -> !confirm.isShowing());
			assertEquals(answer.equals("No"), onEdt(() -> list(d, "Cairo, Egypt") != null));
		}
		// Cairo is gone, so the saved list is found through London instead.
		assertEquals(saved - 1, list(d, "London, United Kingdom").getModel().getSize());
		// Cancel closes the dialog, and the check after the restart shows the deletion stays saved
		// anyway.
		click(button(d, "Cancel"));
		waitFor(() -> !d.isShowing());

		restart();
		String[] cities = PrayerPropsStore.loadCityNames();
		assertEquals(saved - 1, cities.length);
		assertFalse(Arrays.toString(cities).contains("Cairo"));
	}
}
