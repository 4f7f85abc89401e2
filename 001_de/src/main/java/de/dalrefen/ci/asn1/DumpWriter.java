package de.dalrefen.ci.asn1;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer for dumps: newLine starts a new line indented by the current level, indent and outdent
 * change the level.
 */
public class DumpWriter extends Writer {

	private static final String INDENT = "  ";

	private final Writer out;
	private int level;

	public DumpWriter(Writer _out) {
		out = _out;
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		out.write(cbuf, off, len);
	}

	/** raises the indentation of the following lines by one level */
	public void indent() {
		level++;
	}

	/** lowers the indentation of the following lines by one level, not below zero */
	public void outdent() {
		if (level > 0) level--;
	}

	/** ends the line and writes the indentation of the next one */
	public void newLine() throws IOException {
		out.write('\n');
		for (int i = 0; i < level; i++) {
			out.write(INDENT);
		}
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public void close() throws IOException {
		out.close();
	}

	/** the text written so far if the underlying writer is a StringWriter */
	@Override
	public String toString() {
		return out.toString();
	}
}
