/*
 * Builds a sheet for choosing a UVP number from the UVPNR list and answering whether a UVP is
 * required. Choosing a number fills a read-only description area and a read-only entry field from
 * that list row. Two radio groups record the answer: bg1 holds the upper choices plus rb6, and bg2
 * holds the preliminary-check options. bg2 is enabled only while rb2 is selected, and choosing rb6
 * clears and disables both the select box and bg2. Bindings tie the truth values, the number and
 * the description to Formular1-1 Blatt1. initComponent must run before either listener method,
 * because it creates every field those methods touch.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BlattPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.help.CSH;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JScrollPane;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;

@SuppressWarnings("serial")
public class Abschnitt14p1 extends BlattPanel implements
		PropertyChangeListener, ItemListener {

	/**
	 * Each key is used twice: as the wahrheitswerte(...) binding key for this sheet and as the
	 * suffix of the button's label key after "abschnitt14.formular14.1.".
	 */
	public static final String UVP_ZWINGEND = "uvpzwingenderforderlich";
	public static final String UVP_NICHT_ZWINGEND = "uvpnichtzwingenderforderlich";
	public static final String UVP_EINZELFALL = "uvpeinzelfall";

	public static final String UVP_VORPRUEFUNG_KEINE_UVP = "vorpruefunguvpnichterforderlich";
	public static final String UVP_VORPRUEFUNG_UVP = "vorpruefunguvperforderlich";
	public static final String UVP_KEINE_VORPRUEFUNG = "vorpruefungnichtdurchgefuehrt";

	public static final String UVP_KEINE_UVP = "nichterforderlich";

	private FeldTextArea textUVP;
	private FeldTextField textUVPEintrag;

	private TableFeldSelectBox selectUVP;

	private WahrheitswertMultipleRadioButton rb1;
	private WahrheitswertMultipleRadioButton rb2;
	private WahrheitswertMultipleRadioButton rb3;
	private WahrheitswertMultipleRadioButton rb4;
	private WahrheitswertMultipleRadioButton rb5;
	private WahrheitswertMultipleRadioButton rb6;
	private WahrheitswertMultipleRadioButton rb7;

	// Gruppe 1 aus 1, 2, 7, 6
	private ButtonGroup bg1;

	// Gruppe 2 aus 3, 4, 5
	private ButtonGroup bg2;

	public Abschnitt14p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		// Links this panel to context help under the ID formular14.1.
		CSH.setHelpIDString(this, "formular14.1");
	}

	@Override
	public void initComponent() {
		// Base path for this sheet's data, for example boundProperty + ".blaetter(" + blatt + ")."
		// ; the field names such as felder(nrUVP) are appended directly after the trailing dot.
		String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").";

		UIBuilder builder = new UIBuilder(getPanel(), 1, 5);
		builder.addLabel("abschnitt01.formular1.1.gruppe5.klassifizierung", 0,
				3, 1);
		builder.nextLine();

		textUVP = new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(bezeichnungUVP)", 5, 60).setInternalName(
				"abschnitt01.formular1.1.gruppe5.bezeichnunguvp");
		textUVP.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// The text area is disabled, so the user cannot type into it; its text is set only by
		// propertyChange from the selected list row.
		textUVP.getTextArea().setEnabled(false);

		textUVPEintrag = new FeldTextField(getBoundParent(), blattProperty
				+ "felder(eintragUVP)", 12).setInternalName(
				"abschnitt01.formular1.1.gruppe5.eintraguvp");
		// Disabled for the same reason as the description; it receives column 1 of the selected
		// row.
		textUVPEintrag.setEnabled(false);

		selectUVP = new TableFeldSelectBox(getBoundParent(), blattProperty
				+ "felder(nrUVP)", ListType.UVPNR, true)
				.setInternalName("abschnitt01.formular1.1.gruppe5.nruvp");
		// This sheet listens to every property change of the select box, not only value changes;
		// each event repeats the lookup in propertyChange.
		selectUVP.addPropertyChangeListener(this);

		// Sets the select box to the text area's preferred width and keeps its own preferred
		// height, so both columns line up; textUVP must already exist here.
		selectUVP.setPreferredSize(new Dimension((int) textUVP
				.getPreferredSize().getWidth(), (int) selectUVP
				.getPreferredSize().getHeight()));

		builder.addLabel("abschnitt01.formular1.1.gruppe5.nruvp", 15, 2, 1);
		builder.addComponent(selectUVP);
		builder.nextLine();

		builder.addLabel("abschnitt01.formular1.1.gruppe5.bezeichnunguvp", 15,
				2, 1);
		builder.addComponent(textUVP);
		builder.nextLine();

		builder.addLabel("abschnitt01.formular1.1.gruppe5.eintraguvp", 15, 2, 1);
		builder.addComponent(textUVPEintrag);
		builder.nextLine();

		builder.addRowGap(10);

		builder.addLabel("abschnitt14.formular14.1.uvppflicht", 0, 3, 1);
		builder.nextLine();

		bg1 = new ButtonGroup();
		bg2 = new ButtonGroup();

		// Gruppe 1
		rb1 = new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_ZWINGEND + ")",
				"abschnitt14.formular14.1." + UVP_ZWINGEND, bg1, true);
		builder.addComponent(15, rb1, 3, 1);
		builder.nextLine();
		rb7 = new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_NICHT_ZWINGEND + ")",
				"abschnitt14.formular14.1." + UVP_NICHT_ZWINGEND, bg1, true);
		builder.addComponent(15, rb7, 3, 1);
		builder.nextLine();
		rb2 = new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_EINZELFALL + ")",
				"abschnitt14.formular14.1." + UVP_EINZELFALL, bg1, true);
		builder.addComponent(15, rb2, 3, 1);
		builder.nextLine();

		// Gruppe 2
		rb3 = new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_VORPRUEFUNG_KEINE_UVP
						+ ")", "abschnitt14.formular14.1."
						+ UVP_VORPRUEFUNG_KEINE_UVP, bg2, true);
		// Group 2 buttons are added with 50 instead of 15 as the first argument, which the layout
		// uses to set them apart as sub-options of the Einzelfall choice.
		builder.addComponent(50, rb3, 3, 1);
		builder.nextLine();
		rb4 = new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_VORPRUEFUNG_UVP + ")",
				"abschnitt14.formular14.1." + UVP_VORPRUEFUNG_UVP, bg2, true);
		builder.addComponent(50, rb4, 3, 1);
		builder.nextLine();
		rb5 = new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_KEINE_VORPRUEFUNG + ")",
				"abschnitt14.formular14.1." + UVP_KEINE_VORPRUEFUNG, bg2, true);
		builder.addComponent(50, rb5, 3, 1);
		builder.nextLine();

		// Einzelbutton
		rb6 = new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_KEINE_UVP + ")",
				"abschnitt14.formular14.1." + UVP_KEINE_UVP, bg1, true);
		builder.addComponent(15, rb6, 3, 1);

		// Only the bg1 buttons get a listener; the group 2 buttons have none of their own and are
		// only enabled, disabled or cleared from itemStateChanged.
		rb1.addItemListener(this);
		rb7.addItemListener(this);
		rb2.addItemListener(this);
		rb6.addItemListener(this);

		// Each radio truth value is linked to the matching value of Formular1-1 Blatt1 with the
		// one-way READ strategy; the keys there differ from this sheet's constants, for example
		// uvpzwingend against uvpzwingenderforderlich.
		Binder.bind(
				UpdateStrategy.READ,
				getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_ZWINGEND + ")",
				"wert",
				Binder.getObject(getBoundParent(),
						"currentAntrag.formulare(Formular1-1).blaetter(Blatt1).wahrheitswerte(uvpzwingend)"),
				"wert");
		Binder.bind(
				UpdateStrategy.READ,
				getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_NICHT_ZWINGEND + ")",
				"wert",
				Binder.getObject(getBoundParent(),
						"currentAntrag.formulare(Formular1-1).blaetter(Blatt1).wahrheitswerte(uvpnichtzwingend)"),
				"wert");
		Binder.bind(
				UpdateStrategy.READ,
				getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_EINZELFALL + ")",
				"wert",
				Binder.getObject(getBoundParent(),
						"currentAntrag.formulare(Formular1-1).blaetter(Blatt1).wahrheitswerte(uvpeinzelfall)"),
				"wert");
		Binder.bind(
				UpdateStrategy.READ,
				getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_VORPRUEFUNG_KEINE_UVP
						+ ")",
				"wert",
				Binder.getObject(getBoundParent(),
						"currentAntrag.formulare(Formular1-1).blaetter(Blatt1).wahrheitswerte(uvpvorpruefungkeineuvp)"),
				"wert");
		Binder.bind(
				UpdateStrategy.READ,
				getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_VORPRUEFUNG_UVP + ")",
				"wert",
				Binder.getObject(getBoundParent(),
						"currentAntrag.formulare(Formular1-1).blaetter(Blatt1).wahrheitswerte(uvpvorpruefunguvp)"),
				"wert");
		Binder.bind(
				UpdateStrategy.READ,
				getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_KEINE_VORPRUEFUNG + ")",
				"wert",
				Binder.getObject(getBoundParent(),
						"currentAntrag.formulare(Formular1-1).blaetter(Blatt1).wahrheitswerte(keinevorpruefung)"),
				"wert");
		// The UVP number and its description are linked two-way (READ_WRITE) with Formular1-1
		// Blatt1, so a change on either sheet shows up on the other.
		Binder.bind(UpdateStrategy.READ_WRITE, getBoundParent(),
				"currentAntrag.formulare(Formular1-1).blaetter(Blatt1)."
						+ "felder(nrUVP)", "wert",
				Binder.getObject(getBoundParent(), blattProperty
						+ "felder(nrUVP)"), "wert");

		Binder.bind(UpdateStrategy.READ_WRITE, getBoundParent(),
				"currentAntrag.formulare(Formular1-1).blaetter(Blatt1)."
						+ "felder(bezeichnungUVP)", "wert",
				Binder.getObject(getBoundParent(), blattProperty
						+ "felder(bezeichnungUVP)"), "wert");
		Binder.bind(
				UpdateStrategy.READ,
				getBoundParent(),
				blattProperty + "wahrheitswerte(" + UVP_KEINE_UVP + ")",
				"wert",
				Binder.getObject(getBoundParent(),
						"currentAntrag.formulare(Formular1-1).blaetter(Blatt1).wahrheitswerte(keineuvp)"),
				"wert");
		// The starting enable state follows the current selection, as in itemStateChanged. For
		// example, with only rb6 selected the select box is disabled and group 2 is cleared and
		// disabled; with rb7 selected the box stays enabled but group 2 is still cleared and
		// disabled.
		if (!(rb2.isSelected() || rb1.isSelected() || rb7.isSelected())) {
			selectUVP.setEnabled(false);
		}

		if (!(rb2.isSelected())) {
			bg2.clearSelection();
			setEnabledButtonGroup(bg2, false);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Looks up the row for the selected value; column 0 becomes the description and column 1
		// the entry. When no row is found or it has fewer than two columns, both fields are
		// blanked.
		String[] selected = selectUVP.getDataByColumn(getBoundParent(),
				ListType.UVPNR, selectUVP.getSelectedValue());
		if (selected != null && selected.length > 1) {
			textUVP.setText(selected[0]);
			textUVPEintrag.setText(selected[1]);
		} else {
			textUVP.setText("");
			textUVPEintrag.setText("");
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// The event's state change is not checked, so both the selecting and the deselecting
		// button trigger a pass. The button selected last decides the final state.
		ItemSelectable source = e.getItemSelectable();
		// Obere Elemente
		if (source == rb1 || source == rb2 || source == rb7) {
			selectUVP.setEnabled(true);

			// Vorpruefung nur beim Einzelfall aktiv
			if (source == rb1 || source == rb7) {
				// Clearing bg2 before disabling it keeps no preliminary-check answer stored while
				// Einzelfall is not chosen.
				bg2.clearSelection();
				setEnabledButtonGroup(bg2, false);
			} else {
				setEnabledButtonGroup(bg2, true);
			}

			// Untere Elemente
		} else if (source == rb6) {
			// Alles auf false und disablen
			bg2.clearSelection();
			setEnabledButtonGroup(bg2, false);
			selectUVP.setSelectedValue("");
			selectUVP.setEnabled(false);
			textUVP.setText("");
		}
	}

	/**
	 * Enables or disables every button in the group. Each element is cast to
	 * WahrheitswertMultipleRadioButton, so the group must hold only that type, as both groups here
	 * do.
	 */
	private static void setEnabledButtonGroup(ButtonGroup bg, boolean enabled) {
		Enumeration<AbstractButton> e = bg.getElements();
		while (e.hasMoreElements()) {
			WahrheitswertMultipleRadioButton b = (WahrheitswertMultipleRadioButton) e
					.nextElement();
			b.setEnabled(enabled);
		}
	}
}
