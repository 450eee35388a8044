package ads;

import com.quadalix.PrayerPropsStore;
import com.quadalix.PrayerTimesPC;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Advertising display/rotation panel. Extends JPanel and acts as a
 * surface for ad display, auto-rotation and click tracking.
 */
public class AdPanel extends JPanel {
	
	private String clickUrl = "http://www.vendor.example/clicktracker/tracker.php";
	
	/**
	 * Array of target URL's (following same index as the image array)
	 */
	private String[] targets = {
		"http://www.vendor.example/mobile/prayertimes/",
		"http://www.vendor.example/mobile/",		
		"http://www.vendor.example/mobile/halalguide/",
 		"http://www.vendor.example/contactus.php?question=Advertisement"
	};

	 /**
	 * Array of images to show (following same index as the target array)
	 */
	private String[] imageSrc = {
		"/adverts/mobile_prayer.png",
		"/adverts/mobile_quran.png",
		"/adverts/mobile_halal.png",
 		"/adverts/advertise_here.png"
	};
	
	/**
	 * targets, imageSrc, adCheckStatus, adCheckEnabled and adCheckIds are parallel arrays, so
	 * every index must exist in all five. adCheckStatus marks ads that are checked against the
	 * click tracker; only those cause network calls.
	 */
	private boolean[] adCheckStatus = {
		false,
		false,
		false,
		false
	};
	
	/**
	 * An entry turns false when the tracker, or the saved state, reports no clicks left.
	 */
	private boolean[] adCheckEnabled = {
			true,
			true,
			true,
			true
	};
	
	private int[] adCheckIds = {
			-1,
			-1,
			-1,
			-1
	};
	
	public Timer timer = null;
	private AdRotationTask adRotationTask = null;
	
