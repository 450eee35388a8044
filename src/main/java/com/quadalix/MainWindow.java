/*
 * Drives the main window of a prayer-times desktop program. It loads location, calculation and
 * alert settings from PrayerTimesPC.prayerProps, computes the day's times with
 * PrayerTimeCalculator, and shows them with the qibla bearing, the Hijri date, Islamic event dates
 * and a monthly timetable, each on its own tab. The constructor runs buildUi, which calls
 * loadSettings before laying out any widget and ends with startClock. A java.util.Timer then runs
 * ClockTask every second; on each new minute it calls updateNow and refreshPrayerDisplay, and on a
 * new day it also calls updateCalculator and, after the first day, resetAlarms.
 * refreshPrayerDisplay keeps its calculator in the static todayTimes, which updateCurrentPrayer,
 * timeLeftText, updateQiblaAngles and the hover handlers read, and updateCurrentPrayer starts the
 * athan through playAthan when the clock text equals a prayer time. Changed settings are written
 * back to the property store and saved with PrayerPropsStore.saveProps.
 */
package com.quadalix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import ads.AdPanel;
import ads.CalendarPrinter;
import ads.DaylightSavingRule;
import ads.DaylightSavingRules;
import ads.ImagePanel;
import ads.UpdateChecker;
import ads.WebBrowser;
import app.astro2.MoonPanel;
import app.audio.AudioFilePlayer;
import app.alarm.AdjustTimeDialog;
import app.alarm.AdjustmentDialog;
import app.alarm.AthanAlarmDialog;
import app.alarm.CitySettingsDialog;
import app.alarm.DaylightDialog;
import app.alarm.HijriConversionDialog;
import app.alarm.HijriCorrectionDialog;
import app.alarm.MethodSettingsDialog;
import app.alarm.TimezoneDialog;
import lunar.Location;
import prayer.PrayerTimeCalculator;
import app.tray.TrayIconManager;
import app.tray.TrayNotifier;

 public class MainWindow
   extends JFrame implements WindowListener
 {
   /**
    * All localized text, including the static name arrays below, is looked up in this bundle for
    * the default locale while the class initializes. ResourceBundle.getString throws
    * MissingResourceException for an absent key, so a missing entry makes class loading fail
    * rather than leaving a label blank.
    */
   static ResourceBundle strings = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
   /**
    * instance is set first thing in the constructor. todayTimes holds the calculator from the
    * latest refreshPrayerDisplay and is null until buildUi runs that method; updateCurrentPrayer,
    * timeLeftText, updateQiblaAngles and the time and Hijri hover handlers all read it.
    */
   public static MainWindow instance = null; public static PrayerTimeCalculator todayTimes = null;
   public HijriCalendarTables hijriCalendarTables = new HijriCalendarTables();
   /**
    * Stays false through the first day change that ClockTask sees, so the tick right after startup
    * does not call resetAlarms. From the next new day on, alarms are cleared at each day change.
    */
   public boolean firstTickDone = false;
   
   /**
    * Number of stored city strings; 0 makes loadSettings write the London default into slot 0 and
    * save it.
    */
   private int cityCount = 0;
   
   public String[] cities;
   
   /**
    * Index into cities, read from the "selectedcity" property. loadSettings pulls it back to
    * cityCount - 1 when it points past the list and writes the corrected value back.
    */
   private int selectedCity = 0;
   
   /**
    * Copied from TrayNotifier.isTrayActive after buildUi finishes. It chooses between hiding to
    * the tray and iconifying, and gates the tray tooltip and balloon notices.
    */
   boolean trayEnabled = false;
   
   TrayNotifier trayNotifier;
   
   JButton printButton = new JButton(strings.getString("Print"));
   JPanel contentPane;
   JMenuBar menuBar = new JMenuBar();
   JMenu helpMenu = new JMenu();
   JMenuItem aboutMenuItem = new JMenuItem(); JLabel footerLabel = new JLabel(); public JTabbedPane tabs = new JTabbedPane();
   JMenuItem moreDownloadsItem = new JMenuItem();
   JPanel homePanel = new JPanel(); public JPanel qiblaPage = new JPanel(); JPanel islamicEventsPanel = new JPanel(); JPanel extraPanel = new JPanel();
   FlowLayout flowLayout = new FlowLayout();
   JMenu fileMenu = new JMenu();
   JMenuItem hideMenuItem = new JMenuItem(); JMenu printMenu = new JMenu();
   JLabel dhuhorTime = new JLabel(); JLabel sunriseTime = new JLabel(); JLabel asrLabel = new JLabel(); JLabel maghribLabel = new JLabel(); JLabel ishaLabel = new JLabel(); JLabel asrTime = new JLabel(); JLabel cityLink = new JLabel(); JLabel gmtLabel = new JLabel(); JLabel coordinatesLabel = new JLabel(); JLabel methodLabel = new JLabel(); JLabel fajrLabel = new JLabel(); JLabel maghribTime = new JLabel();
   /**
    * Font style 1 is Font.BOLD. Row highlighting in refreshPrayerDisplay uses size 11 for ordinary
    * rows, 13 for the next prayer and 17 for the current one; blueColor paints the current
    * prayer's time.
    */
   JLabel ishaTime = new JLabel(); JLabel fajrTime = new JLabel(); JLabel sunriseLabel = new JLabel(); JLabel dhuhorLabel = new JLabel(); ImagePanel prayerBack = new ImagePanel("/images/prayerback.png"); Font smallBoldFont = new Font("Arial", 1, 11); Font largeBoldFont = new Font("Arial", 1, 17); Font mediumBoldFont = new Font("Arial", 1, 13); Color greenColor = new Color(0, 119, 0); Color blueColor = new Color(14, 35, 145);
   /**
    * brickColor and brickColorAlt paint the next prayer's label and time; blackColor paints the
    * current prayer's label.
    */
   Color brickColorAlt = new Color(192, 69, 48); Color greenColorAlt = new Color(0, 119, 0); Color blackColor = new Color(0, 0, 0); Color brickColor = new Color(192, 69, 48);
   
   /**
    * Player made by the latest playAthan branch that starts a sound. The dua and stop branches
    * call stop on it, and onVolumeChanged adjusts it whenever it is non-null.
    */
   AudioFilePlayer athanPlayer = null;
   /**
    * afterSunset and afterZawal are passed unchanged to every PrayerTimeCalculator; loadSettings
    * falls back to 1 when their properties do not parse. alwaysOnTop mirrors the "alwaysOnTop"
    * property, where 1 means on.
    */
   public int afterSunset = 1; public int afterZawal = 1; private boolean alwaysOnTop = false;
   /**
    * Bracketed "[lat:lon]" text built by updateCoordinates; the coordinate hover handlers
    * underline and restore it.
    */
   public String coordinatesText;
   private String longitudeText;
   private String latitudeText;
   /**
    * Degrees as parsed from the city string, with south latitudes and west longitudes negative;
    * Location receives them multiplied by 60.
    */
   private double latitude;
   private double longitude;
   /**
    * Hours from GMT. A non-blank "timeZone" property overrides the zone that came with the city
    * string.
    */
   private double timeZoneHours;
   /**
    * Read from the "aserMethod" property, default 1, and handed to each calculator.
    */
   private int asrMethod = 1;
   
   /**
    * 1-based: it indexes calcMethodNames as prayerMethod - 1, so it has to stay within 1..6 for
    * the method label to work. Values 1 to 5 also select fixed Fajr and Isha angles in
    * loadSettings.
    */
   private int prayerMethod;
   
   /**
    * Twilight angles in degrees. The stored "fajrAngle" and "ishaAngle" values survive
    * loadSettings only when prayerMethod lies outside 1..5.
    */
   private double fajrAngle;
   private double ishaAngle;
   /**
    * Daylight-saving mode, stored per location under locationLabel + "daylight": 1 uses a country
    * or default rule, 2 turns saving off, 3 uses start and end dates stored for the location.
    */
   public int daylightSaving;
   
   /**
    * Clock correction in minutes that updateNow adds to the system time; AdjustTimeDialog is
    * seeded with it before it opens.
    */
   public int fixMinutes = 0;
   JMenu settingsMenu = new JMenu(); JMenu toolsMenu = new JMenu();
   /**
    * The five *Adjust fields are minute offsets per prayer. updateCurrentPrayer and timeLeftText
    * add offset / 60 to the prayer's hours, and each time label gains a "+" or "-" prefix when its
    * offset is non-zero. Sunrise has no offset.
    */
   ImagePanel verticalDots = new ImagePanel("/images/vertdots.png", 5, 50); ImagePanel prayerPanelBack = new ImagePanel("/images/prayerback.png"); public MoonQiblaPanel moonQiblaPanel; public int fajrAdjust = 0; public int dhuhorAdjust = 0; public int asrAdjust = 0; public int maghribAdjust = 0; public int ishaAdjust = 0;
   
   /**
    * Read from the "hijriCorrection" property, default 0, on every loadSettings call.
    */
   public int hijriCorrection = 0;
   
   /**
    * Lets ClockTask set the tray tooltip once by itself; after that refreshPrayerDisplay keeps the
    * tooltip current.
    */
   private boolean trayToolTipSet = false;
   /**
    * Built by updateCalculator from daylightSaving. loadSettings, buildMonthTable and
    * refreshPrayerDisplay call contains on it, and loadSettings runs updateCalculator before its
    * own use.
    */
   public DaylightSavingRule holidayRule = null;
   private static final String[] continentNames = { 
       strings.getString("Africa"), strings.getString("Antarctica"), 
       strings.getString("Asia"), strings.getString("Europe"), 
       strings.getString("North_America"), strings.getString("South_America"), 
       strings.getString("Oceania"), strings.getString("Other") };
   
   /**
    * When true, playAthan switches a playing athan over to the dua recording instead of stopping
    * it, unless the call comes from the Play button.
    */
   public static boolean duaAfterAthan = true;
   /**
    * Ordered Sunday first to match Calendar.DAY_OF_WEEK, whose values run from 1 for Sunday to 7;
    * formatToday indexes with that value - 1.
    */
   private static final String[] dayNames = { 
       strings.getString("Sun"), strings.getString("Mon"), 
       strings.getString("Tue"), strings.getString("Wed"), strings.getString("Thu"), 
       strings.getString("Fri"), strings.getString("Sat") };
   /**
    * Index is month - 1. The month combo lists these in order, so its selected index plus 1 is the
    * month number, and the monthly table's first column uses them too.
    */
   public static final String[] shortMonthNames = { 
       strings.getString("Jan"), strings.getString("Feb"), 
       strings.getString("Mar"), strings.getString("Apr"), 
       strings.getString("May"), strings.getString("Jun"), 
       strings.getString("Jul"), strings.getString("Aug"), 
       strings.getString("Sep"), strings.getString("Oct"), 
       strings.getString("Nov"), strings.getString("Dec") };
   
   /**
    * The print menu items carry these as their text, which JMenuItem also returns as the action
    * command, so onPrintMonth matches each command back against this array.
    */
   public static final String[] monthNames = { 
       strings.getString("January"), strings.getString("February"), 
       strings.getString("March"), strings.getString("April"), 
       strings.getString("May"), strings.getString("June"), 
       strings.getString("July"), strings.getString("August"), 
       strings.getString("September"), strings.getString("October"), 
       strings.getString("November"), strings.getString("December") };
   
   /**
    * Six names in prayerMethod order, the last one for the custom method.
    */
   private String[] calcMethodNames = { 
       strings.getString("Muslim_World_League"), strings.getString("Egyptian_General"), 
       strings.getString("University_Of_Islamic"), strings.getString("Umm_Al_Qura"), 
       strings.getString("North_America"), strings.getString("Custom_Method") };
   
   /**
    * Clock state written by updateNow, with the hour in 0..23 after correction. currentTimeText is
    * what updateCurrentPrayer compares, as text, against todayTimes.times, so its format has to
    * match those strings exactly. millisUntil is set by timeLeftText; a full day, 86,400,000 ms,
    * still fits in an int.
    */
   public String currentTimeText; int millisUntil = 0; int currentHour = 0; int currentMinute = 0; public int currentYear = 2006; public int currentMonth = 1; public int currentDay = 1; int unusedCount = 0; String amPm = "";
   /**
    * Calendar snapshot replaced by updateNow, formatToday and ClockTask; loadSettings reads it
    * after updateCalculator has refreshed it.
    */
   private Calendar now;
   /**
    * False selects the 12-hour branch in updateNow.
    */
   private boolean use24Hour = false;
   /**
    * True while the dua recording follows an athan, so the next playAthan call stops playback
    * instead of starting the dua again.
    */
   private boolean duaPlaying = false;
   /**
    * Prayer index last highlighted; -1 forces refreshPrayerDisplay to redraw the highlight and
    * reset the prayer names.
    */
   private int lastShownPrayer = -1;
   /**
    * Prayer indexes run 0 Fajr, 1 Sunrise, 2 Dhuhor, 3 Asr, 4 Maghrib, 5 Isha, matching
    * todayTimes.times and todayTimes.hours.
    */
   private int currentPrayerIndex = 0;
   private int nextPrayerIndex = 0;
   private int previousPrayerIndex = 6;
   /**
    * Per-prayer index into athanFiles and athanNames; loadSettings fills indexes 0 to 5 from
    * "alertmethod-<i>". A value of athanFiles.length - 2 means no sound and athanFiles.length - 1
    * a custom file.
    */
   public static final int[] alertMethods = new int[7];
   /**
    * Set to athanPaths by the constructor before buildUi, because loadSettings already compares
    * alert methods against its length.
    */
   public static String[] athanFiles = null;
   
   /**
    * Parallel to athanPaths: entry i names the sound at athanPaths[i], and athanNameLabel shows
    * that name while it plays.
    */
   public static final String[] athanNames = { 
       strings.getString("Madina_Fajr_athan"), strings.getString("Egypt_athan"), 
       strings.getString("Madina_athan"), strings.getString("Makkah_athan"), 
       strings.getString("Yusuf_Islam_athan"), strings.getString("No_Sound"), 
       strings.getString("Custom_Athan") };
   
   /**
    * Classpath paths for entries 0 to 4; entry 5 is empty for no sound and entry 6 a marker for
    * the custom file, whose real path playAthan reads from "alertmethod-<i>-custom".
    */
   public static final String[] athanPaths = { 
       "/wav/fajrmadina.mp3", "/wav/egypt.mp3", "/wav/madina.wav", "/wav/mecca.mp3", 
       "/wav/yusuf.mp3", "", "custompath" };
   
   public static final String[] defaultAthanPaths = { 
       "/wav/fajrmadina.mp3", "/wav/egypt.mp3", "", "", "", "", "" };
   
   /**
    * Same seven entries, in the same order, as athanNames.
    */
   public static final String[] athanNamesPro = { 
       strings.getString("Madina_Fajr_athan"), strings.getString("Egypt_athan"), 
       strings.getString("Madina_athan_Pro_Only"), strings.getString("Makkah_athan_Pro_Only"), 
       strings.getString("Yusuf_Islam_athan_Pro"), strings.getString("No_Sound"), 
       strings.getString("Custom_Athan_Pro_Only") };
   
   /**
    * Location rebuilt by each loadSettings call and shared with moonQiblaPanel;
    * refreshPrayerDisplay rewrites its daylightSaving flag on every refresh.
    */
   private Location calcSettings = null;
   /**
    * alarmDone marks the prayers whose athan has already started today and is cleared by
    * resetAlarms. pendingAlarm is the prayer whose time last matched the clock text, -1 when none
    * has.
    */
   private final boolean[] alarmDone = new boolean[6]; private int pendingAlarm = -1;
   /**
    * qiblaAngle is in degrees clockwise from north; sinQiblaAngle and cosQiblaAngle are its sine
    * and cosine after a -90° turn. sunAzimuth is in degrees, or -1 when the calculator returns its
    * -1 marker, in which case qiblaFromSun is -1 too. kabahMiles holds
    * todayTimes.distanceToKabah(true).
    */
   private double alarmTime = 0.0; public double qiblaAngle = 0.0; public double sinQiblaAngle = 0.0; public double cosQiblaAngle = 0.0; public double kabahMiles = 0.0; public double sunAzimuth = 0.0; public double qiblaFromSun = 0.0; TitledBorder prayerBorder = new TitledBorder(""); BorderLayout borderLayout = new BorderLayout(); TitledBorder monthBorder = new TitledBorder(""); ImagePanel prayerPicSmall = new ImagePanel("/images/isha-pic_small.png"); ImagePanel prayerTextPic = new ImagePanel("/images/isha-txt.png");
   
   /**
    * "1" makes updateCalculator look up the country's rule when the daylight mode is 1; any other
    * code gets a default DaylightSavingRule.
    */
   private String regionCode = "1";
   /**
    * locationLabel is "city, country" and also prefixes the per-location daylight property keys,
    * so "London, United Kingdom" + "start_day" is one such key.
    */
   private String cityName = "London"; public String countryName = "United Kingdom"; public String locationLabel = "London, United Kingdom";
   /**
    * Replaced by startClock on every call; clockTask is the task it runs each second.
    */
   public Timer clockTimer = null;
   private ClockTask clockTask = null;
   /**
    * Minute seen by the last ClockTask refresh; -1 matches no minute, so the first tick refreshes.
    */
   private int lastMinute = -1;
   /**
    * lastDay starts at 0, which matches no day of the month, so ClockTask treats its first tick as
    * a new day.
    */
   private int lastDay = 0; JLabel nextPrayerTime = new JLabel(); JLabel todayLabel = new JLabel(); JLabel hijriMonthLabel = new JLabel(); JLabel hijriDateLabel = new JLabel(); JLabel timeLabel = new JLabel(); ImagePanel qiblaIcon = new ImagePanel("/images/qibla-large.png"); JLabel directionLabel = new JLabel(); JLabel distanceLabel = new JLabel(); JLabel clockwiseLabel = new JLabel();
   JLabel kabahMilesLabel = new JLabel(); JMenuItem adjustClockItem = new JMenuItem();
   JMenuItem alarmSettingsItem = new JMenuItem(); JMenuItem prayerCalcItem = new JMenuItem(); JMenuItem timezoneItem = new JMenuItem(); JMenuItem prayerTimesItem = new JMenuItem(); JMenuItem hijriCorrectionItem = new JMenuItem(); ImagePanel bottomBg = new ImagePanel("/images/bgbottom.png"); ImagePanel eventsBg = new ImagePanel("/images/bgevents.png");
   JMenu unusedMenu = new JMenu();
   JMenuItem changeCityItem = new JMenuItem(); JMenuItem qiblaCompassItem = new JMenuItem();
   JMenuItem gregorianHijriItem = new JMenuItem();
   JMenuItem checkUpdateItem = new JMenuItem();
   JLabel timeLeftLabel = new JLabel();
   JLabel timeLeftValue = new JLabel();
   JMenuItem exitItem = new JMenuItem(); ImagePanel logo = new ImagePanel("/images/gwlogo.png"); public AdPanel adPanel = new AdPanel(); ImagePanel playerBack = new ImagePanel("/images/playerback.png"); JButton playButton = new JButton(); JSlider volumeSlider = new JSlider(); TitledBorder playerBorder = new TitledBorder(""); ImagePanel athanIcon = new ImagePanel("/images/muazzin.png");
   ImagePanel muteIcon = new ImagePanel("/images/mutevol.png"); MoonPanel moonPanel = new MoonPanel(30, 30); ImagePanel fajrSoundIcon = new ImagePanel("/images/soundon.png");
   ImagePanel sunriseSoundIcon = new ImagePanel("/images/soundoff.png");
   ImagePanel dhuhorSoundIcon = new ImagePanel("/images/soundon.png");
   ImagePanel asrSoundIcon = new ImagePanel("/images/soundon.png");
   ImagePanel maghribSoundIcon = new ImagePanel("/images/soundon.png");
   ImagePanel ishaSoundIcon = new ImagePanel("/images/soundon.png");
   JLabel athanNameLabel = new JLabel();
   
   ImagePanel compassBg = new ImagePanel("/images/bgcompassside.png");
   JLabel northHintLabel = new JLabel(); JLabel qiblaDegreesLabel = new JLabel(); JLabel sunHintLabel = new JLabel(); JLabel sunQiblaLabel = new JLabel(); JLabel moonHintLabel = new JLabel(); JLabel moonQiblaLabel = new JLabel(); JLabel kabahHintLabel = new JLabel(); JLabel kabahDistanceLabel = new JLabel();
   JMenuItem testSoundItem = new JMenuItem();
   JMenuItem daylightItem = new JMenuItem();
   JCheckBoxMenuItem alwaysOnTopItem = new JCheckBoxMenuItem();
   JLabel ashooraLabel = new JLabel();
   JLabel ramadanLabel = new JLabel(); JLabel lailatLabel = new JLabel(); JLabel eidFitrLabel = new JLabel(); JLabel hajjLabel = new JLabel(); JLabel arafatLabel = new JLabel(); JLabel eidAdhaLabel = new JLabel(); JTable monthJTable = new JTable(); JLabel ashooraDate = new JLabel(); JLabel ramadanDate = new JLabel(); JLabel lailatDate = new JLabel(); JLabel eidFitrDate = new JLabel(); JLabel hajjDate = new JLabel(); JLabel arafatDate = new JLabel(); JLabel eidAdhaDate = new JLabel(); JPanel monthPanel = new JPanel(); JScrollPane monthScroll = new JScrollPane();
   /**
    * Month selector on the monthly tab. Each selection change runs loadSettings through
    * onMonthSelected, which rebuilds the table for index + 1.
    */
   JComboBox monthCombo = new JComboBox<>();
   String nextPrayerName = null; String currentPrayerName = null;
   String[] tableHeaders = { 
       strings.getString("Date"), strings.getString("Fajr"), 
       strings.getString("Sunrise"), strings.getString("Dhuhor"), 
       strings.getString("Asr"), strings.getString("Maghrib"), 
       strings.getString("Isha") };
   /**
    * monthTableData is the array behind the current monthJTable. windowActive is static and gates
    * most label writes in refreshPrayerDisplay; window events and prayer changes set it.
    */
   Object[][] monthTableData = null; public static boolean windowActive = true; public boolean started = true;
   
   /**
    * Starts or restarts the one-second tick. The old Timer is cancelled and a fresh ClockTask is
    * made because a TimerTask that has been scheduled once cannot be scheduled again; delay 0 runs
    * the first tick at once, and scheduleAtFixedRate catches up on late ticks instead of drifting.
    */
   public void startClock() {
     try {
       if (this.clockTimer != null) {
         this.clockTimer.cancel();
       }
       
       this.clockTask = new ClockTask();
       this.clockTimer = null;
       
       if (this.clockTimer == null) {
         this.clockTimer = new Timer();
         this.clockTimer.scheduleAtFixedRate(this.clockTask, 0L, 1000L);
       } 
     } catch (Exception e) {
       e.printStackTrace();
     } 
   }
 
   
   /**
    * Builds the window: buildUi loads settings, lays out every widget and starts the clock. The
    * tray manager is created only afterwards, so trayEnabled is still false while buildUi's
    * refreshPrayerDisplay runs and no tray tooltip is set then. An exception anywhere here is
    * printed and the window is left as far as it got.
    */
   public MainWindow() {
     instance = this;
     instance.addWindowListener(this);
     // Must come before buildUi: loadSettings compares each alert method with athanFiles.length -
     // 2 while setting the sound icons.
     athanFiles = athanPaths;
     
     try {
       buildUi();
       // The close button does nothing by itself; windowClosing then hides the frame to the tray
       // or iconifies it, so the clock keeps running.
       setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
       setIconImage((new ImageIcon(MainWindow.class.getResource("/images/smallicon.png"))).getImage());
       
       this.trayNotifier = new TrayIconManager(this);
       this.trayEnabled = this.trayNotifier.isTrayActive();
     } catch (Exception e) {
       e.printStackTrace();
     } 
   }
   
   /**
    * The update check runs on its own thread so the event thread returns at once; opening also
    * re-enables the ad panel and picks an ad.
    */
   public void windowOpened(WindowEvent w) {
     (new Thread(new Runnable() {
       public void run() {
         new UpdateChecker(true);
       }
     })).start();
     
     windowActive = true;
     AdPanel.enabled = true;
     this.adPanel.pickRandomAd();
   }
   
   /**
    * Ends the JVM once the frame is disposed, which also stops the Timer thread.
    */
   public void windowClosed(WindowEvent w) {
     System.exit(0);
   }
   
   public boolean isTrayEnabled() {
     return this.trayEnabled;
   }
   
   /**
    * With a tray the frame is hidden and the tray icon refreshed; otherwise it is only iconified.
    * windowActive false makes refreshPrayerDisplay skip most label writes until the window
    * returns.
    */
   public void windowClosing(WindowEvent w) {
     if (this.trayEnabled) {
       setVisible(false);
       this.trayNotifier.refreshTrayState();
     } else {
       setState(ICONIFIED);
     } 
     
     AdPanel.enabled = false;
     windowActive = false;
   }
   
   public void windowIconified(WindowEvent w) {
     windowActive = false;
   }
   
   /**
    * Restoring the window reruns refreshPrayerDisplay, so the labels skipped while windowActive
    * was false are written again.
    */
   public void windowDeiconified(WindowEvent w) {
     windowActive = true;
     AdPanel.enabled = true;
     refreshPrayerDisplay();
   }
   
   public void windowActivated(WindowEvent w) {
     windowActive = true;
   }
   
   /**
    * Losing focus leaves windowActive and the ad panel unchanged.
    */
   public void windowDeactivated(WindowEvent w) {}
   
   /**
    * Loads all stored settings into fields and writes defaults back for missing keys. It then
    * rebuilds the Location, the qibla panel and the month table, and saves. buildUi calls it
    * before the month combo is filled, and onMonthSelected calls it again later.
    */
   public void loadSettings() {
     // The store may return null or an empty array; both count as no stored cities.
     this.cities = PrayerPropsStore.loadCityNames();
     
     if (this.cities == null || this.cities.length == 0) {
       // Twenty empty slots, so the default city string can go into slot 0.
       this.cities = new String[20];
       this.cityCount = 0;
     } else {
       this.cityCount = this.cities.length;
     } 
     
     if (this.cityCount == 0) {
       // Default city in the seven-token form. It is also written as property "0?city" with
       // selectedcity 0 and saved right away, so the next start finds a stored city.
       this.cities[0] = "London,United Kingdom,3,51.5167,-0.7,0,1";
       this.cityName = "London";
       this.regionCode = "1";
       this.countryName = "United Kingdom";
       this.locationLabel = this.cityName + ", " + this.countryName;
       this.latitude = 51.5167D;
       this.longitude = -0.7D;
       this.timeZoneHours = 0.0D;
       this.daylightSaving = 1;
       this.fixMinutes = 0;
       PrayerTimesPC.prayerProps.setProperty("0?city", this.cities[0]);
       PrayerTimesPC.prayerProps.setProperty("selectedcity", "0");
       PrayerPropsStore.saveProps();
     } else {
       // Clamp example: three stored cities and a stored selectedcity of 5 give 2, which is
       // written back to the property.
       this.selectedCity = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("selectedcity", "0"));
       
       if (this.selectedCity >= this.cityCount) {
         this.selectedCity = this.cityCount - 1;
         if (this.selectedCity < 0) this.selectedCity = 0; 
         PrayerTimesPC.prayerProps.setProperty("selectedcity", 
             String.valueOf(this.selectedCity));
       } 
       
       // stored as city,country[,region],latitude,longitude,timezone[,region code]
       StringTokenizer st = new StringTokenizer(this.cities[this.selectedCity], ",");
       // Six-token form: city, country, latitude, longitude, time zone, and the daylight flag,
       // read into regionCode as the seven-token form does.
       if (st.countTokens() == 6) {
         this.cityName = st.nextToken();
         this.countryName = st.nextToken();
         this.locationLabel = this.cityName + ", " + this.countryName;
         this.latitude = Double.parseDouble(st.nextToken());
         this.longitude = Double.parseDouble(st.nextToken());
         this.timeZoneHours = Double.parseDouble(st.nextToken());
         this.regionCode = st.nextToken();
       }
       else {
         // Other forms skip the third token. The default "London,United
         // Kingdom,3,51.5167,-0.7,0,1" yields latitude 51.5167, longitude -0.7, zone 0 and region
         // code "1".
         this.cityName = st.nextToken();
         this.countryName = st.nextToken();
         this.locationLabel = this.cityName + ", " + this.countryName;
         st.nextToken();
         this.latitude = Double.parseDouble(st.nextToken());
         this.longitude = Double.parseDouble(st.nextToken());
         this.timeZoneHours = Double.parseDouble(st.nextToken());
         try {
           this.regionCode = st.nextToken();
         } catch (Exception e) {
           e.printStackTrace();
           this.regionCode = "0";
         } 
       } 
     } 
     
     // Key is locationLabel + "daylight" with default "1"; the value read here is written back
     // just below so the property file always lists it.
     if (PrayerTimesPC.prayerProps.getProperty(this.locationLabel + "daylight", "1") != null && PrayerTimesPC.prayerProps.getProperty(this.locationLabel + "daylight", "1") != "") {
       this.daylightSaving = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty(this.locationLabel + "daylight", 
             "1"));
     } else {
       this.daylightSaving = 1;
     } 
     
     PrayerTimesPC.prayerProps.setProperty(this.locationLabel + "daylight", String.valueOf(this.daylightSaving));
     
     try {
       // A value that does not parse keeps the current asrMethod and skips the write-back; the
       // same holds for fixMins below.
       this.asrMethod = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("aserMethod", "1"));
       PrayerTimesPC.prayerProps.setProperty("aserMethod", String.valueOf(this.asrMethod));
     } catch (Exception exception) {}
     
     try {
       this.fixMinutes = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("fixMins", "0"));
       PrayerTimesPC.prayerProps.setProperty("fixMins", String.valueOf(this.fixMinutes));
     } catch (Exception exception) {}
     
     // This read and the angle, Hijri and adjustment reads below have no try block, so a
     // non-numeric stored value throws NumberFormatException out of loadSettings.
     this.prayerMethod = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("prayerMethod", "1"));
     PrayerTimesPC.prayerProps.setProperty("prayerMethod", String.valueOf(this.prayerMethod));
     
     this.fajrAngle = Double.parseDouble(PrayerTimesPC.prayerProps.getProperty("fajrAngle", "0"));
     this.ishaAngle = Double.parseDouble(PrayerTimesPC.prayerProps.getProperty("ishaAngle", "0"));
     this.hijriCorrection = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("hijriCorrection", "0"));
     
     try {
       // afterZawal and afterSunset fall back to 1 when their values do not parse; neither is
       // written back.
       this.afterZawal = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("afterZawal", "1"));
     } catch (Exception e) {
       this.afterZawal = 1;
     } 
     
     try {
       this.afterSunset = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("afterSunset", "1"));
     } catch (Exception e) {
       this.afterSunset = 1;
     } 
     
     this.fajrAdjust = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("fajrAdjust", "0"));
     this.dhuhorAdjust = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("dhuhorAdjust", "0"));
     this.asrAdjust = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("asrAdjust", "0"));
     this.maghribAdjust = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("maghribAdjust", "0"));
     this.ishaAdjust = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("ishaAdjust", "0"));
     
     // Must come after daylightSaving, regionCode, countryName and locationLabel are set. It must
     // also come before the Location below, which reads holidayRule.
     updateCalculator();
     
     // A blank or missing "timeZone" leaves the city's zone in place. The override sits after
     // updateCalculator, which does not read the zone, and before the Location below, which does.
     if (PrayerTimesPC.prayerProps.getProperty("timeZone") != null && PrayerTimesPC.prayerProps.getProperty("timeZone").trim().length() != 0) {
       this.timeZoneHours = Double.parseDouble(PrayerTimesPC.prayerProps.getProperty("timeZone", "0"));
     } 
     // Methods 1 to 5 get fixed angles: 1 → 18/17, 2 → 19.5/17.5, 3 → 18/18, 4 → 19/0, 5 → 15/15.
     // Any other method, such as 6 for custom, keeps the angles read from the properties.
     if (this.prayerMethod == 1) {
       this.fajrAngle = 18.0D;
       this.ishaAngle = 17.0D;
     } else if (this.prayerMethod == 2) {
       this.fajrAngle = 19.5D;
       this.ishaAngle = 17.5D;
     } else if (this.prayerMethod == 3) {
       this.fajrAngle = 18.0D;
       this.ishaAngle = 18.0D;
     } else if (this.prayerMethod == 4) {
       this.fajrAngle = 19.0D;
       this.ishaAngle = 0.0D;
     } else if (this.prayerMethod == 5) {
       this.fajrAngle = 15.0D;
       this.ishaAngle = 15.0D;
     } 
     
     // Defaults: Fajr (0) gets entry 0, Sunrise (1) gets athanNames.length - 2 = 5, the no-sound
     // entry, and the other four prayers get entry 2. Each value is written back so the file holds
     // all six keys.
     for (int i = 0; i < 6; i++) {
       if (i == 1) {
         alertMethods[i] = 
           Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("alertmethod-" + i, 
               String.valueOf(athanNames.length - 2)));
       }
       else if (i == 0) {
         alertMethods[i] = 
           Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("alertmethod-" + i, "0"));
       }
       else {
         alertMethods[i] = 
           Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("alertmethod-" + i, "2"));
       } 
       PrayerTimesPC.prayerProps.setProperty("alertmethod-" + i, 
           String.valueOf(alertMethods[i]));
     } 
     
     // the entry before last in the athan list means "no sound"
     if (alertMethods[0] == athanFiles.length - 2) {
       // Icons map to rows top to bottom: index 0 fajrSoundIcon (Fajr row), index 1 sunriseSoundIcon
       // (Sunrise row), and indexes 2–5 dhuhorSoundIcon to ishaSoundIcon.
       this.fajrSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.fajrSoundIcon.setImage("/images/soundon.png");
     } 
     
     if (alertMethods[1] == athanFiles.length - 2) {
       this.sunriseSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.sunriseSoundIcon.setImage("/images/soundon.png");
     } 
     
     if (alertMethods[2] == athanFiles.length - 2) {
       this.dhuhorSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.dhuhorSoundIcon.setImage("/images/soundon.png");
     } 
     
     if (alertMethods[3] == athanFiles.length - 2) {
       this.asrSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.asrSoundIcon.setImage("/images/soundon.png");
     } 
     
     if (alertMethods[4] == athanFiles.length - 2) {
       this.maghribSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.maghribSoundIcon.setImage("/images/soundon.png");
     } 
     
     if (alertMethods[5] == athanFiles.length - 2) {
       this.ishaSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.ishaSoundIcon.setImage("/images/soundon.png");
     } 
     
     // duaAfterAthan ends up true unless the stored value parses to something other than 1. With
     // no key the second lookup defaults to "1"; a value that does not parse leaves duaa at 1; "0"
     // or "2" turn it off.
     String dua = PrayerTimesPC.prayerProps.getProperty("duaAfterAthan", "0");
     duaAfterAthan = false;
     
     if (dua != null) {
       int duaa = 1;
       try {
         duaa = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("duaAfterAthan", "1"));
       } catch (Exception exception) {}
       
       if (duaa == 1) {
         duaAfterAthan = true;
       }
     } else {
       PrayerTimesPC.prayerProps.setProperty("duaAfterAthan", String.valueOf(1));
     } 
     
     int onTop = 0;
     try {
       // Any stored value other than 1, or one that does not parse, leaves alwaysOnTop as it was.
       onTop = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("alwaysOnTop", "0"));
     } catch (Exception exception) {}
     
     if (onTop == 1) this.alwaysOnTop = true;
     
     // Window.setAlwaysOnTop can throw SecurityException; it is ignored and the flag keeps its
     // value.
     try {
       setAlwaysOnTop(this.alwaysOnTop);
     } catch (Exception exception) {}
     
     // coordinates and time zone are passed in minutes
     this.calcSettings = new Location(this.cityName, (int)(this.latitude * 60.0D), (int)(this.longitude * 60.0D), (int)(this.timeZoneHours * 60.0D), this.holidayRule.contains(this.now.getTime()) && this.daylightSaving != 2);
     
     // For the default city the Location just built gets 51.5167 × 60 truncated to 3091, -0.7 × 60
     // to -42 and zone 0; now is non-null there because updateCalculator ran updateNow. The panel
     // is made once and reused, so qiblaPage keeps a single component across reloads.
     if (this.moonQiblaPanel == null) {
       this.moonQiblaPanel = new MoonQiblaPanel(this, this.calcSettings);
     } else {
       this.moonQiblaPanel.setLocation(this.calcSettings);
     } 
     this.moonQiblaPanel.setBounds(0, 0, 340, 261);
     
     // During buildUi's first call the combo is still empty, its index is -1 and no table is
     // built; later calls come through onMonthSelected with a month chosen.
     if (this.monthCombo.getSelectedIndex() >= 0) {
       this.monthTableData = buildMonthTable(this.monthCombo.getSelectedIndex() + 1);
       // A new JTable and scroll pane replace the old pair because the table is built straight
       // from the array rather than through a shared model.
       this.monthJTable = new JTable(this.monthTableData, this.tableHeaders);
       this.monthPanel.remove(this.monthScroll);
       this.monthScroll = new JScrollPane(this.monthJTable);
       this.monthScroll.setBackground(new Color(255, 255, 255));
       this.monthScroll.setBounds(new Rectangle(2, 30, 523, 228));
       this.monthPanel.add(this.monthScroll);
       this.monthPanel.repaint();
     } 
     // Persists every default that was written back above.
     PrayerPropsStore.saveProps();
   }
 
   
   public void update(Graphics g) {
     paint(g);
   }
   
   /**
    * Rebuilds holidayRule from daylightSaving. 1 looks up countryName's rule when regionCode is
    * "1" and otherwise uses a fresh DaylightSavingRule. 2 makes an inactive rule. 3 builds a rule from
    * dates stored per location. Any other value leaves holidayRule unchanged.
    */
   public void updateCalculator() {
     // Refreshes currentMonth and currentYear, which mode 3 uses below to choose the years of its
     // start and end dates.
     updateNow();
     
     if (this.daylightSaving == 1) {
       if (this.regionCode.equals("1")) {
         this.holidayRule = DaylightSavingRules.forCountry(this.countryName);
       } else {
         this.holidayRule = new DaylightSavingRule();
       } 
     } else if (this.daylightSaving == 2) {
       this.holidayRule = new DaylightSavingRule();
       this.holidayRule.active = false;
     } else if (this.daylightSaving == 3) {
       try {
         // Mode 3 reads four per-location keys, each defaulting to 1 and written back, for example
         // "London, United Kingdom" + "end_month".
         int startDay = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty(this.locationLabel + "start_day", "1"));
         PrayerTimesPC.prayerProps.setProperty(this.locationLabel + "start_day", String.valueOf(startDay));
         
         int startMonth = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty(this.locationLabel + "start_month", "1"));
         PrayerTimesPC.prayerProps.setProperty(this.locationLabel + "start_month", String.valueOf(startMonth));
         
         int endDay = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty(this.locationLabel + "end_day", "1"));
         PrayerTimesPC.prayerProps.setProperty(this.locationLabel + "end_day", String.valueOf(endDay));
         
         int endMonth = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty(this.locationLabel + "end_month", "1"));
         PrayerTimesPC.prayerProps.setProperty(this.locationLabel + "end_month", String.valueOf(endMonth));
         
         this.holidayRule = new DaylightSavingRule();
         this.holidayRule.startDay = startDay;
         this.holidayRule.startMonth = startMonth;
         this.holidayRule.endDay = endDay;
         this.holidayRule.endMonth = endMonth;
         
         // a period that wraps over the new year spans two calendar years
         if (this.currentMonth <= endMonth && this.currentMonth <= startMonth && startMonth >= endMonth) {
           // Branch examples with start month 10 and end month 3: current month 2 takes this
           // branch (start last year, end this year), while months 6 and 11 take the next two
           // (start this year, end next year). With start 3 and end 10 the final branch puts both
           // dates in this year. Equal start and end months count as wrapping.
           this.holidayRule.startYearDelta = this.currentYear - 1;
           this.holidayRule.endYearDelta = this.currentYear;
         }
         else if (this.currentMonth >= endMonth && this.currentMonth <= startMonth && startMonth >= endMonth) {
           this.holidayRule.startYearDelta = this.currentYear;
           this.holidayRule.endYearDelta = this.currentYear + 1;
         }
         else if (this.currentMonth >= startMonth && this.currentMonth >= endMonth && startMonth >= endMonth) {
           this.holidayRule.startYearDelta = this.currentYear;
           this.holidayRule.endYearDelta = this.currentYear + 1;
         }
         else {
           this.holidayRule.startYearDelta = this.currentYear;
           this.holidayRule.endYearDelta = this.currentYear;
         } 
         
         // Calendar field numbers: 1 YEAR, 2 MONTH (0-based, hence the - 1), 5 DAY_OF_MONTH, 11
         // HOUR_OF_DAY, 12 MINUTE, 13 SECOND, 14 MILLISECOND; each bound is midnight at the start
         // of its date.
         Calendar startCal = Calendar.getInstance();
         Calendar endCal = Calendar.getInstance();
         startCal.set(1, this.holidayRule.startYearDelta);
         startCal.set(2, this.holidayRule.startMonth - 1);
         startCal.set(5, this.holidayRule.startDay);
         startCal.set(11, 0);
         startCal.set(12, 0);
         startCal.set(13, 0);
         startCal.set(14, 0);
         
         endCal.set(1, this.holidayRule.endYearDelta);
         endCal.set(2, this.holidayRule.endMonth - 1);
         endCal.set(5, this.holidayRule.endDay);
         endCal.set(11, 0);
         endCal.set(12, 0);
         endCal.set(13, 0);
         endCal.set(14, 0);
         
         this.holidayRule.startDate = startCal;
         this.holidayRule.endDate = endCal;
         
         // A property that does not parse jumps to the empty catch before this line, leaving the
         // previous holidayRule in place.
         this.holidayRule.active = true;
       } catch (Exception exception) {}
     } 
   }
   
   private void buildUi() throws Exception {
     // WebBrowser.init runs before loadSettings and before any widget is built.
     WebBrowser.init();
     
     // loadSettings must come before the widgets below: it sets locationLabel, alwaysOnTop and the
     // sound icon images, and it creates moonQiblaPanel, which is bounded and added further down.
     loadSettings();
     
     // Non-Windows systems get a slightly larger frame.
     if (!(System.getProperties().get("os.name")).toString().startsWith("Windows")) {
       setBounds(new Rectangle(0, 0, 546, 370));
     } else {
       setBounds(new Rectangle(0, 0, 538, 355));
     } 
     // Centers the frame, clamping its size to the screen first so the offsets stay non-negative;
     // 538 × 355 on a 1920 × 1080 screen lands at (691, 362). Every dialog method below repeats
     // this clamp-and-center step.
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     this.contentPane = (JPanel)getContentPane();
     this.contentPane.setLayout(this.borderLayout);
     setTitle(PrayerTimesPC.strTitle + " v" + "1.22");
     // Alt+M on the tabs reaches onKeyPressed through this handler.
     this.tabs.addKeyListener(new MinimizeKeyHandler(this));
     setBackground(Color.white);
     
     this.footerLabel.setText(" ");
     this.footerLabel.setForeground(new Color(0, 118, 55));
     this.helpMenu.setText(strings.getString("Help"));
     this.aboutMenuItem.addActionListener(new AboutActionHandler(this));
     this.contentPane.setBackground(Color.white);
     this.contentPane.setFont(new Font("Arial", 0, 13));
     this.tabs.setBackground(Color.white);
     this.tabs.setBorder(null);
     this.tabs.setDoubleBuffered(true);
     this.tabs.addMouseListener(new TabPressHandler(this));
     this.moreDownloadsItem.setText(strings.getString("More_Downloads"));
     this.moreDownloadsItem.addActionListener(new WebsiteActionHandler(this));
     // The four pages use null layouts, so every child added below needs explicit pixel bounds
     // from setBounds.
     this.homePanel.setLayout(null);
     this.qiblaPage.setLayout(null);
     this.islamicEventsPanel.setLayout(null);
     this.extraPanel.setLayout(null);
     this.fileMenu.setText(strings.getString("File"));
     this.printMenu.setText(strings.getString("Print_Timetable"));
     
     // One item per month; the handler reads the item text back in onPrintMonth to tell which
     // month was chosen.
     for (int i = 0; i < 12; i++) {
       JMenuItem menuPrint = new JMenuItem(monthNames[i]);
       menuPrint.addActionListener(new PrintMonthActionListener(this));
       this.printMenu.add(menuPrint);
     } 
     this.hideMenuItem.setText(strings.getString("Hide"));
     this.hideMenuItem.addActionListener(new HideActionListener(this));
     this.homePanel.setBackground(Color.white);
     this.qiblaPage.setBackground(Color.white);
     this.islamicEventsPanel.setBackground(Color.white);
     this.extraPanel.setBackground(Color.white);
     
     // Font style 1 is bold, 2 italic, 3 bold italic and 0 plain; horizontal alignment 4 is
     // SwingConstants.RIGHT, 2 LEFT and 0 CENTER.
     this.cityLink.setFont(new Font("Arial", 1, 11));
     this.cityLink.setForeground(new Color(0, 83, 145));
     this.cityLink.setToolTipText(strings.getString("Click_here_to_change"));
     this.cityLink.setText(this.locationLabel);
     this.cityLink.setBounds(new Rectangle(148, 238, 265, 19));
     this.cityLink.addMouseListener(new LocationHoverHandler(this));
     this.gmtLabel.setFont(new Font("Arial", 1, 11));
     this.gmtLabel.setToolTipText(strings.getString("Click_here_to_change"));
     this.gmtLabel.setHorizontalAlignment(4);
     this.gmtLabel.setText(strings.getString("GMT_0"));
     this.gmtLabel.setBounds(new Rectangle(452, 219, 68, 19));
     this.gmtLabel.addMouseListener(new TimezoneHoverHandler(this));
     this.coordinatesLabel.setFont(new Font("Arial", 1, 11));
     this.coordinatesLabel.setToolTipText(strings.getString("Click_here_to_change"));
     this.coordinatesLabel.setHorizontalAlignment(4);
     // Sample texts like this one and the prayer times below are replaced by refreshPrayerDisplay
     // near the end of buildUi.
     this.coordinatesLabel.setText("[51.5N:0.0W]");
     this.coordinatesLabel.setBounds(new Rectangle(414, 239, 106, 19));
     this.coordinatesLabel.addMouseListener(new CoordinatesHoverHandler(this));
     this.methodLabel.setFont(new Font("Arial", 1, 11));
     this.methodLabel.setToolTipText(strings.getString("Click_here_to_change"));
     this.methodLabel.setText(strings.getString("Umm_Al_Qura"));
     this.methodLabel.setBounds(new Rectangle(148, 221, 232, 19));
     this.methodLabel.addMouseListener(new MethodHoverHandler(this));
     this.fajrLabel.setFont(this.smallBoldFont);
     this.fajrLabel.setForeground(this.greenColorAlt);
     this.fajrLabel.setText(strings.getString("Fajr"));
     this.fajrLabel.setBounds(new Rectangle(349, 86, 84, 20));
     // Each row label and time gets its own mouse handler; the handlers call the underline, plain
     // and dialog methods further down.
     this.fajrLabel.addMouseListener(new MainWindowFajrListener(this));
     this.sunriseLabel.setFont(this.smallBoldFont);
     this.sunriseLabel.setForeground(this.blackColor);
     this.sunriseLabel.setText(strings.getString("Sunrise"));
     this.sunriseLabel.setBounds(new Rectangle(349, 107, 84, 20));
     this.sunriseLabel.addMouseListener(new MainWindowSunriseListener(this));
     this.dhuhorLabel.setFont(this.smallBoldFont);
     this.dhuhorLabel.setForeground(this.brickColor);
     this.dhuhorLabel.setText(strings.getString("Dhuhor"));
     this.dhuhorLabel.setBounds(new Rectangle(349, 130, 84, 20));
     this.dhuhorLabel.addMouseListener(new MainWindowDhuhorListener(this));
     this.asrLabel.setFont(this.smallBoldFont);
     this.asrLabel.setForeground(this.greenColorAlt);
     this.asrLabel.setText(strings.getString("Asr"));
     this.asrLabel.setBounds(new Rectangle(349, 150, 84, 20));
     this.asrLabel.addMouseListener(new AsrHoverHandler(this));
     this.maghribLabel.setFont(this.smallBoldFont);
     this.maghribLabel.setForeground(this.greenColorAlt);
     this.maghribLabel.setText(strings.getString("Maghrib"));
     this.maghribLabel.setBounds(new Rectangle(349, 170, 84, 20));
     this.maghribLabel.addMouseListener(new MaghribHoverHandler(this));
     this.ishaLabel.setFont(this.smallBoldFont);
     this.ishaLabel.setForeground(this.greenColorAlt);
     this.ishaLabel.setText(strings.getString("Isha"));
     this.ishaLabel.setBounds(new Rectangle(349, 190, 84, 20));
     this.ishaLabel.addMouseListener(new IshaHoverHandler(this));
     this.fajrTime.setForeground(this.greenColor);
     this.fajrTime.setFont(this.smallBoldFont);
     this.fajrTime.setToolTipText(strings.getString("Click_here_to_adjust"));
     this.fajrTime.setHorizontalAlignment(4);
     this.fajrTime.setText("3:33am");
     this.fajrTime.setBounds(new Rectangle(412, 86, 80, 20));
     this.fajrTime.addMouseListener(new FajrAdjustHoverHandler(this));
     this.sunriseTime.setFont(this.smallBoldFont);
     this.sunriseTime.setForeground(this.greenColor);
     this.sunriseTime.setToolTipText(strings.getString("Click_here_to_adjust"));
     this.sunriseTime.setHorizontalAlignment(4);
     this.sunriseTime.setText("12:66pm");
     this.sunriseTime.setBounds(new Rectangle(412, 107, 80, 20));
     this.sunriseTime.addMouseListener(new SunriseTimeHoverHandler(this));
     this.dhuhorTime.setFont(this.mediumBoldFont);
     this.dhuhorTime.setForeground(this.greenColor);
     this.dhuhorTime.setToolTipText(strings.getString("Click_here_to_adjust"));
     this.dhuhorTime.setHorizontalAlignment(4);
     this.dhuhorTime.setText("1:40pm");
     this.dhuhorTime.setBounds(new Rectangle(412, 130, 80, 20));
     this.dhuhorTime.addMouseListener(new DhuhorAdjustHoverHandler(this));
     this.asrTime.setForeground(this.greenColor);
     this.asrTime.setFont(this.smallBoldFont);
     this.asrTime.setToolTipText(strings.getString("Click_here_to_adjust"));
     this.asrTime.setHorizontalAlignment(4);
     this.asrTime.setText("3:33am");
     this.asrTime.setBounds(new Rectangle(412, 150, 80, 20));
     this.asrTime.addMouseListener(new AsrAdjustHoverHandler(this));
     this.maghribTime.setForeground(this.greenColor);
     this.maghribTime.setFont(this.smallBoldFont);
     this.maghribTime.setToolTipText(strings.getString("Click_here_to_adjust"));
     this.maghribTime.setHorizontalAlignment(4);
     this.maghribTime.setText("3:33am");
     this.maghribTime.setBounds(new Rectangle(412, 170, 80, 20));
     this.maghribTime.addMouseListener(new MaghribAdjustHoverHandler(this));
     this.ishaTime.setForeground(this.greenColor);
     this.ishaTime.setFont(this.smallBoldFont);
     this.ishaTime.setToolTipText(strings.getString("Click_here_to_adjust"));
     this.ishaTime.setHorizontalAlignment(4);
     this.ishaTime.setText("3:33am");
     this.ishaTime.setBounds(new Rectangle(412, 190, 80, 20));
     this.ishaTime.addMouseListener(new IshaAdjustHoverHandler(this));
     this.prayerBack.setBackground(Color.lightGray);
     this.prayerBack.setEnabled(false);
     this.prayerBack.setOpaque(false);
     this.prayerBack.setBounds(new Rectangle(341, 81, 181, 133));
     this.prayerBack.setLayout(null);
     this.settingsMenu.setText(strings.getString("Settings"));
     this.toolsMenu.setText(strings.getString("Tools"));
     this.verticalDots.setBackground(Color.lightGray);
     this.verticalDots.setEnabled(false);
     this.verticalDots.setOpaque(true);
     this.verticalDots.setBounds(new Rectangle(330, 81, 6, 133));
     this.prayerPanelBack.setBackground(Color.lightGray);
     this.prayerPanelBack.setEnabled(false);
     this.prayerPanelBack.setBounds(new Rectangle(142, 81, 181, 133));
     this.homePanel.setBackground(Color.white);
     this.homePanel.setBorder(null);
     this.prayerPicSmall.setBackground(Color.lightGray);
     this.prayerPicSmall.setEnabled(false);
     this.prayerPicSmall.setBounds(new Rectangle(311, 2, 78, 45));
     this.prayerPicSmall.setBackground(Color.lightGray);
     this.prayerPicSmall.setEnabled(false);
     this.prayerPicSmall.setBounds(new Rectangle(341, 2, 50, 77));
     this.prayerTextPic.setBackground(Color.lightGray);
     this.prayerTextPic.setEnabled(false);
     this.prayerTextPic.setOpaque(true);
     this.prayerTextPic.setBounds(new Rectangle(444, 2, 78, 30));
     this.nextPrayerTime.setFont(new Font("Arial", 1, 13));
     this.nextPrayerTime.setForeground(Color.red);
     this.nextPrayerTime.setHorizontalAlignment(2);
     this.nextPrayerTime.setText("@ 1:04pm");
     this.nextPrayerTime.setBounds(new Rectangle(444, 27, 76, 21));
     this.todayLabel.setFont(new Font("Arial", 1, 11));
     this.todayLabel.setForeground(new Color(28, 152, 69));
     this.todayLabel.setHorizontalAlignment(0);
     this.todayLabel.setText("Wed Aug, 23/01/2007");
     this.todayLabel.setBounds(new Rectangle(28, 24, 136, 18));
     this.hijriMonthLabel.setFont(new Font("Arial", 1, 11));
     this.hijriMonthLabel.setForeground(new Color(28, 158, 69));
     this.hijriMonthLabel.setHorizontalAlignment(0);
     this.hijriMonthLabel.setText(strings.getString("Muharram"));
     this.hijriMonthLabel.setBounds(new Rectangle(41, 38, 110, 22));
     this.hijriDateLabel.setFont(new Font("Arial", 1, 11));
     this.hijriDateLabel.setForeground(new Color(100, 100, 100));
     this.hijriDateLabel.setToolTipText(strings.getString("Click_here_to_correct"));
     this.hijriDateLabel.setHorizontalAlignment(0);
     this.hijriDateLabel.setText("01/01/1428 A.H");
     this.hijriDateLabel.setBounds(new Rectangle(14, 54, 165, 21));
     this.hijriDateLabel.addMouseListener(new HijriHoverHandler(this));
     this.timeLabel.setFont(new Font("Arial", 1, 13));
     this.timeLabel.setForeground(new Color(255, 153, 51));
     this.timeLabel.setHorizontalAlignment(0);
     this.timeLabel.setText("5:05 AM");
     this.timeLabel.setBounds(new Rectangle(49, 6, 95, 14));
     this.timeLabel.addMouseListener(new ClockHoverHandler(this));
     this.moonPanel.setToolTipText(this.moonPanel.getPhaseText());
     this.moonPanel.setBounds(new Rectangle(6, 5, 30, 30));
     this.moonPanel.setOpaque(true);
     this.moonPanel.addMouseListener(new MoonHoverHandler(this));
     this.qiblaIcon.setToolTipText(strings.getString("Click_here_to_view"));
     this.qiblaIcon.setBounds(new Rectangle(86, 75, 23, 22));
     this.qiblaIcon.addMouseListener(new MainWindowQiblaListener(this));
     this.directionLabel.setFont(new Font("Arial", 2, 11));
     this.directionLabel.setText(strings.getString("Direction_"));
     this.directionLabel.setBounds(new Rectangle(4, 98, 48, 15));
     this.distanceLabel.setFont(new Font("Arial", 2, 11));
     this.distanceLabel.setText("Distance: ");
     this.distanceLabel.setBounds(new Rectangle(4, 116, 50, 15));
     this.clockwiseLabel.setFont(new Font(strings.getString("Arial"), 1, 11));
     this.clockwiseLabel.setText(strings.getString("118_clockwise"));
     this.clockwiseLabel.setBounds(new Rectangle(54, 98, 124, 14));
     this.kabahMilesLabel.setFont(new Font("Arial", 1, 11));
     this.kabahMilesLabel.setText(strings.getString("1118_4_miles_to_kabah"));
     this.kabahMilesLabel.setBounds(new Rectangle(53, 116, 124, 13));
     this.alarmSettingsItem.setText(strings.getString("Alarm_Settings"));
     this.alarmSettingsItem.addActionListener(new AlarmSettingsActionListener(this));
     this.hijriCorrectionItem.setText(strings.getString("Hijri_Date_Correction"));
     this.hijriCorrectionItem.addActionListener(new HijriCorrectionActionListener(this));
     this.bottomBg.setOpaque(true);
     this.bottomBg.setBounds(new Rectangle(142, 219, 383, 40));
     this.changeCityItem.setText(strings.getString("Change_City"));
     this.changeCityItem.addActionListener(new CityDialogActionHandler(this));
     this.gregorianHijriItem.setText(strings.getString("Gregorian_Hijri"));
     this.gregorianHijriItem.addActionListener(new HijriConversionActionHandler(this));
     this.qiblaCompassItem.setText(strings.getString("Qibla_Compass"));
     this.qiblaCompassItem.addActionListener(new QiblaActionHandler(this));
     this.prayerCalcItem.setText(strings.getString("Prayer_Calculation"));
     this.prayerCalcItem.addActionListener(new MethodSettingsActionListener(this));
     this.adjustClockItem.setText(strings.getString("Adjust_Clock_Time"));
     this.adjustClockItem.addActionListener(new AdjustClockActionHandler(this));
     this.timezoneItem.setText(strings.getString("Timezone_Settings"));
     this.timezoneItem.addActionListener(new TimezoneActionListener(this));
     this.prayerTimesItem.addActionListener(new PrayerAdjustActionListener(this));
     this.prayerTimesItem.setText(strings.getString("Prayer_Times"));
     this.checkUpdateItem.setText(strings.getString("Check_for_update"));
     this.checkUpdateItem.addActionListener(new MainWindowUpdateActionListener(this));
     this.timeLeftLabel.setFont(new Font("Arial", 3, 11));
     this.timeLeftLabel.setToolTipText("");
     this.timeLeftLabel.setHorizontalAlignment(2);
     this.timeLeftLabel.setText(strings.getString("Time_Left_"));
     this.timeLeftLabel.setBounds(new Rectangle(394, 64, 60, 14));
     this.timeLeftValue.setFont(new Font("Arial", 1, 14));
     this.timeLeftValue.setForeground(new Color(0, 152, 214));
     this.timeLeftValue.setHorizontalAlignment(4);
     this.timeLeftValue.setText("4:30 hrs");
     this.timeLeftValue.setBounds(new Rectangle(447, 64, 75, 15));
     this.exitItem.setText(strings.getString("Exit"));
     this.exitItem.addActionListener(new ExitActionHandler(this));
     this.logo.setBackground(Color.lightGray);
     this.logo.setEnabled(false);
     this.logo.setToolTipText("www.prayer-times.example");
     this.logo.setBounds(new Rectangle(14, 3, 111, 82));
     this.logo.addMouseListener(new LogoHoverHandler(this));
     // Cursor type 12 is Cursor.HAND_CURSOR; the hover methods below switch between it and 0,
     // DEFAULT_CURSOR.
     this.logo.setCursor(new Cursor(12));
     this.adPanel.setBounds(new Rectangle(7, 90, 131, 169));
     this.adPanel.addMouseListener(new AdHoverHandler(this));
     this.adPanel.setOpaque(false);
     this.playerBack.setBackground(SystemColor.control);
     this.playerBack.setBounds(new Rectangle(142, 3, 181, 76));
     this.playerBack.setLayout(null);
     this.playButton.setBounds(new Rectangle(3, 5, 102, 21));
     this.playButton.setBorder(null);
     this.playButton.setToolTipText(strings.getString("Play_Stop_Athan"));
     this.playButton.setText(strings.getString("Play"));
     this.playButton.addMouseListener(new PlayButtonClickHandler(this));
     this.volumeSlider.setOpaque(false);
     this.volumeSlider.setMajorTickSpacing(1);
     // Volume runs from 0 to 20 in steps of 1.
     this.volumeSlider.setMaximum(20);
     this.volumeSlider.setMinimum(0);
     this.volumeSlider.setMinorTickSpacing(1);
     this.volumeSlider.setPaintTicks(true);
     this.volumeSlider.setPaintTrack(false);
     this.volumeSlider.setBorder(null);
     this.volumeSlider.setToolTipText(strings.getString("Set_Volume"));
     this.volumeSlider.setBounds(new Rectangle(3, 43, 102, 33));
     // The stored level is applied before the change listener is added, so this setValue does not
     // trigger a save; the value is then written back.
     this.volumeSlider.setValue(Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("volumeLevel", "5")));
     this.volumeSlider.addChangeListener(new VolumeChangeHandler(this));
     PrayerTimesPC.prayerProps.setProperty("volumeLevel", String.valueOf(this.volumeSlider.getValue()));
     
     this.athanIcon.setBackground(Color.lightGray);
     this.athanIcon.setEnabled(false);
     this.athanIcon.setBounds(new Rectangle(107, 1, 73, 74));
     this.muteIcon.setBackground(Color.lightGray);
     this.muteIcon.setEnabled(false);
     this.muteIcon.setBounds(new Rectangle(3, 27, 18, 18));
     this.fajrSoundIcon.setBackground(Color.lightGray);
     this.fajrSoundIcon.setEnabled(false);
     this.fajrSoundIcon.setToolTipText(strings.getString("Click_to_change_alert"));
     this.fajrSoundIcon.setBounds(new Rectangle(500, 89, 18, 18));
     this.fajrSoundIcon.addMouseListener(new FajrSoundHoverHandler(this));
     this.sunriseSoundIcon.setBackground(Color.lightGray);
     this.sunriseSoundIcon.setEnabled(false);
     this.sunriseSoundIcon.setToolTipText(strings.getString("Click_to_change_alert"));
     this.sunriseSoundIcon.setBounds(new Rectangle(500, 110, 18, 18));
     this.sunriseSoundIcon.addMouseListener(new SunriseSoundHoverHandler(this));
     this.dhuhorSoundIcon.setBackground(Color.lightGray);
     this.dhuhorSoundIcon.setEnabled(false);
     this.dhuhorSoundIcon.setToolTipText(strings.getString("Click_to_change_alert"));
     this.dhuhorSoundIcon.setBounds(new Rectangle(500, 133, 18, 18));
     this.dhuhorSoundIcon.addMouseListener(new DhuhorSoundHoverHandler(this));
     this.asrSoundIcon.setBackground(Color.lightGray);
     this.asrSoundIcon.setEnabled(false);
     this.asrSoundIcon.setToolTipText(strings.getString("Click_to_change_alert"));
     this.asrSoundIcon.setBounds(new Rectangle(500, 153, 18, 18));
     this.asrSoundIcon.addMouseListener(new AsrSoundHoverHandler(this));
     this.maghribSoundIcon.setBackground(Color.lightGray);
     this.maghribSoundIcon.setEnabled(false);
     this.maghribSoundIcon.setToolTipText(strings.getString("Click_to_change_alert"));
     this.maghribSoundIcon.setBounds(new Rectangle(500, 173, 18, 18));
     this.maghribSoundIcon.addMouseListener(new MaghribSoundHoverHandler(this));
     this.ishaSoundIcon.setBackground(Color.lightGray);
     this.ishaSoundIcon.setEnabled(false);
     this.ishaSoundIcon.setBounds(new Rectangle(500, 193, 18, 18));
     this.ishaSoundIcon.addMouseListener(new IshaSoundHoverHandler(this));
     this.athanNameLabel.setFont(new Font("Arial", 2, 11));
     this.athanNameLabel.setText(strings.getString("No_Athan"));
     this.athanNameLabel.setBounds(new Rectangle(23, 27, 99, 18));
     // Hidden until playAthan shows the name of the sound that is playing.
     this.athanNameLabel.setVisible(false);
     this.athanNameLabel.setToolTipText(strings.getString("Current_Selected"));
     this.compassBg.setBackground(Color.lightGray);
     this.compassBg.setEnabled(false);
     this.compassBg.setBounds(new Rectangle(342, 0, 184, 263));
     this.eventsBg.setEnabled(false);
     // Sized to the frame size set earlier in buildUi.
     this.eventsBg.setBounds(new Rectangle(0, 0, getWidth(), getHeight()));
     // moonQiblaPanel exists here because loadSettings created it.
     this.moonQiblaPanel.setBounds(new Rectangle(1, 0, 340, 263));
     this.northHintLabel.setText(strings.getString("Direction_from_North_"));
     this.northHintLabel.setFont(new Font("Arial", 1, 11));
     this.northHintLabel.setBounds(new Rectangle(10, 10, 130, 16));
     this.qiblaDegreesLabel.setText("118 \u00b0");
     // Full-width labels with centered text keep each value centered across the compass side
     // panel.
     this.qiblaDegreesLabel.setBounds(new Rectangle(0, 27, this.compassBg.getWidth(), 17));
     this.qiblaDegreesLabel.setFont(new Font("Arial", 1, 17));
     this.qiblaDegreesLabel.setForeground(Color.red);
     this.qiblaDegreesLabel.setHorizontalAlignment(0);
     this.sunHintLabel.setText(strings.getString("Qibla_from_the_Sun_"));
     this.sunHintLabel.setFont(new Font("Arial", 1, 11));
     this.sunHintLabel.setBounds(new Rectangle(10, 50, 130, 16));
     this.sunQiblaLabel.setText("118 \u00b0");
     this.sunQiblaLabel.setBounds(new Rectangle(0, 68, this.compassBg.getWidth(), 17));
     this.sunQiblaLabel.setFont(new Font("Arial", 1, 17));
     this.sunQiblaLabel.setForeground(Color.red);
     this.sunQiblaLabel.setHorizontalAlignment(0);
     this.moonHintLabel.setText(strings.getString("Qibla_from_the_Moon_"));
     this.moonHintLabel.setFont(new Font("Arial", 1, 11));
     this.moonHintLabel.setBounds(new Rectangle(10, 91, 140, 16));
     this.moonQiblaLabel.setText("");
     this.moonQiblaLabel.setBounds(new Rectangle(0, 109, this.compassBg.getWidth(), 17));
     this.moonQiblaLabel.setFont(new Font("Arial", 1, 17));
     this.moonQiblaLabel.setForeground(Color.red);
     this.moonQiblaLabel.setHorizontalAlignment(0);
     this.kabahHintLabel.setText(strings.getString("Distance_to_Kabah_"));
     this.kabahHintLabel.setFont(new Font("Arial", 1, 11));
     this.kabahHintLabel.setBounds(new Rectangle(10, 130, 130, 16));
     this.kabahDistanceLabel.setText("118 \u00b0");
     this.kabahDistanceLabel.setBounds(new Rectangle(0, 150, this.compassBg.getWidth(), 17));
     this.kabahDistanceLabel.setFont(new Font("Arial", 1, 17));
     this.kabahDistanceLabel.setForeground(Color.red);
     this.kabahDistanceLabel.setHorizontalAlignment(0);
     this.alwaysOnTopItem.setText(strings.getString("Always_On_Top"));
     // The menu check box starts from the value loadSettings read.
     this.alwaysOnTopItem.setSelected(this.alwaysOnTop);
     this.alwaysOnTopItem.addActionListener(new AlwaysOnTopActionHandler(this));
     this.testSoundItem.setText(strings.getString("Test_Sound_Card"));
     this.testSoundItem.addActionListener(new TestSoundActionListener(this));
     this.daylightItem.setText(strings.getString("Daylight_Savings"));
     this.daylightItem.addActionListener(new DaylightActionListener(this));
     this.ashooraLabel.setText(strings.getString("Ashoora_day_"));
     this.ashooraLabel.setHorizontalAlignment(4);
     this.ashooraLabel.setFont(new Font("Arial", 1, 11));
     this.ashooraLabel.setBounds(new Rectangle(10, 10, 112, 23));
     this.ramadanLabel.setText(strings.getString("1st_day_of_Ramadan_"));
     this.ramadanLabel.setHorizontalAlignment(4);
     this.ramadanLabel.setFont(new Font("Arial", 1, 11));
     this.ramadanLabel.setBounds(new Rectangle(10, 42, 112, 24));
     this.lailatLabel.setText(strings.getString("Lailat_ul_Qadr_"));
     this.lailatLabel.setHorizontalAlignment(4);
     this.lailatLabel.setFont(new Font("Arial", 1, 11));
     this.lailatLabel.setBounds(new Rectangle(10, 75, 112, 27));
     this.eidFitrLabel.setText(strings.getString("Eid_al_Fitr_"));
     this.eidFitrLabel.setHorizontalAlignment(4);
     this.eidFitrLabel.setFont(new Font("Arial", 1, 11));
     this.eidFitrLabel.setBounds(new Rectangle(10, 110, 112, 23));
     this.hajjLabel.setText(strings.getString("1st_day_of_Hajj_"));
     this.hajjLabel.setHorizontalAlignment(4);
     this.hajjLabel.setFont(new Font("Arial", 1, 11));
     this.hajjLabel.setBounds(new Rectangle(10, 140, 112, 23));
     this.arafatLabel.setText(strings.getString("Arafat_day_"));
     this.arafatLabel.setHorizontalAlignment(4);
     this.arafatLabel.setFont(new Font("Arial", 1, 11));
     this.arafatLabel.setBounds(new Rectangle(10, 170, 112, 23));
     this.eidAdhaLabel.setText(strings.getString("Eid_al_Adha_"));
     this.eidAdhaLabel.setHorizontalAlignment(4);
     this.eidAdhaLabel.setFont(new Font("Arial", 1, 11));
     this.eidAdhaLabel.setBounds(new Rectangle(10, 205, 112, 23));
     this.ashooraDate.setFont(new Font("Arial", 0, 12));
     this.ashooraDate.setBounds(new Rectangle(130, 10, 300, 23));
     this.ramadanDate.setFont(new Font("Arial", 0, 12));
     this.ramadanDate.setBounds(new Rectangle(130, 42, 300, 24));
     this.lailatDate.setFont(new Font("Arial", 0, 12));
     this.lailatDate.setBounds(new Rectangle(130, 75, 310, 27));
     this.eidFitrDate.setFont(new Font("Arial", 0, 12));
     this.eidFitrDate.setBounds(new Rectangle(130, 110, 300, 23));
     this.hajjDate.setFont(new Font("Arial", 0, 12));
     this.hajjDate.setBounds(new Rectangle(130, 140, 300, 23));
     this.arafatDate.setFont(new Font("Arial", 0, 12));
     this.arafatDate.setBounds(new Rectangle(130, 170, 300, 23));
     this.eidAdhaDate.setFont(new Font("Arial", 0, 12));
     this.eidAdhaDate.setBounds(new Rectangle(130, 205, 300, 23));
     this.monthPanel.setLayout(null);
     this.monthPanel.setBackground(new Color(255, 255, 255));
     // Registered before the items are added, so adding the first item and the setSelectedIndex
     // call below fire onMonthSelected, which rebuilds the table through loadSettings.
     this.monthCombo.addItemListener(new MonthComboItemListener(this));
     this.menuBar.add(this.fileMenu);
     this.menuBar.add(this.toolsMenu);
     this.menuBar.add(this.settingsMenu);
     this.menuBar.add(this.helpMenu);
     this.helpMenu.add(this.aboutMenuItem);
     this.helpMenu.add(this.checkUpdateItem);
     this.helpMenu.addSeparator();
     this.helpMenu.add(this.testSoundItem);
     this.helpMenu.addSeparator();
     this.helpMenu.add(this.moreDownloadsItem);
     setJMenuBar(this.menuBar);
     setResizable(false);
     this.prayerPanelBack.add(this.moonPanel);
     this.prayerPanelBack.add(this.timeLabel);
     this.prayerPanelBack.add(this.todayLabel);
     this.prayerPanelBack.add(this.qiblaIcon);
     this.prayerPanelBack.add(this.directionLabel);
     this.prayerPanelBack.add(this.distanceLabel);
     this.prayerPanelBack.add(this.clockwiseLabel);
     this.prayerPanelBack.add(this.kabahMilesLabel);
     this.prayerPanelBack.add(this.hijriDateLabel);
     this.prayerPanelBack.add(this.hijriMonthLabel);
     this.homePanel.add(this.verticalDots);
     this.homePanel.add(this.prayerPicSmall);
     this.homePanel.add(this.prayerTextPic);
     this.homePanel.add(this.nextPrayerTime);
     this.homePanel.add(this.timeLeftLabel);
     this.homePanel.add(this.timeLeftValue);
     this.homePanel.add(this.coordinatesLabel);
     this.homePanel.add(this.cityLink);
     this.homePanel.add(this.methodLabel);
     this.homePanel.add(this.gmtLabel);
     this.homePanel.add(this.sunriseTime);
     this.homePanel.add(this.dhuhorTime);
     this.homePanel.add(this.asrTime);
     this.homePanel.add(this.ishaLabel);
     this.homePanel.add(this.sunriseLabel);
     this.homePanel.add(this.dhuhorLabel);
     this.homePanel.add(this.asrLabel);
     this.homePanel.add(this.maghribLabel);
     this.homePanel.add(this.ishaTime);
     this.homePanel.add(this.fajrTime);
     this.homePanel.add(this.fajrLabel);
     this.homePanel.add(this.maghribTime);
     this.homePanel.add(this.fajrSoundIcon);
     this.homePanel.add(this.sunriseSoundIcon);
     this.homePanel.add(this.dhuhorSoundIcon);
     this.homePanel.add(this.asrSoundIcon);
     this.homePanel.add(this.maghribSoundIcon);
     this.homePanel.add(this.ishaSoundIcon);
     this.homePanel.add(this.prayerBack);
     this.homePanel.add(this.prayerPanelBack);
     this.homePanel.add(this.prayerPicSmall);
     this.homePanel.add(this.bottomBg);
     this.homePanel.add(this.logo);
     this.homePanel.add(this.adPanel);
     this.homePanel.add(this.playerBack);
     
     this.playerBack.add(this.volumeSlider);
     this.playerBack.add(this.athanIcon);
     this.playerBack.add(this.muteIcon);
     this.playerBack.add(this.playButton);
     this.playerBack.add(this.athanNameLabel);
     this.fileMenu.add(this.hideMenuItem);
     this.fileMenu.addSeparator();
     this.fileMenu.add(this.printMenu);
     this.fileMenu.addSeparator();
     this.fileMenu.add(this.exitItem);
     this.aboutMenuItem.setText(strings.getString("About_Prayer_Times_PC"));
     // First real fill of the labels; it also makes todayTimes non-null, which the hover handlers
     // rely on.
     refreshPrayerDisplay();
     this.contentPane.add(this.tabs, "Center");
     this.contentPane.add(this.footerLabel, "South");
     this.toolsMenu.add(this.gregorianHijriItem);
     this.toolsMenu.add(this.qiblaCompassItem);
     this.settingsMenu.add(this.changeCityItem);
     this.settingsMenu.add(this.adjustClockItem);
     this.settingsMenu.add(this.alarmSettingsItem);
     this.settingsMenu.add(this.prayerCalcItem);
     this.settingsMenu.add(this.daylightItem);
     this.settingsMenu.add(this.timezoneItem);
     this.settingsMenu.add(this.prayerTimesItem);
     this.settingsMenu.add(this.hijriCorrectionItem);
     this.settingsMenu.addSeparator();
     this.settingsMenu.add(this.alwaysOnTopItem);
     this.tabs.add(this.homePanel, strings.getString("Home"));
     this.tabs.add(this.monthPanel, strings.getString("Monthly_Timings"));
     this.tabs.add(this.qiblaPage, strings.getString("Qibla_Compass"));
     this.tabs.add(this.islamicEventsPanel, strings.getString("Islamic_Events"));
     // Tab order fixes the indexes used elsewhere: 0 home, 1 monthly, 2 qibla, 3 events, 4
     // translation.
     PrayerDialog translationPage = new PrayerDialog();
     this.tabs.add(translationPage.panel, strings.getString("Salat_Translation"));
     this.qiblaPage.add(this.compassBg, null);
     this.compassBg.add(this.northHintLabel);
     this.compassBg.add(this.qiblaDegreesLabel);
     this.compassBg.add(this.sunHintLabel);
     this.compassBg.add(this.sunQiblaLabel);
     this.compassBg.add(this.moonHintLabel);
     this.compassBg.add(this.moonQiblaLabel);
     this.compassBg.add(this.kabahHintLabel);
     this.compassBg.add(this.kabahDistanceLabel);
     this.qiblaPage.add(this.moonQiblaPanel, null);
     this.islamicEventsPanel.add(this.eventsBg);
     this.eventsBg.add(this.ashooraLabel);
     this.eventsBg.add(this.ramadanLabel);
     this.eventsBg.add(this.lailatLabel);
     this.eventsBg.add(this.eidFitrLabel);
     this.eventsBg.add(this.hajjLabel);
     this.eventsBg.add(this.arafatLabel);
     this.eventsBg.add(this.eidAdhaLabel);
     this.eventsBg.add(this.ashooraDate);
     this.eventsBg.add(this.ramadanDate);
     this.eventsBg.add(this.lailatDate);
     this.eventsBg.add(this.eidFitrDate);
     this.eventsBg.add(this.hajjDate);
     this.eventsBg.add(this.arafatDate);
     this.eventsBg.add(this.eidAdhaDate);
     // Added before the combo is filled, so the remove call in loadSettings finds it.
     this.monthPanel.add(this.monthScroll);
     JLabel selectMonthLabel = new JLabel(strings.getString("Select_Month_"));
     selectMonthLabel.setBounds(new Rectangle(3, 7, 160, 19));
     selectMonthLabel.setFont(this.smallBoldFont);
     this.printButton.setBounds(new Rectangle(150, 7, 65, 21));
     this.printButton.setToolTipText(strings.getString("Print_this_months"));
     this.printButton.addMouseListener(new PrintButtonClickListener(this));
     this.monthPanel.add(this.printButton);
     this.monthCombo.setBounds(new Rectangle(81, 6, 65, 23));
     
     for (int i = 0; i < shortMonthNames.length; i++) {
       this.monthCombo.addItem(shortMonthNames[i]);
     }
     // currentMonth was set by updateNow, so March selects index 2.
     this.monthCombo.setSelectedIndex(this.currentMonth - 1);
     this.monthPanel.add(this.monthCombo);
     this.monthPanel.add(selectMonthLabel);
     this.footerLabel.setText(strings.getString("Copyrights_2007"));
     PrayerPropsStore.saveProps();
     // The clock starts last, after every widget it updates exists.
     startClock();
   }
 
   
   /**
    * One row per day of the month in currentYear: column 0 is the short month and day, such as
    * "Mar 5", and columns 1 to 6 hold the six time strings. Each day gets its own calculator, with
    * daylight saving decided by holidayRule at 01:00 that day.
    */
   public Object[][] buildMonthTable(int month) {
     int daysInMonth = DaylightSavingRule.daysInMonth(this.currentYear, month);
     Object[][] monthData = new Object[daysInMonth][7];
     Calendar cal = Calendar.getInstance();
     
     for (int day = 1; day <= daysInMonth; day++) {
       int daylight;
       // Calendar.set only records fields; they are resolved together at getTime, so setting the
       // month before the day cannot roll the date.
       cal.set(2, month - 1);
       cal.set(5, day);
       cal.set(1, this.currentYear);
       cal.set(11, 1);
       cal.set(12, 0);
       cal.set(13, 0);
       cal.set(14, 0);
       
       // Mode 2 forces 0 even when the rule would match.
       if (this.holidayRule.contains(cal.getTime()) && this.daylightSaving != 2) {
         daylight = 1;
       } else {
         daylight = 0;
       } 
       
       PrayerTimeCalculator dayTimes = new PrayerTimeCalculator(this, this.latitude, this.longitude, this.timeZoneHours, this.asrMethod, this.prayerMethod, this.fajrAngle, this.ishaAngle, 0.0D, this.currentYear, month, day, daylight, false, this.afterZawal, this.afterSunset);
       monthData[day - 1][0] = shortMonthNames[month - 1] + " " + day;
       
       monthData[day - 1][1] = dayTimes.times[0];
       monthData[day - 1][2] = dayTimes.times[1];
       monthData[day - 1][3] = dayTimes.times[2];
       monthData[day - 1][4] = dayTimes.times[3];
       monthData[day - 1][5] = dayTimes.times[4];
       monthData[day - 1][6] = dayTimes.times[5];
     } 
     
     return monthData;
   }
   
   /**
    * Recomputes today's times and everything derived from them; buildUi, ClockTask (each minute)
    * and window restore call it. Most label writes happen only while windowActive is true, and the
    * time labels, fonts and event dates only when the times or the current prayer have changed.
    */
   public void refreshPrayerDisplay() {
     String adjustText = "";
     
     updateNow();
     
     int daylight;
     if (this.holidayRule.contains(this.now.getTime()) && this.daylightSaving != 2) {
       daylight = 1;
     } else {
       daylight = 0;
     } 
     // Writes into the shared Location so moonQiblaPanel sees the same daylight flag.
     this.calcSettings.daylightSaving = daylight == 1;
     
     PrayerTimeCalculator calc = new PrayerTimeCalculator(this, this.latitude, this.longitude, this.timeZoneHours, this.asrMethod, this.prayerMethod, this.fajrAngle, this.ishaAngle, 0.0D, this.currentYear, this.currentMonth, this.currentDay, daylight, true, this.afterZawal, this.afterSunset);
     boolean timesChanged;
     
     // When all six strings match the previous calculator, timesChanged stays false; otherwise
     // lastShownPrayer is reset to -1 so the highlight is redrawn.
     if (todayTimes != null && calc.times[0].endsWith(todayTimes.times[0]) && calc.times[1].endsWith(todayTimes.times[1]) && calc.times[2].endsWith(todayTimes.times[2]) && calc.times[3].endsWith(todayTimes.times[3]) && calc.times[4].endsWith(todayTimes.times[4]) && calc.times[5].endsWith(todayTimes.times[5])) {
       timesChanged = false;
       todayTimes = calc;
     } else {
       todayTimes = calc;
       timesChanged = true;
       this.lastShownPrayer = -1;
     } 
     
     // May start an athan, and sets currentPrayerIndex, which the highlight and time-left steps
     // below read.
     updateCurrentPrayer();
     
     // A new current prayer forces a full redraw and sets the static windowActive to true, so
     // labels are written even while the window is hidden or iconified.
     if (this.currentPrayerIndex != this.lastShownPrayer) {
       timesChanged = true;
       windowActive = true;
     }
     
     if (windowActive && timesChanged) {
       adjustText = "";
       // Prefix shows the sign of the stored adjustment: fajrAdjust -5 with "4:30am" shows
       // "-4:30am", while 0 shows no prefix. Sunrise has no adjustment.
       if (this.fajrAdjust != 0) {
         if (this.fajrAdjust < 0) {
           adjustText = "-";
         }
         else {
           adjustText = "+";
         } 
       }
       this.fajrTime.setText(adjustText + todayTimes.times[0]);
       this.sunriseTime.setText(todayTimes.times[1]);
       
       adjustText = "";
       if (this.dhuhorAdjust != 0) {
         if (this.dhuhorAdjust < 0) {
           adjustText = "-";
         }
         else {
           adjustText = "+";
         } 
       }
       this.dhuhorTime.setText(adjustText + todayTimes.times[2]);
       
       adjustText = "";
       if (this.asrAdjust != 0) {
         if (this.asrAdjust < 0) {
           adjustText = "-";
         }
         else {
           adjustText = "+";
         } 
       }
       this.asrTime.setText(adjustText + todayTimes.times[3]);
       
       adjustText = "";
       if (this.maghribAdjust != 0) {
         if (this.maghribAdjust < 0) {
           adjustText = "-";
         }
         else {
           adjustText = "+";
         } 
       }
       this.maghribTime.setText(adjustText + todayTimes.times[4]);
       
       adjustText = "";
       if (this.ishaAdjust != 0) {
         if (this.ishaAdjust < 0) {
           adjustText = "-";
         }
         else {
           adjustText = "+";
         } 
       }
       this.ishaTime.setText(adjustText + todayTimes.times[5]);
     } 
     
     // Java's % keeps the dividend's sign, so this only reduces bearings of 360 or more, for
     // example 370 to 10.
     this.qiblaAngle = todayTimes.qiblaBearing() % 360.0D;
     
     // Shifted by -90°. qiblaAngle 90 gives sin 0 and cos 1; qiblaAngle 0 gives sin -1 and cos 0.
     this.sinQiblaAngle = Math.sin(Math.toRadians(this.qiblaAngle * 1.0D - 90.0D));
     this.cosQiblaAngle = Math.cos(Math.toRadians(this.qiblaAngle * 1.0D - 90.0D));
     // Clears floating residue at exact angles: for 180 the shifted angle is 90° and Math.cos
     // gives about 6.1e-17, set here to 0; for 270 the sine of 180° is cleared the same way.
     if (this.qiblaAngle == 180.0D || this.qiblaAngle == 360.0D)
       this.cosQiblaAngle = 0.0D; 
     if (this.qiblaAngle == 270.0D) {
       this.sinQiblaAngle = 0.0D;
     }
     double nowHours = this.currentHour + this.currentMinute / 60.0D;
     // sunAzimuthRad returns radians or the -1 marker. With the marker, sunAzimuth keeps -1,
     // qiblaFromSun stays -1 and the sun label shows the The_Sun_is_not text.
     double sunDir = this.sunAzimuth = todayTimes.sunAzimuthRad(this.currentYear, this.currentMonth, this.currentDay, nowHours);
     this.qiblaFromSun = -1.0D;
     if (sunDir != -1.0D) {
       this.sunAzimuth = sunDir * 180.0D / PrayerTimeCalculator.PI_VALUE;
       // Converts radians to degrees and truncates to whole degrees. For example, 2.0 rad is
       // 114.59°, which becomes 114. With qiblaAngle 118.5 the result is (360 - 114 + 118.5) % 360 =
       // 4.5.
       this.qiblaFromSun = (360 - (int)this.sunAzimuth + this.qiblaAngle) % 360.0D;
     } 
     
     if (this.moonQiblaPanel != null) {
       // updateQiblaAngles repeats this computation with sunAzimuth truncated to whole degrees, so
       // that is the value the panel and the labels see.
       updateQiblaAngles();
       this.moonQiblaPanel.updateMoonTime();
       this.moonQiblaPanel.repaint();
     } 
     
     if (windowActive) {
       // roundTo keeps two decimals, so 118.4567 shows as 118.46.
       this.clockwiseLabel.setText(roundTo(this.qiblaAngle, 2) + strings.getString("_clockwise"));
       this.qiblaDegreesLabel.setText(roundTo(this.qiblaAngle, 2) + "\u00b0");
       this.kabahMilesLabel.setText(roundTo(todayTimes.distanceToKabah(true), 2) + strings.getString("miles_to_Kabah"));
       this.kabahDistanceLabel.setText(roundTo(todayTimes.distanceToKabah(true), 2) + strings.getString("miles"));
       if (this.sunAzimuth != -1.0D) {
         this.sunQiblaLabel.setText(roundTo(this.qiblaFromSun, 2) + strings.getString("_clockwise"));
       } else {
         this.sunQiblaLabel.setText(strings.getString("The_Sun_is_not"));
       }
       // Zone 5.5 shows "GMT +5.5", -5 shows "GMT -5.0" from double formatting, and 0 shows "GMT
       // 0".
       if (this.timeZoneHours == 0.0D) {
         this.gmtLabel.setText("GMT 0");
       } else if (this.timeZoneHours > 0.0D) {
         this.gmtLabel.setText("GMT +" + this.timeZoneHours);
       } else {
         this.gmtLabel.setText("GMT " + this.timeZoneHours);
       } 
       this.methodLabel.setText(this.calcMethodNames[this.prayerMethod - 1]);
     } 
     this.kabahMiles = todayTimes.distanceToKabah(true);
     
     if (windowActive && timesChanged) {
       // Every row goes back to small green before the current and next rows are highlighted
       // below.
       this.fajrLabel.setFont(this.smallBoldFont);
       this.fajrLabel.setForeground(this.greenColorAlt);
       this.fajrTime.setFont(this.smallBoldFont);
       this.fajrTime.setForeground(this.greenColorAlt);
       this.sunriseLabel.setFont(this.smallBoldFont);
       this.sunriseLabel.setForeground(this.greenColorAlt);
       this.sunriseTime.setFont(this.smallBoldFont);
       this.sunriseTime.setForeground(this.greenColorAlt);
       this.dhuhorLabel.setFont(this.smallBoldFont);
       this.dhuhorLabel.setForeground(this.greenColorAlt);
       this.dhuhorTime.setFont(this.smallBoldFont);
       this.dhuhorTime.setForeground(this.greenColorAlt);
       this.asrLabel.setFont(this.smallBoldFont);
       this.asrLabel.setForeground(this.greenColorAlt);
       this.asrTime.setFont(this.smallBoldFont);
       this.asrTime.setForeground(this.greenColorAlt);
       this.maghribLabel.setFont(this.smallBoldFont);
       this.maghribLabel.setForeground(this.greenColorAlt);
       this.maghribTime.setFont(this.smallBoldFont);
       this.maghribTime.setForeground(this.greenColorAlt);
       this.ishaLabel.setFont(this.smallBoldFont);
       this.ishaLabel.setForeground(this.greenColorAlt);
       this.ishaTime.setFont(this.smallBoldFont);
       this.ishaTime.setForeground(this.greenColorAlt);
     } 
     // The next prayer wraps from Isha (5) to Fajr (0).
     this.nextPrayerIndex = this.currentPrayerIndex + 1;
     if (this.nextPrayerIndex >= 6) this.nextPrayerIndex = 0;
     
     if (windowActive) {
       // Shows the next prayer's time string without the +/- prefix used in its row.
       this.nextPrayerTime.setText("@ " + todayTimes.times[this.nextPrayerIndex]);
       this.timeLeftValue.setText(timeLeftText(-1) + strings.getString("hrs"));
     } 
     
     // Runs once per prayer change: the current row gets the 17-point font with a black label and
     // blue time, the next row the 13-point brick colours, and the pictures switch to the next
     // prayer's images. The names are set even while hidden, for the tray tooltip and the athan
     // notice.
     if (this.lastShownPrayer != this.currentPrayerIndex) {
       this.lastShownPrayer = this.currentPrayerIndex;
       switch (this.currentPrayerIndex) {
         case 0:
           this.currentPrayerName = strings.getString("Farj");
           this.nextPrayerName = strings.getString("Sunrise");
           if (windowActive) {
             this.prayerPicSmall.setImage("/images/shoroq-pic_small.png");
             this.prayerTextPic.setImage("/images/shoroq-txt.png");
             this.fajrLabel.setFont(this.largeBoldFont);
             this.fajrLabel.setForeground(this.blackColor);
             this.fajrTime.setFont(this.largeBoldFont);
             this.fajrTime.setForeground(this.blueColor);
             this.sunriseLabel.setFont(this.mediumBoldFont);
             this.sunriseLabel.setForeground(this.brickColor);
             this.sunriseTime.setFont(this.mediumBoldFont);
             this.sunriseTime.setForeground(this.brickColorAlt);
           } 
           break;
         case 1:
           this.currentPrayerName = strings.getString("Sunrise_Shoroq_");
           this.nextPrayerName = strings.getString("Dhuhor");
           if (windowActive) {
             this.prayerPicSmall.setImage("/images/dhuhor-pic_small.png");
             this.prayerTextPic.setImage("/images/dhuhor-txt.png");
             this.sunriseLabel.setFont(this.largeBoldFont);
             this.sunriseLabel.setForeground(this.blackColor);
             this.sunriseTime.setFont(this.largeBoldFont);
             this.sunriseTime.setForeground(this.blueColor);
             this.dhuhorLabel.setFont(this.mediumBoldFont);
             this.dhuhorLabel.setForeground(this.brickColor);
             this.dhuhorTime.setFont(this.mediumBoldFont);
             this.dhuhorTime.setForeground(this.brickColorAlt);
           } 
           break;
         case 2:
           this.currentPrayerName = strings.getString("Dhuhor");
           this.nextPrayerName = strings.getString("Asr");
           if (windowActive) {
             this.prayerPicSmall.setImage("/images/asr-pic_small.png");
             this.prayerTextPic.setImage("/images/asr-txt.png");
             this.dhuhorLabel.setFont(this.largeBoldFont);
             this.dhuhorLabel.setForeground(this.blackColor);
             this.dhuhorTime.setFont(this.largeBoldFont);
             this.dhuhorTime.setForeground(this.blueColor);
             this.asrLabel.setFont(this.mediumBoldFont);
             this.asrLabel.setForeground(this.brickColor);
             this.asrTime.setFont(this.mediumBoldFont);
             this.asrTime.setForeground(this.brickColorAlt);
           } 
           break;
         case 3:
           this.currentPrayerName = strings.getString("Asr");
           this.nextPrayerName = strings.getString("Maghrib");
           if (windowActive) {
             this.prayerPicSmall.setImage("/images/maghrib-pic_small.png");
             this.prayerTextPic.setImage("/images/maghrib-txt.png");
             this.asrLabel.setFont(this.largeBoldFont);
             this.asrLabel.setForeground(this.blackColor);
             this.asrTime.setFont(this.largeBoldFont);
             this.asrTime.setForeground(this.blueColor);
             this.maghribLabel.setFont(this.mediumBoldFont);
             this.maghribLabel.setForeground(this.brickColor);
             this.maghribTime.setFont(this.mediumBoldFont);
             this.maghribTime.setForeground(this.brickColorAlt);
           } 
           break;
         case 4:
           this.currentPrayerName = strings.getString("Maghrib");
           this.nextPrayerName = strings.getString("Isha");
           if (windowActive) {
             this.prayerPicSmall.setImage("/images/isha-pic_small.png");
             this.prayerTextPic.setImage("/images/isha-txt.png");
             this.maghribLabel.setFont(this.largeBoldFont);
             this.maghribLabel.setForeground(this.blackColor);
             this.maghribTime.setFont(this.largeBoldFont);
             this.maghribTime.setForeground(this.blueColor);
             this.ishaLabel.setFont(this.mediumBoldFont);
             this.ishaLabel.setForeground(this.brickColor);
             this.ishaTime.setFont(this.mediumBoldFont);
             this.ishaTime.setForeground(this.brickColorAlt);
           } 
           break;
         case 5:
           this.currentPrayerName = strings.getString("Isha");
           this.nextPrayerName = strings.getString("Fajr");
           if (windowActive) {
             this.prayerPicSmall.setImage("/images/fajr-pic_small.png");
             this.prayerTextPic.setImage("/images/fajr-txt.png");
             this.ishaLabel.setFont(this.largeBoldFont);
             this.ishaLabel.setForeground(this.blackColor);
             this.ishaTime.setFont(this.largeBoldFont);
             this.ishaTime.setForeground(this.blueColor);
             this.fajrLabel.setFont(this.mediumBoldFont);
             this.fajrLabel.setForeground(this.brickColor);
             this.fajrTime.setFont(this.mediumBoldFont);
             this.fajrTime.setForeground(this.brickColorAlt);
           } 
           break;
         default:
           break;
       } 
     } 
     // The tray tooltip shows the next prayer and the time left on every refresh.
     if (this.trayEnabled) {
       this.trayNotifier.setToolTip(
           strings.getString("Next_Prayer_") + this.nextPrayerName + 
           strings.getString("Time_Left_") + timeLeftText(-1) + 
           strings.getString("hrs"));
     } 
     
     if (windowActive) {
       // hijriMonthIndex indexes hijriMonthNames directly, and hijriDate is used as the calculator
       // formatted it.
       this.hijriMonthLabel.setText(todayTimes.hijriMonthNames[todayTimes.hijriMonthIndex]);
       this.hijriDateLabel.setText(todayTimes.hijriDate);
       this.todayLabel.setText(formatToday());
       this.cityLink.setText(this.locationLabel);
     } 
     
     // String.valueOf gives, for example, "51.5167" and "-0.7", which updateCoordinates trims to
     // one decimal.
     updateCoordinates(String.valueOf(this.latitude), String.valueOf(this.longitude));
     
     // Islamic events of the current Hijri year, shown with their Gregorian dates
     if (windowActive && timesChanged) {
       // Ashoora is day 10 of month 1; the following blocks use 1/9, the range 20 to 29 of month
       // 9, 1/10, and 8, 9 and 10 of month 12.
       int ashooraDay = 10;
       int ashooraMonth = 1;
       // Hijri year from the Gregorian year, for example 2024 gives 1420 + 25 = 1445. Each event's
       // Hijri day and month is converted to a Gregorian date with toGregorian.
       int ashooraYear = 1420 + (this.currentYear - 1999);
       
       PrayerTimeCalculator.GregorianDate hawDate = todayTimes.toGregorian(ashooraYear, ashooraMonth, ashooraDay, 0);
       // The text is the month name, then day/month/year such as "10/1/1445" and the AH string,
       // then ", " and the Gregorian day, short month and year.
       String hawRes = todayTimes.hijriMonthNames[ashooraMonth - 1] + " " + ashooraDay + "/" + ashooraMonth + "/" + ashooraYear + strings.getString("AH");
       String hawGreg = hawDate.day + " " + shortMonthNames[hawDate.month - 1] + " " + hawDate.year;
       
       this.ashooraDate.setText(hawRes + " , " + hawGreg);
       
       int ramadanDay = 1;
       int ramadanMonth = 9;
       int ramadanYear = 1420 + (this.currentYear - 1999);
       
       hawDate = todayTimes.toGregorian(ramadanYear, ramadanMonth, ramadanDay, 0);
       hawRes = todayTimes.hijriMonthNames[ramadanMonth - 1] + " " + ramadanDay + "/" + ramadanMonth + "/" + ramadanYear + " A.H";
       hawGreg = hawDate.day + " " + shortMonthNames[hawDate.month - 1] + " " + hawDate.year;
       
       this.ramadanDate.setText(hawRes + " , " + hawGreg);
       
       int lailatDay = 20;
       int lailatMonth = 9;
       int lailatYear = 1420 + (this.currentYear - 1999);
       
       hawDate = todayTimes.toGregorian(lailatYear, lailatMonth, lailatDay, 0);
       
       int lastNightDay = 29;
       int lastNightMonth = 9;
       int lastNightYear = 1420 + (this.currentYear - 1999);
       
       // Lailat ul Qadr is shown as a range: days 20 and 29 of month 9 are converted separately
       // and joined with the "to" string.
       PrayerTimeCalculator.GregorianDate hawDate2 = todayTimes.toGregorian(lastNightYear, lastNightMonth, lastNightDay, 0);
       
       this.lailatDate.setText(todayTimes.hijriMonthNames[lailatMonth - 1] + " " + lailatDay + 
           strings.getString("to_29_") + lailatMonth + "/" + lailatYear + strings.getString("AH") + " , " + 
           hawDate.day + " " + shortMonthNames[hawDate.month - 1] + 
           strings.getString("to") + hawDate2.day + " " + 
           shortMonthNames[hawDate2.month - 1] + " " + hawDate2.year);
       
       int eidFitrDay = 1;
       int eidFitrMonth = 10;
       int eidFitrYear = 1420 + (this.currentYear - 1999);
       
       hawDate = todayTimes.toGregorian(eidFitrYear, eidFitrMonth, eidFitrDay, 0);
       hawRes = todayTimes.hijriMonthNames[eidFitrMonth - 1] + " " + eidFitrDay + "/" + eidFitrMonth + "/" + eidFitrYear + " A.H";
       hawGreg = hawDate.day + " " + shortMonthNames[hawDate.month - 1] + " " + hawDate.year;
       
       this.eidFitrDate.setText(hawRes + " , " + hawGreg);
       
       int hajjDay = 8;
       int hajjMonth = 12;
       int hajjYear = 1420 + (this.currentYear - 1999);
       
       hawDate = todayTimes.toGregorian(hajjYear, hajjMonth, hajjDay, 0);
       hawRes = todayTimes.hijriMonthNames[hajjMonth - 1] + " " + hajjDay + "/" + hajjMonth + "/" + hajjYear + " A.H";
       hawGreg = hawDate.day + " " + shortMonthNames[hawDate.month - 1] + " " + hawDate.year;
       
       this.hajjDate.setText(hawRes + " , " + hawGreg);
       
       int arafatDay = 9;
       int arafatMonth = 12;
       int arafatYear = 1420 + (this.currentYear - 1999);
       
       hawDate = todayTimes.toGregorian(arafatYear, arafatMonth, arafatDay, 0);
       hawRes = todayTimes.hijriMonthNames[arafatMonth - 1] + " " + arafatDay + "/" + arafatMonth + "/" + arafatYear + " A.H";
       hawGreg = hawDate.day + " " + shortMonthNames[hawDate.month - 1] + " " + hawDate.year;
       
       this.arafatDate.setText(hawRes + " , " + hawGreg);
       
       int eidAdhaDay = 10;
       int eidAdhaMonth = 12;
       int eidAdhaYear = 1420 + (this.currentYear - 1999);
       
       hawDate = todayTimes.toGregorian(eidAdhaYear, eidAdhaMonth, eidAdhaDay, 0);
       hawRes = todayTimes.hijriMonthNames[eidAdhaMonth - 1] + " " + eidAdhaDay + "/" + eidAdhaMonth + "/" + eidAdhaYear + " A.H";
       hawGreg = hawDate.day + " " + shortMonthNames[hawDate.month - 1] + " " + hawDate.year;
       
       this.eidAdhaDate.setText(hawRes + " , " + hawGreg);
     } 
     
     repaint();
   }
   
   /**
    * Finds the prayer period the corrected clock is in and fires a due athan. Each prayer counts
    * from its adjusted hours, and the latest time already passed wins.
    */
   private final void updateCurrentPrayer() {
     double todayHours = this.currentHour + this.currentMinute / 60.0D;
     String currentTimeStr = this.currentTimeText;
     int prayerNum = -1;
     this.previousPrayerIndex = -1;
     
     for (int i = 0; i < 6; i++) {
       // an athan is due when the clock text matches a prayer time exactly
       if (currentTimeStr.compareTo(todayTimes.times[i]) == 0 && 
         !this.alarmDone[i] && 
         alertMethods[i] != athanFiles.length - 2) {
         // Only the minute whose text equals the prayer time can set pendingAlarm, and prayers
         // already played today or set to no sound are skipped.
         this.pendingAlarm = i;
         this.alarmTime = todayHours;
       } 
       // Example: Dhuhor at 13.25 h with dhuhorAdjust 6 becomes 13.35 h, that is 13:21.
       double prayerHours = todayTimes.hours[i];
       
       if (i == 0 && this.fajrAdjust != 0) {
         prayerHours += this.fajrAdjust / 60.0D;
       }
       else if (i == 2 && this.dhuhorAdjust != 0) {
         prayerHours += this.dhuhorAdjust / 60.0D;
       }
       else if (i == 3 && this.asrAdjust != 0) {
         prayerHours += this.asrAdjust / 60.0D;
       }
       else if (i == 4 && this.maghribAdjust != 0) {
         prayerHours += this.maghribAdjust / 60.0D;
       }
       else if (i == 5 && this.ishaAdjust != 0) {
         prayerHours += this.ishaAdjust / 60.0D;
       } 
       
       // Example at 15.0 h with Fajr 4.5, Sunrise 6.2, Dhuhor 13.2 and Asr 16.8: the last index
       // passed is 2, so Dhuhor is current.
       if (todayHours >= prayerHours) {
         prayerNum = i;
       }
       this.previousPrayerIndex = prayerNum - 1;
     } 
     
     // Before the adjusted Fajr time nothing has passed: prayerNum is -1 and previousPrayerIndex
     // ended the loop at -2, so this branch makes Isha current with Maghrib as previous.
     if (prayerNum == -1 && this.previousPrayerIndex != -1) {
       prayerNum = 5;
       this.previousPrayerIndex = prayerNum - 1;
     } else if (prayerNum == -1) {
       prayerNum = 0;
     } 
     // During Fajr the previous prayer wraps round to Isha.
     if (prayerNum == 0)
       this.previousPrayerIndex = 5;
     this.currentPrayerIndex = prayerNum;
     // A due alarm overrides the current index so playAthan uses that prayer's sound and name;
     // alarmDone then keeps a later refresh in the same minute from playing it again.
     if (this.pendingAlarm != -1 && 
       alertMethods[this.pendingAlarm] != athanFiles.length - 2 && 
       !this.alarmDone[this.pendingAlarm]) {
       this.currentPrayerIndex = this.pendingAlarm;
       
       // With false, a call made while a sound is already playing takes the dua-or-stop branch of
       // playAthan instead of starting a new athan.
       playAthan(false);
       this.alarmDone[this.pendingAlarm] = true;
       
       this.adPanel.pickRandomAd();
     } 
   }
   
   /**
    * Builds text such as "Tue Mar, 05/03/2024" from a fresh Calendar and updates currentMonth,
    * currentDay and currentYear on the way; it reads the uncorrected system date.
    */
   private final String formatToday() {
     this.now = Calendar.getInstance();
     StringBuffer today = new StringBuffer(dayNames[this.now.get(7) - 1]);
     today.append(" ");
     this.currentMonth = this.now.get(2) + 1;
     today.append(shortMonthNames[this.currentMonth - 1]);
     today.append(", ");
     this.currentDay = this.now.get(5);
     if (this.currentDay < 10) 
       today.append("0"); 
     today.append(this.currentDay);
     today.append("/");
     if (this.currentMonth < 10) 
       today.append("0"); 
     today.append(this.currentMonth);
     today.append("/");
     this.currentYear = this.now.get(1);
     today.append(this.currentYear);
     return today.toString();
   }
   
   /**
    * Reads the system clock, applies fixMinutes and formats the time; timeLabel and
    * currentTimeText receive the same text.
    */
   public final void updateNow() {
     this.now = Calendar.getInstance();
     StringBuffer drawText = new StringBuffer();
     StringBuffer drawText2 = new StringBuffer();
     
     this.currentHour = this.now.get(11);
     this.currentMinute = this.now.get(12);
     
     // apply the user's clock correction in minutes
     this.currentMinute += this.fixMinutes;
     
     // Carries whole hours out of a positive correction. For example, 14:50 with fixMinutes 75
     // gives 125 minutes, which becomes 16:05.
     if (this.currentMinute >= 60) {
       this.currentHour += this.currentMinute / 60;
       this.currentMinute -= 60 * (this.currentMinute / 60);
     } 
     
     // Wraps past midnight: 23:50 with fixMinutes 20 gives 24:10, shown as 0:10. The date fields
     // set below come from the uncorrected calendar.
     if (this.currentHour >= 24) this.currentHour -= 24;
     
     // Negative correction: the raw minute is restored, then whole hours and leftover minutes are
     // taken off. 10:30 with -75 gives hour 10 + (-75 / 60) = 9, since integer division truncates
     // toward zero, and minute 30 - (75 - 60) = 15, so 9:15. 10:05 with -75 reaches 5 - 15 = -10
     // and borrows below to 8:50.
     if (this.currentMinute < 0) {
       this.currentMinute -= this.fixMinutes;
       
       this.currentHour += this.fixMinutes / 60;
       this.currentMinute -= -1 * this.fixMinutes + 60 * (this.fixMinutes / 60);
       
       if (this.currentMinute < 0) {
         this.currentHour--;
         this.currentMinute += 60;
       } 
       
       // 0:30 with -45 reaches -1:45 after the borrow and wraps to 23:45.
       if (this.currentHour < 0) {
         this.currentHour += 24;
       }
     } 
     int timeToDraw = this.currentHour;
     
     // 12-hour form: hour 0 becomes 12am, 12 stays 12pm and 13 becomes 1pm, so 13:05 prints
     // "1:05pm".
     if (!this.use24Hour) {
       this.amPm = "am";
       if (timeToDraw > 12) {
         timeToDraw -= 12;
         this.amPm = "pm";
       } else if (timeToDraw <= 0) {
         timeToDraw += 12;
       } else if (timeToDraw == 12) {
         this.amPm = "pm";
       } 
     } else {
       this.amPm = "";
     } 
     // Minutes under 10 get a leading zero, so 9:07 prints "9:07am" rather than "9:7am".
     drawText2.append(timeToDraw);
     drawText2.append(":");
     drawText.append(timeToDraw);
     drawText.append(":");
     if (this.currentMinute < 10) {
       drawText.append("0");
       drawText2.append("0");
     } 
     drawText.append(this.currentMinute);
     drawText.append(this.amPm);
     drawText2.append(this.currentMinute);
     drawText2.append(this.amPm);
     this.currentYear = this.now.get(1);
     this.currentMonth = this.now.get(2) + 1;
     this.currentDay = this.now.get(5);
     this.currentTimeText = drawText.toString();
     this.timeLabel.setText(drawText2.toString());
   }
   
   /**
    * Returns the time until a prayer as "h:mm" and sets millisUntil. Mode -1 means the prayer
    * after the current one, any other value is a prayer index, and 6 or more wraps to Fajr.
    */
   public final String timeLeftText(int mode) {
     this.millisUntil = 0;
     
     int nexttime;
     if (mode == -1) {
       nexttime = this.currentPrayerIndex + 1;
     } else {
       nexttime = mode;
     }
     if (nexttime >= 6) {
       nexttime = 0;
     }
     double nowHours = this.currentHour + this.currentMinute / 60.0D;
     double prayerHours = todayTimes.hours[nexttime];
     
     if (nexttime == 0 && this.fajrAdjust != 0) {
       prayerHours += this.fajrAdjust / 60.0D;
     }
     else if (nexttime == 2 && this.dhuhorAdjust != 0) {
       prayerHours += this.dhuhorAdjust / 60.0D;
     }
     else if (nexttime == 3 && this.asrAdjust != 0) {
       prayerHours += this.asrAdjust / 60.0D;
     }
     else if (nexttime == 4 && this.maghribAdjust != 0) {
       prayerHours += this.maghribAdjust / 60.0D;
     }
     else if (nexttime == 5 && this.ishaAdjust != 0) {
       prayerHours += this.ishaAdjust / 60.0D;
     } 
     
     // a prayer earlier than now is tomorrow's
     double timeLeft;
     if (prayerHours < nowHours) {
       // At 23.0 h with Fajr at 4.5 h this gives 24 - 23 + 4.5 = 5.5 h, shown as "5:30", and
       // millisUntil = 330 × 60 × 1000 = 19,800,000.
       timeLeft = 24.0D - nowHours + prayerHours;
     }
     else {
       timeLeft = prayerHours - nowHours;
     } 
     this.millisUntil = (int)(timeLeft * 60.0D) * 60 * 1000;
     StringBuffer returnText = new StringBuffer();
     int hoursLeft = (int)timeLeft;
     int minutesLeft = (int)(60.0D * (timeLeft - hoursLeft));
     
     // Seconds above 30 round the minute up: 1.259 h gives 15 minutes and (int)(0.54 × 60) = 32
     // seconds, so "1:16". A round-up that reaches 60 carries into the hour just below.
     if ((int)(60.0D * (60.0D * (timeLeft - hoursLeft) - minutesLeft)) > 30) minutesLeft++; 
     if (minutesLeft >= 60) {
       hoursLeft++;
       minutesLeft -= 60;
     } 
     returnText.append(hoursLeft);
     returnText.append(":");
     if (minutesLeft < 0) minutesLeft = -minutesLeft; 
     // A zero minute part with the prayer still ahead today shows as 1, so exactly 2.0 h left
     // prints "2:01".
     if (minutesLeft == 0 && prayerHours > nowHours) minutesLeft = 1; 
     if (minutesLeft < 10) returnText.append("0"); 
     returnText.append(minutesLeft);
     return returnText.toString();
   }
   
   /**
    * ClockTask calls this on each new day after the first, so every prayer can sound again.
    */
   public final void resetAlarms() {
     for (int i = 0; i < 6; i++) {
       this.alarmDone[i] = false;
     }
     this.pendingAlarm = -1;
     this.alarmTime = 0.0D;
   }
   
   /**
    * Refreshes sunAzimuth (whole degrees), qiblaAngle and qiblaFromSun. It does nothing until
    * todayTimes exists.
    */
   public final void updateQiblaAngles() {
     double nowHr = this.currentHour + this.currentMinute / 60.0D;
     if (todayTimes == null)
       return; 
     this.sunAzimuth = todayTimes.sunAzimuthRad(this.currentYear, this.currentMonth, this.currentDay, nowHr);
     this.qiblaAngle = todayTimes.qiblaBearing() % 360.0D;
     if (this.sunAzimuth != -1.0D) {
       // Radians to whole degrees: 4.0 rad is 229.18°, stored as 229; with qiblaAngle 118.5,
       // qiblaFromSun is (360 - 229 + 118.5) % 360 = 249.5.
       this.sunAzimuth = (long)(this.sunAzimuth * 180.0D / Math.PI);
       this.qiblaFromSun = (360 - (int)this.sunAzimuth + this.qiblaAngle) % 360.0D;
     } else {
       this.qiblaFromSun = -1.0D;
     } 
   }
   
   /**
    * Builds "[lat N|S:lon E|W]", for example latitude "51.5167" and longitude "-0.7" give
    * "[51.5N:0.7W]". It also fills latitudeText and longitudeText.
    */
   private final void updateCoordinates(String latitude, String longitude) {
     StringBuffer coord = new StringBuffer();
     StringBuffer longConstruct = new StringBuffer();
     StringBuffer latConstruct = new StringBuffer();
     int i = 0;
     
     coord.append("[");
     // The hemisphere comes from the numeric field while the digits come from the argument;
     // substring(1) drops the minus sign, so "-33.8688" becomes "33.8" followed by "S".
     if (this.latitude < 0.0D) {
       i = latitude.indexOf(".");
       // A string with at most one digit after the point, such as "10.5", is kept whole.
       if (latitude.length() > latitude.indexOf(".") + 2 && i != -1) {
         coord.append(latitude.substring(1, i + 2));
         latConstruct.append(latitude.substring(1, i + 2));
       }
       else {
         coord.append(latitude.substring(1));
         latConstruct.append(latitude.substring(1));
       } 
       coord.append("S:");
       latConstruct.append("S");
     } else {
       i = latitude.indexOf(".");
       if (latitude.length() > latitude.indexOf(".") + 2 && i != -1) {
         coord.append(latitude.substring(0, i + 2));
         latConstruct.append(latitude.substring(0, i + 2));
       }
       else {
         coord.append(latitude.substring(0));
         latConstruct.append(latitude.substring(0));
       } 
       coord.append("N:");
       latConstruct.append("N");
     } 
     
     if (this.longitude < 0.0D) {
       i = longitude.indexOf(".");
       if (longitude.length() > longitude.indexOf(".") + 2) {
         coord.append(longitude.substring(1, i + 2));
         longConstruct.append(longitude.substring(1, i + 2));
       }
       else {
         coord.append(longitude.substring(1));
         longConstruct.append(longitude.substring(1));
       } 
       coord.append("W]");
       longConstruct.append("W");
     } else {
       i = longitude.indexOf(".");
       if (longitude.length() > longitude.indexOf(".") + 2) {
         coord.append(longitude.substring(0, i + 2));
         longConstruct.append(longitude.substring(0, i + 2));
       }
       else {
         coord.append(longitude.substring(0));
         longConstruct.append(longitude.substring(0));
       } 
       coord.append("E]");
       longConstruct.append("E");
     } 
     
     this.coordinatesText = coord.toString();
     this.coordinatesLabel.setText(this.coordinatesText);
     
     this.longitudeText = longConstruct.toString();
     this.latitudeText = latConstruct.toString();
   }
   
   /**
    * A three-state toggle keyed on the Play button text. From idle it starts the selected sound
    * for currentPrayerIndex; while playing, a call not from the button switches to the dua when
    * duaAfterAthan is on and no dua is playing yet; any other call stops playback and resets the
    * controls.
    */
   public void playAthan(boolean fromPlayButton) {
     if (this.playButton.getText() == strings.getString("Play")) {
       // No-sound choice: a tray balloon when minimized to the tray, otherwise a dialog with
       // option type -1 (DEFAULT_OPTION) and message type 0 (ERROR_MESSAGE). The button stays on
       // Play.
       if (alertMethods[this.currentPrayerIndex] == athanFiles.length - 2) {
         if (this.trayEnabled && this.trayNotifier.isMinimizedToTray()) {
           this.trayNotifier.showNotification(strings.getString("The_current_prayer"), strings.getString("No_Athan_selected_for"));
         } else {
           JOptionPane.showOptionDialog(this, 
               strings.getString("The_current_prayer"), 
               strings.getString("No_Athan_selected_for"), 
               -1, 0, null, null, null);
         }
         return;
       }
       if (alertMethods[this.currentPrayerIndex] == athanFiles.length - 1) {}
       if (this.trayEnabled && this.trayNotifier.isMinimizedToTray()) {
         this.trayNotifier.showNotification(strings.getString("Now_playing_athan_for") + this.currentPrayerName, strings.getString("Prayer_Alert"));
       }
       try {
         // the last entry means a user-chosen file
         if (alertMethods[this.currentPrayerIndex] == athanFiles.length - 1) {
           // Custom path key, for example "alertmethod-3-custom" for Asr; a missing key gives an
           // empty path.
           String customAthan = PrayerTimesPC.prayerProps.getProperty("alertmethod-" + this.currentPrayerIndex + "-custom", "");
           this.athanPlayer = new AudioFilePlayer(this, customAthan, this.volumeSlider.getValue(), true);
         }
         else {
           this.athanPlayer = new AudioFilePlayer(this, athanFiles[alertMethods[this.currentPrayerIndex]], this.volumeSlider.getValue(), false);
         } 
         
         // Volume is applied once more after playback starts.
         this.athanPlayer.playAsync();
         this.athanPlayer.setVolume(this.volumeSlider.getValue());
       } catch (Exception playerException) {
         // A player that cannot be built or started brings up an error dialog and leaves the
         // controls in their idle state.
         playerException.printStackTrace();
         JOptionPane.showOptionDialog(this, 
             strings.getString("Error_while_playing"), 
             strings.getString("Error_playing_Athan"), -1, 
             0, null, null, null);
         
         return;
       } 
       // After a successful start the button reads Stop, the label shows the sound's name from
       // athanNames, and the volume icon replaces the mute icon.
       this.playButton.setText(strings.getString("Stop"));
       this.athanNameLabel.setText(athanNames[alertMethods[this.currentPrayerIndex]]);
       
       this.athanNameLabel.setVisible(true);
       this.muteIcon.setImage("/images/vol.png");
     }
     else if (duaAfterAthan && !this.duaPlaying && !fromPlayButton) {
       // Dua switch: the athan stops first. A dua that fails to start is ignored, and the label
       // and duaPlaying still change.
       this.athanPlayer.stop();
       try {
         this.athanPlayer = new AudioFilePlayer(this, "/wav/dua.mp3", this.volumeSlider.getValue(), false);
         this.athanPlayer.playAsync();
         this.athanPlayer.setVolume(this.volumeSlider.getValue());
       } catch (Exception duaplayerException) {} 
       this.athanNameLabel.setText(strings.getString("Playing_Dua"));
       this.duaPlaying = true;
     } else {
       // Stop branch: clearing duaPlaying lets the next athan be followed by the dua again.
       this.duaPlaying = false;
       this.playButton.setText(strings.getString("Play"));
       this.athanNameLabel.setVisible(false);
       this.athanPlayer.stop();
       this.muteIcon.setImage("/images/mutevol.png");
     } 
   }
   
   /**
    * Sets the same London coordinates that loadSettings uses for an empty city list; no other
    * field changes.
    */
   private void setDefaultLocation(int i, int j) {
     this.latitude = 51.5167D;
     this.longitude = -0.7D;
   }
   
   void exitApp(ActionEvent e) {
     System.exit(0);
   }
   
   /**
    * Modal, fixed at 316 × 134 after pack, and centered on the screen.
    */
   public void showAboutDialog(ActionEvent e) {
     AboutDialog aboutDialog = new AboutDialog();
     aboutDialog.setModal(true);
     aboutDialog.pack();
     aboutDialog.setBounds(0, 0, 316, 134);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = aboutDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     aboutDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     aboutDialog.setVisible(true);
   }
   
   /**
    * Maps the menu text to a 0-based month; text that matches none leaves 0, January.
    * CalendarPrinter receives that month and currentYear, the same 0-based form that
    * openMonthPrint passes from the combo.
    */
   public void onPrintMonth(ActionEvent e) {
     int month = 0;
     if (e.getActionCommand().equals(monthNames[0])) {
       month = 0;
     } else if (e.getActionCommand().equals(monthNames[1])) {
       month = 1;
     } else if (e.getActionCommand().equals(monthNames[2])) {
       month = 2;
     } else if (e.getActionCommand().equals(monthNames[3])) {
       month = 3;
     } else if (e.getActionCommand().equals(monthNames[4])) {
       month = 4;
     } else if (e.getActionCommand().equals(monthNames[5])) {
       month = 5;
     } else if (e.getActionCommand().equals(monthNames[6])) {
       month = 6;
     } else if (e.getActionCommand().equals(monthNames[7])) {
       month = 7;
     } else if (e.getActionCommand().equals(monthNames[8])) {
       month = 8;
     } else if (e.getActionCommand().equals(monthNames[9])) {
       month = 9;
     } else if (e.getActionCommand().equals(monthNames[10])) {
       month = 10;
     } else if (e.getActionCommand().equals(monthNames[11])) {
       month = 11;
     } 
     new CalendarPrinter(month, this.currentYear, this);
   }
   
   /**
    * Hides to the tray only when the OS name starts with Windows or Linux and the tray is active;
    * otherwise the frame is iconified. windowClosing makes the same choice without the OS test.
    */
   public void minimizeOrHide(ActionEvent e) {
     if ((System.getProperties().get("os.name").toString().startsWith("Windows") || 
       System.getProperties().get("os.name").toString().startsWith("Linux")) && 
       this.trayEnabled) {
       setVisible(false);
       this.trayNotifier.refreshTrayState();
     } else {
       setState(ICONIFIED);
     } 
   }
   
   /**
    * Truncates the Double.toString text to scale decimals: (3.14159, 2) gives "3.14", while (2.5,
    * 2) would need an end index of 4 past a length of 3, so "2.5" comes back whole.
    */
   public static final String formatDecimal(double data, int scale) {
     String inString = Double.toString(data);
     if (inString.indexOf(".") + scale + 1 > inString.length())
     {
       return inString.substring(0);
     }
     return inString.substring(0, inString.indexOf(".") + scale + 1);
   }
   
   /**
    * Rounds half up at scale decimals through Math.round: (118.4567, 2) is round(11845.67) =
    * 11846, then divided by 100 gives 118.46.
    */
   public static final double roundTo(double data, int scale) {
     return Math.round(data * Math.pow(10.0D, scale)) / Math.pow(10.0D, scale);
   }
 
   
   /**
    * Centered like the other dialogs; unlike openCityDialogOnClick, this method does not call
    * setModal.
    */
   public void showCityDialog(ActionEvent e) {
     CitySettingsDialog cityDialog = new CitySettingsDialog(this);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = cityDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     cityDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     cityDialog.setVisible(true);
   }
   
   public void showAlarmDialogAction(ActionEvent e) {
     showAlarmDialog();
   }
   
   public void showHijriConversionDialogAction(ActionEvent e) {
     showHijriConversionDialog();
   }
   
   /**
    * Index 2 is the qibla tab, given the tab order set in buildUi.
    */
   public void selectQiblaTab(ActionEvent e) {
     this.tabs.setSelectedIndex(2);
   }
 
   
   public void showMethodSettingsDialog(ActionEvent e) {
     MethodSettingsDialog methodDialog = new MethodSettingsDialog(this);
     methodDialog.setBounds(0, 0, 435, 320);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = methodDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     methodDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     methodDialog.setModal(true);
     methodDialog.setVisible(true);
   }
   
   public void showAdjustClockDialogAction(ActionEvent e) {
     showAdjustClockDialog();
   }
   
   public void showTimezoneDialogAction(ActionEvent e) {
     showTimezoneDialog();
   }
   
   public void showPrayerAdjustDialogAction(ActionEvent e) {
     showPrayerAdjustDialog();
   }
   
   public void showHijriCorrectionDialogAction(ActionEvent e) {
     showHijriCorrectionDialog();
   }
   
   private void showHijriCorrectionDialog() {
     HijriCorrectionDialog correctionDialog = new HijriCorrectionDialog();
     correctionDialog.setBounds(0, 0, 228, 290);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = correctionDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     correctionDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     correctionDialog.setModal(true);
     correctionDialog.setBackground(new Color(255, 255, 220));
     correctionDialog.setVisible(true);
   }
   
   public void startUpdateCheck(ActionEvent e) {
     new UpdateChecker(false);
   }
   
   private void showAdjustClockDialog() {
     AdjustTimeDialog timeDialog = new AdjustTimeDialog(this);
     // The dialog starts from the current clock correction.
     timeDialog.minuteOffset = this.fixMinutes;
     timeDialog.setBounds(0, 0, 330, 208);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = timeDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     timeDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     timeDialog.setModal(true);
     timeDialog.setBackground(new Color(255, 255, 220));
     timeDialog.setVisible(true);
   }
   
   private void showPrayerAdjustDialog() {
     AdjustmentDialog adjustmentDialog = new AdjustmentDialog();
     adjustmentDialog.setBounds(0, 0, 269, 230);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = adjustmentDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     adjustmentDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     adjustmentDialog.setModal(true);
     adjustmentDialog.setBackground(new Color(255, 255, 220));
     adjustmentDialog.setVisible(true);
   }
   
   public void openCityDialogOnClick(MouseEvent e) {
     CitySettingsDialog cityDialog = new CitySettingsDialog(this);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = cityDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     cityDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     cityDialog.setModal(true);
     cityDialog.setVisible(true);
   }
   
   public void underlineLocation(MouseEvent e) {
     // JLabel renders text that starts with <html> as HTML, so the hover shows the location
     // underlined; plainLocation restores the plain text.
     this.cityLink.setText("<html><u>" + this.locationLabel + "</u></html>");
   }
   
   public void plainLocation(MouseEvent e) {
     this.cityLink.setText(this.locationLabel);
   }
   
   public void underlineMethod(MouseEvent e) {
     this.methodLabel.setText("<html><u>" + this.calcMethodNames[this.prayerMethod - 1] + "</u></html>");
   }
   
   public void plainMethod(MouseEvent e) {
     this.methodLabel.setText(this.calcMethodNames[this.prayerMethod - 1]);
   }
   
   /**
    * Same GMT text rules as refreshPrayerDisplay, wrapped in underline markup.
    */
   public void underlineTimezone(MouseEvent e) {
     if (this.timeZoneHours == 0.0D) {
       this.gmtLabel.setText("<html><u>GMT 0</u></html>");
     } else if (this.timeZoneHours > 0.0D) {
       this.gmtLabel.setText("<html><u>GMT +" + this.timeZoneHours + "</u></html>");
     } else {
       this.gmtLabel.setText("<html><u>GMT " + this.timeZoneHours + "</u></html>");
     } 
   }
   
   public void plainTimezone(MouseEvent e) {
     if (this.timeZoneHours == 0.0D) {
       this.gmtLabel.setText("GMT 0");
     } else if (this.timeZoneHours > 0.0D) {
       this.gmtLabel.setText("GMT +" + this.timeZoneHours);
     } else {
       this.gmtLabel.setText("GMT " + this.timeZoneHours);
     } 
   }
   
   public void underlineCoordinates(MouseEvent e) {
     this.coordinatesLabel.setText("<html><u>" + this.coordinatesText + "</u></html>");
   }
   
   public void plainCoordinates(MouseEvent e) {
     this.coordinatesLabel.setText(this.coordinatesText);
   }
   
   public void showCityDialogFromClick(MouseEvent e) {
     CitySettingsDialog cityDialog = new CitySettingsDialog(this);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = cityDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     cityDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     cityDialog.setModal(true);
     cityDialog.setVisible(true);
   }
   
   public void showMethodSettingsDialogFromClick(MouseEvent e) {
     MethodSettingsDialog methodDialog = new MethodSettingsDialog(this);
     methodDialog.setBounds(0, 0, 435, 320);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = methodDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     methodDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     methodDialog.setModal(true);
     methodDialog.setVisible(true);
   }
   
   public void showTimezoneDialogFromClick(MouseEvent e) {
     showTimezoneDialog();
   }
   
   /**
    * Option type 0 is YES_NO_OPTION and message type 3 QUESTION_MESSAGE; a result of 0,
    * YES_OPTION, exits.
    */
   public void confirmExit(ActionEvent e) {
     int res = JOptionPane.showOptionDialog(this, 
         strings.getString("Are_you_sure_you_want"), 
         strings.getString("Exit_Prayer_Times_PC"), 0, 
         3, null, null, null);
     
     if (res == 0)
       System.exit(0); 
   }
   
   public void openSite(MouseEvent e) {
     try {
       WebBrowser.openUrl("http://www.prayer-times.example/");
     }
     catch (Exception exception) {}
   }
   
   /**
    * Hover shows the large icon; off or on is chosen by the same no-sound test as in loadSettings,
    * and showFajrSoundIcon restores the normal size.
    */
   public void showBigFajrSoundIcon(MouseEvent e) {
     if (alertMethods[0] == athanFiles.length - 2) {
       this.fajrSoundIcon.setImage("/images/soundoff_big.png");
     } else {
       this.fajrSoundIcon.setImage("/images/soundon_big.png");
     } 
   }
   
   public void showFajrSoundIcon(MouseEvent e) {
     if (alertMethods[0] == athanFiles.length - 2) {
       this.fajrSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.fajrSoundIcon.setImage("/images/soundon.png");
     } 
   }
   
   public void showBigSunriseSoundIcon(MouseEvent e) {
     if (alertMethods[1] == athanFiles.length - 2) {
       this.sunriseSoundIcon.setImage("/images/soundoff_big.png");
     } else {
       this.sunriseSoundIcon.setImage("/images/soundon_big.png");
     } 
   }
   
   public void showSunriseSoundIcon(MouseEvent e) {
     if (alertMethods[1] == athanFiles.length - 2) {
       this.sunriseSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.sunriseSoundIcon.setImage("/images/soundon.png");
     } 
   }
   
   public void showBigDhuhorSoundIcon(MouseEvent e) {
     if (alertMethods[2] == athanFiles.length - 2) {
       this.dhuhorSoundIcon.setImage("/images/soundoff_big.png");
     } else {
       this.dhuhorSoundIcon.setImage("/images/soundon_big.png");
     } 
   }
   
   public void showDhuhorSoundIcon(MouseEvent e) {
     if (alertMethods[2] == athanFiles.length - 2) {
       this.dhuhorSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.dhuhorSoundIcon.setImage("/images/soundon.png");
     } 
   }
   
   public void showBigAsrSoundIcon(MouseEvent e) {
     if (alertMethods[3] == athanFiles.length - 2) {
       this.asrSoundIcon.setImage("/images/soundoff_big.png");
     } else {
       this.asrSoundIcon.setImage("/images/soundon_big.png");
     } 
   }
   
   public void showAsrSoundIcon(MouseEvent e) {
     if (alertMethods[3] == athanFiles.length - 2) {
       this.asrSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.asrSoundIcon.setImage("/images/soundon.png");
     } 
   }
   
   public void showBigMaghribSoundIcon(MouseEvent e) {
     if (alertMethods[4] == athanFiles.length - 2) {
       this.maghribSoundIcon.setImage("/images/soundoff_big.png");
     } else {
       this.maghribSoundIcon.setImage("/images/soundon_big.png");
     } 
   }
   
   public void showMaghribSoundIcon(MouseEvent e) {
     if (alertMethods[4] == athanFiles.length - 2) {
       this.maghribSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.maghribSoundIcon.setImage("/images/soundon.png");
     } 
   }
   
   public void showBigIshaSoundIcon(MouseEvent e) {
     if (alertMethods[5] == athanFiles.length - 2) {
       this.ishaSoundIcon.setImage("/images/soundoff_big.png");
     } else {
       this.ishaSoundIcon.setImage("/images/soundon_big.png");
     } 
   }
   
   public void showIshaSoundIcon(MouseEvent e) {
     if (alertMethods[5] == athanFiles.length - 2) {
       this.ishaSoundIcon.setImage("/images/soundoff.png");
     } else {
       this.ishaSoundIcon.setImage("/images/soundon.png");
     } 
   }
   
   /**
    * Every slider change is stored and saved at once, and applied to the current player if there
    * is one.
    */
   public void onVolumeChanged(ChangeEvent e) {
     PrayerTimesPC.prayerProps.setProperty("volumeLevel", String.valueOf(this.volumeSlider.getValue()));
     PrayerPropsStore.saveProps();
     if (this.athanPlayer != null) this.athanPlayer.setVolume(this.volumeSlider.getValue()); 
   }
   
   /**
    * The combo index is already the 0-based month that CalendarPrinter takes.
    */
   public void openMonthPrint(MouseEvent e) {
     new CalendarPrinter(this.monthCombo.getSelectedIndex(), this.currentYear, this);
   }
   
   /**
    * true marks the call as coming from the button, so a click while playing stops playback
    * instead of switching to the dua.
    */
   public void playFromClick(MouseEvent e) {
     playAthan(true);
   }
   
   public void handCursorOn(MouseEvent e) {
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void handCursorOff(MouseEvent e) {
     this.homePanel.setCursor(new Cursor(0));
   }
   
   /**
    * Flips the flag, stores 1 or 0, keeps the check box in step and saves; a SecurityException
    * from setAlwaysOnTop is ignored.
    */
   public void toggleAlwaysOnTop(ActionEvent e) {
     this.alwaysOnTop = !this.alwaysOnTop;
     PrayerTimesPC.prayerProps.setProperty("alwaysOnTop", String.valueOf(this.alwaysOnTop ? 1 : 0));
     this.alwaysOnTopItem.setSelected(this.alwaysOnTop);
     try {
       setAlwaysOnTop(this.alwaysOnTop);
     } catch (Exception exception) {}
     PrayerPropsStore.saveProps();
   }
   
   /**
    * Passes when constructing a player for the first athan file raises no exception. The test
    * player is not kept, so Stop still reaches a playing athan.
    */
   public void testSound(ActionEvent e) {
     try {
       new AudioFilePlayer(this, athanFiles[0], this.volumeSlider.getValue(), false);
       JOptionPane.showOptionDialog(this, 
           strings.getString("Alhamdulillah_Your"), 
           strings.getString("Test_passed"), -1, 
           1, null, null, null);
     } catch (Exception ex) {
       JOptionPane.showOptionDialog(this, 
           strings.getString("Test_failed_Your"), 
           strings.getString("Test_failed"), -1, 
           0, null, null, null);
     } 
   }
   
   /**
    * The address comes from the resource bundle; a failure is only printed.
    */
   public void openWebsite(ActionEvent e) {
     try {
       WebBrowser.openUrl(strings.getString("http_www_QuadaLix"));
     } catch (Exception exception) {
       exception.printStackTrace();
     } 
   }
   
   /**
    * All six sound icons open the same alarm dialog.
    */
   public void showAlarmDialogFromFajrSound(MouseEvent e) {
     showAlarmDialog();
   }
   
   public void showAlarmDialogFromSunriseSound(MouseEvent e) {
     showAlarmDialog();
   }
   
   public void showAlarmDialogFromDhuhorSound(MouseEvent e) {
     showAlarmDialog();
   }
   
   public void showAlarmDialogFromAsrSound(MouseEvent e) {
     showAlarmDialog();
   }
   
   public void showAlarmDialogFromMaghribSound(MouseEvent e) {
     showAlarmDialog();
   }
   
   public void showAlarmDialogFromIshaSound(MouseEvent e) {
     showAlarmDialog();
   }
   
   private void showHijriConversionDialog() {
     HijriConversionDialog conversionDialog = new HijriConversionDialog(this);
     conversionDialog.setBounds(0, 0, 353, 223);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = conversionDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     conversionDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     conversionDialog.setModal(true);
     conversionDialog.setBackground(new Color(255, 255, 220));
     conversionDialog.setVisible(true);
   }
   
   private void showAlarmDialog() {
     // Modal 733 × 315 dialog, centered on the screen.
     JDialog alarmDialog = new AthanAlarmDialog();
     alarmDialog.setBounds(0, 0, 733, 315);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = alarmDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     alarmDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     alarmDialog.setModal(true);
     alarmDialog.setBackground(new Color(255, 255, 220));
     alarmDialog.setVisible(true);
   }
   
   /**
    * timeZoneOffset is set before the dialog's buildUi so it starts from the current zone; a
    * failing buildUi is ignored and the dialog is still shown.
    */
   private void showTimezoneDialog() {
     TimezoneDialog timezoneDialog = new TimezoneDialog();
     timezoneDialog.timeZoneOffset = this.timeZoneHours;
     try {
       timezoneDialog.buildUi();
     } catch (Exception methodException) {}
     
     timezoneDialog.setBounds(0, 0, 217, 107);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = timezoneDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     timezoneDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     timezoneDialog.setModal(true);
     timezoneDialog.setBackground(new Color(255, 255, 220));
     timezoneDialog.setVisible(true);
   }
   
   public void showPrayerAdjustDialogFromSunriseTime(MouseEvent e) {
     showPrayerAdjustDialog();
   }
   
   /**
    * These hover pairs read todayTimes, which is set during buildUi before the frame is shown.
    */
   public void underlineSunriseTime(MouseEvent e) {
     this.sunriseTime.setText("<html><u>" + todayTimes.times[1] + "</u></html>");
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainSunriseTime(MouseEvent e) {
     this.sunriseTime.setText(todayTimes.times[1]);
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void showPrayerAdjustDialogFromDhuhorTime(MouseEvent e) {
     showPrayerAdjustDialog();
   }
   
   public void underlineDhuhorAdjust(MouseEvent e) {
     String adjustText = "";
     if (this.dhuhorAdjust != 0) {
       if (this.dhuhorAdjust < 0) {
         adjustText = "-";
       }
       else {
         adjustText = "+";
       } 
     }
     this.dhuhorTime.setText("<html><u>" + adjustText + todayTimes.times[2] + "</u></html>");
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainDhuhorAdjust(MouseEvent e) {
     String adjustText = "";
     if (this.dhuhorAdjust != 0) {
       if (this.dhuhorAdjust < 0) {
         adjustText = "-";
       }
       else {
         adjustText = "+";
       } 
     }
     this.dhuhorTime.setText(adjustText + todayTimes.times[2]);
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void showPrayerAdjustDialogFromAsrTime(MouseEvent e) {
     showPrayerAdjustDialog();
   }
   
   public void underlineAsrAdjust(MouseEvent e) {
     String adjustText = "";
     if (this.asrAdjust != 0) {
       if (this.asrAdjust < 0) {
         adjustText = "-";
       }
       else {
         adjustText = "+";
       } 
     }
     this.asrTime.setText("<html><u>" + adjustText + todayTimes.times[3] + "</u></html>");
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainAsrAdjust(MouseEvent e) {
     String adjustText = "";
     if (this.asrAdjust != 0) {
       if (this.asrAdjust < 0) {
         adjustText = "-";
       }
       else {
         adjustText = "+";
       } 
     }
     this.asrTime.setText(adjustText + todayTimes.times[3]);
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void showPrayerAdjustDialogFromIshaTime(MouseEvent e) {
     showPrayerAdjustDialog();
   }
   
   public void underlineIshaAdjust(MouseEvent e) {
     String adjustText = "";
     if (this.ishaAdjust != 0) {
       if (this.ishaAdjust < 0) {
         adjustText = "-";
       }
       else {
         adjustText = "+";
       } 
     }
     this.ishaTime.setText("<html><u>" + adjustText + todayTimes.times[5] + "</u></html>");
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainIshaAdjust(MouseEvent e) {
     String adjustText = "";
     if (this.ishaAdjust != 0) {
       if (this.ishaAdjust < 0) {
         adjustText = "-";
       }
       else {
         adjustText = "+";
       } 
     }
     this.ishaTime.setText(adjustText + todayTimes.times[5]);
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void showPrayerAdjustDialogFromMaghribTime(MouseEvent e) {
     showPrayerAdjustDialog();
   }
   
   /**
    * Same prefix rule as refreshPrayerDisplay, so the underlined text matches the plain one.
    */
   public void underlineFajrAdjust(MouseEvent e) {
     String adjustText = "";
     if (this.fajrAdjust != 0) {
       if (this.fajrAdjust < 0) {
         adjustText = "-";
       }
       else {
         adjustText = "+";
       } 
     }
     this.fajrTime.setText("<html><u>" + adjustText + todayTimes.times[0] + "</u></html>");
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainFajrAdjust(MouseEvent e) {
     String adjustText = "";
     if (this.fajrAdjust != 0) {
       if (this.fajrAdjust < 0) {
         adjustText = "-";
       }
       else {
         adjustText = "+";
       } 
     }
     this.fajrTime.setText(adjustText + todayTimes.times[0]);
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void showPrayerAdjustDialogFromFajrTime(MouseEvent e) {
     showPrayerAdjustDialog();
   }
   
   public void underlineMaghribAdjust(MouseEvent e) {
     String adjustText = "";
     if (this.maghribAdjust != 0) {
       if (this.maghribAdjust < 0) {
         adjustText = "-";
       }
       else {
         adjustText = "+";
       } 
     }
     this.maghribTime.setText("<html><u>" + adjustText + todayTimes.times[4] + "</u></html>");
   }
   
   public void plainMaghribAdjust(MouseEvent e) {
     String adjustText = "";
     if (this.maghribAdjust != 0) {
       if (this.maghribAdjust < 0) {
         adjustText = "-";
       }
       else {
         adjustText = "+";
       } 
     }
     this.maghribTime.setText(adjustText + todayTimes.times[4]);
   }
   
   public void ignoreFajrLabelClick(MouseEvent e) {}
   
   /**
    * The underline markup and the tooltips for the row labels come from the resource bundle by
    * key.
    */
   public void underlineFajr(MouseEvent e) {
     this.fajrLabel.setText(strings.getString("_html_u_Fajr_u_html_"));
     this.fajrLabel.setToolTipText(strings.getString("_html_b_The_FAJR"));
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainFajr(MouseEvent e) {
     this.fajrLabel.setText(strings.getString("Fajr"));
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void ignoreSunriseLabelClick(MouseEvent e) {}
   
   public void underlineSunrise(MouseEvent e) {
     this.sunriseLabel.setText(strings.getString("_html_u_Sunrise_u"));
     this.sunriseLabel.setToolTipText(strings.getString("_html_b_Sunrise_Israq"));
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainSunrise(MouseEvent e) {
     this.sunriseLabel.setText(strings.getString("Sunrise"));
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void ignoreDhuhorLabelClick(MouseEvent e) {}
   
   public void underlineDhuhor(MouseEvent e) {
     this.dhuhorLabel.setText(strings.getString("_html_u_Dhuhor_u_html"));
     this.dhuhorLabel.setToolTipText(strings.getString("_html_b_The_DHUHOR"));
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainDhuhor(MouseEvent e) {
     this.dhuhorLabel.setText(strings.getString("Dhuhor"));
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void ignoreAsrLabelClick(MouseEvent e) {}
   
   public void underlineAsr(MouseEvent e) {
     this.asrLabel.setText(strings.getString("_html_u_Asr_u_html_"));
     this.asrLabel.setToolTipText(strings.getString("_html_b_The_ASR"));
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainAsr(MouseEvent e) {
     this.asrLabel.setText(strings.getString("Asr"));
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void ignoreMaghribLabelClick(MouseEvent e) {}
   
   public void underlineMaghrib(MouseEvent e) {
     this.maghribLabel.setText(strings.getString("_html_u_Maghrib_u"));
     this.maghribLabel.setToolTipText(strings.getString("_html_b_The_MAGHRIB"));
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainMaghrib(MouseEvent e) {
     this.maghribLabel.setText(strings.getString("Maghrib"));
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void ignoreIshaLabelClick(MouseEvent e) {}
   
   public void underlineIsha(MouseEvent e) {
     this.ishaLabel.setText(strings.getString("_html_u_Isha_u_html_"));
     this.ishaLabel.setToolTipText(strings.getString("_html_b_The_ISHA"));
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainIsha(MouseEvent e) {
     this.ishaLabel.setText(strings.getString("Isha"));
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void underlineHijri(MouseEvent e) {
     this.hijriDateLabel.setText("<html><u>" + todayTimes.hijriDate + "</u></html>");
   }
   
   public void plainHijri(MouseEvent e) {
     this.hijriDateLabel.setText(todayTimes.hijriDate);
   }
   
   public void showHijriCorrectionDialogFromClick(MouseEvent e) {
     showHijriCorrectionDialog();
   }
   
   public void showAdjustClockDialogFromClick(MouseEvent e) {
     showAdjustClockDialog();
   }
   
   /**
    * Hover shows the corrected time underlined; plainClock puts back currentTimeText, the same
    * text updateNow wrote to the label.
    */
   public void underlineClock(MouseEvent e) {
     this.timeLabel.setText("<html><u>" + this.currentTimeText + "</u></html>");
     this.timeLabel.setToolTipText(strings.getString("Click_here_if_current"));
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void plainClock(MouseEvent e) {
     this.timeLabel.setText(this.currentTimeText);
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void refreshMoon(MouseEvent e) {
     this.moonPanel.refresh();
   }
   
   public void setMoonLarge(MouseEvent e) {
     this.moonPanel.setLarge();
   }
   
   public void ignoreMoonClick(MouseEvent e) {}
   
   public void enlargeQibla(MouseEvent e) {
     this.qiblaIcon.setImage("/images/qibla-large2.png");
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void shrinkQibla(MouseEvent e) {
     this.qiblaIcon.setImage("/images/qibla-large.png");
     this.homePanel.setCursor(new Cursor(0));
   }
   
   /**
    * Refreshes the moon data and repaints before switching to tab 2.
    */
   public void openQiblaTab(MouseEvent e) {
     this.moonQiblaPanel.updateMoonTime();
     this.moonQiblaPanel.repaint();
     this.tabs.setSelectedIndex(2);
   }
   
   public void handCursorOnAd(MouseEvent e) {
     this.homePanel.setCursor(new Cursor(12));
   }
   
   public void handCursorOffAd(MouseEvent e) {
     this.homePanel.setCursor(new Cursor(0));
   }
   
   public void showDaylightDialog(ActionEvent e) {
     DaylightDialog daylightDialog = new DaylightDialog(this);
     daylightDialog.setBounds(0, 0, 372, 200);
     
     Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension newSize = daylightDialog.getSize();
     if (newSize.height > frameSize.height) newSize.height = frameSize.height; 
     if (newSize.width > frameSize.width) newSize.width = frameSize.width; 
     daylightDialog.setLocation((frameSize.width - newSize.width) / 2, (frameSize.height - newSize.height) / 2);
     
     daylightDialog.setModal(true);
     daylightDialog.setBackground(new Color(255, 255, 220));
     daylightDialog.setVisible(true);
   }
   
   /**
    * Reloads every setting, not only the table; this is also how the monthly table is rebuilt for
    * the newly selected month.
    */
   public void onMonthSelected(ItemEvent e) {
     loadSettings();
   }
   
   /**
    * Mask 8 is InputEvent.ALT_MASK and must be the only modifier held; 77 is KeyEvent.VK_M.
    */
   public void onKeyPressed(KeyEvent e) {
     // Alt+M minimizes the window
     if (e.getModifiers() == 8 && e.getKeyCode() == 77)
       setState(ICONIFIED); 
   }
   
   /**
    * Switching to the qibla tab (index 2) refreshes the angles and the moon panel first.
    */
   public void refreshOnTabClick(MouseEvent e) {
     if (this.tabs.getSelectedIndex() == 2) {
       updateQiblaAngles();
       this.moonQiblaPanel.updateMoonTime();
       this.moonQiblaPanel.repaint();
     } 
   }
   
   /**
    * Runs every second on the Timer's own thread but does real work only when the minute changes.
    * On a new day it refreshes, clears alarms after the first day and rebuilds the daylight rule.
    */
   private class ClockTask extends TimerTask {
     private int minute;
     
     public void run() {
       // Everything is caught, because an exception escaping run would end the Timer thread and
       // cancel all later ticks.
       try {
         MainWindow.this.now = Calendar.getInstance();
         this.minute = MainWindow.this.now.get(12);
         
         // One-time tooltip in fixed English text, set once nextPrayerName exists.
         if (!MainWindow.this.trayToolTipSet && MainWindow.this.trayEnabled && (MainWindow.this.nextPrayerName != null)) {
           MainWindow.this.trayNotifier.setToolTip(
               "Next Prayer: " + MainWindow.this.nextPrayerName + 
               "\n" + "Time Left: " + MainWindow.this.timeLeftText(-1) + 
               " hrs");
           MainWindow.this.trayToolTipSet = true;
         } 
         
         // refresh once per minute
         if (MainWindow.this.lastMinute != this.minute) {
           MainWindow.this.lastMinute = this.minute;
           MainWindow.this.updateNow();
           
           MainWindow.this.moonPanel.refresh();
           MainWindow.this.moonPanel.setToolTipText(MainWindow.this.moonPanel.getPhaseText());
           
           // New day: the refresh runs before updateCalculator, so it still uses the previous
           // day's daylight rule; the rebuilt rule applies from the next refresh.
           if (MainWindow.this.lastDay != MainWindow.this.currentDay) {
             MainWindow.this.lastDay = MainWindow.this.currentDay;
             MainWindow.this.refreshPrayerDisplay();
             
             if (MainWindow.this.firstTickDone) {
               MainWindow.this.resetAlarms();
             }
             MainWindow.this.updateCalculator();
             
             MainWindow.this.firstTickDone = true;
           } else {
             // Same day: the normal once-a-minute refresh.
             MainWindow.this.refreshPrayerDisplay();
           } 
         } 
       } catch (Exception e) {
         e.printStackTrace();
       } 
     }
     
     /**
      * minute starts at -1 and run overwrites it on every tick.
      */
     private ClockTask() {
       this.minute = -1;
     }
   }
 }
