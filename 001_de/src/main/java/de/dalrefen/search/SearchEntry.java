/*
 * Holds one search condition (a key, a mode and a value) and decides whether an element meets it,
 * either in memory through regular expressions or as an SQL LIKE fragment. The setters fire
 * PropertyChangeEvents named by the KEY, VALUE and MODE constants only when something changed,
 * while reset fires RESET on every call. Changing the key resets the mode to the key's first mode
 * and clears the value. Both matches and getSQL split non-exact values into whitespace-separated
 * keywords joined by an operator, whereas the exact modes treat the whole value as one term.
 */
package de.dalrefen.search;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.regex.Pattern;

import javax.swing.event.EventListenerList;

public abstract class SearchEntry<E> implements Serializable {
    /**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	public static final String KEY = "key";
	public static final String VALUE = "value";
	public static final String MODE = "mode";
	public static final String RESET = "reset";
	
	private SearchKey<E> key;
	private Value value;
	private SearchMode mode;
	
	/**
	 * Listeners are not serialized with the entry; readObject gives a new, empty list.
	 */
	private transient EventListenerList listenerList  = new EventListenerList();
	/**
	 * Nothing in this class sets it. getSQL reads its entry operator, so it must be set before
	 * getSQL meets a value with more than one keyword.
	 */
	Search<E> search;

