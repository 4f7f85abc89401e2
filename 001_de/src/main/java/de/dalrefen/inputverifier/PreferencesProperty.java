package de.dalrefen.inputverifier;

import java.util.prefs.Preferences;

/**
 * <p>
 * This property reads and writes its values through a {@link Preferences}
 * node.
 * 
 * 
 * 
 */
public class PreferencesProperty implements Property {

	/**
	 * the preferences object
	 */
	private Preferences prefs = null;

	/**
	 * <p>
	 * Constructor of the {@link PreferencesProperty}
	 * 
	 * @param _prefs
	 *            the preferences object which is the source for the data
	 */
	public PreferencesProperty(Preferences _prefs) {
		super();
		this.prefs = _prefs;
	}

	/* (non-Javadoc)
	 * @see de.dalrefen.inputverifier.Property#getProperty(java.lang.String)
	 */
	@Override
	public String getProperty(String _key) {
		// The default is null, so a missing key returns null as the Property contract requires.
		return prefs.get(_key, null);
	}

	/* (non-Javadoc)
	 * @see de.dalrefen.inputverifier.Property#setProperty(java.lang.String, java.lang.String)
	 */
	@Override
	public Object setProperty(String _key, String _value) {
		String oldValue = getProperty(_key);
		// The old value is read before put so it can be returned. Preferences.put throws
		// NullPointerException for a null key or value, so null cannot be used to delete an entry.
		prefs.put(_key, _value);
		return oldValue;
	}
}
