/*
 * Checks the business card model and its key enum: a change fires one property change event and
 * marks the card dirty, the federal state follows from the postcode under fixed rules, and copies
 * and property exports drop blank values.
 */
package de.dalrefen.businesscard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BusinessCardTest {

	@Test
	void setReadEventsAndFederalState() {
		BusinessCard bc = new BusinessCard();
		List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		bc.addPropertyChangeListener(events::add);

		bc.set(BCKey.NAME, "Muster");
		bc.set(BCKey.ZIPCODE, "80331");
		bc.set(BCKey.NAME, "Muster"); // unchanged: no event
		assertEquals("Muster", bc.get(BCKey.NAME));
		// Two events, NAME then ZIPCODE; the repeated NAME with an equal value fired none.
		assertEquals(2, events.size());
		assertEquals("NAME", events.get(0).getPropertyName());
		assertTrue(bc.isDirty());

		// No state is set yet, so it is derived from postcode 80331.
		BCKey.checkFederalState(bc);
		assertEquals("Bayern", bc.get(BCKey.FEDERAL_STATE));
		assertEquals("Thüringen", BCKey.federalState4zipcode("99084"));
		assertEquals("Name", BCKey.NAME.getViewString());
		assertEquals("name", BCKey.NAME.getBCXMLTagName());
	}

	@Test
	void federalStateRules() {
		BusinessCard bc = new BusinessCard();
		bc.set(BCKey.ZIPCODE, "10115");
		bc.set(BCKey.FEDERAL_STATE, "Hessen");
		BCKey.checkFederalState(bc);
		assertEquals("Hessen", bc.get(BCKey.FEDERAL_STATE), "a set state is kept");

		// A state containing '?' counts as unset and is derived again from 10115.
		bc.set(BCKey.FEDERAL_STATE, "??");
		BCKey.checkFederalState(bc);
		assertEquals("Berlin", bc.get(BCKey.FEDERAL_STATE), "a state with '?' is replaced");

		// A blank state with a postcode that maps to no state leaves the card with no state.
		bc.set(BCKey.FEDERAL_STATE, " ");
		bc.set(BCKey.ZIPCODE, "00000");
		BCKey.checkFederalState(bc);
		assertNull(bc.get(BCKey.FEDERAL_STATE), "unknown postcode removes the state");
		assertNull(BCKey.federalState4zipcode(""));
	}

	@Test
	void columnListLeavesOutKeysWithoutColumn() {
		// Only NAME gets the A_ alias; keys without a column must not show up as the text null.
		String cols = BCKey.asterisc(java.util.Arrays.asList(BCKey.NAME), true);
		assertTrue(cols.startsWith("Organization,Address,"));
		assertTrue(cols.contains(",Name AS A_Name,"));
		assertTrue(cols.endsWith(",AccountGroup"), cols);
		assertFalse(cols.contains("null"));
	}

	@Test
	void copyAndPropertiesDropBlankValues() {
		BusinessCard bc = new BusinessCard();
		bc.set(BCKey.CITY, "Köln");
		bc.set(BCKey.STREET, "  ");
		// The copy takes only non-blank values, so the whitespace-only street is dropped, and the
		// copy starts clean.
		BusinessCard copy = new BusinessCard(bc);
		assertEquals("Köln", copy.get(BCKey.CITY));
		assertNull(copy.get(BCKey.STREET));
		assertFalse(copy.isDirty());
		assertFalse(bc.asProperties().containsKey("STREET"));
		assertTrue(BusinessCard.getBCXSLAsStream() != null);
		assertEquals("businesscard", BusinessCard.getBCXMLDocumentElementTagName());
	}
}
