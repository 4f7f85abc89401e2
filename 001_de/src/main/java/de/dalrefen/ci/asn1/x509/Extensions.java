/*
 * Parses a DER SEQUENCE of X.509 extensions into a map keyed by OID string. For each element,
 * generate peeks at the extension's OID on a second Run and then hands the main Run to the parser
 * class registered for that OID. Extensions with no registered class become RawExtension, which
 * keeps only the value octets. Callers then look extensions up by OID, dump them as a braced,
 * indented block, or flatten them into display pairs by joining each extension's own pairs in
 * encoding order.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.OID;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.ext.AbstractExtension;
import de.dalrefen.ci.asn1.x509.ext.AuthorityInfoAccessExtension;
import de.dalrefen.ci.asn1.x509.ext.AuthorityKeyIdentifierExtension;
import de.dalrefen.ci.asn1.x509.ext.CRLDistributionPointsExtension;
import de.dalrefen.ci.asn1.x509.ext.CertGenerationDateExtension;
import de.dalrefen.ci.asn1.x509.ext.CertHashExtension;
import de.dalrefen.ci.asn1.x509.ext.ExtendedKeyUsageExtension;
import de.dalrefen.ci.asn1.x509.ext.SubjectKeyIdentifierExtension;
import de.dalrefen.ci.asn1.x509.ext.ValidityModelExtension;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Extensions ::= SEQUENCE SIZE (1..MAX) OF Extension
 * <p>
 * Each extension is parsed by the class registered for its OID; others are kept with their raw
 * value.
 */
public class Extensions extends ANY implements Dumpable, Flattable {

    /**
     * LinkedHashMap keeps encoding order for dump and flatten. If an OID appears twice, the later
     * extension replaces the earlier one under that key but keeps the earlier one's position.
     */
    private final Map<String, AbstractExtension> extensions = new LinkedHashMap<String, AbstractExtension>();

    public Extensions(Run _run) throws ParseException {
        this(_run, false);
    }

    /**
     * With _implicit the tag is consumed without a check (e.g. [1] IMPLICIT in a TSTInfo).
     */
    public Extensions(Run _run, boolean _implicit) throws ParseException {
        super(_run, _implicit);
        // The tag octet is always consumed, so an implicit caller's context tag is skipped the
        // same way a SEQUENCE tag is.
        byte tag = _run.next();
        if (!_implicit && tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        // readLength gives the content length, and pos is then just past the length octets, so
        // their sum is the absolute end. Example: length 0x20 with pos 10 gives end 42.
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        // Each generate call has to move _run past one whole Extension element, otherwise this
        // loop cannot reach end.
        while (_run.pos() < end) {
            AbstractExtension ext = generate(_run);
            extensions.put(ext.getExtnID().getOID(), ext);
        }
    }

    /** reads the OID ahead on a second run, then parses with the matching class */
    private static AbstractExtension generate(Run _run) throws ParseException {
        // The look-ahead Run starts at the same source and position, so reading the OID here does
        // not move _run. Its next and readLength calls step over the Extension SEQUENCE header so
        // that ahead sits on extnID.
        Run ahead = Run.create(_run.getSource(), _run.pos());
        ahead.next();
        ahead.readLength();
        String oid = new OBJECTIDENTIFIER(ahead).getOID();
        // The switch compares OID strings, so the OID constants must be compile-time string
        // constants in dotted form.
        switch (oid) {
            case OID.AuthorityInfoAccess:
                return new AuthorityInfoAccessExtension(_run);
            case OID.AuthorityKeyIdentifier:
                return new AuthorityKeyIdentifierExtension(_run);
            case OID.SubjectKeyIdentifier:
                return new SubjectKeyIdentifierExtension(_run);
            case OID.CRLDistributionPoints:
                return new CRLDistributionPointsExtension(_run);
            case OID.ExtendedKeyUsage:
                return new ExtendedKeyUsageExtension(_run);
            case OID.CertHash:
                return new CertHashExtension(_run);
            case OID.CertGenerationDate:
                return new CertGenerationDateExtension(_run);
            case OID.ValidityModel:
                return new ValidityModelExtension(_run);
            default:
                // Unregistered OIDs are still parsed here rather than rejected, so an unknown
                // extension never aborts the certificate parse.
                return new RawExtension(_run);
        }
    }

    /** the extension with the given OID (e.g. "2.5.29.37"), or null */
    public AbstractExtension get(String _oid) {
        return extensions.get(_oid);
    }

    public Collection<AbstractExtension> getExtensions() {
        return extensions.values();
    }

    /**
     * An empty map prints an opening and a closing brace on separate lines. Otherwise each
     * extension goes on its own indented line, and outdent runs before the final newline so the
     * closing brace returns to the outer indent.
     */
    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        if (!extensions.isEmpty()) {
            w.indent();
            w.newLine();
            for (Iterator<AbstractExtension> iter = extensions.values().iterator(); iter.hasNext();) {
                iter.next().dump(w);
                if (iter.hasNext()) w.newLine();
            }
            w.outdent();
        }
        w.newLine();
        w.write('}');
    }

    /**
     * Pairs from all extensions are concatenated with no separator entry, in map order.
     */
    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
        for (AbstractExtension ext : extensions.values()) {
            result.addAll(ext.flatten(res, _short));
        }
        return result;
    }

    /**
     * An extension without an own class: the value octets are kept as they are.
     */
    static class RawExtension extends AbstractExtension {

        RawExtension(Run _run) throws ParseException {
            // The base constructor reads the tag, extnID, critical flag and value; this subclass
            // adds no fields.
            super(_run);
        }

        @Override
        public void internalLoad(Run _run) {
            // nothing to interpret; the constructor skips the value
        }

        public void dump(DumpWriter w) throws IOException {
            // Prints the element's offset, the quoted OID, " critical" only when the flag is set,
            // and the value octets in hex.
            w.write("Extension (" + getOffset() + ") \"" + getExtnID().getOID() + "\"" + (isCritical() ? " critical" : "")
                    + ": " + de.dalrefen.ci.Hex.hexify(getExtnValue()));
        }

        @Override
        public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
            // Appends one unlabelled pair carrying the hex value after the base class's pairs.
            List<Flattable.Pair> result = super.flatten(res, _short);
            result.add(new Flattable.Pair(null, de.dalrefen.ci.Hex.hexify(getExtnValue(), false, true)));
            return result;
        }
    }
}
