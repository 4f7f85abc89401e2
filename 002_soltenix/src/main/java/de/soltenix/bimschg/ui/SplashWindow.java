package de.soltenix.bimschg.ui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Startbild. Es erscheint sofort zentriert auf dem Bildschirm und bleibt, bis setVisible(false)
 * gerufen wird.
 */
public class SplashWindow extends JWindow {

	private static final long serialVersionUID = 8184960421813245374L;

	public SplashWindow(ImageIcon image, Frame owner) {
		super(owner);
		getContentPane().add(new JLabel(image), BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// A hidden splash is not shown again, so its resources are released.
		if (!visible) {
			dispose();
		}
	}
}
