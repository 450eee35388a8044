/*
 * Opens the Gregorian/Hijri converter from the main window's menu, sets one row of combos and
 * reads the date the dialog writes into the other row, in both directions. Combos are ordered by
 * on-screen position before use.
 */
package com.quadalix;

import static org.junit.Assert.assertEquals;

import java.util.Comparator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.Test;

import app.alarm.HijriConversionDialog;

/** Tools > Gregorian/Hijri converter; each row of combos converts the other way. */
public class ConverterTest {

	static String row(List<JComboBox> c, int from) {
		// Joins the day, month and year combos starting at index from.
		return c.get(from).getSelectedItem() + " " + c.get(from + 1).getSelectedItem() + " " + c.get(from + 2).getSelectedItem();
	}

	@Test
	public void eachRowConvertsTheOther() throws Exception {
		MainWindow w = TestSupport.startProgram();
		javax.swing.SwingUtilities.invokeLater(() -> w.gregorianHijriItem.doClick());
		JDialog d = (JDialog) TestSupport.waitForWindow(x -> x instanceof HijriConversionDialog);
		// Gregorian day, month, year on the first row, Hijri on the second.
		List<JComboBox> c = TestSupport.findAll(d.getContentPane(), JComboBox.class);
		// Grouping y into 10-pixel bands keeps a row together when its combos differ by a few
		// pixels, giving Gregorian at 0–2 and Hijri at 3–5.
		c.sort(Comparator.comparingInt((JComboBox b) -> b.getY() / 10).thenComparingInt(b -> b.getX()));

		TestSupport.onEdt(() -> {
			// Year, then month index 2 (March), then day 11: 11 March 2024 is 1 Ramadan 1445.
			c.get(2).setSelectedItem("2024");
			c.get(1).setSelectedIndex(2);
			c.get(0).setSelectedItem("11");
		});
		assertEquals("1 Ramadan 1445", row(c, 3));

		TestSupport.onEdt(() -> {
			// Month index 11 is the twelfth Hijri month, and 10 of it in 1446 should give 7 June
			// 2025.
			c.get(4).setSelectedIndex(11);
			c.get(3).setSelectedItem("10");
			c.get(5).setSelectedItem("1446");
		});
		assertEquals("7 June 2025", row(c, 0));
		TestSupport.pressButton(d, "Done");
		TestSupport.waitFor(() -> !d.isShowing());
	}
}
