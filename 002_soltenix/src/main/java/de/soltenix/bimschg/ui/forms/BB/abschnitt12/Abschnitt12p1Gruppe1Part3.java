/*
 * Lays out the contact block for one party, named by `part`: name, first name, street, house
 * number, country, postcode, town, telephone, fax and email, each bound to a "felder(...)" entry
 * of the current sheet. The sheet path is the bound property cut just before "gruppen", and each
 * field path is that path plus "felder(" + part + field + ")". After the layout is built, if a
 * current form is set, is required and the sheet path does not contain "12-1", the same ten fields
 * are also bound read-write to the matching fields of Formular12-1, Blatt1. initComponentInternal
 * is empty, so all of this work happens in initComponent.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt12p1Gruppe1Part3 extends AbschnittPanel {

	/**
	 * prefix and part go to the superclass, and initComponent reads them back from there as label
	 * keys and field-name stems, so they must not be null.
	 */
	public Abschnitt12p1Gruppe1Part3(Object boundParent,
			String boundProperty, String prefix, String part) {
		super(boundParent, boundProperty, prefix, part);
	}


	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {

		// Blattproperty für autobindings
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 5, 5);
		
		// The anonymous panel fills itself in its instance initializer, so its rows exist as soon
		// as it is constructed. Its own builder hides the outer one inside the initializer.
		builder.addComponent(0, new JPanel() {

			{
				final UIBuilder builder = new UIBuilder(this, true, 5);
				boolean editable = true;
				
				// Only the party "vertreter", on sheets whose path lacks "12-5", gets a checkbox
				// on the header row. That checkbox is bound to
				// wahrheitswerte(<part>erklaerungbeigefuegt). In every other case the header
				// stands alone on its row.
				if (part.equals("vertreter") && !blattProperty.contains("12-5")) {
					builder.addHeader(prefix + part, 0, 1, 1);
					builder.addComponent(0,
							new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
									+ "wahrheitswerte(" + part + "erklaerungbeigefuegt)",
									prefix + part + "erklaerungbeigefuegt"), 6, 1);
				} else {
					builder.addHeader(prefix + part, 0, 5, 1);
				}
				// Each nextLine ends a row, so labels and the inputs under them must be added in
				// the same left-to-right order for the columns to line up.
				builder.nextLine();

				// --- Name + Vorname
				builder.addLabel(prefix + part + "name", 15, 4, 1);
				builder.addLabel(prefix + part + "vorname", 0, 2, 1);
				builder.nextLine();
				// The name is entered in a multi-line text area with a fixed preferred size. The
				// first name is a single-line field beside it.
				builder.addComponent(15, new FeldTextArea(getBoundParent(), blattProperty + "felder("
						+ part + "name)", 5, 24,
						new Dimension(100, 42), editable)
						.setInternalName(prefix + part + "name"), 4, 2);
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder("
						+ part + "vorname)", 24).setInternalName(prefix + part
						+ "vorname"), 2, 2);
				builder.nextLine();
				// The second nextLine leaves an empty row between the name block and the address
				// block.
				builder.nextLine();
				
				// --- Adresse
				builder.addLabel(prefix + part + "strasse", 15, 2, 1);
				builder.addLabel(prefix + part + "hausnr", 0, 1, 1);
				builder.addLabel(prefix + part + "land", 0, 1, 1);
				builder.addLabel(prefix + part + "plz", 0, 1, 1);
				builder.addLabel(prefix + part + "ort", 0, 2, 1);
				builder.nextLine();
				builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder("
						+ part + "strasse)", 18, editable).setInternalName(prefix 
						+ part + "strasse"), 2, 1);
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder("
						+ part + "hausnr)", 6, editable).setInternalName(prefix + part + "hausnr"), 1, 1);
				if (part.equals("antragsteller")) {
					builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder("
							+ part + "land)", 6, true).setInternalName(prefix + part + "land"), 1, 1);
					builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder("
							+ part + "plz)", 6, true).setInternalName(prefix + part + "plz"), 1, 1);
				} else {
					builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder("
							+ part + "land)", 6, editable).setInternalName(prefix + part + "land"), 1, 1);
					builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder("
							+ part + "plz)", 6, editable).setInternalName(prefix + part + "plz"), 1, 1);	
				}
				
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder("
						+ part + "ort)", 12, editable).setInternalName(prefix + part
						+ "ort"), 1, 1);
				builder.nextLine();
				
				// --- Erreichbarkeit
				builder.addLabel(prefix + part + "telefon", 15, 2, 1);
				builder.addLabel(prefix + part + "fax", 0, 1, 1);
				builder.addLabel(prefix + part + "email", 0, 3, 1);
				
				builder.nextLine();
				builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder("
						+ part + "telefon)", 10, editable).setInternalName(prefix 
						+ part + "telefon"), 2, 1);
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder("
						+ part + "fax)", 10, editable).setInternalName(prefix + part + "fax"), 1, 1);
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder("
						+ part + "email)", 18, editable).setInternalName(prefix + part
						+ "email"), 3, 1);
				
				builder.nextLine();
			}
		}, 5, 1);
		
		// Ist das aktuelle Formular erforderlich (und nicht 12-1 selbst), werden die Felder
		// in beide Richtungen an die entsprechenden Felder von Formular 12-1 gebunden.
		AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ_WRITE;
		// With no current form, none of the Formular12-1 bindings below are created, and the
		// fields stay bound only to this sheet.
		FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
		
		if (currentFormular != null) {
			FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
			// The check on "12-1" keeps Formular12-1 from being bound to its own fields.
			if (formularInfo.isRequired()  && !blattProperty.contains("12-1")){
				
				// Each binding pairs the "wert" property of a Formular12-1 Blatt1 field with the
				// "wert" property of the same field on this sheet. For example, part "vertreter"
				// links felder(vertretername) in both places.
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(),
						"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "name)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "name)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(),
						"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "vorname)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "vorname)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(),
						"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "telefon)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "telefon)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(),
						"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "strasse)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "strasse)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(),
						"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "hausnr)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "hausnr)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(),
						"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "fax)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "fax)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(),
						"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "land)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "land)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(),
						"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "plz)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "plz)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(),
						"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "ort)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "ort)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(),
						"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "email)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(" + part + "email)"), "wert"));
				}
			}
		}
}
