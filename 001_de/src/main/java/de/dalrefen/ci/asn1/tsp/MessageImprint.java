/*
 * Parses a SEQUENCE made of a digest algorithm identifier followed by the octet string of a hashed
 * message, both read in order from the shared Run, and dumps them inside braces.
 */
package de.dalrefen.ci.asn1.tsp;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.AlgorithmIdentifier;
import de.dalrefen.ci.asn1.DigestAlgorithmIdentifier;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;

public class MessageImprint extends ANY implements Dumpable {

    AlgorithmIdentifier hashAlgorithm;
    OCTETSTRING hashedMessage;

    public MessageImprint(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);

        // The algorithm must come first; its constructor consumes its bytes and leaves the Run at
        // the octet string.
        hashAlgorithm = new DigestAlgorithmIdentifier(_run);
        hashedMessage = new OCTETSTRING(_run);
    }

    /**
     * The cast holds because the constructor stores a DigestAlgorithmIdentifier in this field.
     */
    public DigestAlgorithmIdentifier getHashAlgorithm() {
        return (DigestAlgorithmIdentifier) hashAlgorithm;
    }

    public OCTETSTRING getHashedMessage() {
        return hashedMessage;
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        hashAlgorithm.dump(w);
        w.newLine();
        w.write("hashed message: ");
        w.write(hashedMessage.getValueAsString());
        w.outdent();
        w.newLine();
        w.write('}');
    }

}
