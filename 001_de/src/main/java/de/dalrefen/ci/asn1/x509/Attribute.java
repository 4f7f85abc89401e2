package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * Attribute ::= SEQUENCE {
 *   attrType OBJECT IDENTIFIER,
 *   attrValues SET OF AttributeValue }
 * </pre>
 * Subclasses choose the value parser by overriding forOID.
 */
public class Attribute extends ANY implements Dumpable {

    protected OBJECTIDENTIFIER type;
    protected List<ANY> values = new ArrayList<ANY>();

    public Attribute(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        type = new OBJECTIDENTIFIER(_run);
        tag = _run.next();
        if (tag != ASN1.SET) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SET) + " expected at index " + _run.pos(), _run.pos());
        }
        int setEnd = _run.readLength();
        setEnd += _run.pos();
        while (_run.pos() < setEnd) {
            values.add(forOID(type, _run));
        }
    }

    /**
     * Parses one value of an attribute of the given type. Primitive values go through
     * ASN1.Factory, constructed ones are kept as opaque ANY.
     */
    public ANY forOID(OBJECTIDENTIFIER _type, Run _run) throws ParseException {
        byte tag = _run.get();
        if ((tag & ASN1.CONSTRUCTED) != 0) {
            return readOpaque(_run);
        }
        return ASN1.Factory.generate(_run);
    }

    /**
     * Reads the element at the current position without interpreting it and moves the run past
     * it.
     */
    public static ANY readOpaque(Run _run) {
        ANY result = new ANY(_run, false);
        _run.next();
        int len = _run.readLength();
        _run.skip(len);
        result.setEnd(_run.pos());
        return result;
    }

    public OBJECTIDENTIFIER getType() {
        return type;
    }

    public List<ANY> getValues() {
        return values;
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        w.write(type.toString());
        for (Iterator<ANY> iter = values.iterator(); iter.hasNext();) {
            ANY value = iter.next();
            w.newLine();
            if (value instanceof Dumpable) {
                ((Dumpable) value).dump(w);
            } else {
                w.write(value.toString());
            }
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }
}
