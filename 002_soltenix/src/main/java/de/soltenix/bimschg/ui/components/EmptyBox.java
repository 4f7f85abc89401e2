package de.soltenix.bimschg.ui.components;

import javax.swing.JComponent;

/**
 * Leere, durchsichtige Fläche. Der UIBuilder lässt sie die ganze Zelle füllen.
 */
public class EmptyBox extends JComponent {

	private static final long serialVersionUID = -4087531524305337740L;

	public EmptyBox() {
		setOpaque(false);
		setFocusable(false);
	}
}
