/*
 * Paints a fixed-size dial showing the qibla direction, the sun's azimuth and the moon's position
 * and phase, and writes the moon-to-qibla angle into MainWindow's moonQiblaLabel. The constructor
 * sizes the panel and loads both icons through initImages. initImages then calls updateMoonTime,
 * which builds a MoonData for the current time and the panel's Location, before MainWindow is
 * asked to refresh its qibla angles. paintComponent reads the qibla cosine, sine and angle and the
 * sun azimuth straight from MainWindow fields. The moon figures stay fixed until updateMoonTime
 * runs again.
 */
package com.quadalix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import app.astro.PanelPoint;
import app.astro.PlanePosition;
import app.numeric.LongDecimal;
import lunar.Location;
import lunar.MoonData;
import lunar.ReportUtil;

public class MoonQiblaPanel extends JPanel
{
    /**
     * Looked up once for the class in the default locale; it supplies the label and qibla texts
     * used while painting.
     */
    static ResourceBundle bundle = 
        ResourceBundle.getBundle("resources.StringResource", 
        Locale.getDefault());
    
	/**
	 * When null, paintComponent returns at once; otherwise it is the source of the shared angle
	 * fields and the label that painting writes to.
	 */
	private MainWindow main = null;
	/**
	 * Dial geometry set in initImages; all centre and radius values are derived from these with
	 * shifts, e.g. diameter >> 1 = 115.
	 */
	private int diameter = 0;
	private int dialLeft = 0;
	private int dialTop = 0;
	double zoom = 0.1;
   
    String text = null;
    StringBuffer buffer = null;
	double angle = 0;

	/**
	 * Drawn centred on the end point of the qibla line.
	 */
	Image smallIcon = null;
    /**
     * Drawn centred where the sun's azimuth line meets the dial rim.
     */
    Image sunIcon = null;
        
    private final String northLabel = bundle.getString("North");

    private int margin = 0;
    BorderLayout layout = new BorderLayout();    

    private Location location;   


    /**
     * Moon position and phase for the stored time; replaced only by updateMoonTime, never during
     * painting.
     */
    private MoonData moonCalculator;
    private Date time;    
     
    
    /**
     * Only stores the location; the moon data keeps using the old one until updateMoonTime is
     * called.
     */
    public void setLocation(Location location)
    {
        this.location = location;
    }       
    
    public MoonQiblaPanel(MainWindow main, Location location)
	{
	this.main = main;
        // Must be assigned before initImages, because updateMoonTime reads
        // location.isDaylightSaving().
        this.location = location;
	// Any exception is only printed. If it comes before updateMoonTime completes, moonCalculator
	// stays null and paintComponent draws nothing.
	try
	{
	initImages();
	if (main != null)
		main.updateQiblaAngles();
	
	repaint();
	}
	catch (Exception e)
	{
	e.printStackTrace();
	}
   
	}
    
	/**
	 * Routes update requests straight to paintComponent, which fills the whole panel area itself.
	 */
	public void update(Graphics g)
    {
        paintComponent(g);
    }

