/*
 * Supplies plain Arial fonts through a lazily created single instance and holds the Arial font
 * file names for the current platform.
 */
package de.soltenix.bimschg.reporting.font;

import java.awt.Font;

import org.jdesktop.swingx.util.OS;

public class ApplicationFontLoader {
	private static ApplicationFontLoader instance;
	public static String FONTNAME = "Arial"; //$NON-NLS-1$
	public static String REGULAR_FONT_FILE_NAME = "arial.ttf"; //$NON-NLS-1$
	/**
	 * On macOS the file names spell out the style with spaces; elsewhere short suffixes such as
	 * bd, i and bi are used.
	 */
	public static String BOLD_FONT_FILE_NAME = (!OS.isMacOSX()) ? "arialbd.ttf" : "arial bold.ttf"; //$NON-NLS-1$ //$NON-NLS-2$
	public static String ITALIC_FONT_FILE_NAME = (!OS.isMacOSX()) ? "ariali.ttf" : "arial italic.ttf"; //$NON-NLS-1$ //$NON-NLS-2$
	public static String BOLD_ITALIC_FONT_FILE_NAME = (!OS.isMacOSX()) ? "arialbi.ttf" //$NON-NLS-1$
			: "arial bold italic.ttf"; //$NON-NLS-1$

	private ApplicationFontLoader() {

	}

	public static ApplicationFontLoader getInstance() {
		if (instance == null) {
			instance = new ApplicationFontLoader();
		}
		return instance;
	}

	/**
	 * Builds a new plain font of size 11 on each call.
	 */
	public Font getFont() {
		return new Font(FONTNAME, Font.PLAIN, 11);
	}

	public Font getFontWithSize(int size) {
		return new Font(FONTNAME, Font.PLAIN, size);
	}
}
