/*
 * Parses a DER-encoded time-stamp info SEQUENCE from a Run into typed fields and writes them back
 * out as an indented dump. The constructor must read the fields in encoding order, because every
 * sub-parser advances the same shared Run. Optional members are recognised by peeking at the next
 * tag. Parsing stops early once the Run position reaches the end offset computed from the SEQUENCE
 * length. The getters expose the parsed fields. Absent optional members stay null, except
 * ordering, which defaults to false.
 */
package de.dalrefen.ci.asn1.tsp;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.BOOLEAN;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.GeneralizedTime;
import de.dalrefen.ci.asn1.INTEGER;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.Extensions;
import de.dalrefen.ci.asn1.x509.GeneralName;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class TSTInfo extends ANY implements Dumpable {

    INTEGER version;

    TSAPolicyId policy;

    MessageImprint messageImprint;

    INTEGER serialNumber;

    GeneralizedTime genTime;

    Accuracy accuracy;

    BOOLEAN ordering;

    INTEGER nonce;

    GeneralName tsa;

    Extensions extensions;

    public TSTInfo(Run _run) throws ParseException {
        super(_run, false);
        // Consumes the tag byte. The SEQUENCE check is skipped when the implicit flag inherited
        // from ANY is set.
        byte tag = _run.next();
        if (!implicit && tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index "
                    + _run.pos(), _run.pos());
        }
        // The content length plus the position just after the length octets gives the absolute end
        // offset. The end checks below use it to tell when the optional trailing fields are used
        // up.
        int end = _run.readLength();
        end += _run.pos();
        this.setEnd(end);

        version = new INTEGER(_run);
        policy = new TSAPolicyId(_run);
        messageImprint = new MessageImprint(_run);
        serialNumber = new INTEGER(_run);
        genTime = new GeneralizedTime(_run);
        // get() only looks at the next tag without consuming it, so the Accuracy or BOOLEAN
        // constructor then reads that tag itself.
        tag = _run.get();
        if (tag == ASN1.SEQUENCE) {
            accuracy = new Accuracy(_run);
            tag = _run.get();
        }

        // A missing ordering field means false, so ordering is never null after parsing.
        ordering = tag == ASN1.BOOLEAN ? new BOOLEAN(_run) : BOOLEAN.FALSE;
        // Each end check stops the parse before it peeks at a tag that lies beyond this SEQUENCE.
        if (_run.pos() >= end) {
            return;
        }
        tag = _run.get();
        if (tag == ASN1.INTEGER) {
            nonce = new INTEGER(_run);
            if (_run.pos() >= end) {
                return;
            }
            tag = _run.get();
        }

        // A tagged element whose low four bits are 0 (for example 0xA0 & 0x0f = 0) wraps the TSA
        // name. Its tag and length are skipped here before the GeneralName inside is parsed.
        if (ASN1.Factory.isTagged(tag) && (tag & 0x0f) == 0) {
            _run.next();
            _run.readLength();
            tsa = GeneralName.Factory.generate(_run);
            if (_run.pos() >= end) {
                return;
            }
            tag = _run.get();
        }

        // Low four bits of 1 mark the extensions. They are parsed with the implicit flag set, so
        // Extensions starts at the tag instead of having it stripped as in the tsa branch.
        if (ASN1.Factory.isTagged(tag) && (tag & 0x0f) == 1) {
            extensions = new Extensions(_run, true);
        }
    }

    /**
     * @return the version
     */
    public INTEGER getVersion() {
        return version;
    }

    /**
     * @return the policy
     */
    public TSAPolicyId getPolicy() {
        return policy;
    }

    /**
     * @return the messageImprint
     */
    public MessageImprint getMessageImprint() {
        return messageImprint;
    }

    /**
     * @return the serialNumber
     */
    public INTEGER getSerialNumber() {
        return serialNumber;
    }

    /**
     * @return the genTime
     */
    public GeneralizedTime getGenTime() {
        return genTime;
    }

    /**
     * @return the accuracy
     */
    public Accuracy getAccuracy() {
        return accuracy;
    }

    /**
     * @return the ordering
     */
    public BOOLEAN getOrdering() {
        return ordering;
    }

    /**
     * @return the nonce
     */
    public INTEGER getNonce() {
        return nonce;
    }

    /**
     * @return the tsa
     */
    public GeneralName getTsa() {
        return tsa;
    }

    /**
     * @return the extensions
     */
    public Extensions getExtensions() {
        return extensions;
    }

    @Override
    public void dump(DumpWriter w) throws IOException {
        writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        w.write("version: " + version.getValueAsString());
        w.newLine();
        w.write("policy id: " + policy.getOID());
        w.newLine();
        messageImprint.dump(w);
        w.newLine();
        w.write("serial number: " + serialNumber.getValueAsString());
        w.newLine();
        // SimpleDateFormat formats in the JVM default time zone, so the printed generation time
        // depends on where the dump runs.
        w.write("generation time: " + new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").
                format(genTime.getDate()));

        // Optional members are written only when present. Ordering is printed unconditionally
        // because the constructor always fills it.
        if (accuracy != null) {
            w.newLine();
            accuracy.dump(w);
        }
        w.newLine();
        w.write("ordering: " + ordering.getValueAsString());
        if (nonce != null) {
            w.newLine();
            w.write("nonce: " + nonce.getValueAsString());
        }
        if (tsa != null) {
            w.newLine();
            tsa.dump(w);
        }
        if (extensions != null) {
            w.newLine();
            extensions.dump(w);
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }
}
