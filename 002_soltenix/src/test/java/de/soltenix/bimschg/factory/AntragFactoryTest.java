/*
 * Sets the locale and the form mapping to SN and checks that a new Antrag is for that land, has
 * program version "2.7" and holds exactly the land's forms, each marked as required with exactly
 * one sheet.
 */
package de.soltenix.bimschg.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularMapping;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class AntragFactoryTest {

	@Test
	void newAntragHasOneBlattPerFormularOfTheLand() {
		// Both must be set before createAntrag, because the land and the form list are expected to
		// match SN.
		Messages.init(new Locale("de", "DE", "SN"));
		BImSchGApplication.formularLinking = new FormularMapping("SN");

		Antrag antrag = AntragFactory.createAntrag();

		assertEquals("SN", antrag.getLand());
		assertEquals("2.7", antrag.getProgrammVersion());
		assertFalse(BImSchGApplication.formularLinking.getAlleFormulare().isEmpty());
		for (FormularDescriptor descriptor : BImSchGApplication.formularLinking.getAlleFormulare()) {
			Formular formular = antrag.getFormularByProperty(descriptor.getFormularProperty());
			// The property is used as the assertion message, so a failure names the form.
			assertTrue(formular.getNotwendig(), descriptor.getFormularProperty());
			assertEquals(1, formular.getBlattList().size(), descriptor.getFormularProperty());
		}
		// Together with the loop, this proves there are no forms beyond those of the mapping.
		assertEquals(BImSchGApplication.formularLinking.getAlleFormulare().size(), antrag.getFormularList().size());
	}
}
