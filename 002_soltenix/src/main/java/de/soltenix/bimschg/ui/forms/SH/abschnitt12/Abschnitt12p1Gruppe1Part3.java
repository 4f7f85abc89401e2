/*
 * Builds the Swing form panel for one person block of an abschnitt12 sheet, selected by part, and
 * ties its fields to the data model. initComponent cuts the sheet path from the bound property. It
 * then lays out name, address and contact fields whose label keys and bound Feld paths are built
 * from prefix, part and a fixed suffix. The antragsteller part gets extras: a copy button on
 * Formular12-1 sheets, a yes/no ownership pair on Formular12-1 and Formular12-3-3 sheets, and
 * READ_WRITE bindings to Formular12-1 Blatt1 when the current Formular is required and the sheet
 * is not Formular12-1.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Component zeigt den dritten Part dieses Formulars.
 */
public class Abschnitt12p1Gruppe1Part3 extends AbschnittPanel {

	/**
	 * constructor
	 *
	 * @param boundParent   Beanobjekt
	 * @param boundProperty String
	 * @param prefix        Prefix Property
	 * @param part          String
	 * @param editable      Boolean
	 */
	public Abschnitt12p1Gruppe1Part3(Object boundParent, String boundProperty, String prefix, String part,
			boolean editable) {
		super(boundParent, boundProperty, prefix, part, editable);
	}

	/**
	 * Left empty; all layout and binding for this panel happens in initComponent instead.
	 */
	@Override
	protected void initComponentInternal() {
		// do nothing
	}

