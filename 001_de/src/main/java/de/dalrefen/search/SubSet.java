/*
 * Serializable collection of strings that reports its size and entries as a set.
 */
package de.dalrefen.search;

import java.io.Serializable;
import java.util.Set;

public interface SubSet extends Serializable {

	int size();

	Set<String> list();
}
