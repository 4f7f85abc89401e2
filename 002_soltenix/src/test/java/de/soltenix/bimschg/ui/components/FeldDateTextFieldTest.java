/*
 * Drives a FeldDateTextField bound to a Blatt by calling its focus-lost listeners directly, then
 * checks the stored Feld value and whether the field's border is a red LineBorder.
 */
package de.soltenix.bimschg.ui.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Blatt;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;

class FeldDateTextFieldTest {

	/**
	 * Calling the listeners directly runs the leave logic without a visible window or real
	 * keyboard focus.
	 */
	private static void leave(FeldDateTextField field) {
		for (FocusListener l : field.getFocusListeners()) {
			l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		}
	}

	private static boolean markedRed(FeldDateTextField field) {
		return field.getBorder() instanceof LineBorder && Color.red.equals(((LineBorder) field.getBorder()).getLineColor());
	}

	@Test
	void aDateThatDoesNotExistIsKeptAsTypedAndMarkedAnEmptyOneOnlyWhenMandatory() {
		Blatt blatt = new Blatt();
		FeldDateTextField field = new FeldDateTextField(blatt, "felder(datum)", 10);
		// 31 February does not exist, yet the text is stored exactly as typed and the field is
		// marked.
		field.setText("31.2.2024");
		leave(field);
		assertEquals("31.2.2024", blatt.getFelder().get("datum").getWert());
		assertTrue(markedRed(field));

		// Emptying a field that was built with the plain constructor clears the red mark.
		field.setText("");
		leave(field);
		assertFalse(markedRed(field));
		// A field built with both extra flags set to true is marked when it is left empty.
		FeldDateTextField mandatory = new FeldDateTextField(blatt, "felder(pflicht)", 10, true, true);
		leave(mandatory);
		assertTrue(markedRed(mandatory));
	}
}