	/**
	 * Runs on deserialization because a transient field's initializer is not run then; without
	 * this, listenerList would be null and adding or firing would fail.
	 */
	private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		listenerList = new EventListenerList();
	}
	
	public SearchEntry(SearchKey<E> _key) {
		this.key=_key;
		// Starts in CONTAINS whatever modes the key offers; setKey and reset use the key's first
		// mode instead.
		this.mode = SearchMode.CONTAINS;
	}
	
	public Search<E> getSearch() {
		return search;
	}
	
	public SearchKey<E> getKey() {
		return key;
	}

	public void setKey(SearchKey<E> _key) {
		if(key==_key)
			return;
		Object oldField = key;
		key=_key;
		// Mode and value are reset before the event fires, so listeners already see the new key's
		// default state.
		mode=key.getModes()[0];
		value=null;
		
		firePropertyChangeEvent(new PropertyChangeEvent(this, KEY, oldField, key));
	}

	public Value getValue() {
		return value;
	}

	public void setValue(Value _value) {
		Object oldValue = value;
		boolean changed = false;
		// The comparison handles null: null to null is no change, and non-null values use equals,
		// so an equal new instance fires nothing.
		if (value!=null)
			changed = !value.equals(_value);
		else
			changed = _value!=null;
		
		if(!changed)
			return;
		this.value = _value;
		firePropertyChangeEvent(new PropertyChangeEvent(this, VALUE, oldValue, value));
	}

	public SearchMode getMode() {
		return mode;
	}

	public void setMode(SearchMode _mode) {
		if (mode==_mode)
			return;
		Object oldField = mode;
		this.mode = _mode;
		firePropertyChangeEvent(new PropertyChangeEvent(this, MODE, oldField, mode));
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		listenerList.add(PropertyChangeListener.class, l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		listenerList.remove(PropertyChangeListener.class, l);
	}

	public void firePropertyChangeEvent(PropertyChangeEvent _e) {
		for (PropertyChangeListener l : listenerList.getListeners(PropertyChangeListener.class))
			l.propertyChange(_e);
	}

	@Override
	public String toString()
	{
		// Example: key NAME, mode CONTAINS and value foo give [NAME CONTAINS "foo"]; a null value
		// prints as null.
		StringBuilder sb = new StringBuilder("[");
		sb.append(key);
		sb.append(' ');
		sb.append(mode);
		sb.append(' ');
		sb.append('"');
		sb.append(value);
		sb.append('"');
		sb.append(']');
		return sb.toString();
	}
	
	public void reset()
	{
		value=null;
		mode=key.getModes()[0];
		firePropertyChangeEvent(new PropertyChangeEvent(this, RESET, null, null));
	}
	
	/**
	 * Reads the key's value from the element, with null becoming the empty string. It lower-cases
	 * that text unless the mode is exact, to agree with the lower-cased keywords, then tests every
	 * pattern with the given operator. An empty value yields no patterns, so before negation AND
	 * matches everything and OR matches nothing.
	 */
	public boolean matches(E _element, SearchOP _entryOP) {
		Collection<String> regExs = getRegEx(this);
		Object o = key.getValueFrom(_element);
		if (o == null)
			o = "";
		String text = o.toString();
		if (!isExact(getMode()))
			text = text.toLowerCase();
		// The negated modes match the complement of their positive mode.
		return matches(regExs, text, _entryOP) != isNegated(getMode());
	}
	
	/**
	 * Example: mode CONTAINS, value "Foo bar", column NAME and an entry operator printing as AND
	 * give (lower(NAME) LIKE '%foo%' AND lower(NAME) LIKE '%bar%'). EXACT_NOT with O'Neil gives
	 * NOT NAME LIKE 'O''Neil'. A null or empty value gives an empty string.
	 */
	public static <E> String getSQL(SearchEntry<E> _entry, boolean _short)
	{
		if (_entry.getValue() == null || _entry.getValue().isEmpty())
			return "";
		String[] keyWords = isExact(_entry.getMode()) ? new String[] { _entry.getValue().asString() } : _entry.getValue().asString().split("\\s+");
		StringBuilder sb = new StringBuilder();
		if (isNegated(_entry.getMode()))
			sb.append("NOT ");
		if (keyWords.length>1)
			sb.append('(');
		int i = 0;
		for (String keyWord:keyWords)
		{
			if (i>0)
			{
				sb.append(' ');
				sb.append(_entry.getSearch().getSearchEntryOP());
				sb.append(' ');
			}
			if (!isExact(_entry.getMode()))
				sb.append("lower(");
			sb.append(_entry.getKey().getSQLColumnName(_short));
			if (!isExact(_entry.getMode()))
				sb.append(")");
			sb.append(' ');
			sb.append("LIKE");
			sb.append(' ');
			sb.append('\'');
			if (!isExact(_entry.getMode()))
				sb.append('%');
			// Exact terms only have their single quotes doubled; other keywords go through
			// prepareString, which drops *, " and ' altogether.
			sb.append(isExact(_entry.getMode()) ? keyWord.replace("'", "''") : prepareString(keyWord.toLowerCase()));
			if (!isExact(_entry.getMode()))
				sb.append('%');
			sb.append('\'');
			i++;
		}
		if (keyWords.length>1)
			sb.append(')');
		return sb.toString();
	}
	
	public static <E> Collection<String> getRegEx(SearchEntry<E> _entry)
	{
		if (_entry.getValue() == null || _entry.getValue().isEmpty())
			return Collections.emptyList();
		Collection<String> result = new ArrayList<String>();
		// In EXACT and EXACT_NOT mode the whole value is one pattern and is not split into keywords.
		if (isExact(_entry.getMode()))
		{
			// Pattern.quote makes the value literal, and because Pattern.matches needs a full
			// match, the text must equal the value exactly.
			result.add(Pattern.quote(_entry.getValue().asString()));
			return result;
		}
		String[] keyWords = _entry.getValue().asString().split("\\s+");
		for (String keyWord:keyWords) {
			// The .* on both sides turns the full-match test into a contains test for the quoted
			// keyword.
			result.add(".*" + Pattern.quote(prepareString(keyWord).toLowerCase()) + ".*");
		}
		return result;
	}
	
	private static boolean isExact(SearchMode _mode)
	{
		return _mode == SearchMode.EXACT || _mode == SearchMode.EXACT_NOT;
	}
	
	private static boolean isNegated(SearchMode _mode)
	{
		return _mode == SearchMode.CONTAINS_NOT || _mode == SearchMode.EXACT_NOT;
	}
	
	/**
	 * Replaces *, " and ' with spaces, then removes all spaces, so it's becomes its and a*b
	 * becomes ab.
	 */
	private static String prepareString(String _value)
	{
		_value = _value.replace('*', ' ');
		_value = _value.replace('"', ' ');
		_value = _value.replace('\'', ' ');
		_value = _value.replaceAll(" ", "");
		return _value;
	}
	
	/**
	 * OR returns true at the first match and AND returns false at the first miss. Finishing the
	 * loop means OR found no match (false) and AND saw every pattern match (true), which also
	 * covers an empty list.
	 */
	private static boolean matches(Collection<String> _regExs, String _text, SearchOP _op)
	{
		final boolean or = _op == SearchOP.OR;
		for (String regEx:_regExs)
		{
			boolean matches = Pattern.matches(regEx, _text);
			if (or)
			{
				if (matches)
					return true;
			}
			else if (!matches)
				return false;
		}
		return !or;
	}
}
