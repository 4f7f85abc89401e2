/*
 * Describes one searchable attribute of E: its column, labels, editor, allowed modes and how to
 * read its value.
 */
package de.dalrefen.search;

import java.io.Serializable;
import java.util.List;

public interface SearchKey<E> extends Serializable {
	String getSQLColumnName(boolean _short);
	String getViewString();
	boolean usesValueList();
	List<Pair> getValueList();
	Class<?> getEditorType();
	SearchMode[] getModes();
	String getViewString(SearchMode mode);
	Object getValueFrom(E _element);
}