	/**
	 * Sets the layout, adds a click listener and starts the rotation timer.
	 */
	public AdPanel () {
		super();

		// One slot per ad; a 1 marks an ad already shown in the current round.
		this.shownAds = new int[this.imageSrc.length]; //0 = not shown yet in this round
		
		this.random = new Random();
		
		this.initLayout();
		
		//add a listener so the thing can get clicked
		this.addMouseListener(new AdClickListener(this, this));

		try {
			if (timer != null) {
				timer.cancel();
			}
			this.adRotationTask = new AdRotationTask(this);
			timer = null;
			if (timer == null) {
				timer = new Timer();
				// Fires at once, then every 15000 ms on the Timer's own thread, not the Swing
				// event thread.
				timer.scheduleAtFixedRate(adRotationTask, 0, 15000);
			}	
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private static class AdRotationTask extends TimerTask {
		public AdRotationTask (AdPanel adPanel) {
			this.adPanel = adPanel;
		}

		private AdPanel adPanel = null;

		public void run() {
			try {
				// enabled is static, so setting it pauses rotation for every panel.
				if (enabled) {
					Image image = this.adPanel.nextImage(false);
					if (image != null) {
						this.adPanel.currentImage = image;
						// repaint only queues a paint request, so calling it from the timer thread
						// is allowed.
						this.adPanel.repaint();
					}
				}
				// Because of the post-increment, gc runs when the count reaches 3. That is every
				// 4th tick, once a minute at 15 s per tick.
				if (this.adPanel.tickCount++ >= 3) {
					this.adPanel.tickCount = 0;
					System.gc();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	
	/**
	 * Picks uniformly among ads that are both enabled and verified. With none, the display is left
	 * unchanged.
	 */
	public void pickRandomAd() {
		try {
			int activeAdCount = 0;
			for (int i = 0;i < imageSrc.length;i++) {
				//if this ad is flagged to show
				if (adCheckEnabled[i] && adCheckStatus[i]) {
					activeAdCount++;
				} 
			}
			if (activeAdCount < 1) {
				return;
			}
			int[] activeAds = new int[activeAdCount];
			int filled = 0;
			for (int i = 0;i < imageSrc.length;i++) {
				//if this ad is flagged to show
				if (adCheckEnabled[i] && adCheckStatus[i]) {
					activeAds[filled] = i;
					filled++;
				} 
			}
			int adindex = new Random().nextInt(activeAdCount);
			if (adindex >= activeAdCount) {
				adindex = 0;
			}
			this.currentImage = new ImageIcon(AdPanel.class.getResource(this.imageSrc[activeAds[adindex]])).getImage();
			this.currentIndex = activeAds[adindex]; // remember this index
			setToolTipText(this.targets[currentIndex]);
			this.currentTarget = this.targets[currentIndex]; // remember this link
			repaint(); // redraw
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	String currentTarget = "";
	int currentIndex = -1;
	int activeAdCount = 0;
	private boolean started = false;

	Random random;
	int sameImageCount = 0;
	int tickCount = 0;
	/**
	 * Gets called every 15 seconds by the rotation thread.
	 * Updates the image 
	 */
	private Image nextImage(boolean currentOnly) {
		if (this.currentIndex != -1) {
			// A verified ad stays for two more ticks, while sameImageCount is 0 and 1, before
			// rotation moves on.
			if (this.adCheckStatus[this.currentIndex] == true && sameImageCount++ < 2) {
				//keep showing the current ad for a few more rotations
				return this.currentImage;
			} else {
				sameImageCount = 0;
			}
		}
		this.currentIndex = 0;
		// Once as many ads have been shown as are counted active, a new round starts with all
		// marks cleared.
		if (this.shownCount >= this.activeAdCount) {
			//resets the popped array
			for (int i = 0;i < this.shownAds.length;i++) {
				this.shownAds[i] = 0;
			}			
			this.shownCount = 0;
		}
		// Makes up to imageSrc.length random draws. If all of them land on shown or disabled ads,
		// null is returned and run() keeps the current image.
		for (int x = 0;x < this.imageSrc.length;x++) {
			int candidate = this.random.nextInt(this.imageSrc.length);
			if (this.shownAds[candidate] == 0 && this.adCheckEnabled[candidate]) {
				this.shownAds[candidate] = 1; //knock out this ad so it won't be repeated
				this.currentIndex = candidate;
				this.shownCount++;
				setToolTipText(this.targets[candidate]);
				this.currentTarget = this.targets[candidate];
				return new ImageIcon(AdPanel.class.getResource(this.imageSrc[candidate])).getImage();
			}
		}
		return null; //no unshown ad was picked
	}

	private int[] shownAds;
	private int shownCount = 0;
	
	private Image currentImage;
	private Image backgroundImage;



	/**
	 * Does the initial layout of the ad panel
	 */
	public void initLayout() {
		// Resource paths start with a slash and resolve from the classpath root.
		this.backgroundImage = new ImageIcon(AdPanel.class.getResource("/adverts/advert_back.png")).getImage();

		// Fixed 131 x 169 size with no layout manager; images are drawn unscaled at (0, 0).
		Dimension constraints = new Dimension (131, 169);
		
		this.setPreferredSize(constraints);
		this.setMinimumSize(constraints);
		this.setMaximumSize(constraints);
		this.setSize(constraints);

		this.setLayout(null);
		checkAds ();
	}
	/**
	 * For verified ads, asks the tracker how many clicks are left and saves "ad<index>" as "0" or
	 * "1". If the tracker cannot be reached, a saved "0" still disables the ad. Unverified ads are
	 * always counted active.
	 */
	private void checkAds () {
		activeAdCount = 0;
		for (int aa = 0;aa < imageSrc.length;aa++) {
			boolean activeAdFlag = true;
			if (adCheckStatus[aa]) {
				//whether the tracker could be reached
				boolean adCheckedFlag = true;
				
				String id = adCheckIds[aa] + "";
				String url = clickUrl + "?id=" + id;
				
				try {
					URL url2 = new URL(url);
					
			        // open the stream and read the number of clicks left; the stream is closed on
			        // every path
			        int amountLeft;
			        try (BufferedReader br =  new BufferedReader(new InputStreamReader(url2.openStream()))) {
			        
			    	// The first response line must be an integer; anything else goes to the catch
			    	// and falls back to the saved value.
			    	amountLeft = Integer.parseInt(br.readLine());
			        }
			    	if (amountLeft <= 0) {
			    	   	activeAdFlag = false;
			 			PrayerTimesPC.prayerProps.setProperty("ad" + aa, "0");
			 			PrayerPropsStore.saveProps();
			 			adCheckEnabled[aa] = false;
			    	} else {
			    	   	PrayerTimesPC.prayerProps.setProperty("ad" + aa, "1");
			    	   	PrayerPropsStore.saveProps();
			    	}
				} catch (Exception e) {
					//if this has been run, then there was a connection problem
					adCheckedFlag = false;
				}
				if (!adCheckedFlag) { //if something went wrong above
		        	 String lastCheck = PrayerTimesPC.prayerProps.getProperty("ad" + aa);
		        	 if (lastCheck != null) {
		        		 if (lastCheck != "") {
		        			 try {
			        			int amountLeft = Integer.parseInt(lastCheck);
			        			if (amountLeft == 0) {
			        				activeAdFlag = false;
			        				adCheckEnabled[aa] = false;
			        			}
		        			 } catch (Exception e) {}
		        		 }
		        	 }					
				}
			}
			//if it's meant to be active, count it
			if (activeAdFlag) {
				activeAdCount++;
			}
		}
	}

	/**
	 * Repaints the panel to show the right image
	 */
	public void paintComponent(Graphics g) {

		// The background is drawn first so the ad image lies over it.
		g.drawImage(this.backgroundImage, 0, 0, null);

		if (this.currentImage != null) {
			g.drawImage(this.currentImage, 0, 0, null);
		}
	}
	
	/**
	 * Redirect the update to paintComponent.
	 */
	public void update(Graphics g)
	{
		// Skips the default clearing step before painting.
		this.paintComponent(g);
	}
	public static boolean enabled = true;
	
	static class AdClickListener extends MouseAdapter {

		private AdPanel adPanel = null;
		
		AdClickListener(final AdPanel mp, final AdPanel adPanel) {
			this.adPanel = adPanel;
		}
		
		public void mouseClicked(final MouseEvent e) {
			this.adPanel.handleClick(e);
		}
	}

	/**
	 * This method gets called when somebody clicks on the ad panel and opens
	 * up a new browser.
	 * @param e the click event
	 */
	public void handleClick(final MouseEvent e) {
		// No ad has been chosen yet.
		if (this.currentTarget == "") {
			return;
		}
		try {
			// The browser opens before any tracking, so a tracker failure never blocks the click.
			WebBrowser.openUrl(this.currentTarget);
			if (this.adCheckStatus[currentIndex]) { //if this ad has been verified, send the click to the tracker
				// Tracking runs on its own thread to keep network waits off the UI thread. It keeps
				// the clicked ad's index, as rotation may change currentIndex meanwhile.
				final int clicked = currentIndex;
				new Thread(new Runnable() {
					public void run() {
						String id = adCheckIds[clicked] + "";
						String url = clickUrl + "?id=" + id;
						
						boolean adActiveFlag = true;
						
						URL url2;
						try {
							url2 = new URL(url);
					        // open the stream and put it into BufferedReader, closed on every path
					        int amountLeft;
					        try (BufferedReader br2 =  new BufferedReader(new InputStreamReader(url2.openStream()))) {
					         
				    		amountLeft = Integer.parseInt(br2.readLine());
					        }
				    		if (amountLeft <= 0) {
				    	   		adActiveFlag = false;
				 			 	PrayerTimesPC.prayerProps.setProperty("ad" + clicked, "0");
				 			 	PrayerPropsStore.saveProps();
					 			activeAdCount--;
				    		}
						} catch (Exception e1) {						}
						// Any failure leaves adActiveFlag true, so the ad stays enabled.
						adCheckEnabled[clicked] = adActiveFlag;
					}					
				}).start();
			}
				    
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

}
