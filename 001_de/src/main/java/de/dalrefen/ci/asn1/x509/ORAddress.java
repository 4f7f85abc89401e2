package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;

/**
 * X.400 ORAddress. Its structure is not interpreted; the value is shown in hex. The tag is
 * consumed without a check, as the address appears implicitly tagged inside a GeneralName.
 */
public class ORAddress extends ANY implements Dumpable {

    public ORAddress(Run _run) throws ParseException {
        super(_run, true);
        _run.next();
        int len = _run.readLength();
        _run.skip(len);
        setEnd(_run.pos());
    }

    public void dump(DumpWriter w) throws IOException {
        w.write(toString());
    }
}
