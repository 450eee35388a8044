package app.astro2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;

public class ImageCanvas extends Canvas {
	
	/** The image associated with the canvas.  It can be null 
	 *  if there is no associated image.
	 */
	protected Image image;
	
	/** False once loading the image has failed or been aborted.
	 * This flag is used to bound spin waiting in preferredSize()
	 * and minimumSize().
	 */
	protected boolean loaded;
		
	/** Used by the loadImage methods to transform paths of the form
	* $/some/path/foo.gif -> /blah/dir2/someprog/some/path/foo.gif.<P>
	* The recommended usage is:
	* <CODE>ImageCanvas.setPathPrefix("/blah/dir2/someprog/");</CODE><BR>
	* If you want to use this in a browser, call
	* <CODE>ImageCanvas.setPanel()</CODE>.<BR>
	* <B>Note:</B> only transforms filenames, not URLs.
*/

	protected static String pathPrefix = null;
	
	/** <P>The panel this canvas is used in.  When set (and no path prefix
	   *  is given), $/ paths are only stripped of their $/ instead of being
	   *  resolved against the working directory.
	   */
	protected static Panel panel = null;

	/** <P>When true, images are first looked up as class resources
	   *  (e.g. inside a jar file) before falling back to a file or URL.
	   */
	protected static boolean useResources = true;
	
	// this value tells what the maximum number of times to try getting
	// the correct image width & height in fitSize()
	protected static final int maxAttempts = 20;
	
	protected static final boolean enabled = true;	
	
	public ImageCanvas () {
		image = null;
		loaded = true;
	}

	/** If possible, this uses getResource to fetch from a jar file.
	 */
	
	public ImageCanvas (String image_name) {
		System.out.println("ImageCanvas: " + image_name);
		image = null;
		loaded = true;
		image = loadImage (image_name);
	}
	
	public ImageCanvas (Image i) {
		image = null;
		loaded = true;
		image = i;
	}

	protected Image loadImage (String image_name) {
		Image i = null;
		Toolkit toolkit = Toolkit.getDefaultToolkit ();	
		
		// Check for Class Resource
		if (useResources) {
			String resource_name = resolveName(image_name, true);
			InputStream resource = this.getClass ().getResourceAsStream (resource_name);
			if (resource != null) {
				try (InputStream in = resource) {
					byte[] buf = in.readAllBytes ();
					i = toolkit.createImage (buf);
					return i;
				} catch (IOException e) {
					e.printStackTrace ();
				}
			}
		}
		// Use URL or File		
		System.out.println("Loading: " + image_name);
		i = toolkit.getImage (resolvePath (image_name));
		return i;
	}
	
	/** If you are merely using the panel, not subclassing it, then
	   *  you can simply specify the path base for the images. For example,
	   *  setPathPrefix("/blah/dir2/stuff/"). To use this in a browser,
	   *  call setPanel() too. setPathPrefix() MUST have a trailing slash!
	*/
	
	public static void setPathPrefix(String prefix) {
		pathPrefix = prefix;
	}

	public static void setUseResources(boolean value) {
		useResources = value;
	}

	public static void setPanel(Panel p) {
		panel = p;
	}

	
	/** Given an image filename, returns the filename it corresponds to.
	 * This is primarily to transform filenames of type $/blah/foo.gif
	 * into /home/blah/foo.gif, when that is the directory your program is
	 * in (or when that is the value of pathPrefix that has been set).
	 * If the filename doesn't start with $/, then the original filename
	 * is returned.
	 */
	
	public String resolvePath(String imageName) {
		return resolveName(imageName, false);
	}	
	
	/** Resolves a name starting with $/ against the path prefix if one is set.
	* Otherwise the $/ is stripped when <CODE>justName</CODE> is true or a panel
	* is set, and the name is resolved against the working directory in all
	* other cases. Names not starting with $/ are returned unchanged.
	*/
	public String resolveName(String imageName, boolean justName) {
		String filename = imageName;
		if ((imageName != null) && (imageName.startsWith("$/"))) {
			if (pathPrefix != null) {
				filename = pathPrefix + imageName.substring(2);
			} else if ((justName) || (panel != null)) {
				filename = imageName.substring(2);
			} else {
				String userdir = System.getProperty("user.dir");
				if (!userdir.endsWith(System.getProperty("file.separator"))) {
					userdir = userdir + System.getProperty("file.separator");
				}
				filename = userdir + imageName.substring(2);
			}
		}
		return(filename);
	}
	
	public Dimension minimumSize () {
		Dimension d = super.minimumSize();
		return fitSize (d);
	}
	
	public Dimension preferredSize () {
		Dimension d = super.preferredSize ();
		return fitSize (d);
	}
	
	protected Dimension fitSize (Dimension d) {
		// easy case
		if (d.width != 0 && d.height != 0)
			return d;
		else if (image != null) {
			// make sure the image is fully loaded before continuing.
			int attempts = 0;
			int w = 0;
			int h = 0;

			while ( (attempts < maxAttempts) && (loaded == true) ) {
				boolean rcs = prepareImage(image, this);
				if (rcs) {
					// try to get the correct image dim				
					w = image.getWidth(this);
					h = image.getHeight(this);
					
					if ( (w >=0) && (h >= 0) ) {
						d.width = w;
						d.height = h;
						return d;
					}
					attempts++;
				} else {
					// image not ready yet
					attempts++;
				}
				
				try {
					Thread.sleep(50);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			if (loaded == false) {
				// fallback - we cant load the image, so set a default
				// size of 20x20
				d.width = 20;
				d.height = 20;
			} else {			
				invalidate ();
			}
		} else if (d.width == 0 || d.height == 0) {
			if (image == null) {
				// fallback, we don't have an image, so set a default
				// size of 20x20
				d.width = 20;
				d.height = 20;
			}
		}
		return d;
	}
	
	public void paint (Graphics g) {
		if (isValid() == false) {
			// get the root
			Container c = getParent ();
			Container t = c;

			while (c != null) {
				c.invalidate ();
				t = c;
				c = c.getParent ();
			}
			if (t != null) {
				t.validate ();
			}
		}

		if (image != null && loaded) {
			g.drawImage (image, 0, 0, getBackground(), this);
		} else {
			g.setColor (Color.red);
			// draw a rectangle around the perimeter
			g.drawRect (0, 0, getSize().width - 1, getSize().height - 1);
			// display the error flag ??
			g.drawString ("??", 2, g.getFontMetrics ().getAscent () + 2);
		}
	}

	public boolean imageUpdate(Image image, int infoflags, int x, int y, int width, int height) {
		boolean rc = super.imageUpdate(image, infoflags, x, y, width, height);
		
		if ( ((infoflags & java.awt.image.ImageObserver.ERROR) != 0) || 
			 ((infoflags & java.awt.image.ImageObserver.ABORT) != 0) ) {
			// image load had problems
			loaded = false;
		}		 

		return rc;
	}
}
