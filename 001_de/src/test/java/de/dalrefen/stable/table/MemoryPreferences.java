/*
 * Keeps preference values and child nodes in hash maps, so nothing outlives the object; sync and
 * flush do nothing. AbstractPreferences does the locking, caching and key checks and calls these
 * hooks; the public constructor creates the root node with no parent and an empty name.
 */
package de.dalrefen.stable.table;

import java.util.HashMap;
import java.util.Map;
import java.util.prefs.AbstractPreferences;

/** test helper: Preferences kept in memory only */
public class MemoryPreferences extends AbstractPreferences {
	private final Map<String, String> values = new HashMap<String, String>();
	/**
	 * Child nodes by name; each node owns its own maps.
	 */
	private final Map<String, MemoryPreferences> kids = new HashMap<String, MemoryPreferences>();

	public MemoryPreferences() {
		this(null, "");
	}

	private MemoryPreferences(MemoryPreferences _parent, String _name) {
		super(_parent, _name);
	}

	protected void putSpi(String _k, String _v) { values.put(_k, _v); }
	protected String getSpi(String _k) { return values.get(_k); }
	protected void removeSpi(String _k) { values.remove(_k); }
	/**
	 * Unlinks this node from its parent's map; AbstractPreferences never calls this for the root,
	 * which has no parent.
	 */
	protected void removeNodeSpi() { ((MemoryPreferences) parent()).kids.remove(name()); }
	protected String[] keysSpi() { return values.keySet().toArray(new String[0]); }
	protected String[] childrenNamesSpi() { return kids.keySet().toArray(new String[0]); }
	/**
	 * computeIfAbsent returns the same child object for repeated lookups of one name.
	 */
	protected AbstractPreferences childSpi(String _n) { return kids.computeIfAbsent(_n, n -> new MemoryPreferences(this, n)); }
	protected void syncSpi() { }
	protected void flushSpi() { }
}