	public void paintComponent(Graphics graphics)
	{
		// With no MainWindow or no MoonData the method returns before touching the graphics,
		// leaving the panel unpainted.
		if (main == null)
			return;			

        if(moonCalculator == null)
            return;
        
        
        PlanePosition moonPosition =  moonCalculator.getMoonPosition();
        LongDecimal phase = moonCalculator.getPhase();
        
		graphics.setColor(new Color(0xefefef));
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(new Color(0x336600));
		graphics.setColor(new Color(0xffffff));
		// A filled 360-degree arc gives the white circular dial face.
		graphics.fillArc(dialLeft, dialTop, diameter, diameter, 0, 360);

		graphics.setColor(new Color(0x000000));

		// Radius one pixel inside the rim: diameter 230 gives r = 114, so the qibla line ends just
		// inside the edge.
		double r = (diameter >> 1) - 1;
		// End of the qibla line, using the cosine and sine that MainWindow keeps for the qibla
		// angle, offset from the dial centre.
		int xend = dialLeft + (diameter >> 1) + (int) (main.cosQiblaAngle * r);
		int yend = dialTop + (diameter >> 1) + (int) (main.sinQiblaAngle * r);		
		

		         int xCenter = dialLeft + (diameter >> 1);
            int yCenter = dialTop + (diameter >> 1);
       
            // Clock-face ticks, longer at every third mark
            for (int i = 1; i < 13; i++)
            {
                    // Angle i × 30° clockwise from 12 o'clock: sin gives x and cos gives y, and y
                    // is subtracted when drawing because screen y grows downward. Example: i = 3
                    // gives x = 115 and y = 0, a tick pointing east.
                    int x = (int) ((diameter >> 1) * Math.sin(Math.PI * 2 * i / 12));
                    int y = (int) ((diameter >> 1) * Math.cos(Math.PI * 2 * i / 12));
                    int x2 = 0;
                    int y2 = 0;
                    // Ticks at 3, 6, 9 and 12 reach in to 0.8 of the radius (92 px for radius
                    // 115); the others stop at 0.9.
                    if ( (i % 3) != 0)
                    {
                            x2 = (int) ((.9 * (diameter >> 1)) * Math.sin(Math.PI * 2 * i / 12));
                            y2 = (int) ((.9 * (diameter >> 1)) * Math.cos(Math.PI * 2 * i / 12));
                    }
                    else
                    {
                            x2 = (int) ((.8 * (diameter >> 1)) * Math.sin(Math.PI * 2 * i / 12));
                            y2 = (int) ((.8 * (diameter >> 1))* Math.cos(Math.PI * 2 * i / 12));
                    }
            
                    graphics.drawLine(xCenter + x, yCenter - y, xCenter + x2, yCenter - y2);
            }
        
        // A 4-pixel dot marks the dial centre.
        graphics.fillArc(dialLeft + (diameter >> 1) - 2, dialTop + (diameter >> 1) - 2, 4, 4,  0, 360);

        // A sunAzimuth of exactly -1.0 suppresses both this wedge and the later sun line and icon.
        if (main.sunAzimuth != -1.0)
        {
            graphics.setColor(new Color(0xff9900));
	    // fillArc angles run counter-clockwise from east, so starting at 90 − azimuth with extent
	    // azimuth fills from the azimuth back to north. Example: azimuth 120 fills from −30° to
	    // 90°, radius diameter >> 3 = 28.
	    graphics.fillArc(dialLeft + (diameter >> 1) - (diameter >> 3), dialTop + (diameter >> 1) - (diameter >> 3), (diameter >> 2), 	(diameter >> 2), 	90 - (int) main.sunAzimuth, (int) main.sunAzimuth);
        }

		graphics.setColor(new Color(0x3300ff));
		// Blue qibla line from the centre, then a line straight up to the dial top marking north.
		graphics.drawLine(dialLeft + (diameter >> 1), dialTop + (diameter >> 1), xend, yend);
		graphics.drawLine(dialLeft + (diameter >> 1), dialTop + (diameter >> 1), dialLeft + (diameter >> 1), dialTop);

        
        Graphics p = graphics;
		
		PanelPoint pp = null;
		PlanePosition off = null;
		int realX = 0;


                // Moon disc radius is a sixth of the smaller half-dimension, but at least 8. For
                // the 340×261 bounds, min(170, 130) / 6 = 21, so r2 = 42.
                int r1 = Math.max( Math.min(getWidth() / 2, getHeight() / 2) / 6, 8);
                int r2 = r1 * 2;


                // The moon is drawn only while moonPosition.getY() is above -5; otherwise the label
                // reports it as not visible.
                if (moonPosition.getY() > -5)
                {
                            // pp is the panel point where the moon disc is drawn and where the
                            // line from the dial centre ends.
                            pp = moonPosition.toPanelPoint(this, realX, false);
                            off = new PlanePosition (moonPosition.getX(), 0);
                            off.toPanelPoint(this, realX, false);
                            off.setX(off.getX() + 180);
                            off.toPanelPoint(this, realX, false);

                            // Degree value taken from the text that ReportUtil.formatDegrees
                            // returns; text that Double.parseDouble cannot read throws
                            // NumberFormatException out of paintComponent.
                            double edgeP = Double.parseDouble(ReportUtil.formatDegrees(moonPosition.getXFixed(), 1));

                            // Example: edgeP 100.7 truncates to 100; with qiblaAngle 45, (360 − 100
                            // + 45) % 360 = 305.
                            double angleFrom00 = (360 - (int) edgeP + main.qiblaAngle) % 360 ;            
                            
                            // MainWindow.roundTo(…, 2) formats the angle, and the bundle's
                            // clockwise suffix is appended.
                            main.moonQiblaLabel.setText(MainWindow.roundTo(angleFrom00, 2) + bundle.getString("_clockwise"));

                            p.setColor (new Color( 0x990033));   
                            double xr = Math.sin(Math.toRadians(edgeP * 1.0 - 90));
                            double yr = Math.cos(Math.toRadians (edgeP * 1.0 - 90));
                            long xBase = (diameter >> 2) - 1;
                            long yBase = xBase;

                            int xx = dialLeft + (diameter >> 1) + (int) (yr * xBase);
                            int yy = dialTop + (diameter >> 1) + (int) (xr * yBase);
                            
                            // Dark red line from the dial centre to the moon's panel point.
                            p.drawLine(dialLeft + (diameter >> 1), dialTop + (diameter >> 1), pp.x, pp.y);

                            // Moon disc: lit half, dark half, then the phase ellipse
                            p.setColor(new Color(0xffffff));
                            // Arc 90→270 fills the left half white and arc 270→90 the right half
                            // black; the phase ellipse drawn next covers the middle.
                            p.fillArc(pp.x - r1, pp.y - r1, r2, r2,  90, 180);

                            p.setColor(new Color(0x000000));
                            p.fillArc(pp.x - r1, pp.y - r1, r2, r2,  270, 180);

                            // Phase minus the constant LongDecimal(5, -1), scaled by twice the
                            // disc diameter. The sign chooses the ellipse colour and the magnitude
                            // its width.
                            int xDiameter = (int) phase.subtract(
                                        new LongDecimal(5L, -1L)).multiply(r2*2).
                                            toLong();
                            
                            // A width of zero or more paints the ellipse white, a negative one
                            // black. Only the absolute value sizes the shape.
                            p.setColor(new Color(xDiameter >= 0 ? 0xffffff : 0x000000));
                            
                            // The ellipse is centred horizontally on the moon and spans the full
                            // disc height r2.
                            p.fillArc(pp.x - Math.abs(xDiameter)/2, pp.y - r1, Math.abs(xDiameter), r2, 0, 360);

                            p.setColor(new Color(0x000000));
                            // The black outline is drawn last so it stays visible over both halves
                            // and the ellipse.
                            p.drawArc(pp.x - r1, pp.y - r1, r2, r2, 0, 360);           

                }                               
                else
                    main.moonQiblaLabel.setText(bundle.getString("Moon_is_not_visible"));

        if (main.sunAzimuth != -1.0)
        {
            graphics.setColor (new Color( 0x990033));                

            // Subtracting 90° and swapping sin/cos puts the azimuth clockwise from north. Example:
            // azimuth 90 gives angle 0, so x moves the full radius east and y stays at the centre;
            // azimuth 0 gives y = −114, the top.
            double xr = Math.sin(Math.toRadians(main.sunAzimuth * 1.0 - 90));
            double yr = Math.cos(Math.toRadians (main.sunAzimuth * 1.0 - 90));
            // Radius 114 for diameter 230, so the sun icon sits on the rim.
            long xBase = (diameter >> 1) - 1;
            long yBase = xBase;

            int xx = dialLeft + (diameter >> 1) + (int) (yr * xBase);
            int yy = dialTop + (diameter >> 1) + (int) (xr * yBase);

            p.drawLine(dialLeft + (diameter >> 1), dialTop + (diameter >> 1), xx, yy);

            // Translate to the rim point, draw the icon centred on it, then translate back so
            // later drawing uses the original origin.
            p.translate(xx, yy);
            p.drawImage(sunIcon, -sunIcon.getWidth(null)/2, -sunIcon.getHeight(null)/2, null);
            p.translate(xx*-1, yy*-1);
        }

            graphics.setColor (new Color( 0x3300ff));                
            // Blue wedge of radius diameter >> 4 = 14, running from north clockwise to the qibla
            // angle, built the same way as the sun wedge.
            graphics.fillArc(dialLeft + (diameter >> 1) - (diameter >> 4), dialTop + (diameter >> 1) - 		(diameter >> 4), (diameter >> 3), (diameter >> 3), 	90 - (int) main.qiblaAngle, (int) main.qiblaAngle);

            String qiblaDescription = 
                    new StringBuffer().append(bundle.getString("Qibla")).append(Integer.toString((int) main.qiblaAngle)).
                        append(bundle.getString("_from_TRUE_North")).toString();
                                
	
                int yOffset = 20;
                graphics.setColor(new Color(0x000000));

            // The icon is centred on the qibla line's end point, then the translation is undone.
            graphics.translate(xend, yend);
            graphics.drawImage(smallIcon, -smallIcon.getWidth(null)/2, -smallIcon.getHeight(null)/2, null);
            graphics.translate(xend*-1, yend*-1);
	}

