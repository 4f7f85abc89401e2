/*
 * Parses the DSA domain parameters p, q and g from a DER SEQUENCE, each as an INTEGER. dump and
 * flatten render all three as lowercase hex. dump uses the fixed names, while flatten takes its
 * labels from the resource bundle and ignores the short flag.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.INTEGER;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Dss-Parms ::= SEQUENCE { p INTEGER, q INTEGER, g INTEGER }
 */
public class DSAParameters extends ANY implements Dumpable, Flattable {

    INTEGER p;
    INTEGER q;
    INTEGER g;

    public DSAParameters(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        // The run is read in order, so the three INTEGERs must be taken as p, then q, then g.
        p = new INTEGER(_run);
        q = new INTEGER(_run);
        g = new INTEGER(_run);
    }

    public INTEGER getP() {
        return p;
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        // toString(16) gives hex with no prefix or padding; for example, 4096 shows as 1000.
        w.write("p: " + p.getValue().toString(16));
        w.newLine();
        w.write("q: " + q.getValue().toString(16));
        w.newLine();
        w.write("g: " + g.getValue().toString(16));
        w.outdent();
        w.newLine();
        w.write('}');
    }

    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
        // Each value gets its own bundle label; the long and short forms give the same three
        // pairs.
        result.add(new Flattable.Pair(res.getString("dsa.p"), p.getValue().toString(16)));
        result.add(new Flattable.Pair(res.getString("dsa.q"), q.getValue().toString(16)));
        result.add(new Flattable.Pair(res.getString("dsa.g"), g.getValue().toString(16)));
        return result;
    }
}
