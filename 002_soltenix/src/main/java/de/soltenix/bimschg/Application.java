/*
 * Command-line entry point. It checks that the first argument names a land listed in the
 * space-separated "laender" setting, and otherwise stops with an exception. With a valid land, it
 * sets the UI fonts, tries to load the native library for Word support, and sets the locales. It
 * then initialises Messages and the user properties before building the menu bar, toolbar, HTML
 * editor and form mapping. Last, it passes those objects and any file found among the arguments to
 * BImSchGApplication.run.
 */
package de.soltenix.bimschg;

import de.soltenix.bimschg.reporting.font.ApplicationFontLoader;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.UserProperties;
import de.soltenix.bimschg.ui.html.HTMLEditorPro;
import de.soltenix.bimschg.ui.menu.def.MenuBar;
import de.soltenix.bimschg.ui.menu.def.ToolBar;
import de.soltenix.bimschg.ui.tree.data.FormularLinking;
import de.soltenix.bimschg.ui.tree.data.FormularMapping;
import de.soltenix.util.ApplicationProperties;
import de.soltenix.util.NativeLibraryUtil;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Application {

	/**
	 * Holds the first argument that names an existing path, or null if no argument does.
	 */
	private static File file = null;
	private static final Logger LOG = LogManager.getLogger(Application.class);

	public static void main(final String[] args) {
		String land = null;

		LOG.debug("Anwendung gestartet");

		LOG.debug("Initialer Heapspace: " + Runtime.getRuntime().totalMemory());
		LOG.debug("Maximaler Heapspace: " + Runtime.getRuntime().maxMemory());

		final List<String> laender = Arrays.asList(ApplicationProperties.getSetting("laender").split(" "));

		// Every argument is tested as a path, the land argument included. The first one that
		// exists wins, and later existing paths are ignored.
		for (final String arg : args) {
			if (file == null) {
				final File f = new File(arg);
				if (f.exists()) {
					file = f;
				}
			}
		}

		// The land must be the first argument. A missing or unlisted land throws
		// IllegalArgumentException before any UI setup runs.
		land = args.length > 0 ? args[0] : null;

		// Bundesland ueberpruefen
		if (land == null || !laender.contains(land)) {
			// Es wurde kein gueltiges Bundesland uebergeben
			throw new IllegalArgumentException("Kein gültiges Land angegeben");
		} else {
			LOG.debug(land);

			// Font setzen
			setUIFont(ApplicationFontLoader.FONTNAME);

			// Word Support
			try {
				String arch = System.getProperty("os.arch");
				// Keeps the last two characters of os.arch, so "amd64" gives "64" and "x86" gives
				// "86". The library name then becomes "jacob-1.19-x64" or "jacob-1.19-x86" before
				// System.mapLibraryName adds the platform's prefix and suffix.
				arch = arch.substring(arch.length() - 2);
				NativeLibraryUtil.loadLibraryFromJar("/libs/" + System.mapLibraryName("jacob-1.19-x" + arch));
			} catch (final IOException e1) {
				// A load failure is only logged, and startup goes on without Word support.
				LOG.warn("Bibliothek für Word Support nicht geladen!", e1);
			}

			// Gebietsschema und Appliaktionslocale setzen
			JComponent.setDefaultLocale(new Locale("de", "DE"));
			// The land goes in as the locale variant, so Messages is initialised with a locale
			// that carries the land.
			final Locale locale = new Locale("de", "DE", land);
			Messages.init(locale);

			// UserProperties initialisieren
			UserProperties.init();

			// startGUI calls initGUI again later on the event thread.
			BImSchGApplication.initGUI();

			final JMenuBar menuBar = new MenuBar();
			final JToolBar toolBar = new ToolBar();
			final HTMLEditorPro htmlEditor = new HTMLEditorPro();
			final FormularLinking fm = new FormularMapping(land);
			BImSchGApplication.run(file, menuBar, toolBar, htmlEditor, fm);
		}
	}

	/*
	 * passt Schriftarten nach Anpassung in LAF an
	 */
	private static void setUIFont(final String fontName) {
		// Every UI default that holds a FontUIResource is replaced with the named font, plain, at
		// size 11. Values of any other type are left unchanged.
		final Enumeration<Object> keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			final Object key = keys.nextElement();
			final Object value = UIManager.get(key);
			if (value instanceof FontUIResource) {
				UIManager.put(key, new FontUIResource(fontName, Font.PLAIN, 11));
			}
		}
		// The file chooser list is set separately, to the font from ApplicationFontLoader rather
		// than the 11-point font set above.
		UIManager.put("FileChooser.listFont", new FontUIResource(ApplicationFontLoader.getInstance().getFont()));
	}
}
