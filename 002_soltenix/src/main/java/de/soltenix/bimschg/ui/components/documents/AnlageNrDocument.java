package de.soltenix.bimschg.ui.components.documents;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 * Limits a text field to at most four characters, each a digit or an uppercase "A".
 */
public class AnlageNrDocument extends PlainDocument {
    private static final long serialVersionUID = 8225792938733096729L;
    private static final int MAX_LENGTH = 4;

    private AnlageNrDocument() {
        setDocumentFilter(new DocumentFilter() {

            @Override
            public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {

                // A plain insert replaces nothing, so the length check counts the whole text.
                if (check(fb, 0, text)) {
                    fb.insertString(offset, text, attr);
                }

            }

            @Override
            public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {

                if (check(fb, length, text)) {
                    fb.replace(offset, length, text, attrs);
                }

            }

            private boolean check(DocumentFilter.FilterBypass fb, int replacedLength, String text) {
                // also allow empty text to allow deleting text (length will be > 0 then, while text.length() == 0)
                if (text == null || text.isEmpty()) {
                    return true;
                }

                Document doc = fb.getDocument();
                // if the text would become longer than the allowed length, do not allow it
                if ((doc.getLength() + text.length() - replacedLength) > MAX_LENGTH) {
                    return false;
                }

                // loop over each char in the text to ensure it is a number, return false and do not allow it if it is not
                for (char currentChar : text.toCharArray()) {
                    String currentCharAsString = String.valueOf(currentChar);
                    // the letter A is allowed besides digits
                    if (!"A".equals(currentCharAsString)) {
                        try {
                            // Any character that parses as a one-digit int passes; every other
                            // character except "A" rejects the whole text.
                            Integer.parseInt(currentCharAsString);
                        } catch (NumberFormatException nfe) {
                            return false;
                        }
                    }
                }

                return true;
            }
        });
    }

    public static void setAnlagenNrDocumentForTableTextField(final JTextField textField) {
        final String text = textField.getText();
        // The old text is read before the swap and written back through the filter, so text that
        // is too long or has other characters leaves the field empty.
        textField.setDocument(new AnlageNrDocument());
        textField.setText(text);
    }
}
