package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

public class PrintableString extends AbstractString {

	public PrintableString(Run _run) throws ParseException {
		super(_run, ASN1.PRINTABLE_STRING);
	}
	
	public String getValue() {
		Source source = getSource();
		Run run = Run.create(source, getOffset() + 1);
		int len = run.readLength();
		// ISO-8859-1 maps each content byte to one char, so the result has len characters.
		return source.toCharBuffer("ISO-8859-1", run.pos(), len).toString();
	}
	
	public String toString() {
		return "Printable[" + getValue() + "]";
	}
	
}