    private void initImages() throws Exception
	{
        // Fixed geometry: dialLeft = (340 − 230) >> 1 = 55 and dialTop 13 put the dial centre at
        // (170, 128).
        this.setBounds(0,0, 340, 261);
		diameter = 230;
		dialLeft = (340- diameter) >> 1;
		dialTop = 13;
		// Both icons are loaded from the images folder at the classpath root; paintComponent reads
		// their widths and heights, so they must be present.
		smallIcon = new ImageIcon
			(MoonQiblaPanel.class.getResource("/images/smallicon.png")).getImage();
		sunIcon = new ImageIcon
			(MoonQiblaPanel.class.getResource("/images/sun.png")).getImage();
           
            // Builds the first MoonData; location must already be set.
            updateMoonTime();
	}
    
    /**
     * Recomputes the moon data for the current time; it does not repaint, so callers must request
     * a repaint to show the change.
     */
    public void updateMoonTime()
    {
        time = new Date(System.currentTimeMillis());
        // Shift back one hour while daylight saving time is in effect
        if(location.isDaylightSaving())
            time = new Date(System.currentTimeMillis() - 3600000L);
        // Built from the adjusted time and the current location; a later setLocation takes effect
        // only when this runs again.
        moonCalculator = new MoonData(time, location);
    }

	

}
