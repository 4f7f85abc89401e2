/*
 * Supplies a new E on demand; DynamicList uses it to fill missing slots.
 */
package de.soltenix.util;

public interface Factory<E> {
	
	public E createInstance();

}
