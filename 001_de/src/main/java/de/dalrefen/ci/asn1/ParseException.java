package de.dalrefen.ci.asn1;

/**
 * Thrown when DER data cannot be parsed. Carries the object being parsed (may be null) and the
 * position in the source where the problem was found (-1 if unknown).
 */
public class ParseException extends Exception {

	private static final long serialVersionUID = 6237918425102275331L;

	private final transient Object source;
	private final int position;

	public ParseException(Object _source, String _msg, int _pos) {
		super(_msg);
		source = _source;
		position = _pos;
	}

	public ParseException(String _msg) {
		this(null, _msg, -1);
	}

	/** the object that was being parsed, or null */
	public Object getSource() {
		return source;
	}

	/** position in the source, -1 if unknown */
	public int getPosition() {
		return position;
	}
}
