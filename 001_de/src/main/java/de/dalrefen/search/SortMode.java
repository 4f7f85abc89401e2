/*
 * Sort direction; valueOf(boolean) maps true to ASC and false to DESC.
 */
package de.dalrefen.search;

public enum SortMode {
	ASC,
	DESC;

	public static SortMode valueOf(boolean _asc)
	{
		return (_asc) ? ASC : DESC;
	}
}
