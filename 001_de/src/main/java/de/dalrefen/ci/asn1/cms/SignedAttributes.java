/*
 * Parses a SET of signed attributes into a map keyed by attribute type. With implicit tagging the
 * SET tag is not checked. getValue returns the first value of one attribute, and dump writes every
 * attribute.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignedAttributes extends ANY {

	/**
	 * A duplicate type replaces the earlier attribute. HashMap keeps no order, so dump output need
	 * not follow the encoded order.
	 */
	Map<OBJECTIDENTIFIER, SignedAttribute> attributes;

	public SignedAttributes(Run _run, boolean implizit) throws ParseException {
		super(_run, implizit);

		byte tag = _run.next();
		// The tag octet is consumed in both modes; with implicit tagging it may be a context tag
		// instead of SET.
		if (!implizit && (tag != ASN1.SET)) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.SET)
					+ " expected at index " + _run.pos(), _run.pos());
		}
		
		attributes = new HashMap<OBJECTIDENTIFIER, SignedAttribute>();

		int end = _run.readLength();
		end += _run.pos();

		setEnd(end);

		// Each SignedAttribute consumes its own bytes and advances the run, which is what lets
		// this loop reach end.
		while (_run.pos() < end) {
			SignedAttribute a = new SignedAttribute(_run);
			attributes.put(a.getType(), a);
		}
	}

	public Map<OBJECTIDENTIFIER, SignedAttribute> getAttributes() {
		return attributes;
	}
	
	/**
	 * Returns null when the attribute is absent or has no values; otherwise it returns only the
	 * first of possibly several values.
	 */
	public ANY getValue(OBJECTIDENTIFIER _oid) {
		SignedAttribute a = attributes.get(_oid);
		if (a==null) {
			return null;
		}
		List<ANY> values = a.getValues();
		if (values.isEmpty()) {
			return null;
		}
		return values.get(0);
	}

	public void dump(DumpWriter w) throws IOException {
		ANY.writeClassName(this, w);
		w.write(' ');
		w.write('{');
		// An empty map prints the class name and " {", then a newline and "}", with no
		// indentation.
		if (!attributes.isEmpty()) {
			w.indent();
			w.newLine();

			Iterator<Map.Entry<OBJECTIDENTIFIER, SignedAttribute>> iter = attributes
					.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<OBJECTIDENTIFIER, SignedAttribute> entry = iter.next();
				SignedAttribute a = entry.getValue();
				a.dump(w);
				if (iter.hasNext()) {
					w.newLine();
				}
			}
			w.outdent();
		}
		w.newLine();
		w.write('}');
	}

}
