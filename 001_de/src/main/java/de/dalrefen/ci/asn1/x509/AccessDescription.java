/*
 * Parses an access description SEQUENCE, an access method OID followed by a GeneralName location.
 * The result is offered as an indented dump or as localized label/value pairs. The static OIDs are
 * built by appending arcs to their parent's string form, giving the OCSP and CA-issuer method
 * identifiers used by isOCSP and nameFor.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AccessDescription extends ANY implements Dumpable, Flattable {

    public final static OBJECTIDENTIFIER id_pkix = OBJECTIDENTIFIER.valueOf("1.3.6.1.5.5.7");
    public final static OBJECTIDENTIFIER id_ad = OBJECTIDENTIFIER.valueOf(id_pkix + ".48");
    public final static OBJECTIDENTIFIER id_ad_ocsp = OBJECTIDENTIFIER.valueOf(id_ad + ".1");
    public final static OBJECTIDENTIFIER id_ad_caIssuer = OBJECTIDENTIFIER.valueOf(id_ad + ".2");

    OBJECTIDENTIFIER accessMethod;

    GeneralName accessLocation;

    public AccessDescription(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        // There is no implicit case here. The element must start with a SEQUENCE tag, which is
        // consumed before the length.
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index "
                    + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        this.setEnd(end);
        // The OID comes first and the location second. Both constructors advance the shared Run,
        // so this order is required.
        accessMethod = new OBJECTIDENTIFIER(_run);
        accessLocation = GeneralName.Factory.generate(_run);
    }

    public boolean isOCSP() {
        return id_ad_ocsp.equals(accessMethod);
    }

    /**
     * @return the accessMethod
     */
    public OBJECTIDENTIFIER getAccessMethod() {
        return accessMethod;
    }

    /**
     * @return the accessLocation
     */
    public GeneralName getLocation() {
        return accessLocation;
    }

    @Override
    public void dump(DumpWriter w) throws IOException {
        writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        w.write("accessMethod : ");
        w.write(accessMethod.toString());
        w.newLine();
        accessLocation.dump(w);
        w.outdent();
        w.newLine();
        w.write('}');
    }

    @Override
    public List<Pair> flatten(ResourceBundle res, boolean _short) {
        List<Pair> result = new ArrayList<Pair>();
        // The raw dotted OID is the fallback value. A bundle entry keyed by that OID replaces it,
        // and a missing entry is silently ignored.
        String value = accessMethod.getOID();
        try {
            value = res.getString(accessMethod.getOID());
        }
        catch (MissingResourceException ex) {
        }
        // The "accessMethod" key itself is not guarded, so a bundle without it throws
        // MissingResourceException.
        result.add(new Pair(res.getString("accessMethod"), value));
        result.addAll(accessLocation.flatten(res, false));
        return result;
    }

    /**
     * Only the OCSP method gets its own name. Every other OID, whatever it is, is reported as
     * id_ad_caIssuer.
     */
    public static String nameFor(OBJECTIDENTIFIER _oid) {
        if (id_ad_ocsp.equals(_oid)) return "id_ad_ocsp";
        return "id_ad_caIssuer";
    }
}
