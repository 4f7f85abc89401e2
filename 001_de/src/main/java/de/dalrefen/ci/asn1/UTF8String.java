/*
 * Wraps an ASN.1 UTF8String. valueOf builds one from Java text by writing the tag, the length and
 * the UTF-8 bytes into a new array, then parsing that array back through the normal constructor.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Run;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class UTF8String extends AbstractString {

  public UTF8String(Run _run) throws ParseException {
    super(_run, ASN1.UTF8STRING);
  }

  public static UTF8String valueOf(String _value) {
    CharBuffer cb = CharBuffer.wrap(_value);
    ByteBuffer bb = Charset.forName("UTF-8").encode(cb);
    // The backing array can be larger than the encoded text, so only limit() bytes are copied
    // below.
    byte[] string = bb.array();
    int len = bb.limit();
    // Number of extra length octets: 0 up to 127 bytes, 1 for 200 bytes, 2 for 300 bytes.
    int lenBytes = len < 0x80 ? 0 : len < 0x100 ? 1 : len < 0x10000 ? 2 : len < 0x1000000 ? 3 : 4;
    byte[] bytes = new byte[len + 2 + lenBytes];
    bytes[0] = ASN1.UTF8STRING;
    // The length uses the short form up to 127 bytes and the long form beyond that.
    bytes[1] = (byte) (lenBytes == 0 ? len : 0x80 | lenBytes);
    for (int i = 0; i < lenBytes; i++) {
      // Writes the length big-endian, so 300 bytes gives the header 0x82, 0x01, 0x2C.
      bytes[2 + i] = (byte) (len >>> (8 * (lenBytes - 1 - i)));
    }
    System.arraycopy(string, 0, bytes, 2 + lenBytes, len);
    try {
      return new UTF8String(Run.create(new BSource(bytes)));
    } catch (ParseException ex) {
      return null;
    }
  }

  @Override
  public String toString() {
    return "UTF8[" + getValue() + "]";
  }
}
