/*
 * Parses an unsigned-attributes SET into a map keyed by attribute type, in the order the
 * attributes appear, and writes it as an indented dump. Each member is parsed as a
 * SignedAttribute. Lookups accept any OBJECTIDENTIFIER with the same dotted form, because equality
 * goes by that text.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * UnsignedAttributes ::= SET SIZE (1..MAX) OF Attribute, kept by attribute type OID. The values
 * are parsed like those of the signed attributes.
 */
public class UnsignedAttributes extends ANY {

	Map<OBJECTIDENTIFIER, SignedAttribute> attributes = new LinkedHashMap<OBJECTIDENTIFIER, SignedAttribute>();

	public UnsignedAttributes(Run _run, boolean implizit) throws ParseException {
		super(_run, implizit);
		byte tag = _run.next();
		if (!implizit && tag != ASN1.SET) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.SET) + " expected at index " + _run.pos(), _run.pos());
		}
		// The end is absolute: the content length plus the position after the length octets.
		int end = _run.readLength();
		end += _run.pos();
		setEnd(end);
		while (_run.pos() < end) {
			SignedAttribute a = new SignedAttribute(_run);
			// A repeated type replaces the earlier attribute but keeps the position of the first
			// in the LinkedHashMap.
			attributes.put(a.getType(), a);
		}
	}

	/**
	 * Returns the map itself, so changes made through it affect this object.
	 */
	public Map<OBJECTIDENTIFIER, SignedAttribute> getAttributes() {
		return attributes;
	}

	/** the first value of the attribute, or null */
	public ANY getValue(OBJECTIDENTIFIER _oid) {
		SignedAttribute a = attributes.get(_oid);
		if (a == null) return null;
		List<ANY> values = a.getValues();
		// A missing attribute and one with no values both give null.
		return values.isEmpty() ? null : values.get(0);
	}

	public void dump(DumpWriter w) throws IOException {
		ANY.writeClassName(this, w);
		w.write(' ');
		w.write('{');
		// An empty set dumps as the class name and "{", with "}" on the next line at the same
		// level.
		if (!attributes.isEmpty()) {
			w.indent();
			w.newLine();
			for (Iterator<SignedAttribute> iter = attributes.values().iterator(); iter.hasNext();) {
				iter.next().dump(w);
				if (iter.hasNext()) w.newLine();
			}
			w.outdent();
		}
		// The line break comes after outdent, so the closing brace lines up with the line that
		// opened it.
		w.newLine();
		w.write('}');
	}
}
