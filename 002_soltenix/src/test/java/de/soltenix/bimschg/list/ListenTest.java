/*
 * Checks, for each Land named in the "laender" setting, that the static lists of Listen load for a
 * German locale that carries the Land as its variant, and that authority names and catalogue
 * numbers resolve. A second test checks that a per-unit lookup of water-hazardous substances does
 * not add Formular16-1-1 to the Antrag.
 */
package de.soltenix.bimschg.list;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.converter.Behoerde2NameConverter;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.util.ApplicationProperties;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class ListenTest {

	@Test
	void staticListsLoadForEveryLand() {
		// The setting is split on single spaces, so two spaces in a row would yield an empty Land
		// code.
		for (String land : ApplicationProperties.getSetting("laender").split(" ")) {
			// The Locale is set before Listen is built, so the lists come from that Land's
			// resources.
			Messages.init(new Locale("de", "DE", land));
			Listen listen = new Listen(new Antrag());
			for (ListType type : ListType.values()) {
				// Only list types that carry a resource path are required to be non-empty with
				// headers.
				if (type.resourcePath != null) {
					Datalist list = listen.getList(type);
					assertNotNull(list, land + " " + type);
					assertFalse(list.getEintraege().isEmpty(), land + " " + type);
					assertFalse(list.getHeaderList().isEmpty(), land + " " + type);
				}
			}
			Genehmigungsbehoerde behoerde = listen.getList(ListType.GENEHMIGUNGSBEHOERDE).getGenehmigungsbehoerdeList().get(0);
			// The converter must map the authority's name back to an object equal to the original,
			// and toString must give that same name.
			assertEquals(behoerde, new Behoerde2NameConverter().convertForward(behoerde.getName()));
			assertEquals(behoerde.getName(), behoerde.toString());
			// catalogue numbers match with or without their spaces
			assertEquals("Verpackungen aus Papier und Pappe", listen.getBezeichnungForAvvNr("150101"));
			// The CAS number is padded with spaces on both sides, yet it still has to match.
			assertEquals("Ammoniak", listen.getBezeichnungForCasNr(" 7664-41-7 "));
		}
	}

	@Test
	void waterHazardousSubstancesOfAUnitDoNotAddTheWindTurbineForm() {
		Messages.init(new Locale("de", "DE", "HH"));
		Antrag antrag = new Antrag();
		// The returned list is ignored; the test only looks at what the lookup did to the Antrag's
		// form list.
		new Listen(antrag).getList(ListType.WASSERGEFAEHRDENDE_STOFFE_BE, "BE1");
		assertFalse(antrag.getFormularList().stream().anyMatch(f -> "Formular16-1-1".equals(f.getId())));
	}
}
