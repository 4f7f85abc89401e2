/*
 * Parses the signed part of a revocation list from the shared Run. Version, signature algorithm,
 * issuer and this-update time are read in turn, then the optional next-update time, revoked
 * entries and context tag [0] extensions are recognised by peeking at the next tag. Checking the
 * end offset lets the list stop after any optional field. CertificateList compares the signature
 * algorithm parsed here with its own and uses the pairs and dump output built here.
 */
package de.dalrefen.ci.asn1.crl;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.FlattableUtil;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.AlgorithmIdentifier;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.SignatureAlgorithmIdentifier;
import de.dalrefen.ci.asn1.Time;
import de.dalrefen.ci.asn1.x509.Extensions;
import de.dalrefen.ci.asn1.x509.Name;
import de.dalrefen.ci.asn1.x509.Version;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * TBSCertList ::= SEQUENCE
 * {
 * version Version OPTIONAL,
 * signature AlgorithmIdentifier,
 * issuer Name,
 * thisUpdate Time,
 * nextUpdate Time OPTIONAL,
 * revokedCertificates SEQUENCE OF RevokedCertificate OPTIONAL,
 * crlExtensions [0] Extensions OPTIONAL
 * }
 */
public class TBSCertList extends ANY implements Dumpable, Flattable {

    Version version;
    AlgorithmIdentifier signature;
    Name issuer;
    Time thisUpdate;
    Time nextUpdate;
    /**
     * Null when the field is absent; an empty SEQUENCE gives an empty list instead.
     */
    List<RevokedCertificate> revokedCertificates; // optional
    Extensions crlExtensions;

    public TBSCertList(Run _run) throws ParseException {

        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);

        // An absent version defaults to 0, the value a v1 CRL leaves implicit.
        tag = _run.get();
        if (tag == ASN1.INTEGER) {
            version = new Version(_run);
        } else {
            version = new Version((byte) 0);
        }
        signature = new SignatureAlgorithmIdentifier(_run);
        issuer = new Name(_run, true);
        thisUpdate = Time.Factory.generate(_run);
        // Every return below leaves the remaining optional fields null.
        if (_run.pos() >= end) {
            return;
        }
        tag = _run.get();
        // Only a time tag can start nextUpdate, so any other tag falls through to the revoked
        // entries check with the same peeked tag.
        if (tag == ASN1.UTC_TIME || tag == ASN1.GENERALIZED_TIME) {
            nextUpdate = Time.Factory.generate(_run);
            if (_run.pos() >= end) {
                return;
            }
            tag = _run.get();
        }
        if (_run.pos() >= end) {
            return;
        }

        if (tag == ASN1.SEQUENCE) {
            // revoked certificates
            _run.next();
            int rcEnd = _run.readLength();
            rcEnd += _run.pos();
            revokedCertificates = new ArrayList<RevokedCertificate>();
            while (_run.pos() < rcEnd) {
                RevokedCertificate rc = new RevokedCertificate(_run);
                revokedCertificates.add(rc);
            }
        }

        tag = _run.get();
        // A context-specific tag whose low four bits are zero is taken as [0]; its tag and length
        // are skipped so that Extensions starts at the wrapped content.
        if (ASN1.Factory.isTagged(tag) && (tag & 0xF) == 0) {
            _run.next();
            _run.readLength();
            crlExtensions = new Extensions(_run);
        }
    }

    public Version getVersion() {
        return version;
    }

    public Name getIssuer() {
        return issuer;
    }

    public Time getThisUpdate() {
        return thisUpdate;
    }

    public Time getNextUpdate() {
        return nextUpdate;
    }

    public List<RevokedCertificate> getRevokedCertificates() {
        return revokedCertificates;
    }

    public Extensions getCrlExtensions() {
        return crlExtensions;
    }

    /**
     * Writes fields in parse order inside an indented brace block; an absent nextUpdate, an empty
     * or absent revoked list and absent extensions are left out.
     */
    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        w.write(getVersion().toString());
        w.newLine();
        getSignature().dump(w);
        w.newLine();
        getIssuer().dump(w);
        w.newLine();
        w.write("thisUpdate: " + getThisUpdate().toString());
        w.newLine();
        if (getNextUpdate() != null) {
            w.write("nextUpdate: " + getNextUpdate().toString());
            w.newLine();
        }
        if (getRevokedCertificates() != null && !getRevokedCertificates().isEmpty()) {
            w.write("RevokedCertificates {");
            w.indent();
            for (RevokedCertificate rc : getRevokedCertificates()) {
                w.newLine();
                rc.dump(w);
            }
            w.outdent();
            w.newLine();
            w.write('}');
        }
        if (getCrlExtensions() != null) {
            w.newLine();
            getCrlExtensions().dump(w);
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

    /**
     * Builds labelled pairs in display order; dates use the format FlattableUtil picks for the
     * short or long form, the next update and revoked entries appear only when present and
     * non-empty, and each revoked entry is followed by a pair with null label and value.
     */
    public List<Pair> flatten(ResourceBundle res, boolean _short) {
        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(new Pair(res.getString("general.type"), "CRL"));
        pairs.add(new Pair(res.getString("general.version"), version.getValue().toString()));
        pairs.add(new Pair(res.getString("general.signaturealgorithm"), signature.getAlgorithmName()));
        DateFormat sdf = FlattableUtil.newDateFormat(res, _short);
        pairs.add(new Pair(res.getString("general.thisUpdate"), sdf.format(thisUpdate.getDate())));
        if (getNextUpdate() != null) {
            pairs.add(new Pair(res.getString("general.nextUpdate"), sdf.format(getNextUpdate().getDate())));
        }
        if (getRevokedCertificates() != null && !getRevokedCertificates().isEmpty()) {
            pairs.add(new Pair(null, null));
            pairs.add(new Pair(res.getString("revokedCertificates"), null));
            for (RevokedCertificate rc : getRevokedCertificates()) {
                pairs.addAll(rc.flatten(res, _short));
                pairs.add(new Pair(null, null));
            }
        }
        if (getCrlExtensions() != null) {
            pairs.addAll(getCrlExtensions().flatten(res, _short));
        }
        return pairs;
    }

    /**
     * The cast holds because the constructor stores a SignatureAlgorithmIdentifier in this field.
     */
    public SignatureAlgorithmIdentifier getSignature() {
        return (SignatureAlgorithmIdentifier) signature;
    }
}
