/*
 * Restricts a JTextField to unsigned digit strings up to a maximum length, optionally also
 * allowing one extra literal string such as a separator. The private constructors install a
 * DocumentFilter that vets every insert and replace. The static helpers swap this document into a
 * field while keeping its current text. One helper also clears the field on focus loss when the
 * length is not exact or the text is listed as invalid.
 */
package de.soltenix.bimschg.ui.components.documents;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

public class NumericDocument extends PlainDocument {
    private static final long serialVersionUID = 8225792938733096729L;
    /**
     * This literal text is stripped before the digit check; null means only digits are accepted.
     */
    private final String additionalAllowedCharacter;

    private NumericDocument(int maxLength) {
        this(maxLength, null);
    }

    private NumericDocument(int maxLength, String additionalAllowedCharacter) {
        this.additionalAllowedCharacter = additionalAllowedCharacter;
        setDocumentFilter(new DocumentFilter() {

            @Override
            public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {

                if (check(fb, offset, 0, text)) {
                    fb.insertString(offset, text, attr);
                }

            }

            @Override
            public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {

                if (check(fb, offset, length, text)) {
                    fb.replace(offset, length, text, attrs);
                }

            }

            // Worked example: the document holds "1234" with two characters selected and "56" is
            // typed, giving 4+2-2=4, which is allowed when maxLength is 4.
            private boolean check(DocumentFilter.FilterBypass fb, int offset, int replacedLength, String text) {
                // also allow empty text to allow deleting text (length will be > 0 then, while text.length() == 0)
                if (text == null || text.isEmpty()) {
                    return true;
                }

                Document doc = fb.getDocument();
                // if the text would become longer than the allowed length, do not allow it
                if ((doc.getLength() + text.length() - replacedLength) > maxLength) {
                    return false;
                }

                try {
                    if (additionalAllowedCharacter != null) {
                        // Removes every occurrence literally, not as a regex. With "." the text
                        // "1.5" becomes "15" and passes, and a lone "." leaves an empty string
                        // that is accepted. The separator still counts toward the length limit.
                        String textWithoutPunctuation = text.replace(additionalAllowedCharacter, "");
                        if(textWithoutPunctuation.isEmpty()) {
                            return true;
                        }
                        // Integer.parseInt accepts a leading sign, so a sign is rejected here to
                        // keep the input to unsigned digits.
                        if (textWithoutPunctuation.charAt(0) == '+' || textWithoutPunctuation.charAt(0) == '-') {
                            return false;
                        }
                        // Parsing also fails above the int range, so a pasted "3000000000" is
                        // refused even when maxLength would allow ten characters.
                        Integer.parseInt(textWithoutPunctuation);
                    } else {
                        if (text.charAt(0) == '+' || text.charAt(0) == '-') {
                            return false;
                        }
                        Integer.parseInt(text);
                    }

                } catch (NumberFormatException nfe) {
                    return false;
                }
                return true;
            }
        });
    }


    public static void setNumericDocumentForTextField(final JTextField textField, final int exactLength, final String... invalidValues) {
        // The text is read before setDocument because the new document starts empty. setText then
        // goes through the filter, so an old value that is too long or not numeric is dropped and
        // the field is left empty.
        final String text = textField.getText();
        textField.setDocument(new NumericDocument(exactLength));
        textField.setText(text);
        textField.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                String currentText = textField.getText();

                if(currentText == null) {
                    return;
                }

                // Empty text is kept. With exactLength 5, "123" is cleared when focus leaves. When
                // no invalidValues are passed, the array is empty and contains finds nothing.
                if((!currentText.isEmpty() && currentText.length() != exactLength) || Arrays.asList(invalidValues).contains(currentText)) {
                    textField.setText("");
                }
            }
        });
    }

    /**
     * Only caps the length: shorter values stay as typed and nothing is checked on focus loss.
     */
    public static void setNumericDocumentForTableTextField(final JTextField textField, int maxLength) {
        final String text = textField.getText();
        textField.setDocument(new NumericDocument(maxLength));
        textField.setText(text);
    }

    /**
     * Same as the overload above, but the given string may also appear anywhere in the text, for
     * example a separator between digits.
     */
    public static void setNumericDocumentForTableTextField(final JTextField textField, int maxLength, String additionalAllowedCharacter) {
        final String text = textField.getText();
        textField.setDocument(new NumericDocument(maxLength, additionalAllowedCharacter));
        textField.setText(text);
    }
}
