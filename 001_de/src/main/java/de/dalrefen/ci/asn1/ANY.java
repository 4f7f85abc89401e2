/*
 * Represents a DER element as an offset and length inside a Source that other elements also read,
 * rather than as its own byte array. Constructors record only the start; the parser calls setEnd
 * or setLength once it knows where the element ends. equals compares the raw encoded bytes, and
 * hashCode digests the same span, so elements with identical encodings are equal even when they
 * come from different sources. The value accessors skip the tag byte and read the length octets to
 * reach the contents.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Hex;
import de.dalrefen.ci.Range;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/** Representation of an ANY value
 * 
 */
public class ANY {

    private Source source;
    private final Range range;
    protected boolean implicit;


    /**
     * Leaves source null, which toString checks for before printing.
     */
    protected ANY() {
        range = new Range();
    }

    /** Creates an ANY without initialzing the length.
     * 
     * @param _index the offset in _source
     */
    public ANY (Source _source, int _index, boolean _implicit) {
        implicit = _implicit;
        // The length stays -1 until setEnd or setLength is called, so getLength and getEnd are
        // meaningless before that.
        range = new Range(_index, -1);
        source = _source;
    }


    public ANY(Run _run, boolean _implicit) {
        this(_run.getSource(), _run.pos(), _implicit);
    }



    /**
     * Returns the whole encoding, including the tag and length bytes.
     */
    public final byte[] asByteArray() {
        Run run = Run.create(getSource(), range.getOff());
        return run.next(range.getLen());
    }


    @Override
    public int hashCode() {
        // based on the encoded data, consistent with equals
        byte[] fingerprint = getSource().getFingerprint("MD5", getOffset(), getLength());
        // Equal encodings give equal MD5 digests, so this hash agrees with equals; intValue keeps
        // only the low 32 bits of the digest.
        return new BigInteger(fingerprint).intValue();
    }

    @Override
    public boolean equals (Object o) {
        if (o == this)
            return true;

        if (! (o instanceof ANY))
            return false;

        ANY other = ((ANY) o);
        // The lengths are checked first, so the byte loop can run over the other element's length
        // alone.
        if (getLength() != other.getLength())
            return false;

        return equals(getSource(), getOffset(), other.getSource(), other.getOffset(), other.getLength());
    }


    /**
     * Both runs advance together, one byte per next(), until r1 has passed _len bytes. For
     * example, _off1 = 10 and _len = 3 compares bytes 10 to 12 with bytes _off2 to _off2+2.
     */
    private static boolean equals(Source _source1, int _off1, Source _source2, int _off2, int _len) {
        Run r1 = Run.create(_source1, _off1);
        Run r2 = Run.create(_source2, _off2);
        while (r1.pos() < _off1 + _len) {
            if (r1.next() != r2.next()) {
                return false;
            }
        }
        return true;
    }


    @Override
    public String toString() {
        if (getSource() == null)
            return "ANY[null]";

        return "ANY[" + range.getLen() + " \"" + getValueAsString() + "\"]";
    }


    public Source getSource() {
        return source;
    }


    public String getValueAsString() {
        return getValueAsHexedString();
    }

    public final String getValueAsHexedString() {
        byte[] bytes = getValueAsByteArray();
        return Hex.hexify(bytes);
    }

    public byte[] getValueAsByteArray() {
        Source source = getSource();
        // Offset + 1 skips the single tag byte, and readLength then consumes the length octets, so
        // next(len) returns only the contents. For example, 04 02 AB CD yields AB CD.
        Run run = Run.create(source, getOffset() + 1);
        int len = run.readLength();
        return run.next(len);
    }

    public boolean isImplicit() {
        return implicit;
    }

    public int getLength() {
        return range.getLen();
    }


    public int getOffset() {
        return range.getOff();
    }

    /**
     * While the length is still -1, this returns the offset minus one.
     */
    public int getEnd() {
        return range.getOff() + range.getLen();
    }

    /** DO NOT CALL THIS METHOD, UNLESS YOU LIVE IN THIS MODULE !!!!
     */
    public void setEnd(int _end) {
        // For example, offset 5 and _end 12 store a length of 7.
        range.setLen(_end - range.getOff());
    }

    public void setLength(int length) {
        range.setLen(length);
    }


    public byte[] getEncoded() {
        return getSource().getAbs(range.getOff(), range.getLen());
    }


    public byte[] getFingerprint(String _digestAlgorithm) {
        return getSource().getFingerprint(_digestAlgorithm, getOffset(), getLength());
    }


    public String getHexedFingerprint(String _digestAlgorithm) {
        return Hex.hexify(getFingerprint(_digestAlgorithm), false, false);
    }

    public String getHexedFingerprint(String _digestAlgorithm, boolean _withSpaces) {
        return Hex.hexify(getFingerprint(_digestAlgorithm), false, _withSpaces);
    }


    public void encode(OutputStream os) throws IOException {
        getSource().write(os, range.getOff(), range.getLen());
    }


    /**
     * Writes "SimpleName (offset)". For an OID with a non-null value it also appends the quoted
     * OID string, e.g. OID (12) "1.2.3".
     */
    public static <A extends ANY> void writeClassName(A any, DumpWriter writer)
            throws IOException {
        String simpleClassName = any.getClass().getSimpleName();
        writer.write(simpleClassName);
        writer.write(' ');
        writer.write('(');
        writer.write(Integer.toString(any.getOffset()));
        writer.write(')');

        if (any instanceof OID) {
            OID oid = (OID) any;
            String s = oid.getOID();
            if (s != null) {
                writer.write(' ');
                writer.write('"');
                writer.write(((OID) any).getOID());
                writer.write('"');
            }
        }
    }

}
