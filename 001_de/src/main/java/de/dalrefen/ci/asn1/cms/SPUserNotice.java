/*
 * Parses an SPUserNotice SEQUENCE whose two members are both optional, so an empty sequence leaves
 * both fields null.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.AbstractString;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.Attribute;

/**
 * <pre>
 * SPUserNotice ::= SEQUENCE {
 *      noticeRef    NoticeReference OPTIONAL,
 *      explicitText DisplayText OPTIONAL }
 * </pre>
 * The notice reference is kept unparsed.
 */
public class SPUserNotice extends ANY {

	private ANY noticeRef;
	private AbstractString explicitText;

	public SPUserNotice(Run run) throws ParseException {
		super(run, false);
		byte tag = run.next();
		if (tag != ASN1.SEQUENCE) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + run.pos(), run.pos());
		}
		int end = run.readLength();
		end += run.pos();
		setEnd(end);
		// DisplayText is a string type, so a leading SEQUENCE tag can only be noticeRef. get peeks
		// the tag without consuming it.
		if (run.pos() < end && run.get() == ASN1.SEQUENCE) {
			noticeRef = Attribute.readOpaque(run);
		}
		// Any remaining element is parsed as a string by AbstractString.generate.
		if (run.pos() < end) {
			explicitText = AbstractString.generate(run);
		}
	}
}
