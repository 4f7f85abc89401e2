package de.soltenix.bimschg.ui.components.documents;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Limits a text field to at most maxSize characters. Input that would exceed the limit is
 * rejected as a whole.
 */
public class MaxSizeDocument extends PlainDocument {
    private static final long serialVersionUID = 1L;
    private final int maxSize;

    public MaxSizeDocument(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attr) throws BadLocationException {
        if (text != null && getLength() + text.length() > maxSize) {
            return;
        }
        super.insertString(offset, text, attr);
    }
}
