/*
 * Search value wrapping a single string that may be null. It counts as empty when null or only
 * whitespace, and equals and hashCode compare the wrapped string, treating null safely.
 */
package de.dalrefen.search;

public class StringValue implements Value {
	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;
	public final String value;
	
	public StringValue(String _value) {
		this.value = _value;
	}

	@Override
	public String asString() {
		return value;
	}

	@Override
	public boolean isEmpty() {
		return value == null || value.trim().length() == 0;
	}

	@Override
	public String toString() {
		// Escapes each double quote with a backslash, so say "hi" becomes say \"hi\"; null gives
		// an empty string.
		return (value == null) ? "" : value.replace("\"", "\\\"");
	}

	@Override
	public Object valueObject() {
		return value;
	}
	
	@Override
	public boolean equals(Object _obj) {
		if(!(_obj instanceof StringValue))
			return false;
		
		StringValue that = (StringValue) _obj;
		
		if(value==null)
			return that.value==null;
		
		return value.equals(that.value);
	}
	
	@Override
	public int hashCode() {
		return value==null?0:value.hashCode();
	}
}
