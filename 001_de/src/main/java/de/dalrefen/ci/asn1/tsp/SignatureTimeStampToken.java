/*
 * Parses a time-stamp token wrapped as a ContentInfo. The constructor checks the outer SEQUENCE,
 * requires the content type to be signed data, unwraps the explicit [0] and hands the run to
 * SignedData. Both the SEQUENCE and the [0] may use indefinite length. The parser notes which ones
 * did and consumes their end-of-contents octets afterwards, inner first. dump shows only the
 * SignedData.
 */
package de.dalrefen.ci.asn1.tsp;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.cms.ContentType;
import de.dalrefen.ci.asn1.cms.SignedData;

import java.io.IOException;

/**
 * TimeStampToken ::= ContentInfo, i.e.
 * <pre>
 * ContentInfo ::= SEQUENCE {
 *      contentType  ContentType,      -- id-signedData
 *      content      [0] EXPLICIT SignedData }
 * </pre>
 * whose SignedData encapsulates a TSTInfo.
 */
public class SignatureTimeStampToken extends ANY implements Dumpable {

    private OBJECTIDENTIFIER contentType;
    private SignedData signedData;

    public SignatureTimeStampToken(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int len = _run.readLength();
        boolean indef = len == Run.INDEF_LEN;
        // With an indefinite length the end is not known yet, so setEnd is deferred until the
        // closing end-of-contents octets have been consumed.
        if (!indef) setEnd(_run.pos() + len);
        contentType = new OBJECTIDENTIFIER(_run);
        if (!ContentType.id_pkcs7_signed_data.equals(contentType)) {
            throw new ParseException(this, "signed data expected, found " + contentType, _run.pos());
        }
        tag = _run.next();
        if (!ASN1.Factory.isTaggedConstructedAs(tag, (byte) 0)) {
            throw new ParseException(this, "[0] expected at index " + _run.pos(), _run.pos());
        }
        boolean indef2 = _run.readLength() == Run.INDEF_LEN;
        signedData = new SignedData(_run);
        // end-of-contents octets of the [0] and of the SEQUENCE in the indefinite forms
        if (indef2 && _run.get() == 0x00) {
            _run.next();
            _run.next();
        }
        if (indef && _run.get() == 0x00) {
            _run.next();
            _run.next();
            setEnd(_run.pos());
        }
    }

    public OBJECTIDENTIFIER getContentType() {
        return contentType;
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        signedData.dump(w);
        w.outdent();
        w.newLine();
        w.write('}');
    }
}
