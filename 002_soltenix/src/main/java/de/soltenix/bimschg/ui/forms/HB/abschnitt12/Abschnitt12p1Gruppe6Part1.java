/*
 * Builds a long Swing form section of checkboxes, radio buttons, text fields and text areas. Every
 * one of these is created with the same bound parent and a property path built from this panel's
 * bound property. All work happens in initComponent: a top-level UIBuilder adds rows one after
 * another, while multi-part rows are assembled in anonymous JPanels with their own UIBuilder and
 * then handed to it as one component. ButtonGroups make radio buttons mutually exclusive, and some
 * groups span more than one container. One checkbox enables or disables a nested pair of radio
 * buttons through an item listener, and the last statement of initComponent brings that pair in
 * line with the checkbox's starting state.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Inside the anonymous JPanels below, calls to getBoundParent() resolve to this enclosing panel,
 * because JPanel itself has no such method; so nested widgets bind to the same parent as top-level
 * ones.
 */
public class Abschnitt12p1Gruppe6Part1 extends AbschnittPanel {

	/**
	 * Only forwards both values to the superclass; no widgets exist until initComponent has run.
	 */
	public Abschnitt12p1Gruppe6Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty because the entire layout is produced in the overridden initComponent below.
	 */
	@Override
	protected void initComponentInternal() {

	}

