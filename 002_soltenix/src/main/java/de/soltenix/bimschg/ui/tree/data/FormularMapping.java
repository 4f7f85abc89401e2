/*
 * Builds the catalogue of forms for one Bundesland code. Each entry pairs a property key with a
 * Swing panel class, a report template and two page flags. The constructor first brings the global
 * Messages locale in line with the code, then init registers every form in a fixed order through
 * initAbschnitt. initAbschnitt resolves the panel class by reflection and files the descriptor
 * both under its section in a sorted map and in a flat list. The getters read these structures
 * afterwards. Lookup by property key searches the sections first and then the two extra forms,
 * which are kept outside both structures.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.resources.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import javax.swing.JPanel;

/**
 * Dynamisch initialisierte Formular-Mappings für das angegebene Bundesland.
 */
public class FormularMapping implements FormularLinking {

	/**
	 * Built with JPanel.class directly instead of a reflected panel class, and with "" as subtitle
	 * where section forms pass null. It is never put into ABSCHNITTE or ALLE_FORMULARE. Callers
	 * reach it only through getCheckliste, getExtras and the fallback loop in
	 * getFormularDescriptor.
	 */
	private final FormularDescriptor CHECKLISTE = new FormularDescriptor("checkliste",
			"formulare(Checkliste)", JPanel.class, false, "checkliste.vm", false, "");

	/**
	 * Built like CHECKLISTE. Its property key is also the only entry of EXTRAS_REPORT, so of the
	 * two extras only this one appears in that report list.
	 */
	private final FormularDescriptor INHALTSVERZEICHNIS = new FormularDescriptor(
			"inhaltsverzeichnis", "formulare(Inhaltsverzeichnis)",
			JPanel.class, false, "inhaltsverzeichnis.vm", false, "");

	/**
	 * Flat list in registration order, so its order is exactly the call sequence in init,
	 * including whichever land branches were taken. The field is never reassigned, and
	 * getAlleFormulare hands out this same list object.
	 */
	private List<FormularDescriptor> ALLE_FORMULARE = new ArrayList<>();

	/**
	 * Keys are the lowercased section prefixes, "abschnitt01" to "abschnitt17". Because the
	 * numbers are written with two digits, string order matches numeric order: "abschnitt09" sorts
	 * before "abschnitt10", whereas "abschnitt9" would sort after it. getAbschnitte relies on this
	 * map order.
	 */
	private final TreeMap<String, AbschnittDescriptor> ABSCHNITTE = new TreeMap<>();

	/**
	 * Must stay below CHECKLISTE and INHALTSVERZEICHNIS. Instance field initialisers run in
	 * textual order, so declaring this array above them would fill it with two nulls.
	 */
	private final FormularDescriptor[] EXTRAS = { CHECKLISTE, INHALTSVERZEICHNIS };

	/**
	 * Holds property keys, not descriptors. Only the table of contents is listed here; the
	 * checklist is not.
	 */
	private final String[] EXTRAS_REPORT = { "formulare(Inhaltsverzeichnis)" };

	/**
	 * Konstruktor.
	 *
	 * @param land Bundesland-Kürzel.
	 */
	public FormularMapping(String land) {
		// Messages is re-initialised only when its current land differs from the requested one.
		// initAbschnitt reads the land from Messages rather than from the parameter, so this step
		// has to run before init. A null land always fails with a NullPointerException, either
		// here or in the Locale constructor.
		if (!Messages.getInstance().getLand().equals(land)) {
			// The land code becomes the locale variant; for example, "BB" gives the locale
			// de_DE_BB.
			Messages.init(new Locale("de", "DE", land));
		}
		// init is called only here. Running it a second time on the same instance would append
		// every descriptor to ALLE_FORMULARE again.
		init(land);

		// Writes the whole assembled list to standard output every time a mapping is constructed.
		System.out.println(ALLE_FORMULARE);
	}

