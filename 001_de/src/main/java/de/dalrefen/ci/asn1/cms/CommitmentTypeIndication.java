/*
 * Parses a CommitmentTypeIndication SEQUENCE. The object identifier is parsed first; if bytes
 * remain before the end of the sequence, the next element is kept unparsed as the qualifiers.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.Attribute;

/**
 * <pre>
 * CommitmentTypeIndication ::= SEQUENCE {
 *      commitmentTypeId         CommitmentTypeIdentifier,
 *      commitmentTypeQualifier  SEQUENCE SIZE (1..MAX) OF CommitmentTypeQualifier OPTIONAL }
 * </pre>
 * The qualifiers are kept unparsed.
 */
public class CommitmentTypeIndication extends ANY {

	private OBJECTIDENTIFIER commitmentTypeId;
	private ANY commitmentTypeQualifier;

	public CommitmentTypeIndication(Run run) throws ParseException {
		super(run, false);
		byte tag = run.next();
		if (tag != ASN1.SEQUENCE) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + run.pos(), run.pos());
		}
		// The end is absolute: the content length plus the position just after the length octets.
		// It is recorded before the members are read.
		int end = run.readLength();
		end += run.pos();
		setEnd(end);
		commitmentTypeId = new OBJECTIDENTIFIER(run);
		// Only one element is read after the id; when the id fills the sequence, the qualifier
		// stays null.
		if (run.pos() < end) {
			commitmentTypeQualifier = Attribute.readOpaque(run);
		}
	}

	@Override
	public String toString() {
		return "CommitmentTypeIndication[" + commitmentTypeId + "]";
	}
}
