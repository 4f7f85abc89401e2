/*
 * Parses a CMS certificate set into a list of FlatCertificate objects kept in encoding order. The
 * constructor reads the header, then keeps handing the run to the FlatCertificate factory. It
 * stops when the definite length is used up, or for indefinite length when an end-of-contents
 * marker appears. The list then serves signer lookup and a nested dump.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.FlatCertificate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CertificateSet extends ANY {

  private List<FlatCertificate> certificateChoices;

  /**
   *
   * <pre>
   * @formatter:off
   * CertificateSet ::= SET OF CertificateChoices
   *
   * CertificateChoices ::= CHOICE { certificate Certificate, -- see X.509
   *               extendedCertificate [0] IMPLICIT ExtendedCertificate,
   *               v1AttrCert [1] IMPLICIT AttributeCertificateV1,
   *               v2AttrCert [2] IMPLICIT AttributeCertificateV2,
   *               other [3] IMPLICIT OtherCertificateFormat }
   * @formatter:on
   * </pre>
   *
   * Handles both definite and indefinite length encodings.
   */
  public CertificateSet(Run _run, boolean implizit) throws ParseException {
    super(_run, implizit);

    byte tag = _run.next();

    // With implicit tagging any tag is accepted, because a context tag stands in for SET.
    if (!implizit && tag != ASN1.SET) {
      throw new ParseException(this, ASN1.Factory.toString(ASN1.SET) + " expected at index " + _run.pos(), _run.pos());
    }

    int len = _run.readLength();
    // For indefinite length no end is known, so setEnd is skipped and only the end-of-contents
    // octets end the loop.
    boolean indef = len == Run.INDEF_LEN;
    int end = indef ? -1 : _run.pos() + len;
    if (!indef) {
      setEnd(end);
    }

    certificateChoices = new ArrayList<>();

    while (indef || _run.pos() < end) {
      FlatCertificate cc = FlatCertificate.Factory.generateInternal(_run);
      certificateChoices.add(cc);
      if (indef) {
        // get looks at the next byte without consuming it. A non-zero byte starts another
        // certificate.
        byte b = _run.get();
        if (b != 0) {
          continue;
        }
        // skip the end-of-contents octets
        _run.next();
        _run.next();
        break;
      }
    }
  }

  public List<FlatCertificate> getCertificateChoices() {
    return certificateChoices;
  }

  /**
   * Returns each certificate the signer identifier matches, in set order. The list is empty if
   * none match.
   */
  public List<FlatCertificate> getMatchingCertificates(SignerIdentifier sid) {
    List<FlatCertificate> result = new ArrayList<>();

    for (FlatCertificate cc : certificateChoices) {
      if (sid.matches(cc)) {
        result.add(cc);
      }
    }

    return result;
  }

  public void dump(DumpWriter w) throws IOException {
    writeClassName(this, w);
    w.write(' ');
    w.write('{');
    // An empty set prints just the two braces on separate lines, with no indentation.
    if (!certificateChoices.isEmpty()) {
      w.indent();
      w.newLine();
      for (Iterator<FlatCertificate> iter = certificateChoices.iterator(); iter.hasNext();) {
        FlatCertificate cc = iter.next();
        cc.dump(w);
        if (iter.hasNext()) {
          w.newLine();
        }
      }
      w.outdent();
    }
    w.newLine();
    w.write('}');
  }
}