	/**
	 * The call order below fixes the order of forms inside each section and in ALLE_FORMULARE. The
	 * land codes are compared case-sensitively with equals, so "bb" matches no branch. It gets the
	 * default variants: 2.3.1, no 2.7 or 2.8, a single portrait 7.4, and no section 12.
	 */
	private void init(String land) {
		// Abschnitt 1
		initAbschnitt("abschnitt01.formular1.1", "formulare(Formular1-1)", "Abschnitt01p1", false, "formular1-1.vm", false);
		initAbschnitt("abschnitt01.formular1.2", "formulare(Formular1-2)", "Abschnitt01p2", false, "formular1-2.vm", false);
		initAbschnitt("abschnitt01.formular1.3", "formulare(Formular1-3)", "Abschnitt01p3", false, "formular1-3.vm", false);

		// Abschnitt 2
		initAbschnitt("abschnitt02.formular2.1", "formulare(Formular2-1)", "Abschnitt02p1", false, "formular2-1.vm", false);
		initAbschnitt("abschnitt02.formular2.2", "formulare(Formular2-2)", "Abschnitt02p2", false, "formular2-2.vm", false);
		initAbschnitt("abschnitt02.formular2.3", "formulare(Formular2-3)", "Abschnitt02p3", false, "formular2-3.vm", false);

		// This condition is the exact complement of the one further down for 2.7. Every land code
		// therefore registers exactly one of 2.3.1 or 2.7.
		if (!"BE".equals(land) && !"HH".equals(land) && !"SH".equals(land) && !"TH".equals(land)) {
			initAbschnitt("abschnitt02.formular2.3.1", "formulare(Formular2-3-1)", "Abschnitt02p3p1", false, "formular2-3-1.vm", false);
		}

		initAbschnitt("abschnitt02.formular2.4", "formulare(Formular2-4)", "Abschnitt02p4", false, "formular2-4.vm", false);
		initAbschnitt("abschnitt02.formular2.5", "formulare(Formular2-5)", "Abschnitt02p5", false, "formular2-5.vm", false);
		initAbschnitt("abschnitt02.formular2.6", "formulare(Formular2-6)", "Abschnitt02p6", false, "formular2-6.vm", false);

		if ("BE".equals(land) || "HH".equals(land) || "SH".equals(land) || "TH".equals(land)) {
			// 2.7 is registered for BE, HH, SH and TH only.
			initAbschnitt("abschnitt02.formular2.7", "formulare(Formular2-7)", "Abschnitt02p7", false, "formular2-7.vm", false);
			// Inside that group BE and TH are excluded, so 2.8 is registered only for HH and SH.
			if(!"BE".equals(land) && !"TH".equals(land)) {
				initAbschnitt("abschnitt02.formular2.8", "formulare(Formular2-8)", "Abschnitt02p8", false, "formular2-8.vm", false);
			}

		}

		// Abschnitt 3
		initAbschnitt("abschnitt03.formular3.1", "formulare(Formular3-1)", "Abschnitt03p1", false, "formular3-1.vm", false);
		initAbschnitt("abschnitt03.formular3.2", "formulare(Formular3-2)", "Abschnitt03p2", false, "formular3-2.vm", false);
		initAbschnitt("abschnitt03.formular3.3", "formulare(Formular3-3)", "Abschnitt03p3", false, "formular3-3.vm", false);
		initAbschnitt("abschnitt03.formular3.4", "formulare(Formular3-4)", "Abschnitt03p4", false, "formular3-4.vm", true);
		initAbschnitt("abschnitt03.formular3.5", "formulare(Formular3-5)", "Abschnitt03p5", false, "formular3-5.vm", true);
		initAbschnitt("abschnitt03.formular3.5.1", "formulare(Formular3-5-1)", "Abschnitt03p5p1", false, "formular3-5-1.vm", false);
		initAbschnitt("abschnitt03.formular3.6", "formulare(Formular3-6)", "Abschnitt03p6", false, "formular3-6.vm", false);
		initAbschnitt("abschnitt03.formular3.7", "formulare(Formular3-7)", "Abschnitt03p7", false, "formular3-7.vm", false);
		initAbschnitt("abschnitt03.formular3.8", "formulare(Formular3-8)", "Abschnitt03p8", false, "formular3-8.vm", false);
		initAbschnitt("abschnitt03.formular3.8.1", "formulare(Formular3-8-1)", "Abschnitt03p8p1", false, "formular3-8-1.vm", false);
		initAbschnitt("abschnitt03.formular3.8.2", "formulare(Formular3-8-2)", "Abschnitt03p8p2", false, "formular3-8-2.vm", false);
		initAbschnitt("abschnitt03.formular3.8.3", "formulare(Formular3-8-3)", "Abschnitt03p8p3", false, "formular3-8-3.vm", false);
		initAbschnitt("abschnitt03.formular3.9", "formulare(Formular3-9)", "Abschnitt03p9", false, "formular3-9.vm", false);

		// Abschnitt 04
		initAbschnitt("abschnitt04.formular4.1", "formulare(Formular4-1)", "Abschnitt04p1", false, "formular4-1.vm", false);
		initAbschnitt("abschnitt04.formular4.2", "formulare(Formular4-2)", "Abschnitt04p2", false, "formular4-2.vm", true);
		initAbschnitt("abschnitt04.formular4.3", "formulare(Formular4-3)", "Abschnitt04p3", false, "formular4-3.vm", true);
		initAbschnitt("abschnitt04.formular4.4", "formulare(Formular4-4)", "Abschnitt04p4", false, "formular4-4.vm", false);
		initAbschnitt("abschnitt04.formular4.5", "formulare(Formular4-5)", "Abschnitt04p5", false, "formular4-5.vm", true);
		initAbschnitt("abschnitt04.formular4.6", "formulare(Formular4-6)", "Abschnitt04p6", false, "formular4-6.vm", false);
		initAbschnitt("abschnitt04.formular4.7", "formulare(Formular4-7)", "Abschnitt04p7", false, "formular4-7.vm", false);
		initAbschnitt("abschnitt04.formular4.8", "formulare(Formular4-8)", "Abschnitt04p8", false, "formular4-8.vm", false);
		initAbschnitt("abschnitt04.formular4.9", "formulare(Formular4-9)", "Abschnitt04p9", false, "formular4-9.vm", false);
		initAbschnitt("abschnitt04.formular4.10", "formulare(Formular4-10)", "Abschnitt04p10", false, "formular4-10.vm", false);

		// Abschnitt 05
		initAbschnitt("abschnitt05.formular5.1", "formulare(Formular5-1)", "Abschnitt05p1", false, "formular5-1.vm", false);
		initAbschnitt("abschnitt05.formular5.2", "formulare(Formular5-2)", "Abschnitt05p2", false, "formular5-2.vm", false);
		initAbschnitt("abschnitt05.formular5.3", "formulare(Formular5-3)", "Abschnitt05p3", false, "formular5-3.vm", false);
		// This call sets mehrblatt to true. Across every call in init, mehrblatt and landscape are
		// never both true.
		initAbschnitt("abschnitt05.formular5.4", "formulare(Formular5-4)", "Abschnitt05p4", true, "formular5-4.vm", false);
		initAbschnitt("abschnitt05.formular5.5", "formulare(Formular5-5)", "Abschnitt05p5", false, "formular5-5.vm", false);

		// Abschnitt 06
		initAbschnitt("abschnitt06.formular6.1", "formulare(Formular6-1)", "Abschnitt06p1", false, "formular6-1.vm", false);
		initAbschnitt("abschnitt06.formular6.2", "formulare(Formular6-2)", "Abschnitt06p2", false, "formular6-2.vm", false);
		initAbschnitt("abschnitt06.formular6.2.1", "formulare(Formular6-2-1)", "Abschnitt06p2p1", false, "formular6-2-1.vm", false);
		initAbschnitt("abschnitt06.formular6.2.2", "formulare(Formular6-2-2)", "Abschnitt06p2p2", false, "formular6-2-2.vm", false);
		initAbschnitt("abschnitt06.formular6.2.3", "formulare(Formular6-2-3)", "Abschnitt06p2p3", false, "formular6-2-3.vm", false);
		initAbschnitt("abschnitt06.formular6.2.4", "formulare(Formular6-2-4)", "Abschnitt06p2p4", false, "formular6-2-4.vm", false);
		initAbschnitt("abschnitt06.formular6.3", "formulare(Formular6-3)", "Abschnitt06p3", false, "formular6-3.vm", false);
		initAbschnitt("abschnitt06.formular6.3.1", "formulare(Formular6-3-1)", "Abschnitt06p3p1", false, "formular6-3-1.vm", false);
		initAbschnitt("abschnitt06.formular6.4", "formulare(Formular6-4)", "Abschnitt06p4", false, "formular6-4.vm", false);

		// Abschnitt 07
		initAbschnitt("abschnitt07.formular7.1", "formulare(Formular7-1)", "Abschnitt07p1", false, "formular7-1.vm", false);
		initAbschnitt("abschnitt07.formular7.2", "formulare(Formular7-2)", "Abschnitt07p2", false, "formular7-2.vm", true);
		initAbschnitt("abschnitt07.formular7.3", "formulare(Formular7-3)", "Abschnitt07p3", false, "formular7-3.vm", false);

		// For these seven codes, 7.4 and 7.5 are registered as landscape and 7.6 is added. All
		// other codes get only 7.4, in portrait. Both variants of 7.4 share the same name and key,
		// so a lookup by key returns whichever variant was registered for the current land.
		if ("BB".equals(land) || "BE".equals(land) || "HH".equals(land) || "MV".equals(land) || "SH".equals(land) || "SN".equals(land) || "TH".equals(land)) {
			initAbschnitt("abschnitt07.formular7.4", "formulare(Formular7-4)", "Abschnitt07p4", false, "formular7-4.vm", true);
			initAbschnitt("abschnitt07.formular7.5", "formulare(Formular7-5)", "Abschnitt07p5", false, "formular7-5.vm", true);
			initAbschnitt("abschnitt07.formular7.6", "formulare(Formular7-6)", "Abschnitt07p6", false, "formular7-6.vm", false);
		} else {
			// Default branch, reached by every code not listed above, including unknown or
			// lowercase codes.
			initAbschnitt("abschnitt07.formular7.4", "formulare(Formular7-4)", "Abschnitt07p4", false, "formular7-4.vm", false);
		}

		// Abschnitt 08
		initAbschnitt("abschnitt08.formular8.1", "formulare(Formular8-1)", "Abschnitt08p1", false, "formular8-1.vm", false);
		initAbschnitt("abschnitt08.formular8.2", "formulare(Formular8-2)", "Abschnitt08p2", false, "formular8-2.vm", false);

		// Abschnitt 09
		initAbschnitt("abschnitt09.formular9.1", "formulare(Formular9-1)", "Abschnitt09p1", false, "formular9-1.vm", true);
		initAbschnitt("abschnitt09.formular9.2", "formulare(Formular9-2)", "Abschnitt09p2", true, "formular9-2.vm", false);
		initAbschnitt("abschnitt09.formular9.3", "formulare(Formular9-3)", "Abschnitt09p3", false, "formular9-3.vm", true);
		// The only registration that passes a subtitle key. Every other form goes through the
		// six-argument overload, which supplies null.
		initAbschnitt("abschnitt09.formular9.4", "formulare(Formular9-4)", "Abschnitt09p4", false, "formular9-4.vm", true, "abschnitt09.formular9.4.subtitle");
		initAbschnitt("abschnitt09.formular9.5", "formulare(Formular9-5)", "Abschnitt09p5", false, "formular9-5.vm", false);
		initAbschnitt("abschnitt09.formular9.6", "formulare(Formular9-6)", "Abschnitt09p6", false, "formular9-6.vm", false);

		// Abschnitt 10
		initAbschnitt("abschnitt10.formular10.1", "formulare(Formular10-1)", "Abschnitt10p1", false, "formular10-1.vm", false);
		initAbschnitt("abschnitt10.formular10.2", "formulare(Formular10-2)", "Abschnitt10p2", false, "formular10-2.vm", false);
		initAbschnitt("abschnitt10.formular10.3", "formulare(Formular10-3)", "Abschnitt10p3", false, "formular10-3.vm", false);
		initAbschnitt("abschnitt10.formular10.4", "formulare(Formular10-4)", "Abschnitt10p4", false, "formular10-4.vm", false);
		initAbschnitt("abschnitt10.formular10.5", "formulare(Formular10-5)", "Abschnitt10p5", false, "formular10-5.vm", false);
		initAbschnitt("abschnitt10.formular10.6", "formulare(Formular10-6)", "Abschnitt10p6", false, "formular10-6.vm", false);
		initAbschnitt("abschnitt10.formular10.7", "formulare(Formular10-7)", "Abschnitt10p7", false, "formular10-7.vm", false);
		initAbschnitt("abschnitt10.formular10.8", "formulare(Formular10-8)", "Abschnitt10p8", false, "formular10-8.vm", false);
		initAbschnitt("abschnitt10.formular10.9", "formulare(Formular10-9)", "Abschnitt10p9", false, "formular10-9.vm", true);
		initAbschnitt("abschnitt10.formular10.10", "formulare(Formular10-10)", "Abschnitt10p10", false, "formular10-10.vm", true);
		initAbschnitt("abschnitt10.formular10.11", "formulare(Formular10-11)", "Abschnitt10p11", false, "formular10-11.vm", false);
		initAbschnitt("abschnitt10.formular10.12", "formulare(Formular10-12)", "Abschnitt10p12", false, "formular10-12.vm", false);
		initAbschnitt("abschnitt10.formular10.13", "formulare(Formular10-13)", "Abschnitt10p13", false, "formular10-13.vm", false);

		// Abschnitt 11
		initAbschnitt("abschnitt11.formular11.1", "formulare(Formular11-1)", "Abschnitt11p1", false, "formular11-1.vm", true);
		initAbschnitt("abschnitt11.formular11.2", "formulare(Formular11-2)", "Abschnitt11p2", true, "formular11-2.vm", false);
		initAbschnitt("abschnitt11.formular11.3", "formulare(Formular11-3)", "Abschnitt11p3", false, "formular11-3.vm", true);
		initAbschnitt("abschnitt11.formular11.4", "formulare(Formular11-4)", "Abschnitt11p4", true, "formular11-4.vm", false);
		initAbschnitt("abschnitt11.formular11.5", "formulare(Formular11-5)", "Abschnitt11p5", true, "formular11-5.vm", false);
		initAbschnitt("abschnitt11.formular11.6", "formulare(Formular11-6)", "Abschnitt11p6", true, "formular11-6.vm", false);
		initAbschnitt("abschnitt11.formular11.7", "formulare(Formular11-7)", "Abschnitt11p7", true, "formular11-7.vm", false);
		initAbschnitt("abschnitt11.formular11.8", "formulare(Formular11-8)", "Abschnitt11p8", false, "formular11-8.vm", false);

		// Abschnitt 12
		if ("BB".equals(land)) {
			// Section 12 is registered only for BB, NDS, HB, MV, SH, HH, SN, BE and TH. For any
			// other code the map gets no "abschnitt12" key at all. BB registers ten forms here,
			// with 12.3 split into 12.3.1 and 12.3.2.
			initAbschnitt("abschnitt12.formular12.1", "formulare(Formular12-1)", "Abschnitt12p1", false, "formular12-1.vm", false);
			initAbschnitt("abschnitt12.formular12.2", "formulare(Formular12-2)", "Abschnitt12p2", false, "formular12-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3.1", "formulare(Formular12-3-1)", "Abschnitt12p3p1", false, "formular12-3-1.vm", false);
			initAbschnitt("abschnitt12.formular12.3.2", "formulare(Formular12-3-2)", "Abschnitt12p3p2", false, "formular12-3-2.vm", false);
			initAbschnitt("abschnitt12.formular12.4", "formulare(Formular12-4)", "Abschnitt12p4", false, "formular12-4.vm", false);
			initAbschnitt("abschnitt12.formular12.5", "formulare(Formular12-5)", "Abschnitt12p5", false, "formular12-5.vm", false);
			initAbschnitt("abschnitt12.formular12.6", "formulare(Formular12-6)", "Abschnitt12p6", false, "formular12-6.vm", false);
			initAbschnitt("abschnitt12.formular12.7", "formulare(Formular12-7)", "Abschnitt12p7", false, "formular12-7.vm", false);
			initAbschnitt("abschnitt12.formular12.8", "formulare(Formular12-8)", "Abschnitt12p8", false, "formular12-8.vm", false);
			initAbschnitt("abschnitt12.formular12.9", "formulare(Formular12-9)", "Abschnitt12p9", false, "formular12-9.vm", false);
		} else if ("NDS".equals(land)) {
			// NDS has the largest variant, twenty forms. It keeps 12.3 whole and splits 12.5, 12.6
			// and 12.8 into sub-forms.
			initAbschnitt("abschnitt12.formular12.1", "formulare(Formular12-1)", "Abschnitt12p1", false, "formular12-1.vm", false);
			initAbschnitt("abschnitt12.formular12.2", "formulare(Formular12-2)", "Abschnitt12p2", false, "formular12-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3", "formulare(Formular12-3)", "Abschnitt12p3", false, "formular12-3.vm", false);
			initAbschnitt("abschnitt12.formular12.4", "formulare(Formular12-4)", "Abschnitt12p4", false, "formular12-4.vm", false);
			initAbschnitt("abschnitt12.formular12.5", "formulare(Formular12-5)", "Abschnitt12p5", false, "formular12-5.vm", false);
			initAbschnitt("abschnitt12.formular12.5.1", "formulare(Formular12-5-1)", "Abschnitt12p5p1", false, "formular12-5-1.vm", false);
			initAbschnitt("abschnitt12.formular12.5.2", "formulare(Formular12-5-2)", "Abschnitt12p5p2", false, "formular12-5-2.vm", false);
			initAbschnitt("abschnitt12.formular12.5.3", "formulare(Formular12-5-3)", "Abschnitt12p5p3", false, "formular12-5-3.vm", false);
			initAbschnitt("abschnitt12.formular12.5.4", "formulare(Formular12-5-4)", "Abschnitt12p5p4", false, "formular12-5-4.vm", false);
			initAbschnitt("abschnitt12.formular12.6", "formulare(Formular12-6)", "Abschnitt12p6", false, "formular12-6.vm", false);
			initAbschnitt("abschnitt12.formular12.6.1", "formulare(Formular12-6-1)", "Abschnitt12p6p1", false, "formular12-6-1.vm", false);
			initAbschnitt("abschnitt12.formular12.6.2", "formulare(Formular12-6-2)", "Abschnitt12p6p2", false, "formular12-6-2.vm", false);
			initAbschnitt("abschnitt12.formular12.6.3", "formulare(Formular12-6-3)", "Abschnitt12p6p3", false, "formular12-6-3.vm", false);
			initAbschnitt("abschnitt12.formular12.6.4", "formulare(Formular12-6-4)", "Abschnitt12p6p4", false, "formular12-6-4.vm", false);
			initAbschnitt("abschnitt12.formular12.7", "formulare(Formular12-7)", "Abschnitt12p7", false, "formular12-7.vm", false);
			initAbschnitt("abschnitt12.formular12.8", "formulare(Formular12-8)", "Abschnitt12p8", false, "formular12-8.vm", false);
			initAbschnitt("abschnitt12.formular12.8.1", "formulare(Formular12-8-1)", "Abschnitt12p8p1", false, "formular12-8-1.vm", false);
			initAbschnitt("abschnitt12.formular12.8.2", "formulare(Formular12-8-2)", "Abschnitt12p8p2", false, "formular12-8-2.vm", false);
			initAbschnitt("abschnitt12.formular12.8.3", "formulare(Formular12-8-3)", "Abschnitt12p8p3", false, "formular12-8-3.vm", false);
			initAbschnitt("abschnitt12.formular12.9", "formulare(Formular12-9)", "Abschnitt12p9", false, "formular12-9.vm", false);
		} else if("HB".equals(land)) {
			// HB registers only the five forms 12.1 to 12.5.
			initAbschnitt("abschnitt12.formular12.1", "formulare(Formular12-1)", "Abschnitt12p1", false, "formular12-1.vm", false);
			initAbschnitt("abschnitt12.formular12.2", "formulare(Formular12-2)", "Abschnitt12p2", false, "formular12-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3", "formulare(Formular12-3)", "Abschnitt12p3", false, "formular12-3.vm", false);
			initAbschnitt("abschnitt12.formular12.4", "formulare(Formular12-4)", "Abschnitt12p4", false, "formular12-4.vm", false);
			initAbschnitt("abschnitt12.formular12.5", "formulare(Formular12-5)", "Abschnitt12p5", false, "formular12-5.vm", false);
		} else if ("MV".equals(land)) {
			// MV registers eight forms, with 12.3 split into three sub-forms and no 12.7 to 12.9.
			initAbschnitt("abschnitt12.formular12.1", "formulare(Formular12-1)", "Abschnitt12p1", false, "formular12-1.vm", false);
			initAbschnitt("abschnitt12.formular12.2", "formulare(Formular12-2)", "Abschnitt12p2", false, "formular12-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3.1", "formulare(Formular12-3-1)", "Abschnitt12p3p1", false, "formular12-3-1.vm", false);
			initAbschnitt("abschnitt12.formular12.3.2", "formulare(Formular12-3-2)", "Abschnitt12p3p2", false, "formular12-3-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3.3", "formulare(Formular12-3-3)", "Abschnitt12p3p3", false, "formular12-3-3.vm", false);
			initAbschnitt("abschnitt12.formular12.4", "formulare(Formular12-4)", "Abschnitt12p4", false, "formular12-4.vm", false);
			initAbschnitt("abschnitt12.formular12.5", "formulare(Formular12-5)", "Abschnitt12p5", false, "formular12-5.vm", false);
			initAbschnitt("abschnitt12.formular12.6", "formulare(Formular12-6)", "Abschnitt12p6", false, "formular12-6.vm", false);
		} else if ("SH".equals(land)) {
			// SH is the only code that registers a 12.0 form. That makes twelve forms in this
			// section.
			initAbschnitt("abschnitt12.formular12.0", "formulare(Formular12-0)", "Abschnitt12p0", false, "formular12-0.vm", false);
			initAbschnitt("abschnitt12.formular12.1", "formulare(Formular12-1)", "Abschnitt12p1", false, "formular12-1.vm", false);
			initAbschnitt("abschnitt12.formular12.2", "formulare(Formular12-2)", "Abschnitt12p2", false, "formular12-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3.1", "formulare(Formular12-3-1)", "Abschnitt12p3p1", false, "formular12-3-1.vm", false);
			initAbschnitt("abschnitt12.formular12.3.2", "formulare(Formular12-3-2)", "Abschnitt12p3p2", false, "formular12-3-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3.3", "formulare(Formular12-3-3)", "Abschnitt12p3p3", false, "formular12-3-3.vm", false);
			initAbschnitt("abschnitt12.formular12.4", "formulare(Formular12-4)", "Abschnitt12p4", false, "formular12-4.vm", false);
			initAbschnitt("abschnitt12.formular12.5", "formulare(Formular12-5)", "Abschnitt12p5", false, "formular12-5.vm", false);
			initAbschnitt("abschnitt12.formular12.6", "formulare(Formular12-6)", "Abschnitt12p6", false, "formular12-6.vm", false);
			initAbschnitt("abschnitt12.formular12.7", "formulare(Formular12-7)", "Abschnitt12p7", false, "formular12-7.vm", false);
			initAbschnitt("abschnitt12.formular12.8", "formulare(Formular12-8)", "Abschnitt12p8", false, "formular12-8.vm", false);
			initAbschnitt("abschnitt12.formular12.9", "formulare(Formular12-9)", "Abschnitt12p9", false, "formular12-9.vm", false);
		} else if ("HH".equals(land)) {
			// HH and BE both register 12.1 to 12.8 unsplit, while SN and TH stop at 12.7.
			initAbschnitt("abschnitt12.formular12.1", "formulare(Formular12-1)", "Abschnitt12p1", false, "formular12-1.vm", false);
			initAbschnitt("abschnitt12.formular12.2", "formulare(Formular12-2)", "Abschnitt12p2", false, "formular12-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3", "formulare(Formular12-3)", "Abschnitt12p3", false, "formular12-3.vm", false);
			initAbschnitt("abschnitt12.formular12.4", "formulare(Formular12-4)", "Abschnitt12p4", false, "formular12-4.vm", false);
			initAbschnitt("abschnitt12.formular12.5", "formulare(Formular12-5)", "Abschnitt12p5", false, "formular12-5.vm", false);
			initAbschnitt("abschnitt12.formular12.6", "formulare(Formular12-6)", "Abschnitt12p6", false, "formular12-6.vm", false);
			initAbschnitt("abschnitt12.formular12.7", "formulare(Formular12-7)", "Abschnitt12p7", false, "formular12-7.vm", false);
			initAbschnitt("abschnitt12.formular12.8", "formulare(Formular12-8)", "Abschnitt12p8", false, "formular12-8.vm", false);
		} else if ("SN".equals(land)) {
			initAbschnitt("abschnitt12.formular12.1", "formulare(Formular12-1)", "Abschnitt12p1", false, "formular12-1.vm", false);
			initAbschnitt("abschnitt12.formular12.2", "formulare(Formular12-2)", "Abschnitt12p2", false, "formular12-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3", "formulare(Formular12-3)", "Abschnitt12p3", false, "formular12-3.vm", false);
			initAbschnitt("abschnitt12.formular12.4", "formulare(Formular12-4)", "Abschnitt12p4", false, "formular12-4.vm", false);
			initAbschnitt("abschnitt12.formular12.5", "formulare(Formular12-5)", "Abschnitt12p5", false, "formular12-5.vm", false);
			initAbschnitt("abschnitt12.formular12.6", "formulare(Formular12-6)", "Abschnitt12p6", false, "formular12-6.vm", false);
			initAbschnitt("abschnitt12.formular12.7", "formulare(Formular12-7)", "Abschnitt12p7", false, "formular12-7.vm", false);
		} else if("BE".equals(land)) {
			initAbschnitt("abschnitt12.formular12.1", "formulare(Formular12-1)", "Abschnitt12p1", false, "formular12-1.vm", false);
			initAbschnitt("abschnitt12.formular12.2", "formulare(Formular12-2)", "Abschnitt12p2", false, "formular12-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3", "formulare(Formular12-3)", "Abschnitt12p3", false, "formular12-3.vm", false);
			initAbschnitt("abschnitt12.formular12.4", "formulare(Formular12-4)", "Abschnitt12p4", false, "formular12-4.vm", false);
			initAbschnitt("abschnitt12.formular12.5", "formulare(Formular12-5)", "Abschnitt12p5", false, "formular12-5.vm", false);
			initAbschnitt("abschnitt12.formular12.6", "formulare(Formular12-6)", "Abschnitt12p6", false, "formular12-6.vm", false);
			initAbschnitt("abschnitt12.formular12.7", "formulare(Formular12-7)", "Abschnitt12p7", false, "formular12-7.vm", false);
			initAbschnitt("abschnitt12.formular12.8", "formulare(Formular12-8)", "Abschnitt12p8", false, "formular12-8.vm", false);
		} else if ("TH".equals(land)) {
			initAbschnitt("abschnitt12.formular12.1", "formulare(Formular12-1)", "Abschnitt12p1", false, "formular12-1.vm", false);
			initAbschnitt("abschnitt12.formular12.2", "formulare(Formular12-2)", "Abschnitt12p2", false, "formular12-2.vm", false);
			initAbschnitt("abschnitt12.formular12.3", "formulare(Formular12-3)", "Abschnitt12p3", false, "formular12-3.vm", false);
			initAbschnitt("abschnitt12.formular12.4", "formulare(Formular12-4)", "Abschnitt12p4", false, "formular12-4.vm", false);
			initAbschnitt("abschnitt12.formular12.5", "formulare(Formular12-5)", "Abschnitt12p5", false, "formular12-5.vm", false);
			initAbschnitt("abschnitt12.formular12.6", "formulare(Formular12-6)", "Abschnitt12p6", false, "formular12-6.vm", false);
			initAbschnitt("abschnitt12.formular12.7", "formulare(Formular12-7)", "Abschnitt12p7", false, "formular12-7.vm", false);
		}

		// Abschnitt 13
		initAbschnitt("abschnitt13.formular13.1", "formulare(Formular13-1)", "Abschnitt13p1", false, "formular13-1.vm", false);
		initAbschnitt("abschnitt13.formular13.2", "formulare(Formular13-2)", "Abschnitt13p2", false, "formular13-2.vm", false);
		initAbschnitt("abschnitt13.formular13.3", "formulare(Formular13-3)", "Abschnitt13p3", true, "formular13-3.vm", false);
		initAbschnitt("abschnitt13.formular13.4", "formulare(Formular13-4)", "Abschnitt13p4", false, "formular13-4.vm", true);
		initAbschnitt("abschnitt13.formular13.5", "formulare(Formular13-5)", "Abschnitt13p5", false, "formular13-5.vm", false);

		// Abschnitt 14
		initAbschnitt("abschnitt14.formular14.1", "formulare(Formular14-1)", "Abschnitt14p1", false, "formular14-1.vm", false);
		initAbschnitt("abschnitt14.formular14.2", "formulare(Formular14-2)", "Abschnitt14p2", false, "formular14-2.vm", false);
		initAbschnitt("abschnitt14.formular14.3", "formulare(Formular14-3)", "Abschnitt14p3", false, "formular14-3.vm", false);
		// "Abschnitt14p3a" splits at "p" into "Abschnitt14" and "3a", so the letter-suffixed
		// panels still land in abschnitt14.
		initAbschnitt("abschnitt14.formular14.3a", "formulare(Formular14-3a)", "Abschnitt14p3a", false, "formular14-3a.vm", false);
		initAbschnitt("abschnitt14.formular14.3b", "formulare(Formular14-3b)", "Abschnitt14p3b", false, "formular14-3b.vm", false);
		initAbschnitt("abschnitt14.formular14.4", "formulare(Formular14-4)", "Abschnitt14p4", false, "formular14-4.vm", false);

		// Abschnitt 15
		initAbschnitt("abschnitt15.formular15.1", "formulare(Formular15-1)", "Abschnitt15p1", false, "formular15-1.vm", true);
		initAbschnitt("abschnitt15.formular15.2", "formulare(Formular15-2)", "Abschnitt15p2", false, "formular15-2.vm", true);
		initAbschnitt("abschnitt15.formular15.3", "formulare(Formular15-3)", "Abschnitt15p3", false, "formular15-3.vm", false);

		// Abschnitt 16
		initAbschnitt("abschnitt16.formular16.1.1", "formulare(Formular16-1-1)", "Abschnitt16p1p1", false, "formular16-1-1.vm", true);
		initAbschnitt("abschnitt16.formular16.1.2", "formulare(Formular16-1-2)", "Abschnitt16p1p2", false, "formular16-1-2.vm", false);
		initAbschnitt("abschnitt16.formular16.1.3", "formulare(Formular16-1-3)", "Abschnitt16p1p3", false, "formular16-1-3.vm", false);
		initAbschnitt("abschnitt16.formular16.1.4", "formulare(Formular16-1-4)", "Abschnitt16p1p4", false, "formular16-1-4.vm", false);
		initAbschnitt("abschnitt16.formular16.1.5", "formulare(Formular16-1-5)", "Abschnitt16p1p5", false, "formular16-1-5.vm", false);
		initAbschnitt("abschnitt16.formular16.1.6", "formulare(Formular16-1-6)", "Abschnitt16p1p6", false, "formular16-1-6.vm", false);
		initAbschnitt("abschnitt16.formular16.1.7", "formulare(Formular16-1-7)", "Abschnitt16p1p7", false, "formular16-1-7.vm", false);
		initAbschnitt("abschnitt16.formular16.1.8", "formulare(Formular16-1-8)", "Abschnitt16p1p8", true, "formular16-1-8.vm", false);
		initAbschnitt("abschnitt16.formular16.1.9", "formulare(Formular16-1-9)", "Abschnitt16p1p9", false, "formular16-1-9.vm", true);
		initAbschnitt("abschnitt16.formular16.1.10", "formulare(Formular16-1-10)", "Abschnitt16p1p10", false, "formular16-1-10.vm", true);
		initAbschnitt("abschnitt16.formular16.2", "formulare(Formular16-2)", "Abschnitt16p2", false, "formular16-2.vm", false);
		initAbschnitt("abschnitt16.formular16.3", "formulare(Formular16-3)", "Abschnitt16p3", false, "formular16-3.vm", false);

		// Abschnitt 17
		initAbschnitt("abschnitt17.formular17.1", "formulare(Formular17-1)", "Abschnitt17p1", false, "formular17-1.vm", false);
	}

