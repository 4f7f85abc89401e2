package de.dalrefen.ci;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.CharBuffer;
import java.security.Signature;
import java.security.SignatureException;

/** superclass for BSource and FSource, represents  0-indexed sequence of bytes */
public abstract class Source
{

  public abstract byte[] getFingerprint (String _algorithm, int loff, int llen); 

  /** Character set based output */
  public abstract CharBuffer toCharBuffer (String _charsetName, int loff, int llen);

/** writes the unencoded input data of this Tag as String of UTF8 letters 
 * @param loff
 * @param llen */
  public abstract String asUTF8String (int loff, int llen);
  
/** writes the unencoded input data of this Tag as String of the encoded HEX representation
 *   
 * @param loff
 * @param llen */
  public abstract String asHexedString (int loff, int llen);
  
/** returns an InputStream starting from offset with the given length
 * @param offset
 * @param length
 * @throws IOException
 */
  public abstract InputStream contentAsInputStream (int offset, int length) throws IOException;

/** returns len bytes starting from offset from the underlying source */
  public abstract byte[] getAbs (int offset, int len);

/** returns 1 byte at the given offset from the underlying source */
  public abstract byte getAbs (int offset);

/** fills the given buf starting at the given offset with len bytes at the given offset from the underlying source */
  public abstract void getAbs (byte[] buf, int bufOffset, int offset, int len);

/** writes len bytes of the underlying source starting at offset to the given stream 
 * @throws IOException */
  public abstract void write (OutputStream stream, int offset, int len) throws IOException;
  /** writes len bytes of the underlying source starting at offset to the Signature
   * @param sig Signature to write to
   * @param offset to start get bytes from source
   * @param len number of bytes to get from source
   * @throws IOException
   * @throws SignatureException 
   */
  public abstract void write (Signature sig, int offset, int len) throws IOException, SignatureException;

}
