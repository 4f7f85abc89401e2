/*
 * Checks that the character-set filter on a text field removes characters outside the allowed set
 * while keeping umlauts, ß, the dash, € and tabs. It also checks that the combining grave accent
 * U+0300 is kept after "C" but removed after "A", both when typed into the field and in the
 * validator's own check and remove methods.
 */
package de.soltenix.bimschg.character.set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class CharacterValidatorTest {

	@Test
	void filterStripsForeignCharactersAndKeepsUmlauts() {
		JTextField field = CharacterSetFilterDocument.setFilterDocument(new JTextField());
		field.setText("Grüße aus Köln – Straße 7 ☃ Ελλάδα €\tÄÖÜ");
		// The snowman and the Greek word are removed while the spaces around them stay, so "7 ☃
		// Ελλάδα €" becomes "7", three spaces, "€".
		assertEquals("Grüße aus Köln – Straße 7   €\tÄÖÜ", field.getText());
		// a combining mark typed after its base letter stays, after another letter it goes
		field.setText("C");
		field.setCaretPosition(1);
		field.replaceSelection("\u0300");
		assertEquals("C\u0300", field.getText());
		field.setText("A");
		field.setCaretPosition(1);
		field.replaceSelection("\u0300");
		assertEquals("A", field.getText());
	}

	@Test
	void combiningMarkOnlyAfterItsBaseLetter() {
		CharacterValidator validator = CharacterValidator.getInstance();
		assertTrue(validator.checkForInvalidChars("C\u0300"));
		assertFalse(validator.checkForInvalidChars("A\u0300"));
		assertEquals("A", validator.removeInvalidChars("A\u0300"));
		// CR LF line breaks count as valid characters.
		assertTrue(validator.checkForInvalidChars("Zeile 1\r\nZeile 2"));
	}
}
