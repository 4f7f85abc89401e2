/*
 * Parses a CRL distribution point. Inside the outer SEQUENCE, a loop dispatches on each context
 * tag until the end is reached, so each optional field may be absent. [0] is an explicit wrapper:
 * an inner [0] fullName is read as GeneralNames, and any other inner choice is skipped. [1]
 * becomes the reasons BIT STRING and [2] the CRL issuer names, while any other tag aborts parsing.
 * dump shows every field that is present, but flatten shows only the names.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.BITSTRING;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <pre>
 * DistributionPoint ::= SEQUENCE {
 *      distributionPoint       [0]     DistributionPointName OPTIONAL,
 *      reasons                 [1]     ReasonFlags OPTIONAL,
 *      cRLIssuer               [2]     GeneralNames OPTIONAL }
 * </pre>
 * Of the name choices only fullName is interpreted; nameRelativeToCRLIssuer is skipped.
 */
public class DistributionPoint extends ANY implements Dumpable, Flattable {

    DistributionPointName distributionPoint;
    BITSTRING reasons;
    GeneralNames cRLIssuer;

    public DistributionPoint(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        // The loop stops at the absolute end, so an empty SEQUENCE leaves all three fields null.
        while (_run.pos() < end) {
            tag = _run.get();
            if (ASN1.Factory.isTaggedAs(tag, (byte) 0)) {
                // explicit wrapper of the CHOICE
                _run.next();
                // The wrapper's length is discarded because the inner element carries its own
                // length.
                _run.readLength();
                if (ASN1.Factory.isTaggedAs(_run.get(), (byte) 0)) {
                    // The inner [0] replaces the GeneralNames tag, so the implicit constructor
                    // reads it.
                    distributionPoint = new GeneralNames(_run, true);
                } else {
                    // The result is dropped; only the run moves past the other name choice.
                    Attribute.readOpaque(_run);
                }
            } else if (ASN1.Factory.isTaggedAs(tag, (byte) 1)) {
                // reasons is an implicitly tagged BIT STRING, read with the implicit constructor.
                reasons = new BITSTRING(_run, true);
            } else if (ASN1.Factory.isTaggedAs(tag, (byte) 2)) {
                cRLIssuer = new GeneralNames(_run, true);
            } else {
                throw new ParseException(this, "tag " + ASN1.Factory.toString(tag) + " is unexpected at index " + _run.pos(), _run.pos());
            }
        }
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        if (distributionPoint != null) {
            w.newLine();
            distributionPoint.dump(w);
        }
        if (reasons != null) {
            w.newLine();
            w.write("reasons: " + reasons.getValueAsString());
        }
        if (cRLIssuer != null) {
            w.newLine();
            cRLIssuer.dump(w);
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
        if (distributionPoint != null) result.addAll(distributionPoint.flatten(res, _short));
        // reasons appears in dump but is left out of the pairs.
        if (cRLIssuer != null) result.addAll(cRLIssuer.flatten(res, _short));
        return result;
    }
}
