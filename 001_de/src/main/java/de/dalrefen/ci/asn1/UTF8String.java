package de.dalrefen.ci.asn1;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Run;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class UTF8String extends AbstractString {

  public UTF8String(Run _run) throws ParseException {
    super(_run, (byte) 0x0C);
  }

  public static UTF8String valueOf(String _value) {
    CharBuffer cb = CharBuffer.wrap(_value);
    // Only bb.limit() bytes are valid. The backing array may be longer.
    ByteBuffer bb = Charset.forName("UTF-8").encode(cb);
    byte[] string = bb.array();
    byte[] bytes = new byte[bb.limit() + 2];
    bytes[0] = 0x0C;
    // The length is a single short-form octet, so values must encode to at most 127 bytes.
    bytes[1] = (byte) bb.limit();
    System.arraycopy(string, 0, bytes, 2, bb.limit());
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