	/**
	 * Convenience overload that passes a null subtitle to the seven-argument version.
	 */
	private void initAbschnitt(String name, String formularProperty, String panel, boolean mehrblatt, String reportTemplate, boolean landscape) {
		initAbschnitt(name, formularProperty, panel, mehrblatt, reportTemplate, landscape, null);
	}

	private void initAbschnitt(String name, String formularProperty,
			String panel, boolean mehrblatt, String reportTemplate, boolean landscape, String subtitle) {
		// Stays null when neither the land-specific class nor the default class can be found.
		Class<JPanel> c = null;

		// Every call in init passes a panel starting with "Abschnitt". A panel name without that
		// prefix would be skipped silently: no descriptor, no section entry, no list entry.
		if (panel.startsWith("Abschnitt")) {
			final String path = "de.soltenix.bimschg.ui.forms.";
			// The split uses a lowercase "p", and "Abschnitt" contains none. For example,
			// "Abschnitt03p8p2" gives ["Abschnitt03", "8", "2"], and the first part lowercased,
			// "abschnitt03", serves as both the package segment and the map key.
			String abschnitt = panel.split("p")[0].toLowerCase();

			// load land specific forms
			try {
				// A land-specific class is tried first. For example, land BB and panel
				// "Abschnitt12p1" give de.soltenix.bimschg.ui.forms.BB.abschnitt12.Abschnitt12p1.
				c = (Class<JPanel>) Class.forName(
					path + Messages.getInstance().getLand() + "." + abschnitt + "." + panel);
			} catch (ClassNotFoundException e) {
				// The fallback uses the same section package under "def", for example
				// de.soltenix.bimschg.ui.forms.def.abschnitt12.Abschnitt12p1.
				try {
					// Load default forms from "/def/" when no specific one can be found
					c = (Class<JPanel>) Class.forName(path + "def." + abschnitt + "." + panel);
				} catch (ClassNotFoundException ex) {
					// Execution continues after the stack trace is printed. The descriptor below
					// is then built with a null panel class and is still registered in both
					// structures.
					ex.printStackTrace();
				}
			}
			// The same descriptor instance goes into ABSCHNITTE and ALLE_FORMULARE, so both
			// structures refer to one object per form.
			FormularDescriptor fd = new FormularDescriptor(name, formularProperty,
					c, mehrblatt, reportTemplate, landscape, subtitle);

			// A section entry is created lazily, starting with an empty array, when its first form
			// arrives. Later forms of that section are added to that same entry.
			if (!ABSCHNITTE.containsKey(abschnitt)) {
				ABSCHNITTE.put(abschnitt, new AbschnittDescriptor(abschnitt, new FormularDescriptor[0]));
			}

			ABSCHNITTE.get(abschnitt).add(fd);
			// A full list of all forms
			ALLE_FORMULARE.add(fd);
		}
	}

