/*
 * Parses a SEQUENCE of context-tagged entries into two lists kept in encoding order: each [0]
 * entry becomes a ClaimedAttributes, each [1] entry becomes an AttributeCertificate, and any other
 * tag aborts with a ParseException. The getters return the lists themselves, while
 * getAllClaimedAttributes merges every claimed group into one new list.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.Attribute;
import de.dalrefen.ci.asn1.x509.AttributeCertificate;

import java.util.ArrayList;
import java.util.List;

/**
 * Signer Attributes
 */
public class SignerAttribute
    extends ANY
{
    public SignerAttribute(Run run) throws ParseException
    {
        super(run, false);

        byte tag = run.next();

        if (tag != ASN1.SEQUENCE)
        {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + run.pos(), run.pos());
        }

        int len = run.readLength();

        // The end is measured from just after the length octets, so a length of 10 read ending at
        // position 2 gives an end of 12.
        setEnd(len + run.pos());

        while (run.pos() < getEnd())
        {
            tag = run.next();

            if (ASN1.Factory.isTaggedAs(tag, (byte) 0))
            {
                // The tagged wrapper's length is read and discarded; the nested parser consumes
                // the inner content and so advances the loop.
                run.readLength();
                claimedAttributes.add(new ClaimedAttributes(run));
            }
            else if (ASN1.Factory.isTaggedAs(tag, (byte) 1))
            {
                run.readLength();
                certifiedAttributes.add(new AttributeCertificate(run));
            }
            else
            {
                throw new ParseException(this, "Wrong tag number", run.pos());
            }
        }
    }

    /**
     * Although declared below the constructor, this initializer runs right after super, so the
     * list already exists when the loop adds to it.
     */
    private List<ClaimedAttributes> claimedAttributes = new ArrayList<ClaimedAttributes>();

    public List<ClaimedAttributes> getClaimedAttributes()
    {
        return claimedAttributes;
    }

    public List<Attribute> getAllClaimedAttributes()
    {
        List<Attribute> allClaimedAttributes = new ArrayList<Attribute>();
        for(ClaimedAttributes claimedAttributeElement : claimedAttributes){
            allClaimedAttributes.addAll( claimedAttributeElement.getAttributes() );
        }
        return allClaimedAttributes;
    }

    private List<AttributeCertificate> certifiedAttributes = new ArrayList<AttributeCertificate>();

    public List<AttributeCertificate> getCertifiedAttributes()
    {
        return certifiedAttributes;
    }

}
