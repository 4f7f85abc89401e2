/*
 * Joins several conditions: OR needs one to hold, AND needs all of them.
 */
package de.dalrefen.search;

public enum SearchOP {
	OR, AND;
}
