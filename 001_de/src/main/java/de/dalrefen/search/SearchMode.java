/*
 * Comparison modes; SearchEntry treats CONTAINS_NOT and EXACT_NOT as negations of CONTAINS and
 * EXACT.
 */
package de.dalrefen.search;

public enum SearchMode {
	CONTAINS, 
	CONTAINS_NOT, 
	EXACT,
	EXACT_NOT,
	GREATERTHAN,
	LESSTHAN,
	GREATERTHANOREQUAL,
	LESSTHANOREQUAL
}
