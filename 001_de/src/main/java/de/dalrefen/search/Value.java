/*
 * Serializable search value giving its text, its emptiness and its raw object.
 */
package de.dalrefen.search;

import java.io.Serializable;

public interface Value extends Serializable {

	String asString();
	boolean isEmpty();
	Object valueObject();
}
