package de.dalrefen.inputverifier;

/**
 * the property interface for getting and maintaining properties. A property
 * store has always a key which points to a string value.
 * <br>
 * GERMAN:<br>
 * Die Property-Schnittstelle für die Verwaltung von Properties.<br>
 */
public interface Property {

	/**
	 * <p>
	 * sets the given property identified by key with value.
	 * 
	 * @param _key
	 *            the key value for the property
	 * @param _value
	 *            the value related to the key
	 * @return the overwritten value or <code>null</code> if there was no value
	 *         set before
	 */
	public Object setProperty(String _key, String _value);

	/**
	 * <p>
	 * gets the property value related to the given key
	 * 
	 * 
	 * @param _key
	 *            the key for identifying the property
	 * @return the property value related to the key. or <code>null</code> if key
	 *         was not found.
	 */
	public String getProperty(String _key);

}
