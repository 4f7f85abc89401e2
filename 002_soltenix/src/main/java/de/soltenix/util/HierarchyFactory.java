/*
 * Builds an E from a holder plus call arguments, as DynamicMap does.
 */
package de.soltenix.util;

public interface HierarchyFactory<E> {
	
	public E createInstance(final Object key, final Object... args);

}
