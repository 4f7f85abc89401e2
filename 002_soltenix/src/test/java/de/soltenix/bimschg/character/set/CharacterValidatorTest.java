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
		assertEquals("Grüße aus Köln – Straße 7   €\tÄÖÜ", field.getText());
	}

	@Test
	void combiningMarkOnlyAfterItsBaseLetter() {
		CharacterValidator validator = CharacterValidator.getInstance();
		assertTrue(validator.checkForInvalidChars("C\u0300"));
		assertFalse(validator.checkForInvalidChars("A\u0300"));
		assertEquals("A", validator.removeInvalidChars("A\u0300"));
		assertTrue(validator.checkForInvalidChars("Zeile 1\r\nZeile 2"));
	}
}
