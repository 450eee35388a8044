package ads;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that paints one image from the classpath. Its layout is null, so the children that
 * MainWindow adds to it are placed by setBounds.
 */
public class ImagePanel extends JPanel {
	private Image image;

	public ImagePanel(String path) {
		setLayout(null);
		setOpaque(false);
		setImage(path);
	}

	public ImagePanel(String path, int width, int height) {
		this(path);
		setSize(width, height);
	}

	/**
	 * Loads the image at the classpath path and repaints.
	 */
	public void setImage(String path) {
		this.image = new ImageIcon(ImagePanel.class.getResource(path)).getImage();
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(this.image, 0, 0, this);
	}
}