	@Override
	public FormularDescriptor getCheckliste() {
		return CHECKLISTE;
	}

	@Override
	public FormularDescriptor getInhaltsverzeichnis() {
		return INHALTSVERZEICHNIS;
	}

	@Override
	public AbschnittDescriptor[] getAbschnitte() {
		// Builds a new array on each call, ordered by the sorted section keys, so sections appear
		// as 01, 02 and so on whatever order init used.
		return ABSCHNITTE.values().toArray(new AbschnittDescriptor[0]);
	}

	@Override
	public FormularDescriptor getFormularDescriptor(String formularProperty) {
		// Each pass builds a fresh array from the map. Since the map does not change during a
		// lookup, the index refers to the same section each time.
		for (int i = 0; i < getAbschnitte().length; i++) {
			AbschnittDescriptor abschnittDescriptor = getAbschnitte()[i];

			for (FormularDescriptor formularDescriptor : abschnittDescriptor
					.getFormulare()) {
				// Returns the first match in section order, then form order. A null key throws a
				// NullPointerException here or, at the latest, in the extras loop below, which
				// always has two entries.
				if (formularProperty
						.equals(formularDescriptor.getFormularProperty())) {
					return formularDescriptor;
				}
			}
		}

		// Extras are checked only after every section. "formulare(Checkliste)", for example,
		// matches no section form and is found here.
		for (FormularDescriptor extra : EXTRAS) {
			if (formularProperty.equals(extra.getFormularProperty())) {
				return extra;
			}
		}

		// Unknown keys give null. getFormularNames turns that into an exception.
		return null;
	}

