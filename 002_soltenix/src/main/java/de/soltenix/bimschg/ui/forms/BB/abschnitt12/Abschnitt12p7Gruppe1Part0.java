/*
 * Builds the first part of group 1: a behoerde select box, behoerdestrasse, behoerdeplz and
 * behoerdeort, two date fields, eingangsvermerk and aktenzeichen, each created on a "felder(...)"
 * path under the sheet. Choosing an entry in the select box copies three of its columns into the
 * address fields. Sheets whose path contains "12-4" get a different date label and an aktenzeichen
 * row of its own. When the current formular is required, six of these fields are also bound both
 * ways to Formular12-1, sheet Blatt1.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Formular 12
 * -> Abschnitt 7
 * -> Gruppe 1
 * -> Part 0
 */
public class Abschnitt12p7Gruppe1Part0 extends AbschnittPanel {

	/**
	 * Size arguments for the FeldTextField constructors: DEFAULT_TEXT_SIZE for the date and
	 * aktenzeichen fields, the other two for behoerdeplz and behoerdeort.
	 */
	private static final int DEFAULT_TEXT_SIZE = 40;
	private static final int PLZ_SIZE = 8;
	private static final int ORT_SIZE = 32;

	public Abschnitt12p7Gruppe1Part0(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Cuts the group path back to its sheet prefix: "p.blaetter(Blatt1).gruppen(Gruppe1)"
		// becomes "p.blaetter(Blatt1).", ending in the dot the "felder(...)" suffixes rely on.
		// Without "gruppen" in the path, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);

		builder.addLabel("abschnitt12.formular12.1.bauaufsichtsbehoerde", 0, 2, 1);
		builder.addLabel("abschnitt12.formular12.1.bauanzeigeVom");
		builder.nextLine();

		// Bauaufsichtsbehörde
		// obtain from central list
		TableFeldSelectBox tableSelectBox = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(behoerde)",
				ListType.BAUAUFSICHTSBEHOERDE, false, null, true)
				.setInternalName("abschnitt12.formular12.1.bauaufsichtsbehoerde");
		builder.addComponent(0, tableSelectBox, 2, 1);

		// Datum der Bauanzeige
		FeldTextField bauanzeigeVom = new FeldTextField(getBoundParent(), blattProperty + "felder(bauanzeigeVom)",
				DEFAULT_TEXT_SIZE, true).setInternalName("abschnitt12.formular12.1.bauanzeigeVom");
		builder.addComponent(bauanzeigeVom);
		builder.nextLine();

		// Strasse der Behörde
		final FeldTextField behoerdestrasse = new FeldTextField(getBoundParent(), blattProperty
				+ "felder(behoerdestrasse)", 20, false);
		// The three address fields are final because the item listener added at the end writes
		// into them.
		builder.addComponent(0, behoerdestrasse, 2, 1);

		// The sheet path alone selects the variant: a path containing "12-4" gets the formular12.4
		// label for baugenehmigungVom, any other path gets the formular12.7 one.
		if (!blattProperty.contains("12-4")) {
			builder.addLabel("abschnitt12.formular12.7.baugenehmigungVom");
		} else {
			builder.addLabel("abschnitt12.formular12.4.baugenehmigungVom");
		}
		builder.nextLine();

		// Plz der Behörde
		final FeldTextField behoerdeplz = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeplz)",
				PLZ_SIZE, false);

		// Ort der Behörde
		final FeldTextField behoerdeort = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeort)",
				ORT_SIZE, false);

		FeldTextField baugenehmigungVom = new FeldTextField(getBoundParent(), blattProperty
				+ "felder(baugenehmigungVom)", DEFAULT_TEXT_SIZE, true);
		builder.addComponent(behoerdeplz);
		builder.addComponent(behoerdeort);
		builder.addComponent(baugenehmigungVom);
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.1.eingangsvermerk", 0, 2, 1);
		// Other sheets place the aktenzeichen label and field beside eingangsvermerk; "12-4"
		// sheets get them on separate rows in the block further down, so one aktenzeichen field is
		// created either way.
		if (!blattProperty.contains("12-4")) {
			builder.addLabel("abschnitt12.formular12.1.aktenzeichen");
		}
		builder.nextLine();

		builder.addComponent(
				0,
				new FeldTextArea(getBoundParent(), blattProperty + "felder(eingangsvermerk)", 8, 60, new Dimension(
						250, 60)).setInternalName("abschnitt12.formular12.1.eingangsvermerk"), 2, 2);

		if (!blattProperty.contains("12-4")) {
			builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(aktenzeichen)",
					DEFAULT_TEXT_SIZE, true)
					.setInternalName("abschnitt12.formular12.1.aktenzeichen"));
		}
		builder.nextLine();

		if (blattProperty.contains("12-4")) {
			builder.nextLine();
			builder.addLabel("abschnitt12.formular12.1.aktenzeichen", 0, 2, 1);
			builder.nextLine();
			builder.addComponent(0,
					new FeldTextField(getBoundParent(), blattProperty + "felder(aktenzeichen)", DEFAULT_TEXT_SIZE,
							true), 2, 1);

		}

		builder.nextLine();
		// Reacts only to selections whose item is a String[]; elements 2, 3 and 4 go into
		// behoerdestrasse, behoerdeplz and behoerdeort, so such a row needs at least five
		// elements.
		tableSelectBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				if (event.getStateChange() == ItemEvent.SELECTED && event.getItem() instanceof String[]) {
					String[] genehmigungsbehoerde = (String[]) event.getItem();
					behoerdestrasse.setText(genehmigungsbehoerde[2]);
					behoerdeplz.setText(genehmigungsbehoerde[3]);
					behoerdeort.setText(genehmigungsbehoerde[4]);
				}
			}

		});
		getDataFromForm12_1();
	}

	/**
	 * Nothing is bound when ApplicationStatus has no current formular, or when FormularInfo built
	 * for "currentAntrag" reports it as not required.
	 */
	private void getDataFromForm12_1() {
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
		if (currentFormular != null) {
			FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag",
					currentFormular);
			if (formularInfo.isRequired()) {
				// READ_WRITE propagates in both directions, so an edit on either side of a pair
				// updates the other's "wert".
				final AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ_WRITE;
				// The other side is always Blatt1 of Formular12-1, whatever sheet this part shows;
				// its trailing dot lets the same "felder(...)" suffixes fit both paths.
				String blatt = "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).";
				// The dates bauanzeigeVom and baugenehmigungVom are not among the six bound pairs.
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), blatt + "felder(behoerde)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(behoerde)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), blatt + "felder(behoerdestrasse)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(behoerdestrasse)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), blatt + "felder(behoerdeplz)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(behoerdeplz)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), blatt + "felder(behoerdeort)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(behoerdeort)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), blatt + "felder(eingangsvermerk)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(eingangsvermerk)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), blatt + "felder(aktenzeichen)", "wert",
						Binder.getObject(getBoundParent(), blattProperty + "felder(aktenzeichen)"), "wert"));
			}
		}
	}
}
