package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Parses a CMS SignedData SEQUENCE from the run in field order. The optional certificates and crls
 * stay null when absent.
 */
public class SignedData
    extends ANY
    implements Dumpable
{
    CMSVersion version;
    DigestAlgorithmIdentifiers digestAlgorithms;
    EncapsulatedContentInfo encapContentInfo;
    CertificateSet certificates;
    ANY crls;
    SignerInfos signerInfos;

    public SignedData(Run run) throws ParseException
    {
        super(run, false);

        byte tag = run.next();

        // SignedData ::= SEQUENCE {
        if (tag != ASN1.SEQUENCE)
        {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + run.pos(), run.pos());
        }

        // A length of -1 marks the indefinite form. In that case end-of-contents octets close
        // the SEQUENCE, and the end is set after they are consumed.
        int len = run.readLength();
        boolean indef = (len == Run.INDEF_LEN);

        if (!indef)
        {
            setEnd(run.pos() + len);
        }

        // version CMSVersion,
        version = new CMSVersion(run);

        // digestAlgorithms DigestAlgorithmIdentifiers,
        digestAlgorithms = new DigestAlgorithmIdentifiers(run);

        // encapContentInfo EncapsulatedContentInfo,
        encapContentInfo = new EncapsulatedContentInfo(run);

        // In the indefinite form, two zero octets right after encapContentInfo end the SEQUENCE
        // early, so certificates, crls and signerInfos all stay null.
        if (indef)
        {
            byte endByte = run.get();
            if (endByte == 0)
            {
                run.next(); // consume 0
                run.next(); // consume 0
                setEnd(run.pos());
                return;
            }
        }
        // get() peeks without consuming, so the constructor of each optional element still reads
        // its own tag.
        tag = run.get();
        // certificates [0] IMPLICIT Certificates OPTIONAL,
        if (ASN1.Factory.isTaggedConstructedAs(tag, (byte) 0))
        {
            certificates = new CertificateSet(run, true);
            // Peek again so the crls check sees the octet after the certificates. Without
            // certificates, the earlier peek is reused.
            tag = run.get();
        }

        // crls [1] IMPLICIT RevocationInfoChoices OPTIONAL,
        if (ASN1.Factory.isTaggedConstructedAs(tag, (byte) 1))
        {
            // Revocation data is kept unparsed, and dump only prints its string value.
            crls = new ANY(run, true);
            // the run is moved past the revocation data so that signerInfos follows
            run.next();
            run.skip(run.readLength());
            crls.setEnd(run.pos());
        }

        // signerInfos SignerInfos }
        signerInfos = new SignerInfos(run);

        if (indef)
        {
            run.next(); // consume 0
            run.next(); // consume 0
            setEnd(run.pos());
        }
    }

    public CMSVersion getVersion()
    {
        return version;
    }

    public DigestAlgorithmIdentifiers getDigestAlgorithmIdentifiers()
    {
        return digestAlgorithms;
    }

    public EncapsulatedContentInfo getEncapsulatedContentInfo()
    {
        return encapContentInfo;
    }

    /**
     * links the detached content in an external file
     * @param content the file with data content
     */
    public void linkContent(File content)
    {
        encapContentInfo.linkContent(content);
    }

    /**
     * the linked detached content or null
     * @return the file or null if not set
     */
    public File getLinkedContent()
    {
        return encapContentInfo.getLinkedContent();
    }

    /**
     * true if an internal content is set
     */
    public boolean hasEnvelopedContent()
    {
        return encapContentInfo.getContent() != null;
    }

    /**
     * true if a linked content file is set
     */
    public boolean hasDetachedContent()
    {
        return encapContentInfo.getLinkedContent() != null;
    }

    /**
     * true if either internal or external content is set.
     */
    public boolean hasAnyContent()
    {
        return hasEnvelopedContent() || hasDetachedContent();
    }

    public CertificateSet getCertificates()
    {
        return certificates;
    }

    public ANY getCRLs()
    {
        return crls;
    }

    public SignerInfos getSignerInfos()
    {
        return signerInfos;
    }

    public List<SignerInfo> getSignerInfoList()
    {
        return signerInfos.getSignerInfos();
    }

    /**
     * Output follows the ASN.1 field order and skips optional fields that are absent.
     */
    @Override
    public void dump(DumpWriter w) throws IOException
    {
        writeClassName(this, w);

        w.write(' ');
        w.write('{');
        w.indent();

        w.newLine();
        w.write(version.toString());
        w.newLine();
        digestAlgorithms.dump(w);
        w.newLine();
        encapContentInfo.dump(w);

        if (certificates != null)
        {
            w.newLine();
            certificates.dump(w);
        }
        if (crls != null)
        {
            w.newLine();
            w.write(crls.getValueAsString());
        }
        w.newLine();
        signerInfos.dump(w);

        w.outdent();
        w.newLine();
        w.write('}');
    }
}