	/**
	 * Statements run strictly top to bottom, and each widget is handed to a builder in that order.
	 * The listener and the final enabled-state call near the end depend on objects created in the
	 * Brandschutz block, so that block must come before them.
	 */
	@Override
	public void initComponent() {
		// Keeps the bound property up to, but not including, the first "gruppen": for
		// "x.gruppen(6)" the prefix is "x.", so a path below becomes
		// "x.wahrheitswerte(flaecheBmz)". If "gruppen" is absent, indexOf returns -1 and
		// substring(0, -1) throws StringIndexOutOfBoundsException; if it is at index 0, the prefix
		// is empty.
		String blattProperty = getBoundProperty()
				.substring(0, getBoundProperty().indexOf("gruppen"));

		// The outer builder of this panel; every nested section creates a separate UIBuilder on
		// its own JPanel with different constructor arguments.
		UIBuilder builder = new UIBuilder(this, 5, 5);

		builder.addLabel("abschnitt12.formular12.1.bauvorlagen.beschreibung1");
		builder.nextLine();

		// Bauvorlagen ausgefertigt
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(ausfertigungEinfach)",
				"abschnitt12.formular12.1.bauvorlagen.ausfertigung.einfach"));
		builder.nextLine();
		// Neither ausfertigung checkbox is given a ButtonGroup, so nothing in this code stops both
		// from being ticked together.
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(ausfertigungZweifach)", "abschnitt12.formular12.1.bauvorlagen.ausfertigung.zweifach"));
		builder.nextLine();

		// Lageplan
		builder.addLabel("abschnitt12.formular12.1.bauvorlagen.beschreibung2");
		builder.nextLine();

		builder.addRowGap(5);

		// The anonymous subclass's instance initializer runs during construction, so the header
		// and text are already added to the panel before the outer builder receives it.
		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				bu.addHeader("abschnitt12.formular12.1.bauvorlagen.lageplan");
				bu.addText("abschnitt12.formular12.1.bauvorlagen.lageplan2");
			}

		});

		builder.nextLine();

		// Shared by four radio buttons, one of which sits inside the nested panel further down.
		// Swing ButtonGroup exclusivity does not depend on the container, so choosing
		// lageplanErgaenzungsplan still deselects lageplanQualifiziert.
		ButtonGroup bgLageplan = new ButtonGroup();

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(lageplanQualifiziert)",
				"abschnitt12.formular12.1.bauvorlagen.lageplan.qualifiziert", bgLageplan, true));
		builder.nextLine();

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(lageplanEinfach)",
				"abschnitt12.formular12.1.bauvorlagen.lageplan.einfach", bgLageplan, true));
		builder.nextLine();

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				// This radio button joins bgLageplan from inside a nested panel. Its text field is
				// bound on its own, and nothing here clears ergaenzungsplanName when another
				// Lageplan option is chosen.
				bu.addComponent(
						new WahrheitswertMultipleRadioButton(getBoundParent(),
								blattProperty + "wahrheitswerte(lageplanErgaenzungsplan)",
								"abschnitt12.formular12.1.bauvorlagen.lageplan.ergaenzungsplan", bgLageplan,
								true));
				bu.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(ergaenzungsplanName)", 5));
			}
		});
		builder.nextLine();

		// Fourth and last member of bgLageplan; at most one of qualifiziert, einfach,
		// ergaenzungsplan and freiflaechengestaltungsplan can be selected.
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(freiflaechengestaltungsplan)",
				"abschnitt12.formular12.1.bauvorlagen.freiflaechengestaltungsplan", bgLageplan, true));
		builder.nextLine();

		// Bebauungsplan
		builder.addRowGap(5);

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				// Declared inside this initializer, so only planBebauungsplan and
				// planErgaenzungsplan exclude each other. They are independent of bgLageplan, even
				// though an ergaenzungsplan option appears in both sections.
				ButtonGroup bgPlan = new ButtonGroup();

				bu.addHeader("abschnitt12.formular12.1.bauvorlagen.plan.bebauungsplan");

				bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(planBebauungsplan)",
						"abschnitt12.formular12.1.bauvorlagen.plan.bebauungsplan2", bgPlan, true));
				bu.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(bebauungsplanNr)", 5));

				bu.addLabel("abschnitt12.formular12.1.bauvorlagen.plan.bebauungsplan3");
				bu.nextLine();

				bu.addRowGap(3);
				bu.nextColumn();
				bu.addText("abschnitt12.formular12.1.bauvorlagen.plan.bebauungsplan4");
				bu.nextLine();
				bu.nextColumn();

				// Uses the property planErgaenzungsplan, distinct from lageplanErgaenzungsplan
				// above, so the two ergaenzungsplan choices are stored under different paths.
				bu.addComponent(
						new WahrheitswertMultipleRadioButton(getBoundParent(),
								blattProperty + "wahrheitswerte(planErgaenzungsplan)",
								"abschnitt12.formular12.1.bauvorlagen.plan.ergaenzungsplan", bgPlan, true));

				// The field felder(ergaenzungsplanNr) is separate from felder(ergaenzungsplanName)
				// in the Lageplan block; renaming either path changes which bound property it
				// uses.
				bu.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(ergaenzungsplanNr)", 5));
				bu.addLabel("abschnitt12.formular12.1.bauvorlagen.plan.ergaenzungsplan2");
			}
		});
		builder.nextLine();

		// Bauzeichnungen
		builder.addRowGap(5);

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				bu.addHeader("abschnitt12.formular12.1.bauvorlagen.bauzeichnungen");
				bu.addText("abschnitt12.formular12.1.bauvorlagen.bauzeichnungen2");
			}
		});
		builder.nextLine();

		// The three bauzeichnungen checkboxes have no ButtonGroup, so any combination of them can
		// be ticked.
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(bauzeichnungenGrundrisse)", "abschnitt12.formular12.1.bauvorlagen.bauzeichnungen.grundrisse"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(bauzeichnungenSchnitte)", "abschnitt12.formular12.1.bauvorlagen.bauzeichnungen.schnitte"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(bauzeichnungenAnsichten)", "abschnitt12.formular12.1.bauvorlagen.bauzeichnungen.ansichten"));
		builder.nextLine();

		// Baubeschreibung
		builder.addRowGap(5);

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				// As in the Betriebsbeschreibung block below, header, checkbox and text are placed
				// in one nested panel rather than as separate outer rows.
				bu.addHeader("abschnitt12.formular12.1.bauvorlagen.baubeschreibung");
				bu.addComponent(
						new WahrheitswertLabelCheckbox(getBoundParent(),
								blattProperty + "wahrheitswerte(baubeschreibung)",
								"abschnitt12.formular12.1.bauvorlagen.baubeschreibung2"));
				bu.addText("abschnitt12.formular12.1.bauvorlagen.baubeschreibung3");
			}
		});
		builder.nextLine();

		// Betriebsbeschreibung
		builder.addRowGap(5);

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				bu.addHeader("abschnitt12.formular12.1.bauvorlagen.betriebsbeschreibung");
				bu.addComponent(
						new WahrheitswertLabelCheckbox(getBoundParent(),
								blattProperty + "wahrheitswerte(betriebsbeschreibung)",
								"abschnitt12.formular12.1.bauvorlagen.betriebsbeschreibung2"));
				bu.addText("abschnitt12.formular12.1.bauvorlagen.betriebsbeschreibung3");
			}
		});
		builder.nextLine();

		// Berechnungen
		builder.addRowGap(5);

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				bu.addHeader("abschnitt12.formular12.1.bauvorlagen.berechnungen");
				bu.addText("abschnitt12.formular12.1.bauvorlagen.berechnungen2");
			}
		});
		builder.nextLine();

		// Geschosse and Rauminhalt are independent checkboxes with no shared group.
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(berechnungenGeschosse)",
				"abschnitt12.formular12.1.bauvorlagen.berechnungen.geschosse"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(berechnungenRauminhalt)",
				"abschnitt12.formular12.1.bauvorlagen.berechnungen.rauminhalt"));
		builder.nextLine();

		builder.addRowGap(3);

		// The label introduces four independent flaeche checkboxes; none of them is grouped, so
		// all four may be ticked.
		builder.addLabel("abschnitt12.formular12.1.bauvorlagen.berechnungen.flaeche");
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(flaecheAbstand)",
				"abschnitt12.formular12.1.bauvorlagen.berechnungen.flaeche.abstand"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(flaecheGeschoss)",
				"abschnitt12.formular12.1.bauvorlagen.berechnungen.flaeche.geschoss"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(flaecheGrund)",
				"abschnitt12.formular12.1.bauvorlagen.berechnungen.flaeche.grund"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(flaecheBmz)",
				"abschnitt12.formular12.1.bauvorlagen.berechnungen.flaeche.bmz"));
		builder.nextLine();
		builder.addRowGap(3);

		// Heads two independent anzahl checkboxes, which are added the same way as the flaeche
		// ones.
		builder.addLabel("abschnitt12.formular12.1.bauvorlagen.berechnungen.anzahl");
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(anzahlStellplaetze)",
				"abschnitt12.formular12.1.bauvorlagen.berechnungen.anzahl.stellplaetze"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(anzahlSpielflaechen)",
				"abschnitt12.formular12.1.bauvorlagen.berechnungen.anzahl.spielflaechen"));
		builder.nextLine();
		builder.addRowGap(5);

		// Nachweise
		builder.addHeader("abschnitt12.formular12.1.bauvorlagen.nachweise");
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.bauvorlagen.nachweise2");
		builder.nextLine();
		builder.addRowGap(5);

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				// The sicherheitsnachweis checkbox is not linked to the pruefung radio buttons
				// that follow; no listener here enables or disables them from it.
				bu.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(sicherheitsnachweis)",
						"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis"));
				bu.addText("abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis2");
			}
		});
		builder.nextLine();

		// Groups exactly three radio buttons: pruefungWohngebaeude, pruefungTragwerksplaner and
		// pruefungErforderlich.
		ButtonGroup bgPruefung = new ButtonGroup();

		// Prüfung des Sicherheitsnachweises
		builder.addComponent(
				new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
						+ "wahrheitswerte(pruefungWohngebaeude)",
						"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.pruefung.wohngebaeude", bgPruefung, true));
		builder.nextLine();

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(pruefungTragwerksplaner)",
				"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.pruefung.tragwerksplaner", bgPruefung, true));
		builder.nextLine();
		// A free-standing explanatory text under the tragwerksplaner option; it belongs to no
		// group and is not bound to a property.
		builder.addText("abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.pruefung.tragwerksplaner2", 20);
		builder.nextLine();

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(pruefungErforderlich)",
				"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.pruefung.erforderlich", bgPruefung, true));
		builder.nextLine();

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				// pruefungErforderlichAntrag is a plain checkbox outside bgPruefung, so it can
				// stay ticked while a different pruefung option is selected, and nothing here
				// couples it to pruefungErforderlich.
				bu.addComponent(25, new WahrheitswertLabelCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(pruefungErforderlichAntrag)",
						"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.pruefung.erforderlich.antrag"));
				bu.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(pruefungErforderlichAntragZiffer)", 5));
				bu.addText("abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.pruefung.erforderlich.antrag2");
				bu.addText("abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.pruefung.erforderlich.antrag3");
			}
		});
		builder.nextLine();

		// Brandschutznachweis
		builder.addRowGap(5);

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				bu.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(sicherheitsnachweisBrandschutz)",
						"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.brandschutz"));

				bu.addText("abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.brandschutz2");
			}
		});
		builder.nextLine();

		// Holds only brandschutzErforderlich and brandschutzNichterforderlich, which are added
		// before and after the nested panel. The ingenieur and planer buttons inside that panel
		// use a separate group, so choosing one of them does not affect this group.
		ButtonGroup bgBrandschutz = new ButtonGroup();

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(brandschutzErforderlich)",
				"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.brandschutz.erforderlich", bgBrandschutz,
				true));
		builder.nextLine();

		// Declared at method scope, not inside the panel, because both the listener and the last
		// statement of the method need it. The lambda and the anonymous class may read it only
		// because it is effectively final.
		ButtonGroup bgBrandschutzPruefung = new ButtonGroup();

		// Created before the panel for the same reason: it receives the listener and is queried by
		// the final enabled-state call, so a reference must outlive the panel's initializer.
		WahrheitswertLabelCheckbox brandschutzVorhaben = new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(brandschutzErforderlichVorhaben)",
				"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.brandschutz.erforderlich.vorhaben");

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				bu.addComponent(25, brandschutzVorhaben, 4, 1);

				// the checkbox enables the radio buttons below and resets their selection
				brandschutzVorhaben.addItemListener(e -> {
					// Both SELECTED and DESELECTED events reach this handler, so the enabled flag
					// follows the checkbox in either direction.
					boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);

					// Clearing happens before the enabled state changes. For example, ticking,
					// choosing planer, unticking and ticking again leaves the group with no
					// selection.
					bgBrandschutzPruefung.clearSelection();
					// Calls the outer builder, not bu, and receives the same ButtonGroup instance
					// that both radio buttons below were given.
					builder.setEnabledButtonGroup(bgBrandschutzPruefung, isSelected);
				});
				bu.nextLine();

				bu.addComponent(0, new JPanel() {
					{
						// This bu shadows the enclosing panel's bu; that is legal because it is
						// declared in a new anonymous class's initializer, and it lays out only
						// the ingenieur and planer radio buttons.
						UIBuilder bu = new UIBuilder(this, false, 0, 0);

						bu.addComponent(45, new WahrheitswertMultipleRadioButton(getBoundParent(),
								blattProperty + "wahrheitswerte(brandschutzErforderlichVorhabenIngenieur)",
								"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.brandschutz.erforderlich.vorhaben.ingenieur",
								bgBrandschutzPruefung, true));
						bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
								blattProperty + "wahrheitswerte(brandschutzErforderlichVorhabenPlaner)",
								"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.brandschutz.erforderlich.vorhaben.planer",
								bgBrandschutzPruefung, true));
					}
				}, 4, 1);
				bu.nextLine();

				// brandschutzErforderlichAntrag is a separate checkbox with its own text field; it
				// is not enabled or disabled by brandschutzVorhaben.
				bu.addComponent(25, new WahrheitswertLabelCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(brandschutzErforderlichAntrag)",
						"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.brandschutz.erforderlich.antrag"));
				bu.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(brandschutzErforderlichAntragZiffer)", 5));
				bu.addText("abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.brandschutz.erforderlich.antrag2");
				bu.addText("abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.brandschutz.erforderlich.antrag3");
			}
		});
		builder.nextLine();

		// Choosing this option deselects brandschutzErforderlich. It leaves brandschutzVorhaben
		// and its radio buttons untouched, since no listener here links the two groups.
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(brandschutzNichterforderlich)",
				"abschnitt12.formular12.1.bauvorlagen.sicherheitsnachweis.brandschutz.nichterforderlich", bgBrandschutz,
				true));
		builder.nextLine();

		// Erschließung
		builder.addRowGap(5);

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				bu.addHeader("abschnitt12.formular12.1.bauvorlagen.erschliessung");
				bu.addText("abschnitt12.formular12.1.bauvorlagen.erschliessung2");
			}
		});
		builder.nextLine();
		builder.addRowGap(5);

		builder.addLabel("abschnitt12.formular12.1.bauvorlagen.zugang");
		builder.nextLine();
		builder.addText("abschnitt12.formular12.1.bauvorlagen.zugang2");
		builder.nextLine();

		// Five zugang options share this group, so at most one of planmaessig, oeffentlich,
		// miteigentum, fremd and erforderlich can be selected.
		ButtonGroup bgZugang = new ButtonGroup();

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(zugangPlanmaessig)",
				"abschnitt12.formular12.1.bauvorlagen.zugang.planmaessig", bgZugang, true));
		builder.nextLine();

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(zugangOeffentlich)",
				"abschnitt12.formular12.1.bauvorlagen.zugang.oeffentlich", bgZugang, true));
		builder.nextLine();

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(zugangMiteigentum)",
				"abschnitt12.formular12.1.bauvorlagen.zugang.miteigentum", bgZugang, true));
		builder.nextLine();

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(zugangFremd)",
				"abschnitt12.formular12.1.bauvorlagen.zugang.fremd", bgZugang, true));
		builder.nextLine();

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(zugangErforderlich)",
				"abschnitt12.formular12.1.bauvorlagen.zugang.erforderlich", bgZugang, true));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.1.bauvorlagen.zugang.beschreibung");
		builder.nextLine();
		// setInternalName gets the same key as the label just above, and its return value is what
		// addComponent receives, so it must return something addComponent accepts.
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty
				+ "felder(zugangBeschreibung)", 40).setInternalName(
						"abschnitt12.formular12.1.bauvorlagen.zugang.beschreibung"));
		builder.nextLine();
		builder.addRowGap(5);

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				bu.addLabel("abschnitt12.formular12.1.bauvorlagen.zugang.hinweis");
				bu.addText("abschnitt12.formular12.1.bauvorlagen.zugang.hinweis2");
			}
		});
		builder.nextLine();

		builder.addRowGap(5);

		// Abweichung
		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				bu.addHeader("abschnitt12.formular12.1.bauvorlagen.abweichung");
				bu.addText("abschnitt12.formular12.1.bauvorlagen.abweichung2");
			}
		});
		builder.nextLine();

		// The ausnahme and abweichung checkboxes are independent and may both be ticked.
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(abweichungAusnahme)", "abschnitt12.formular12.1.bauvorlagen.abweichung.ausnahme"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(abweichungAbweichung)", "abschnitt12.formular12.1.bauvorlagen.abweichung.abweichung"));
		builder.nextLine();

		// Baunebenrecht
		builder.addRowGap(5);

		builder.addHeader("abschnitt12.formular12.1.bauvorlagen.baunebenrecht");
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.1.bauvorlagen.baunebenrecht.anlage");
		builder.nextLine();

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				// Each of the three baunebenrecht rows creates its own group inside its panel.
				// Each pair is therefore exclusive only within its row, and a choice in anlage has
				// no effect on sonstige or baumbestand.
				ButtonGroup bgBaunebenrechtAnlage = new ButtonGroup();

				bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(baunebenrechtAnlageBeigefuegt)",
						"abschnitt12.formular12.1.bauvorlagen.baunebenrecht.anlage.beigefuegt", bgBaunebenrechtAnlage, true));
				bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(baunebenrechtAnlageEntbehrlich)",
						"abschnitt12.formular12.1.bauvorlagen.baunebenrecht.anlage.entbehrlich", bgBaunebenrechtAnlage, true));
			}
		});
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.1.bauvorlagen.baunebenrecht.sonstige");
		builder.nextLine();
		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				// Like bgBaunebenrechtAnlage, this group is local to its panel; beigefuegt and
				// beantragt exclude only each other.
				ButtonGroup bgBaunebenrechtSonstige = new ButtonGroup();
				bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(baunebenrechtSonstigeBeigefuegt)",
						"abschnitt12.formular12.1.bauvorlagen.baunebenrecht.sonstige.beigefuegt", bgBaunebenrechtSonstige,
						true));
				bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(baunebenrechtSonstigeBeantragt)",
						"abschnitt12.formular12.1.bauvorlagen.baunebenrecht.sonstige.beantragt", bgBaunebenrechtSonstige,
						true));
			}
		});
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.1.bauvorlagen.baunebenrecht.baumbestand");
		builder.nextLine();
		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				ButtonGroup bgBaunebenrechtBaumbestand = new ButtonGroup();
				bu.addComponent(
						new WahrheitswertMultipleRadioButton(getBoundParent(),
								blattProperty + "wahrheitswerte(baunebenrechtBaumbestandBeigefuegt)",
								"abschnitt12.formular12.1.bauvorlagen.baunebenrecht.baumbestand.beigefuegt",
								bgBaunebenrechtBaumbestand, true));
				bu.addComponent(
						new WahrheitswertMultipleRadioButton(getBoundParent(),
								blattProperty + "wahrheitswerte(baunebenrechtBaumbestandBeantragt)",
								"abschnitt12.formular12.1.bauvorlagen.baunebenrecht.baumbestand.beantragt",
								bgBaunebenrechtBaumbestand, true));
			}
		});
		builder.nextLine();

		// Sonstiges
		builder.addRowGap(5);

		builder.addHeader("abschnitt12.formular12.1.bauvorlagen.sonstiges");
		builder.nextLine();
		// The text area's internal name is the same key as the header just above it.
		builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(sonstiges)", 8, 60, new Dimension(250, 60))
				.setInternalName("abschnitt12.formular12.1.bauvorlagen.sonstiges"), 1, 2);
		builder.nextLine();

		// Nachreichung von Bauvorlagen
		builder.addRowGap(5);

		builder.addHeader("abschnitt12.formular12.1.bauvorlagen.nachreichung");
		builder.nextLine();

		builder.addText("abschnitt12.formular12.1.bauvorlagen.nachreichung.genehmigung");
		builder.nextLine();
		// The nachreichung genehmigung checkboxes are independent of the earlier
		// freiflaechengestaltungsplan and sicherheitsnachweis choices, which are stored under
		// other property names.
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(nachreichungFreiflaechengestaltungsplan)",
				"abschnitt12.formular12.1.bauvorlagen.nachreichung.freiflaechengestaltungsplan"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(nachreichungGenehmigungSicherheitsnachweis)",
				"abschnitt12.formular12.1.bauvorlagen.nachreichung.genehmigung.sicherheitsnachweis"));
		builder.nextLine();

		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				// Checkbox and text area share one panel, but unlike the brandschutzVorhaben link,
				// nothing here ties the area's enabled state to the checkbox.
				bu.addComponent(
						new WahrheitswertLabelCheckbox(getBoundParent(),
								blattProperty + "wahrheitswerte(nachreichungGenehmigungSonstige)",
								"abschnitt12.formular12.1.bauvorlagen.nachreichung.genehmigung.sonstige"));
				bu.addComponent(0, new FeldTextArea(getBoundParent(),
						blattProperty + "felder(nachreichungGenehmigungSonstigeText)", 8, 60,
						new Dimension(250, 60)), 1, 2);
			}
		});
		builder.nextLine();
		builder.addText("abschnitt12.formular12.1.bauvorlagen.nachreichung.beginn");
		builder.nextLine();
		builder.addComponent(
				new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
						+ "wahrheitswerte(nachreichungBeginnSicherheitsnachweis)",
						"abschnitt12.formular12.1.bauvorlagen.nachreichung.beginn.sicherheitsnachweis"));
		builder.nextLine();
		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0, 0);

				// Same checkbox-plus-text-area pattern as the genehmigung block above; the text
				// goes to felder(nachreichungBeginnSonstigeText), a separate path.
				bu.addComponent(
						new WahrheitswertLabelCheckbox(getBoundParent(),
								blattProperty + "wahrheitswerte(nachreichungBeginnSonstige)",
								"abschnitt12.formular12.1.bauvorlagen.nachreichung.beginn.sonstige"));
				bu.addComponent(
						0,
						new FeldTextArea(getBoundParent(),
								blattProperty + "felder(nachreichungBeginnSonstigeText)", 8, 60,
								new Dimension(250, 60)), 1, 2);
			}
		});
		builder.nextLine();
		// The last widget added. The final call that follows reads brandschutzVorhaben and
		// bgBrandschutzPruefung, so it must run after the Brandschutz block has created both.
		builder.addText("abschnitt12.formular12.1.bauvorlagen.nachreichung.ergaenzung");

		// initial enabled state follows the checkbox
		builder.setEnabledButtonGroup(bgBrandschutzPruefung, brandschutzVorhaben.isSelected());

	}
}
