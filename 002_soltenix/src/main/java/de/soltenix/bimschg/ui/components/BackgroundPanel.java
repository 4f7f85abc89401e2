package de.soltenix.bimschg.ui.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel, das ein Bild zentriert als Hintergrund zeichnet.
 */
public class BackgroundPanel extends JPanel {

	private static final long serialVersionUID = -1740379016924722158L;

	private final Image image;

	public BackgroundPanel(Image image) {
		this.image = image;
		if (image != null) {
			setPreferredSize(new Dimension(image.getWidth(this), image.getHeight(this)));
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			// Centered; a panel smaller than the image cuts it at the edges.
			int x = (getWidth() - image.getWidth(this)) / 2;
			int y = (getHeight() - image.getHeight(this)) / 2;
			g.drawImage(image, x, y, this);
		}
	}
}
