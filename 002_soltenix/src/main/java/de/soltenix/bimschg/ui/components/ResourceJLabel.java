package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.resources.Messages;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * Label whose text is a message key, resolved through Messages, and whose font is read from a
 * resource entry.
 */
public class ResourceJLabel extends JLabel {
	final public static String FONT_LABEL = "font.label";
	final public static String FONT_HEADER = "font.header";
	final public static String FONT_TITLE = "font.title";
	final public static String FONT_TEXT = "font.text";

	/**
	 * Erzeugt ein Label mit "normalem" Font.
	 */
	public ResourceJLabel(final String text, final Object... values) {
		this(text, FONT_LABEL, values);
	}

	/**
	 * Erzeugt ein Label mit dem entsprechenden Font.
	 */
	public ResourceJLabel(final String text, final String fontKey,
			final Object... values) {
		setText(text, values);
		setFont(getFontByResource(fontKey));
	}

	public void setText(final String text, final Object... values) {
		super.setText(Messages.getString(text, values));
	}

	/**
	 * Erzeugt einen korrekten AWT.Font über den kompletten Fontnamen aus der
	 * Resource Bundle
	 */
	public static Font getFontByResource(final String key) {
		// The entry must read "name style size", split on single spaces, so the font name cannot
		// contain a space. For example "Dialog 1 12" gives Font("Dialog", BOLD, 12). Fewer than
		// three parts throws ArrayIndexOutOfBoundsException, and a non-numeric style or size
		// throws NumberFormatException.
		String resource = Messages.getString(key);
		String[] infos = resource.split(" ");
		return new Font(infos[0], Integer.parseInt(infos[1]),
				Integer.parseInt(infos[2]));
	}
}