	@Override
	public String[] getFormularNames(String[] formulare) {
		// The result has the same length and order as the input; an empty input array yields an
		// empty result.
		String[] result = new String[formulare.length];

		for (int i = 0; i < formulare.length; i++) {
			FormularDescriptor descriptor = getFormularDescriptor(formulare[i]);
			if (descriptor == null) {
				// Stops at the first unknown key and returns no partial result. For land BB, for
				// example, ["formulare(Formular1-1)", "formulare(Formular12-0)"] throws, because
				// 12.0 is registered only for SH.
				throw new IllegalArgumentException("Formular für Descriptor " +
						formulare[i] + " ist ungültig!");
			}
			result[i] = descriptor.getName();
		}

		return result;
	}

	/**
	 * Returns a List of all form descriptors
	 * @return all forms
	 */
	@Override
	public List<FormularDescriptor> getAlleFormulare() {
		// Returns the internal list itself, not a copy, so changes made by a caller change what
		// later calls return.
		return ALLE_FORMULARE;
	}

	@Override
	public String[] getExtrasReport() {
		// Returns the field's array itself, so element changes made by a caller persist in this
		// mapping.
		return EXTRAS_REPORT;
	}

	@Override
	public FormularDescriptor[] getExtras() {
		// Also returns the field's array itself, holding CHECKLISTE and INHALTSVERZEICHNIS in that
		// order.
		return EXTRAS;
	}

}
