package app.astro2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import com.quadalix.PrayerTimesPC;

public class MoonPanel extends JPanel {

	protected Image pixelImage;
	protected Image canvasImage;
	protected Image fullMoonImage;
	protected Image newMoonImage;
	protected boolean newMoonDrawn;	
	protected double phaseAngle;
	protected int pixels[];
	protected Color palette[];	
	Image displayImage;
	Image wideImage;
	Image smallImage;
	Image spareImage = null;
	protected MoonPhaseTable calculator;
	int year = 0;
	int month = 0;
	int day = 0;
	int illuminationPct = 0;
	int width = 0;
	int height = 0;	
	int iconWidth = 0;
	int iconHeight = 0;
	Date moonDate = null;
	boolean small = false;
	boolean needsRedraw = true;
	String[] dayNames = { "", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri",	"Sat" };
	String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	// names of the 8 moon phases	
	private static final String[]	phaseNames = {
	"New Moon",
	"Waxing Crescent",
	"First Quarter",
	"Waxing Gibbous",
	"Full Moon",
	"Waning Gibbous",
	"Third Quarter",
	"Waning Crescent"
	};
	
	public void loadMoonImages() {
		// Images for the moon
		Image i1 = new ImageIcon(PrayerTimesPC.class.getResource("/images/full_moon.png")).getImage();
		Image i2 = new ImageIcon(PrayerTimesPC.class.getResource("/images/new_moon.png")).getImage();
	    fullMoonImage = i1;
	    newMoonImage = i2;
	}
	
	public double getPhaseAngle() {
		return phaseAngle;
	}
	
	public void update(Graphics g) {
		paint(g);
	}
	
	/**
	* Set the moon's phase for this day. The <CODE>phaseAngle</CODE> param is
	* the moon's phase on a scale from 0.0 - 360.0, with 0 being "New Moon"
	* and 180 being "Full Moon." <CODE>illuminationPct</CODE> is the
	* illuminated fraction of the moon, stored as a percentage.
	*/
	public void setPhase(double phaseAngle, int year, int month, int day, double illuminationPct, Date date) {
		this.phaseAngle = phaseAngle;
		this.year = year;
		this.month = month;
		this.day = day;
		this.illuminationPct = (int)(illuminationPct * 100);
		this.moonDate = date;
	}

	public void paint(Graphics g) {
		// Make sure we made the canvas image.  We couldn't do it in the
		// constructor or setSize(), since we had no valid graphics to get
		// the image with.
		if (canvasImage == null && needsRedraw) {
			canvasImage = this.createImage(512, 256);
			pixelImage = this.createImage(512, 256);
		}
		
		if (needsRedraw) {
			drawMoon();
			wideImage = canvasImage.getScaledInstance(width << 1, height, Image.SCALE_SMOOTH);
			smallImage = canvasImage.getScaledInstance(70, 35, Image.SCALE_SMOOTH);
			needsRedraw = false;
		}
		
		if (!small) {
			displayImage = wideImage;
		} else {
			displayImage = smallImage;
		}
		
		g.drawImage(displayImage, 0, 0, this);
	}

	public void refresh() {
		needsRedraw = true;

		calculator = new MoonPhaseTable();
		Date d = new Date();
		Date local = new Date (d.getTime() + (d.getTimezoneOffset() * 60000));

		int month = local.getMonth() + 1;
		int day = local.getDate();
		int year = local.getYear() + 1900;
		int hour = local.getHours();
		int minute = local.getMinutes();
		local.getSeconds();

		setPhase(calculator.getPhaseAngle(month, day, year, hour, minute),
					year, month, day, 0.0f, d);

		repaint();
	}

	public void setSmall() {
		small = true;
		setSize(35, 35);
		repaint();
	}

	public void setLarge() {
		small = false;
		setSize(30, 30);
		repaint();
	}
	
	public void drawMoon() {
	  if (canvasImage == null) {
	    // The off-screen canvas image for drawing the moon image.
	    canvasImage = this.createImage(512, 256);
	    pixelImage = this.createImage(512, 256);
	  }

		if (canvasImage == null) {
			return;
		}

	  Graphics cg = canvasImage.getGraphics();

	  // Draw the full moon picture
	  cg.drawImage(fullMoonImage, 0, 0, this);

	  // At full moon the full moon picture is all that is needed.
	  if (Math.abs(phaseAngle - 180) < 0.125) {
	    cg.dispose();
	    return;
	  }

	  if (!newMoonDrawn && newMoonImage != null && canvasImage!= null) { // On the first request, draw the new moon picture beside it.
	    cg.drawImage(newMoonImage, 256, 0, this);
	    newMoonDrawn = true;
	    // The pixel image holds both pictures unchanged for the edge blending below; it is
	    // grabbed once, so it is drawn once.
	    Graphics pg = pixelImage.getGraphics();
	    pg.drawImage(fullMoonImage, 0, 0, this);
	    pg.drawImage(newMoonImage, 256, 0, this);
	    pg.dispose();
			    if (pixels == null)
				pixels = new int[512 * 256];
			    PixelGrabber pg2 = new PixelGrabber(pixelImage, 0, 0,
								512, 256,
								pixels, 0, 512);
			    try {
				if (!pg2.grabPixels())
				    pixels = null;
			    } catch (InterruptedException e) {
				e.printStackTrace();
				pixels = null;
			    }
			    if (palette == null)
				// Build a palette of the black/white to grey
				// interpolation.
				palette = new Color[256];
			    for (int i = 0; i < 256; i++) {
				palette[i] = new Color(0x010101 * i);
			    }
	        }

	  double cp = Math.cos(phaseAngle * Math.PI / 180) + 1;  // Between 2.0 and 0.0
	  int fudge = pixels != null ? 0 : 1; // We may run off the right edge of the image while drawing.

	  int ix = 0;

	  // Scan the height of the moon
	  
	for (int y = -109; y <= 109; y++) {

	    int cy = y + 128;
	    double width = Math.sqrt(109*109 - y * y);

	    int h0, h1;
	    int ry = 0;
	    if (phaseAngle < 180) {
			// Waxing moon
			double base = 128 - width;
			double norm = base + width * cp;

			h0 = (int) (base - 3);
			h1 = (int) (norm + fudge);

			// Blend weight for the edge pixel
			ry = (int) (255*(norm - Math.floor(norm)));

	    } else {
			// Waning moon
			double base = width + 128;
			double norm = base - width * cp;

			h1 = (int) (base + 3);
			h0 = (int) (norm - fudge);

			// Blend weight for the edge pixel
			ry = 255 - (int) (255*(norm - Math.floor(norm)));

	    }

	    if (phaseAngle < 0.125 || phaseAngle > 359.875) {
			h0--;
			h1++;
	    }
	    if (newMoonDrawn) {
			cg.copyArea(h0 + 256, cy, h1 - h0, 1,
				-256, 0);
	    } else {
			cg.drawLine(h0, cy, h1, cy);
	    }
	    
	    // Pixels holds the grabbed rendering of the moon images.
	    if (pixels != null) {
			int l;
			if (phaseAngle < 180) {
				l = h1 + cy * 512;
			} else {
				l = h0 - 1 + cy * 512;
			}

			// Smooth the edge pixel by blending both pictures.
			int up = (pixels[l] >> 8) & 0x00ff;
			int dn = (pixels[l + 256] >> 8)& 0x00ff;

			ix = (ry * dn / 255) + (up * (255-ry) / 255);
			if (ix > 255) ix = 255;

			if (palette == null) {
				return;
			}			
			cg.setColor(palette[ ix ]);

			if (phaseAngle < 180) {
			    cg.drawLine(h1, cy, h1, cy);
			} else {
			    cg.drawLine(h0 - 1, cy, h0 - 1, cy);
			}
			
			cg.setColor (Color.black);	
	    }
	}
	cg.dispose();
    }
    
	public boolean isLeapYear(int y) {
		return (y % 4 == 0) && ((y % 400 == 0) || (y % 100) != 0);
	}

    public MoonPanel(int width, int height) {
        this.width = width;
        this.height = height;
        this.iconWidth = 35;
        this.iconHeight = 35;
        fullMoonImage = null;
        newMoonImage = null;
        newMoonDrawn = false;
        phaseAngle = 0.0;
        pixels = null;
        loadMoonImages();
        newMoonDrawn = false;

        // The off-screen canvas image for drawing the moon image.
        canvasImage = this.createImage(512, 256);
        pixelImage = this.createImage(512, 256);
  		calculator = new MoonPhaseTable();

  		Date d = new Date();
        Date local = new Date (d.getTime() + (d.getTimezoneOffset() * 60000));
  		int month = local.getMonth() + 1;
  		int day = local.getDate();
  		int year = local.getYear() + 1900;
  		int hour = local.getHours();
  		int minute = local.getMinutes();
  		local.getSeconds();
  		
    	setPhase (calculator.getPhaseAngle(month, day, year, hour, minute),
    		year, month, day, 0.0f, d);
    }
    
    private String formatPercent(double value) {
    	String percent = String.valueOf(value);
    	int i = percent.indexOf('.');
    	if ((i != -1) && ((i + 2) < percent.length())) {
    		return percent.substring(0, i + 2);
    	} else {
    		return percent;
    	}
    }
    
    public String getPhaseText() {
    	DoubleBox phase = new DoubleBox();
		DoubleBox age = new DoubleBox();
		DoubleBox moonDistance = new DoubleBox();
		DoubleBox moonDiameter = new DoubleBox();
		DoubleBox sunDistance = new DoubleBox();
		DoubleBox sunDiameter = new DoubleBox();

		new LunarCalc();

		LunarCalc.computeMoonPosition(LunarCalc.toJulianDate(new Date()),
					 phase,
					 age, moonDistance,
					 moonDiameter, sunDistance,
					 sunDiameter);

		StringBuffer sb = new StringBuffer();
		
		sb.append("<html>Moon Phase: <b>");
		sb.append(formatPercent(phase.value * 100.0)).append("% of Full</b></html>");
		return sb.toString();
    }
}
