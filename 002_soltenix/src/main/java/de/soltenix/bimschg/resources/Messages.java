package de.soltenix.bimschg.resources;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Übersetzungen für die grafische Oberfläche.<br>
 * Die Texte werden aus dem Bundle <em>ApplicationResources</em> gelesen. Fehlt ein Eintrag in der gewählten Sprache,
 * wird auf die Default-Sprache <em>Deutsch</em> zurückgegriffen.<br>
 * Messages werden über <code>Messages.getString(String key, Object ... values)</code> geliefert.
 */
public class Messages {

	private static Messages instance;
	private final ResourceBundle bundle;
	private final String land;
	private final Locale locale;

	public ResourceBundle getBundle() {
		return bundle;
	}

	/**
	 * Generator für ein Messages-Instanz auf Basis einer bestimmen Sprache.
	 *
	 * @param l
	 *            <code>Locale</code> - mögliche Werte sind in den Pfaden der Ressourcen hinterlegt.
	 */
	private Messages(Locale l) {
		// Lookups go through BImSchGBundle, which falls back to German when a value is missing or
		// blank.
		bundle = new BImSchGBundle(l);
		// The country designation is taken from the locale's variant, not from its country code.
		land = l.getVariant();
		locale = l;
	}

	/**
	 * start der Messageverarbeitung.
	 *
	 * @param l
	 *            die zu verwendende Locale
	 */
	public static void init(Locale l) {
		instance = new Messages(l);
	}

	/**
	 * holt zu einem Message-Key den Message-Wert aus den Ressourcen.
	 *
	 * @param key
	 *            der Key
	 * @param values
	 *            ein Array von Werten, die in den Value gesetzt werden (platzhalter {0} etc)
	 * @return Ber Message-Value als String
	 */
	public static String getString(String key, Object... values) {
		return getInstance().getValue(key, values);
	}

	/**
	 * gibt an ob es zu einem Message-Key einen Wert gibt.
	 *
	 * @param key
	 *            der Key
	 * @return <code>true</code>, wenn es einen Value zu dem Key gibt
	 */
	public static boolean hasString(String key) {
		return getInstance().getBundle().containsKey(key);
	}

	/**
	 * Setzt den Value mit den gegebenen Inhalten von <code>values</code> formatiert zusammen. Unterstützt werden auch
	 * mehrere Keys, die durch Leerzeichen getrennt übergeben werden; ihre Werte werden aneinandergereiht.
	 *
	 * @param key
	 *            der Key zur Nachricht
	 * @param values
	 *            die Inhalte, die in den Value eingesetzt werden
	 * @return der zusammengesetzte String
	 */
	public String getValue(String key, Object... values) {
		// An empty key returns an empty string without any bundle lookup.
		if ("".equals(key)) { //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
		try {
			StringBuilder result = new StringBuilder();
			// Keys are separated by single spaces. Each value is formatted with the same values
			// and appended without a separator, so "a b" gives value(a) followed by value(b).
			// MessageFormat treats single quotes in the values as quoting.
			String[] multipleKeys = key.split("\\ "); //$NON-NLS-1$

			for (String singleKey : multipleKeys) {
				result.append(MessageFormat.format(bundle.getString(singleKey), values));
			}
			return result.toString();
		} catch (MissingResourceException e) {
			System.out.println("??." + key + ".??");
			return "??." + key + ".??"; //$NON-NLS-1$
		}
	}

	/**
	 * Liefert einen reinen Text Wert ohne Html Tags.
	 *
	 * @param key
	 *            key des gesuchten Textes
	 * @return der Text als String
	 */
	public String getText(String key) {
		String result = getString(key);
		// Removes only these exact lowercase tags.
		result = result.replaceAll("<html>", ""); //$NON-NLS-1$ //$NON-NLS-2$
		result = result.replaceAll("</html>", ""); //$NON-NLS-1$ //$NON-NLS-2$
		return result;
	}

	/**
	 * Liefert das Messageobjekt.
	 *
	 * @return Singleton
	 */
	public static Messages getInstance() {
		if (instance == null) {
			// Falls back to German (Germany) when init was never called.
			init(new Locale("de", "DE"));
		}
		return instance;
	}

	/**
	 * Diese Erweiterung von <code>ResourceBundle</code> testet zuerst, ob der Schlüssel in der gewählten Sprache mit
	 * einem nicht leeren Wert hinterlegt ist. Ist dies nicht der Fall, wird er im deutschen <em>Bundle</em> gesucht.
	 * Die Schlüssel beider <em>Bundles</em> werden zusammengeführt.
	 *
	 */
	private static class BImSchGBundle extends ResourceBundle {

		private ResourceBundle bundle;
		private ResourceBundle defBundle;
		private Vector<String> keys;

		public BImSchGBundle(Locale locale) {
			bundle = ResourceBundle.getBundle("ApplicationResources", locale); //$NON-NLS-1$

			// German is always loaded as the fallback, even when the chosen locale is German.
			defBundle = ResourceBundle.getBundle("ApplicationResources", new Locale("de", "DE")); //$NON-NLS-1$

			// This is the union of both key sets, chosen locale first, with each key listed once.
			keys = new Vector<String>();
			Enumeration<String> e = bundle.getKeys();
			while (e.hasMoreElements()) {
				String s = e.nextElement();
				if (!keys.contains(s)) {
					keys.add(s);
				}
			}

			e = defBundle.getKeys();
			while (e.hasMoreElements()) {
				String s = e.nextElement();
				if (!keys.contains(s)) {
					keys.add(s);
				}
			}
		}

		@Override
		public Enumeration<String> getKeys() {
			return keys.elements();
		}

		@Override
		protected Object handleGetObject(String key) {
			String s = null;

			if (bundle.containsKey(key)) {
				s = bundle.getString(key);
			}

			// A blank value in the chosen language counts as missing. If neither bundle has the
			// key, null is returned, ResourceBundle then throws MissingResourceException, and
			// getValue catches it.
			if ((s == null || "".equals(s.trim())) && defBundle.containsKey(key)) {
				s = defBundle.getString(key);
			}
			return s;
		}
	}

	/**
	 * Liefert die Bezeichnung des Landes. Die Bezeichnung ist die Variante des Locale.
	 *
	 * @return Bezeichnung des Landes als String
	 */
	public String getLand() {
		return land;
	}

	public Locale getLocale() {
		return locale;
	}
}
