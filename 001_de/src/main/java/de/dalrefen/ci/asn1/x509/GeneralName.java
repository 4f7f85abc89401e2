package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Hex;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <pre>
 * GeneralName ::= CHOICE {
 *      otherName                 [0] OtherName,
 *      rfc822Name                [1] IA5String,
 *      dNSName                   [2] IA5String,
 *      x400Address               [3] ORAddress,
 *      directoryName             [4] Name,
 *      ediPartyName              [5] EDIPartyName,
 *      uniformResourceIdentifier [6] IA5String,
 *      iPAddress                 [7] OCTET STRING,
 *      registeredID              [8] OBJECT IDENTIFIER }
 * </pre>
 */
public interface GeneralName extends Dumpable, Flattable {

    /** a human readable form, e.g. the common name or the URI */
    String getDisplayName();

    public static final class Factory {

        /** peeks the context tag and parses the matching choice */
        public static GeneralName generate(Run _run) throws ParseException {
            byte tag = _run.get();
            switch (tag & 0x1f) {
                case 3:
                    return new X400Address(_run);
                case 4:
                    return new Name(_run);
                case 6:
                    return new UniformResourceIdentifier(_run);
                default:
                    return new Other(_run);
            }
        }
    }

    /**
     * The choices without an own class: rfc822Name and dNSName as text, iPAddress in dotted or
     * hex form, the rest as hex.
     */
    public static class Other extends ANY implements GeneralName {

        private final int tagNumber;

        public Other(Run _run) throws ParseException {
            super(_run, true);
            tagNumber = _run.next() & 0x1f;
            int len = _run.readLength();
            _run.skip(len);
            setEnd(_run.pos());
        }

        /** the context tag number of the choice, e.g. 1 for rfc822Name */
        public int getTagNumber() {
            return tagNumber;
        }

        @Override
        public String getValueAsString() {
            byte[] bytes = getValueAsByteArray();
            if (tagNumber == 1 || tagNumber == 2) {
                return new String(bytes, StandardCharsets.US_ASCII);
            }
            if (tagNumber == 7 && bytes.length == 4) {
                return (bytes[0] & 0xff) + "." + (bytes[1] & 0xff) + "." + (bytes[2] & 0xff) + "." + (bytes[3] & 0xff);
            }
            return Hex.hexify(bytes);
        }

        public String getDisplayName() {
            return getValueAsString();
        }

        @Override
        public String toString() {
            return "GeneralName[" + tagNumber + "][" + getValueAsString() + "]";
        }

        public void dump(DumpWriter w) throws IOException {
            w.write(toString());
        }

        public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
            return Arrays.asList(new Flattable.Pair(null, getValueAsString()));
        }
    }
}
