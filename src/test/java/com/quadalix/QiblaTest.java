package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JFrame;

import org.junit.Test;

import app.astro.PlanePosition;
import app.astro2.MoonPanel;
import app.numeric.LongDecimal;
import lunar.Location;
import lunar.MoonData;
import lunar.ReportUtil;
import prayer.PrayerTimeCalculator;

/** The Qibla Compass tab (from its three entries, with the sun and moon) and the home tab's moon icon. */
public class QiblaTest {

	static double number(String text) {
		return Double.parseDouble(text.replaceAll("<[^>]*>", "").replaceAll("[^0-9.].*", ""));
	}

	@Test
	public void compassShowsQiblaSunAndMoonAndTheIconShowsTodaysPhase() throws Exception {
		// The program takes the computer's zone as the city's: a computer in London.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
		MainWindow w = TestSupport.startProgram();
		TestSupport.onEdt(() -> w.qiblaCompassItem.doClick());
		assertEquals(2, w.tabs.getSelectedIndex());
		TestSupport.onEdt(() -> w.tabs.setSelectedIndex(0));
		TestSupport.click(w.qiblaIcon);
		TestSupport.waitFor(() -> w.tabs.getSelectedIndex() == 2);

		// A clock correction puts the clock at noon, when the sun is up in London.
		Calendar now = Calendar.getInstance();
		w.fixMinutes = 720 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE);
		TestSupport.onEdt(w::refreshPrayerDisplay);
		PrayerTimeCalculator calc = MainWindow.todayTimes;
		double qibla = calc.qiblaBearing();
		long sun = (long) Math.toDegrees(calc.sunAzimuthRad(w.currentYear, w.currentMonth, w.currentDay, w.currentHour + w.currentMinute / 60.0));
		assertTrue(sun > 150 && sun < 210);
		assertEquals(MainWindow.roundTo(qibla, 2) + "\u00b0", w.qiblaDegreesLabel.getText());
		assertEquals(MainWindow.roundTo((360 - sun + qibla) % 360, 2), number(w.sunQiblaLabel.getText()), 0);
		double miles = number(w.kabahDistanceLabel.getText());
		assertTrue(miles > 2950 && miles < 3050);

		// The sun's line on the dial (centre 170,128) points along that azimuth.
		BufferedImage img = new BufferedImage(340, 263, BufferedImage.TYPE_INT_RGB);
		TestSupport.onEdt(() -> {
			Graphics g = img.getGraphics();
			w.moonQiblaPanel.paintComponent(g);
			g.dispose();
		});
		int x = (int) Math.round(170 + 100 * Math.sin(Math.toRadians(sun))), y = (int) Math.round(128 - 100 * Math.cos(Math.toRadians(sun)));
		boolean drawn = false;
		for (int dx = -1; dx <= 1; dx++) for (int dy = -1; dy <= 1; dy++) drawn |= (img.getRGB(x + dx, y + dy) & 0xffffff) == 0x990033;
		assertTrue("sun line at " + x + "," + y, drawn);

		// The moon, from the same ephemeris at this moment, in UT.
		Date t = new Date();
		MoonData moon = new MoonData(t, new Location("", 3091, -42, TimeZone.getDefault().getOffset(t.getTime()) / 60000, false));
		PlanePosition pos = moon.getMoonPosition();
		if (pos.getY() > -5) {
			double expected = (360 - (int) pos.getXFixed().toLong() + qibla) % 360;
			assertEquals(expected, number(w.moonQiblaLabel.getText()), 2);
		} else {
			assertEquals("Moon is not visible", w.moonQiblaLabel.getText());
		}
		// The tooltip's illuminated percentage and the icon's phase angle agree with it.
		double percent = number(w.moonPanel.getToolTipText().replace("Moon Phase: ", ""));
		double fraction = moon.getPhase().mantissa * Math.pow(10, moon.getPhase().exponent);
		assertEquals(fraction * 100, percent, 2);
		assertEquals(percent, (1 - Math.cos(Math.toRadians(w.moonPanel.getPhaseAngle()))) * 50, 5);
	}

	@Test
	public void moonIconIsDrawnWhenTheMouseLeavesItBeforeItsFirstPaint() throws Exception {
		BufferedImage img = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
		TestSupport.onEdt(() -> {
			MoonPanel icon = new MoonPanel(30, 30);
			JFrame frame = new JFrame();
			frame.add(icon);
			frame.addNotify();
			icon.setLarge();
			Graphics g = img.getGraphics();
			icon.paint(g);
			g.dispose();
			frame.dispose();
		});
		boolean drawn = false;
		for (int x = 0; x < 30; x++) drawn |= (img.getRGB(x, 15) & 0xffffff) != 0;
		assertTrue(drawn);
	}

	@Test
	public void degreesBelowOneKeepTheirSign() {
		assertEquals("-0.5", ReportUtil.formatDegrees(new LongDecimal(-5, -1), 1));
		assertEquals("-12.2", ReportUtil.formatDegrees(new LongDecimal(-1225, -2), 1));
	}
}
