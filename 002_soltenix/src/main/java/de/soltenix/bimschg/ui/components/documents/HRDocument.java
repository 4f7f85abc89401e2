/*
 * Keeps a plain text document limited to whole-number input: its filter drops any insert or
 * replace that would push the length past a maximum, or whose new text does not parse as an int.
 * The static helper puts such a document into an existing text field and puts the field's old text
 * back through the new filter.
 */
package de.soltenix.bimschg.ui.components.documents;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 * Document, which checks for valid integer values
 */
public class HRDocument extends PlainDocument {
	private static final long serialVersionUID = 8225792938733096729L;

	public static JTextField setHRDocument(JTextField jtf, int length) {
		String text = jtf.getText();
		jtf.setDocument(new HRDocument(length));
		// The old text now passes through the filter, so text that is too long or not numeric is
		// dropped rather than kept.
		jtf.setText(text);
		return jtf;
	}

	public HRDocument(final int maxLength) {
		super();
		setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(DocumentFilter.FilterBypass fb,
					int offset, String text, AttributeSet attr)
					throws BadLocationException {

				if (check(fb, offset, 0, text)) {
					fb.insertString(offset, text, attr);
				}
			}

			@Override
			public void replace(DocumentFilter.FilterBypass fb, int offset,
					int length, String text, AttributeSet attrs)
					throws BadLocationException {

				if (check(fb, offset, length, text)) {
					fb.replace(offset, length, text, attrs);
				}
			}

			private boolean check(DocumentFilter.FilterBypass fb, int offset,
					int removeLength, String text) {
				boolean check = true;
				Document doc = fb.getDocument();

				// Example: a length of 3 and a maxLength of 4, replacing one character with "12",
				// gives 3+2-1=4, which is allowed; with "123" it gives 5, which is rejected.
				if ((doc.getLength() + text.length() - removeLength) > maxLength) {
					check = false;
				}

				try {
					// Empty text skips parsing, so deletions done as a replace with "" pass. Each
					// inserted piece is parsed on its own, so a sign typed alone fails, while a
					// pasted "-5" passes.
					if (text.length() > 0) {
						Integer.parseInt(text);
					}
				} catch (NumberFormatException nfe) {
					check = false;
				}
				return check;
			}
		});
	}
}
