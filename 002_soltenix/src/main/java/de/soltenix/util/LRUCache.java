package de.soltenix.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map that keeps at most capacity entries and drops the least recently used one when full.
 * Iteration runs from the least to the most recently used entry.
 */
public class LRUCache<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final int capacity;

	public LRUCache(int capacity) {
		super(16, 0.75f, true);
		this.capacity = capacity;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		return size() > capacity;
	}
}
