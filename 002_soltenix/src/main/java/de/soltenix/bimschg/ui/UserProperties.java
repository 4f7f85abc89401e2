/*
 * Keeps per-user settings in a properties file under the user's home directory, plus a second set
 * of default values read from the classpath. init must run before any lookup: it loads the saved
 * file if it exists, otherwise creates its folder, and then loads the defaults. Every key is
 * passed through removeBlattInfoFromKey before it is read, saved or removed. Each save or removal
 * rewrites the whole file at once. I/O errors are shown in an error dialog and are not thrown to
 * the caller.
 */
package de.soltenix.bimschg.ui;

import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class UserProperties {

	/**
	 * Built from system properties when the class loads. init creates the folder only when the
	 * file is missing, and the first exportProperties call creates the file.
	 */
	public static final String PATH_TO_SAVEPATH_PROPERTY = System.getProperty("user.home")
			+ System.getProperty("file.separator") + "ELiA-Speicherpfad" + System.getProperty("file.separator")
			+ "EliaSavePath.properties";
	/**
	 * Holds the user's saved values. It is the only set that saveProperty and removeProperty
	 * change.
	 */
	private static final Properties properties = new Properties();
	private static final Properties defaultTableLayout = new Properties();
	private static final String PATH_TO_DEFAULT_PROPERTY = "properties/defaultTableLayout";

	/**
	 * Lädt die gespeicherten Einstellungen (bzw. legt den Ordner dafür an) und die Standardwerte.
	 */
	public static void init() {

		File defaultPropertyFile = new File(PATH_TO_SAVEPATH_PROPERTY);
		if (defaultPropertyFile.exists()) {
			importProperties();
		} else {
			defaultPropertyFile.getParentFile().mkdirs();
		}
		setDefaultValues();
	}

	/**
	 * Tries the saved value, then the default for the same key, then the default for the key cut
	 * at its last underscore. Example: with nothing saved under "breite_DE" and no default of that
	 * name, the default "breite" is returned. Returns null when all three miss.
	 */
	public static String getProperty(String key) {
		key = removeBlattInfoFromKey(key);
		if (properties.getProperty(key) != null) {
			return properties.getProperty(key);
		}
		if (defaultTableLayout.getProperty(key) != null) {
			return defaultTableLayout.getProperty(key);
		}
		if (defaultTableLayout.getProperty(removeLand(key)) != null) {
			return defaultTableLayout.getProperty(removeLand(key));
		}
		return null;
	}

	/**
	 * A key with no underscore comes back unchanged, so the third lookup in getProperty then only
	 * repeats the second.
	 */
	private static String removeLand(String key) {
		int position = key.lastIndexOf("_");
		if (position >= 0) {
			return key.substring(0, position);
		}
		return key;
	}

	/**
	 * Entfernt Zahlen im Key, die sich auf das aktuelle Blatt beziehen.
	 * 
	 * Dadurch bleibt die Konfiguration für alle Blätter gleich.
	 */
	private static String removeBlattInfoFromKey(String key) {
		// Example: "tab_Blatt3_spalte" becomes "tab_spalte". If no underscore follows the marker,
		// as in "tab_Blatt3", the key is kept as it is.
		int position1 = key.indexOf("_Blatt");
		if (position1 >= 0) {
			int position2 = key.indexOf("_", position1 + 1);
			if (position2 >= 0) {
				return key.substring(0, position1) + key.substring(position2);
			}
		}
		return key;
	}

	public static void removeProperty(String key) {
		key = removeBlattInfoFromKey(key);
		properties.remove(key);
		exportProperties();
	}

	public static void saveProperty(String key, String value) {
		key = removeBlattInfoFromKey(key);
		// Properties rejects a null key or value with a NullPointerException before anything is
		// written.
		properties.setProperty(key, value);
		exportProperties();
	}

	private static void importProperties() {
		InputStream input = null;

		try {
			input = new FileInputStream(PATH_TO_SAVEPATH_PROPERTY);
			properties.load(input);
		} catch (IOException io) {
			ApplicationDialogs.showErrorDialog("fehler.loadsaveprop", "SaveManager.fehler", io.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					ApplicationDialogs.showErrorDialog("fehler.loadsaveprop", "SaveManager.fehler", e.getMessage());
				}
			}
		}
	}

	private static void exportProperties() {

		OutputStream output = null;

		try {
			output = new FileOutputStream(PATH_TO_SAVEPATH_PROPERTY);

			// Writes every saved entry and replaces the previous file content. The null comment
			// leaves only the timestamp line as a header.
			properties.store(output, null);
		} catch (IOException e) {
			ApplicationDialogs.showErrorDialog("fehler.savesaveprop", "SaveManager.fehler", e.getMessage());
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					ApplicationDialogs.showErrorDialog("fehler.savesaveprop", "SaveManager.fehler", e.getMessage());
				}
			}
		}
	}

	/**
	 * Returns the live defaults object, so changes to it also change what getProperty falls back
	 * to.
	 */
	public static Properties getDefaultValues() {
		return defaultTableLayout;
	}

	private static void setDefaultValues() {
		InputStream input = null;

		try {
			// The resource name is resolved from the root of the context class loader.
			input = Thread.currentThread().getContextClassLoader().getResourceAsStream(PATH_TO_DEFAULT_PROPERTY);
			defaultTableLayout.load(input);
		} catch (IOException io) {
			ApplicationDialogs.showErrorDialog("fehler.loadsaveprop", "SaveManager.fehler", io.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					ApplicationDialogs.showErrorDialog("fehler.loadsaveprop", "SaveManager.fehler", e.getMessage());
				}
			}
		}
	}

}
