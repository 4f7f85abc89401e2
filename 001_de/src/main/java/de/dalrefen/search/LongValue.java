/*
 * Wraps a possibly null Long as a search Value, printed in decimal.
 */
package de.dalrefen.search;

public class LongValue implements Value {
	
	private static final long serialVersionUID = 1L;
	public final Long value;
	
	/**
	 * Parses decimal text; null or non-numeric text throws NumberFormatException.
	 */
	public LongValue(final String _value) {
		this(Long.valueOf(Long.parseLong(_value)));
	}
	
	public LongValue(final Long _value) {
		value = _value;
	}

	
	@Override
	public String asString() {
		return Long.toString(value);
	}

	
	@Override
	public boolean isEmpty() {
		return value == null;
	}
	
	@Override
	public String toString() {
		// Null prints as an empty string.
		return value == null ? "" : Long.toString(value);
	}


	@Override
	public Object valueObject() {
		return value;
	}
}