	@Override
	public void initComponent() {
		// Keeps the bound property up to the first "gruppen", not including it. For example,
		// "x.blaetter(Blatt1).gruppen(g)" becomes "x.blaetter(Blatt1).", and every path below
		// appends felder(...) or wahrheitswerte(...) to it. If "gruppen" is absent, indexOf
		// returns -1 and substring throws StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5, 5);
		builder.addComponent(0, new JPanel() {
			{
				UIBuilder b = new UIBuilder(this, true, 5);
				// Keys are joined without a separator: with part "antragsteller", the name label
				// key is prefix + "antragstellername" and its field path is blattProperty +
				// "felder(antragstellername)".
				b.addHeader(prefix + part, 0, 5, 1);
				b.nextLine();
				b.addLabel(prefix + part + "name", 15, 4, 1);
				b.addLabel(prefix + part + "vorname");
				b.nextLine();
				// Each field's internal name equals the label key shown above its column.
				b.addComponent(15, new FeldTextArea(getBoundParent(), blattProperty + "felder(" + part + "name)", 5, 24, new Dimension(100, 42), editable).setInternalName(prefix + part + "name"), 4, 2 );
				b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "vorname)", 24, editable).setInternalName(prefix + part + "vorname"), 2, 2 );

				b.nextLine();
				b.nextLine();

				b.addLabel(prefix + part + "strasse", 15, 2, 1);
				b.addLabel(prefix + part + "hausnr", 0, 1, 1);
				b.addLabel(prefix + part + "landplz", 0, 1, 1);
				b.addLabel(prefix + part + "ort", 0, 2, 1);

				b.nextLine();
				b.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "strasse)", 18, editable).setInternalName(prefix + part + "strasse"), 2, 1);
				b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "hausnr)", 6, editable).setInternalName(prefix + part + "hausnr"), 1, 1);
				// The label and internal name use "landplz" while the bound Feld is part + "plz";
				// the bindings and the copy button below also use "plz".
				b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "plz)", 6, editable).setInternalName(prefix + part + "landplz"), 1, 1);
				b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "ort)", 12, editable).setInternalName(prefix + part + "ort"), 2, 1);

				b.nextLine();

				b.addLabel(prefix + part + "telefon", 15, 2, 1);
				b.addLabel(prefix + part + "fax", 0, 1, 1);
				b.addLabel(prefix + part + "email", 0, 3, 1);

				b.nextLine();
				b.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "telefon)", 10, editable).setInternalName(prefix + part + "telefon"), 2, 1);
				b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "fax)", 10, editable).setInternalName(prefix + part + "fax"), 1, 1);
				b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "email)", 18, editable).setInternalName(prefix + part + "email"), 3, 1);

				b.nextLine();

				// The copy button appears only for the antragsteller part on a Formular12-1 sheet,
				// which is exactly the case the binding block below skips.
				if (part.equals("antragsteller") && blattProperty.contains("(Formular12-1)")) {
					b.addComponent(15, new OverrideWithBoundValueJButton(blattProperty), 2, 1);
					b.nextLine();
				}
				if (part.equals("antragsteller") && (blattProperty.contains("(Formular12-1)") || blattProperty.contains("(Formular12-3-3)"))) {
					// The ownership question is shown for antragsteller on Formular12-1 and also
					// on Formular12-3-3 sheets. It is stored under a fixed wahrheitswerte key that
					// does not depend on part.
					b.addText("abschnitt12.formular12.1.baugrundstueckeigentuemer", 0, 5, 1);

					b.nextLine();

					b.addComponent(new JPanel() {
						{
							ButtonGroup bgEigentuemer = new ButtonGroup();
							UIBuilder b = new UIBuilder(this, true, 5);
							// Both buttons write the same wahrheitswerte entry, and the shared
							// ButtonGroup keeps only one selected. The ja button carries true and
							// the nein button carries false.
							b.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(" + "baugrundstueckeigentuemer" + ")", "abschnitt12.formular12.1.ja", bgEigentuemer, true));
							b.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(" + "baugrundstueckeigentuemer" + ")", "abschnitt12.formular12.1.nein", bgEigentuemer, false));
						}
					});

					b.nextLine();
				}
			}
		}, 1, 1);
		builder.nextLine();
		builder.addRowGap(15);

		// Felder mit denen aus Formular 12-1 verbinden
		AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ_WRITE;

		// With no current Formular, no bindings are made, and the fields stay tied only to this
		// sheet.
		FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
		if (currentFormular != null) {
			FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
			// isRequired is checked against the "currentAntrag" property of the application
			// instance; on a Formular that is not required, the antragsteller fields stay
			// independent.
			if (formularInfo.isRequired()) {
				// Only antragsteller fields on sheets whose property does not contain "(Formular12-1)" are
				// tied to Formular12-1 Blatt1. READ_WRITE makes edits flow in both directions.
				if (!blattProperty.contains("(Formular12-1)") && part.equals("antragsteller")) {
					// Binder.getObject resolves this sheet's Feld, and its wert is bound to wert
					// of the same-named Feld on Formular12-1 Blatt1. Nine fields are bound,
					// vorname among them, while the copy button fills only eight.
					Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "name)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "name)"), "wert");
					Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "vorname)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "vorname)"), "wert");
					Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "telefon)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "telefon)"), "wert");
					Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "strasse)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "strasse)"), "wert");
					Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "hausnr)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "hausnr)"), "wert");
					Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "fax)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "fax)"), "wert");
					Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "plz)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "plz)"), "wert");
					Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "ort)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "ort)"), "wert");
					Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "email)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "email)"), "wert");
				}
			}
		}
	}

	// This JButton can override the common elements in this FormPanel with the
	// values in the Formular1-1.

	private class OverrideWithBoundValueJButton extends JButton {
		/**
		 * On each click, copies values into eight antragsteller fields from the firma fields of
		 * Formular1-1 Blatt1. This is a one-time copy, not a binding. For example, name takes
		 * firma and hausnr takes firmanr, while vorname is left unchanged.
		 */
		private OverrideWithBoundValueJButton(final String blattProperty) {
			setText(Messages.getString("abschnitt12.formular12.1.button.werteuebernehmen"));
			addActionListener(ae -> {
				final String blatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
				final String part = "antragsteller";
				overrideWithBoundValue(blattProperty + "felder(" + part + "name)", blatt + "felder(firma)");
				overrideWithBoundValue(blattProperty + "felder(" + part + "telefon)", blatt + "felder(firmatelefon)");
				overrideWithBoundValue(blattProperty + "felder(" + part + "strasse)", blatt + "felder(firmastrasse)");
				overrideWithBoundValue(blattProperty + "felder(" + part + "hausnr)", blatt + "felder(firmanr)");
				overrideWithBoundValue(blattProperty + "felder(" + part + "fax)", blatt + "felder(firmafax)");
				overrideWithBoundValue(blattProperty + "felder(" + part + "plz)", blatt + "felder(firmaplz)");
				overrideWithBoundValue(blattProperty + "felder(" + part + "ort)", blatt + "felder(firmaort)");
				overrideWithBoundValue(blattProperty + "felder(" + part + "email)", blatt + "felder(firmaemail)");
			});
		}

		/**
		 * Resolves both paths against the bound parent, casts each to Feld and writes the remote
		 * wert into the local Feld. A path that resolves to an object other than a Feld fails with
		 * ClassCastException.
		 */
		private void overrideWithBoundValue(String localFeldName, String remoteFeldName) {
			Feld localFeld = (Feld) Binder.getObject(getBoundParent(), localFeldName);
			Feld remoteFeld = (Feld) Binder.getObject(getBoundParent(), remoteFeldName);
			localFeld.setWert(remoteFeld.getWert());
		}
	}
}
