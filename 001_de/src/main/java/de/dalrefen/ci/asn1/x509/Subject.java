/*
 * Describes a subject that has a display name, a Name and a way to be matched against a
 * FlatCertificate. Factory chooses the implementation from a context tag: [0] parses an
 * IssuerSerial, [1] parses GeneralNames, and any other tag raises a ParseException.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Hex;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;

public interface Subject extends Dumpable, Flattable {

    String getDisplayName();

    boolean matches(final FlatCertificate _fc);

    Name getName();

    public static final class Factory {

        public static final Subject generate(final Run _run) throws ParseException {
            return generate(_run, false);
        }

        public static final Subject generate(final Run _run, boolean implicit)
                throws ParseException {
            // get() only peeks at the tag. The matching branch consumes the tag with next() and
            // then skips the length before the body is parsed.
            byte tag = _run.get();
            if (ASN1.Factory.isTagged(tag) && (tag & 0x0F) == 0) {
                // implicit issuerserial
                _run.next();
                _run.readLength();
                return new IssuerSerial(_run);
            } else if (ASN1.Factory.isTagged(tag) && (tag & 0x0F) == 1) {
                // implicit altsubject
                _run.next();
                _run.readLength();
                return new GeneralNames(_run);
            }
            // An ANY is parsed here only so the exception has an element to refer to. The implicit
            // flag is used only at this point.
            ANY any = new ANY(_run, implicit);
            throw new ParseException(any, "no representation for choice \"" + Hex.hexify(tag)
                    + "\" at index " + _run.pos(), _run.pos());
        }
    }

}
