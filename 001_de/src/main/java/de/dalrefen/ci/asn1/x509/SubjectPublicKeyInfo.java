/*
 * Parses an X.509 SubjectPublicKeyInfo SEQUENCE (an algorithm identifier followed by a BIT STRING
 * key) and also serves as a java.security.PublicKey whose encoding is its own bytes in X.509
 * format. getPublicKey tries to turn that encoding into a platform key through KeyFactory and
 * falls back to this object. dump and flatten prefer a specialised key view from
 * FlattableDumpablePublicKeyFactory and print the raw bit string when none is available.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.AlgorithmIdentifier;
import de.dalrefen.ci.asn1.BITSTRING;
import de.dalrefen.ci.asn1.CipherAlgorithmIdentifier;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class SubjectPublicKeyInfo extends ANY implements Dumpable, Flattable, PublicKey
{

	/**
	 * PublicKey is Serializable, so a version id is declared. The parsed fields below are
	 * transient and are left out of Java serialization.
	 */
	private static final long serialVersionUID = 1L;
public transient AlgorithmIdentifier algorithm;
   public transient BITSTRING subjectPublicKey;

   public SubjectPublicKeyInfo(final Run _run) throws ParseException {
      super(_run, false);
      byte tag = _run.next();
      if (tag != ASN1.SEQUENCE) {
         throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
      }
      int end = _run.readLength();
      end += _run.pos();
      setEnd(end);
      // The algorithm identifier is parsed before the key bit string, as they appear in the
      // SEQUENCE.
      algorithm = new CipherAlgorithmIdentifier(_run);
      subjectPublicKey = new BITSTRING(_run);
   }

@Override
    public String getAlgorithm() {
        return algorithm.getAlgorithmName();
    }

    /**
     * The cast holds for parsed instances because the constructor assigns a
     * CipherAlgorithmIdentifier.
     */
    public CipherAlgorithmIdentifier getAlgorithmIdentifier() {
        return (CipherAlgorithmIdentifier) algorithm;
    }

    @Override
    public byte[] getEncoded() {
        // getPublicKey hands these bytes to X509EncodedKeySpec, so they must be the whole
        // SubjectPublicKeyInfo encoding.
        return asByteArray();
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

   public void dump(DumpWriter w) throws IOException {
      ANY.writeClassName(this, w);
      w.write(' ');
      w.write('{');
      w.indent();
      w.newLine();
      algorithm.dump(w);
      w.newLine();
      // A null result means the factory has no specialised view, and the raw bit string text is
      // written instead.
      Dumpable publicKey = getFlattableDumpablePublicKey();
      if (publicKey != null) {
         publicKey.dump(w);
      } else {
         w.write(subjectPublicKey.toString());
      }
      w.outdent();
      w.newLine();
      w.write('}'); 
   }
   
   private AbstractFlattableDumpablePublicKey getFlattableDumpablePublicKey() {
      return FlattableDumpablePublicKeyFactory.createKey(this);
   }

    public PublicKey getPublicKey() {
        try {
            // The algorithm name from the identifier selects the KeyFactory. If the name is
            // unknown or the encoding is rejected, the stack trace is printed and this object is
            // returned instead of a platform key.
            java.security.KeyFactory keyFactory = java.security.KeyFactory
                    .getInstance(getAlgorithm());
            java.security.spec.KeySpec x509KeySpec = new java.security.spec.X509EncodedKeySpec(
                    getEncoded());
            return keyFactory.generatePublic(x509KeySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return this;
    }

    public List<Flattable.Pair> flatten(ResourceBundle _res, boolean _short) {
      List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
      // A heading pair with a null value comes first. The key details follow either from the
      // specialised view or from the algorithm plus the raw key text.
      result.add(new Flattable.Pair(_res.getString("general.publickey"), null));
      Flattable publicKey = getFlattableDumpablePublicKey();
      if (publicKey != null) {
         result.addAll(publicKey.flatten(_res, _short));
      } else {
         result.addAll(algorithm.flatten(_res, _short));
         result.add(new Flattable.Pair(_res.getString("general.publickey.key"), subjectPublicKey.toString()));
      }
      return result;
   }

}
