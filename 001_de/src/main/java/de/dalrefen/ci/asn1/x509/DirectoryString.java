package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.AbstractString;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.CharString;
import de.dalrefen.ci.asn1.ParseException;

/**
 * <pre>
 * DirectoryString ::= CHOICE {
 *      teletexString   TeletexString,
 *      printableString PrintableString,
 *      universalString UniversalString,
 *      utf8String      UTF8String,
 *      bmpString       BMPString }
 * </pre>
 */
public interface DirectoryString extends CharString {

    public static final class Factory {

        /** parses the string at the current position; other tags throw */
        public static CharString createDirectoryString(Run _run) throws ParseException {
            byte tag = _run.get();
            if (tag == ASN1.SET || tag == ASN1.SEQUENCE || tag == ASN1.ENUMERATED) {
                throw new ParseException(null, "DirectoryString expected at index " + _run.pos(), _run.pos());
            }
            try {
                return AbstractString.generate(_run);
            } catch (IllegalArgumentException ex) {
                throw new ParseException(null, ex.getMessage(), _run.pos());
            }
        }
    }
}
