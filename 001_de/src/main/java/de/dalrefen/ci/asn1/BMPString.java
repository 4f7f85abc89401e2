/*
 * Decodes an ASN.1 BMPString by reading its content octets from the shared source and decoding
 * them as UTF-16BE; the constructor passes ASN1.BMP_STRING to AbstractString as the expected tag.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class BMPString extends AbstractString {

	public BMPString(Run _run) throws ParseException {
		super(_run, ASN1.BMP_STRING);
	}
	
	public String getValue() {
		Source source = getSource();
		// Starts one byte past the element offset, which skips the single tag byte so that the
		// length is read next.
		Run run = Run.create(source, getOffset() + 1);
		int len = run.readLength();
		// Two big-endian content bytes per character, e.g. 8 content bytes give 4 characters.
		byte[] buf = new byte[len];
		for(int k=0;k<buf.length;k++) {
			buf[k] = run.next();
		}
		ByteBuffer bb = ByteBuffer.wrap(buf);
		CharBuffer cb = Charset.forName("UTF-16BE").decode(bb);
		return cb.toString();
	}
	
	public String toString() {
		return "BMP[" + getValue() + "]";
	}
}
