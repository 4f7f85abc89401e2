package de.soltenix.bimschg.ui.components;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Unsichtbarer Platzhalter fester Größe für Abstände im GridBagLayout.
 */
public class Placeholder extends JComponent {

	private static final long serialVersionUID = 2937412016420365921L;

	/**
	 * Minimum, preferred and maximum size are all width x height, so the layout keeps the gap
	 * exactly.
	 */
	public Placeholder(int width, int height) {
		Dimension size = new Dimension(width, height);
		setMinimumSize(size);
		setPreferredSize(size);
		setMaximumSize(size);
		setOpaque(false);
		setFocusable(false);
	}
}
