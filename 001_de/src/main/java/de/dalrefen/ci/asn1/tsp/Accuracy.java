/*
 * Parses a SEQUENCE of up to three optional precision values: an untagged INTEGER for seconds,
 * then implicitly tagged [0] and [1] INTEGERs for milliseconds and microseconds, each recognised
 * by peeking at the next tag. Fields not present stay null, and dump prints only those present.
 */
package de.dalrefen.ci.asn1.tsp;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.INTEGER;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;

public class Accuracy extends ANY implements Dumpable {

    INTEGER seconds;
    INTEGER millis;
    INTEGER micros;

    public Accuracy(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        // An empty SEQUENCE leaves all three fields null; each later check stops once the end
        // offset is reached.
        if (_run.pos() >= end) {
            return;
        }
        tag = _run.get();
        if (tag == ASN1.INTEGER) {
            seconds = new INTEGER(_run);
            if (_run.pos() >= end) {
                return;
            }
            tag = _run.get();
        }
        // The tag tested here is the one peeked after seconds, or the first one when seconds is
        // absent, so the fields must appear in this order.
        if (ASN1.Factory.isTaggedAs(tag, (byte) 0)) {
            millis = new INTEGER(_run, true);
            if (_run.pos() >= end) {
                return;
            }
            tag = _run.get();
        }
        if (ASN1.Factory.isTaggedAs(tag, (byte) 1)) {
            micros = new INTEGER(_run, true);
        }
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        if (seconds != null) {
            w.newLine();
            w.write("seconds: " + seconds);
        }
        if (millis != null) {
            w.newLine();
            w.write("millis: " + millis);
        }
        if (micros != null) {
            w.newLine();
            w.write("micros: " + micros);
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }
}
