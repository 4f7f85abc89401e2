/*
 * Holds a key and a value as a search Value whose text is the key and whose value object is the
 * value, with an enabled flag that only affects isEmpty.
 */
package de.dalrefen.search;

import java.io.Serializable;

public class Pair
	implements Serializable, Value {

	private static final long serialVersionUID = 1L;
	private final String key, value;
	private boolean enabled;

	public Pair(final String _key, final String _value) {
		this (_key, _value, true);
	}
	
	public Pair(final String _key, final String _value, final boolean _enabled) {
		key = _key;
		value = _value; 
		enabled = _enabled;
	}
	
	public String getKey() {
		return key;
	}
	
	public String getValue() {
		return value;
	}


	@Override
	public Object valueObject() {
		return value;
	}

	
	@Override
	public String toString() {
		return asString();
	}
	
	@Override
	public boolean equals(final Object _obj) {
		if(_obj == null) {
			return false;
		}
		if(_obj == this) {
			return true;
		}
		if(!(_obj instanceof Pair)) {
			return false;
		}
		Pair p = (Pair)_obj;
		// Equality compares key and value null-safely and ignores the enabled flag.
		boolean e = false;
		if(key != null) {
			e = key.equals(p.key);
		}
		else {
			e = p.key == null;
		}
		if(!e) {
			return false;
		}
		if(value != null) {
			return value.equals(p.value);
		}
		return p.value == null;
	}
	
	@Override
	public int hashCode() {
		// Nulls concatenate as the text null; equal pairs share a hash, while distinct pairs such
		// as (ab, c) and (a, bc) collide.
		return (key + value).hashCode();
	}


	@Override
	public String asString() {
		return key == null ? "" : key;
	}


	@Override
	public boolean isEmpty() {
		// Disabled pairs, null or blank keys and the key hint all count as empty.
		return !enabled || key == null || "hint".equals(key) ||
				key.trim().length() == 0;
	}

	/**
	 * If not enabled <code>isEmpty()</code> will always return <code>true</code>.
	 * @return enabled state
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets the enabled state.
	 * @param _enabled true sets enabled otherwise <code>isEmpty()</code>
	 * will always return <code>true</code>
	 */
	public void setEnabled(final boolean _enabled) {
		enabled = _enabled;
	}
}
