package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class BMPString extends AbstractString {

	public BMPString(Run _run) throws ParseException {
		super(_run, (byte)0x1E);
	}
	
	public String getValue() {
		Source source = getSource();
		// Offset + 1 steps past the single tag byte, so the run starts at the length field.
		Run run = Run.create(source, getOffset() + 1);
		int len = run.readLength();
		// Two content bytes per character, e.g. 8 content bytes give a 4-byte buffer.
		byte[] buf = new byte[len/2];
		// skip leading nullbytes
		while (run.get() == 0x00) run.next();
		for(int k=0;k<buf.length;k++) {
			buf[k] = run.next();
			run.skip(1);
		}
		ByteBuffer bb = ByteBuffer.wrap(buf);
		CharBuffer cb = Charset.forName("ISO-8859-1").decode(bb);
		return cb.toString();
	}
	
	public String toString() {
		return "BMP[" + getValue() + "]";
	}
}
