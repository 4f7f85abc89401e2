/*
 * Swing text document that runs every insertion, replacement and removal through
 * CharacterValidator, so a bound field or area only keeps characters the validator accepts.
 * Inserted text is stripped of rejected characters before it reaches the document. After a
 * removal, the character that slides into the gap is rechecked against its new predecessor.
 * Combining marks are handled by widening the checked text back to the nearest base character. The
 * static setFilterDocument helpers install a fresh instance on an existing component and push its
 * current text back through the filter.
 */
package de.soltenix.bimschg.character.set;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CharacterSetFilterDocument extends PlainDocument {

    private static final long serialVersionUID = 8225792938733096729L;
    private static final Logger LOG = LogManager.getLogger(CharacterSetFilterDocument.class);

    /**
     * Shared singleton; the first instance created anywhere triggers loading of the
     * allowed-character list.
     */
    private CharacterValidator validator = CharacterValidator.getInstance();

    public CharacterSetFilterDocument() {
        setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attr)
                    throws BadLocationException {
                fb.insertString(offset, removeInvalidChars(fb, offset, text), attr);
            }

            @Override
            public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text,
                    AttributeSet attrs) throws BadLocationException {
                fb.replace(offset, length, removeInvalidChars(fb, offset, text), attrs);
            }

            /**
             * The text is checked after the characters before offset, from the preceding base
             * character on, so that a combining mark typed after its base character stays.
             */
            private String removeInvalidChars(DocumentFilter.FilterBypass fb, int offset, String text)
                    throws BadLocationException {
                // With null text or at offset 0 there is no preceding context, so the text is
                // checked on its own.
                if (text == null || offset == 0) {
                    return validator.removeInvalidChars(text);
                }
                String before = fb.getDocument().getText(0, offset);
                int start = offset - 1;
                // The condition start > 0 stops the walk at the first character even when that
                // character is itself a mark.
                while (start > 0 && isCombiningMark(before.charAt(start))) {
                    start--;
                }
                // Example: the document holds "a", "b" and a combining mark, offset is 3 and "x"
                // is typed. The walk moves start from 2 to 1, so "b", the mark and "x" are
                // validated together. When that prefix survives, substring(2) returns only the
                // filtered "x".
                String checked = validator.removeInvalidChars(before.substring(start) + text);
                // If the validator altered the context prefix itself, the result cannot be split
                // back cleanly, so the new text is then checked without context.
                return checked.startsWith(before.substring(start)) ? checked.substring(offset - start)
                        : validator.removeInvalidChars(text);
            }

            @Override
            public void remove(DocumentFilter.FilterBypass fb, int offset, int length) {
                try {
                    fb.remove(offset, length);

                    // After a removal, the character now at offset follows a different character.
                    // With a predecessor and at least one character from offset onward, the
                    // window from the preceding base character across the join is checked. Otherwise only the
                    // character at offset is checked. A failed check removes that one character.
                    if (offset > 0 && fb.getDocument().getLength() - offset > 0) {
                        String before = fb.getDocument().getText(0, offset);
                        int start = offset - 1;
                        while (start > 0 && isCombiningMark(before.charAt(start))) {
                            start--;
                        }
                        // The checked window runs from start through the character now at offset,
                        // which is offset - start + 1 characters long.
                        if (!validator.checkForInvalidChars(fb.getDocument().getText(start, offset - start + 1))) {
                            // Only the single character at offset is dropped, and the characters
                            // after it are not rechecked.
                            fb.remove(offset, 1);
                        }
                    } else {
                        if (!validator.checkForInvalidChars(fb.getDocument().getText(offset, 1))) {
                            fb.remove(offset, 1);
                        }
                    }

                } catch (BadLocationException e) {
                    // A bad offset is logged and the removal is abandoned instead of propagating,
                    // since remove declares no exception.
                    LOG.error(e.getMessage(), e);
                }
            }
        });

    }

    /**
     * Tests a single UTF-16 char for the three Unicode mark categories that attach to the
     * preceding character.
     */
    private static boolean isCombiningMark(char c) {
        int type = Character.getType(c);
        return type == Character.NON_SPACING_MARK || type == Character.ENCLOSING_MARK
                || type == Character.COMBINING_SPACING_MARK;
    }

    public static JTextArea setFilterDocument(JTextArea feldTextArea) {
        // The text is read before the swap because the new document starts empty. setText then
        // reinserts it through the filter, so characters already present that the validator
        // rejects are dropped.
        String text = feldTextArea.getText();
        feldTextArea.setDocument(new CharacterSetFilterDocument());
        feldTextArea.setText(text);
        return feldTextArea;
    }

    public static JTextField setFilterDocument(JTextField feldTextField) {
        String text = feldTextField.getText();
        feldTextField.setDocument(new CharacterSetFilterDocument());
        feldTextField.setText(text);
        return feldTextField;
    }
}
