package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * implements ASN.1 syntax for {@link SignerInfos}
 */
public class SignerInfos
    extends ANY
{
    private List<SignerInfo> signerInfo;

    /**
     * Constructor that assumes, run is at the beginning of the encoded data object
     *
     * @param run
     *            the byte array, starting at the beginning of the object
     * @throws ParseException
     *             errors that might occur
     */
    public SignerInfos(Run run) throws ParseException
    {
        super(run, false);

        // SignerInfos ::= SET OF SignerInfo
        byte tag = run.next();

        if (tag != ASN1.SET)
        {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SET) + " expected at index " + run.pos(), run.pos());
        }

        int len = run.readLength();
        len += run.pos();

        setEnd(len);

        signerInfo = new ArrayList<SignerInfo>();

        SignerInfo si;
        // Parses signer infos until the end of the SET. An empty SET gives an empty list, never
        // null.
        while (run.pos() < len)
        {
            si = new SignerInfo(run);
            signerInfo.add(si);
        }
    }

    /**
     * The number of {@link SignerInfo} elements found.
     *
     * @return the size of the list.
     */
    public int size()
    {
        return signerInfo.size();
    }


    public void dump(DumpWriter w) throws IOException
    {
        writeClassName(this, w);
        w.write(' ');

        w.write('{');
        // An empty set prints the braces with no indented body.
        if (!signerInfo.isEmpty())
        {
            w.indent();
            w.newLine();

            int i = 0;
            for( SignerInfo si: signerInfo ){
                si.dump(w);
                i++;
                // A line break separates consecutive signer infos.
                if (i < signerInfo.size())
                {
                    w.newLine();
                }
            }
            w.outdent();
        }
        w.newLine();
        w.write('}');
    }

    /**
     * Returns the list held by this object, so changes made by callers are seen here.
     */
    public List<SignerInfo> getSignerInfos()
    {
        return signerInfo;
    }

}
