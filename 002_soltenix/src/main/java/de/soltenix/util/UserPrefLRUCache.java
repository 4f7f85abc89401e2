/*
 * Keeps a list of recent string entries in the Java user preferences node for the package of a
 * given class. The node holds a capacity value and entries under indexed keys. Loading reads up to
 * the stored capacity and puts each entry into an LRUCache as both key and value. Saving writes
 * the map's values in its iteration order, so load and save must use the same class to address the
 * same node.
 */
package de.soltenix.util;

import de.soltenix.bimschg.resources.Messages;

import java.util.Map;
import java.util.prefs.Preferences;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UserPrefLRUCache {

	private static final Logger logger = LogManager.getLogger(UserPrefLRUCache.class);

	private static final String CAPACITY = "lru_capacity";
	private static final String ENTRY = "lru_entry";

	public static Map<String, String> loadLRUCache(Class<?> clazz, int defaultCapacity) {
		final Preferences preferences = Preferences.userNodeForPackage(clazz);
		// A capacity already stored in the node takes precedence; defaultCapacity applies only
		// when no value is stored yet.
		final int capacity = preferences.getInt(CAPACITY, defaultCapacity);
		final Map<String, String> result = new LRUCache<>(capacity);
		// Only indices 0 to capacity-1 are read and missing keys are skipped, so entries stored at
		// indices [0] and [1] with capacity 5 load as two entries.
		for (int i = 0; i < capacity; i++) {
			final String entry = preferences.get(ENTRY + "[" + i + "]", null);
			if (entry != null) {
				if (logger.isDebugEnabled()) {
					logger.debug(Messages.getString("log.lrucache.load", entry));
				}
				result.put(entry, entry);
			}
		}
		return result;
	}

	public static void saveLRUCache(Class<?> clazz, Map<String, String> lruCache, int defaultCapacity) {
		final Preferences preferences = Preferences.userNodeForPackage(clazz);
		// The stored capacity is the argument passed in, not the map size, and the next load uses
		// it as its read limit.
		preferences.put(CAPACITY, String.valueOf(defaultCapacity));
		int i = 0;
		for (Map.Entry<String, String> entry : lruCache.entrySet()) {
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.lrucache.save", entry.getValue()));
			}
			// Values go to consecutive indices starting at 0, and keys are not stored because load
			// uses each value as its own key.
			preferences.put(ENTRY + "[" + i + "]", entry.getValue());
			i++;
		}
	}
}
