/*
 * Lays out a grid for the "lueftung" block: check boxes, two radio buttons and three formatted
 * text fields. All of them bind to paths under the prefix cut before "gruppen". The grid lives in
 * an anonymous JPanel whose instance initializer runs its own UIBuilder, and that panel is the
 * only component added to this one. nextColumn calls leave cells empty so that labels line up with
 * the components placed after them.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p2Gruppe4Part3 extends AbschnittPanel {
	public Abschnitt12p2Gruppe4Part3(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty: the layout is built in initComponent.
	 */
	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Text before "gruppen" in the bound property. "gruppen" must be present, or substring
		// throws.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		builder.addComponent(new JPanel() {
			{
				// Runs while the anonymous panel is being constructed. It reads getBoundParent and
				// blattProperty from the enclosing instance.
				UIBuilder b = new UIBuilder(this, true, 10);
				b.addHeader("abschnitt12.formular12.2.lueftung", 0, 3, 1);
				// Shared by the two fugendichtung radio buttons, so selecting one clears the
				// other.
				ButtonGroup bgFugendichtung = new ButtonGroup();
				b.nextLine();
				// Five empty cells come before the label on this row.
				b.nextColumn();
				b.nextColumn();
				b.nextColumn();
				b.nextColumn();
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.2.freierquerschnittoeffnung", 0, 1, 1);
				b.nextLine();
				
				// Only the component that starts a row gets 15 as the leading argument; the others
				// pass 0.
				b.addComponent(15, 
						new WahrheitswertLabelCheckbox(getBoundParent(),  blattProperty + "wahrheitswerte(fenstertuerfreie)", "abschnitt12.formular12.2.fenstertuerfreie"),
						1, 1);
				b.addComponent(0, 
						new WahrheitswertMultipleRadioButton(getBoundParent(),  blattProperty + "wahrheitswerte(besonderefugendichtung)", "abschnitt12.formular12.2.besonderefugendichtung", bgFugendichtung, true),
						1, 1);
				b.addComponent(0, 
						new WahrheitswertMultipleRadioButton(getBoundParent(),  blattProperty + "wahrheitswerte(ohenfugendichtung)", "abschnitt12.formular12.2.ohenfugendichtung", bgFugendichtung, true),
						1, 1);
				b.addComponent(0, 
						new WahrheitswertLabelCheckbox(getBoundParent(),  blattProperty + "wahrheitswerte(lueftungsoeffnungfreie)", "abschnitt12.formular12.2.lueftungsoeffnungfreie"),
						2, 1);
				// setInternalName gives this field the same key as the label placed above it on
				// the previous row.
				b.addComponent(0, 
						new FeldTextFormattedField(getBoundParent(),  blattProperty + "felder(freierquerschnitt)", 10).setInternalName("abschnitt12.formular12.2.freierquerschnittoeffnung"),
						1, 1);
				b.nextLine();

				b.nextColumn();
				b.addLabel("abschnitt12.formular12.2.freierquerschnittleitung", 0, 1, 1);
				b.addComponent(0, 
						new WahrheitswertLabelCheckbox(getBoundParent(),  blattProperty + "wahrheitswerte(lueftungsverbund)", "abschnitt12.formular12.2.lueftungsverbund"),
						3, 2);
				b.addLabel("abschnitt12.formular12.2.gesamtrauminhalt", 0, 1, 1);
				b.nextLine();

				b.addComponent(15, 
						new WahrheitswertLabelCheckbox(getBoundParent(),  blattProperty + "wahrheitswerte(lueftungsleitung)", "abschnitt12.formular12.2.lueftungsleitung"),
						1, 1);
				// The internal name matches the "freierquerschnittleitung" label added on the row
				// above.
				b.addComponent(0, 
						new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(freierquerschnittleitung)", 10).setInternalName("abschnitt12.formular12.2.freierquerschnittleitung"),
						1, 1);
				
				// Three empty cells before the next field.
				b.nextColumn();
				b.nextColumn();
				b.nextColumn();

				// The internal name matches the "gesamtrauminhalt" label from the row above.
				b.addComponent(0, 
						new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(gesamtrauminhalt)", 10).setInternalName("abschnitt12.formular12.2.gesamtrauminhalt"),
						1, 1);
				b.nextLine();
			}
		});
	}
}
