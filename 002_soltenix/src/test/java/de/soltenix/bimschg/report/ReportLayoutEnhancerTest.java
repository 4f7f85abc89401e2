/*
 * Passes lenient HTML through ReportLayoutEnhancer.enhanceReport and checks that the returned DOM
 * Document resolves elements through getElementById, including ids that contain dots and spaces.
 * An id that is not in the markup must give null.
 */
package de.soltenix.bimschg.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class ReportLayoutEnhancerTest {

	@Test
	void registersEveryIdSoThatTheTableOfContentsFindsItsPlaceholders() throws Exception {
		// Lenient HTML as a Freiform may bring it: unclosed <p> and <br>.
		Document document = ReportLayoutEnhancer.enhanceReport("<html><body><p>Text<br>"
				+ "<table><tr><td id=\"toc_numberOfPages\"></td><td id=\"pageNumber_1.1 plan.pdf\"></td></tr></table>"
				+ "<span id=\"toc_totalNumberOfPages\">x</span></body></html>");

		// getElementById finds only attributes that are registered as ID attributes, so each
		// non-null result shows the enhancer registered that id.
		assertNotNull(document.getElementById("toc_numberOfPages"));
		assertNotNull(document.getElementById("pageNumber_1.1 plan.pdf"));
		assertEquals("span", document.getElementById("toc_totalNumberOfPages").getLocalName());
		// A page number placeholder that is absent from the markup must not be found.
		assertNull(document.getElementById("pageNumber_9.9"));
	}
}
