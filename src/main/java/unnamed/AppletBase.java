package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A small applet base on Swing: a panel that shows its front surface, started in a window of
 * its own as a browser starts an applet.
 */
public abstract class AppletBase extends JPanel implements Runnable {
	/** the applet's drawing surface, made at the applet's size. */
	protected Image surface;
	/** the surface the panel shows. */
	protected Image frontSurface;
	/** the surface drawn off screen. */
	protected Image backSurface;

	/**
	 * The surface and the preferred size share one size, 640 by 400, so both change together.
	 */
	public AppletBase() {
		setPreferredSize(new Dimension(640, 400));
		surface = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
	}

	/** initialization code of the applet. */
	public abstract void init();

	@Override
	protected void paintComponent(Graphics g) {
		// Clears the background before the image is drawn over it.
		super.paintComponent(g);
		g.drawImage(frontSurface, 0, 0, null);
	}

	/** opens a window holding the applet, whose closing ends the program, then runs it. */
	public void start() {
		JFrame frame = new JFrame(getClass().getSimpleName());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(this);
		frame.pack();
		frame.setVisible(true);
		// init runs only after the window is shown and sized.
		init();
		run();
	}
}
