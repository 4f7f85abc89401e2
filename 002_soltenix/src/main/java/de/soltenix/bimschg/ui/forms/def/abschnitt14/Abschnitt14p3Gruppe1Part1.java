/*
 * Builds the contents of group 1 of section 14.3. A disabled authority select box gets its value
 * from Formular1-1 through a binding, and choosing an authority fills the department, street,
 * postcode and town fields from its row. Two text areas hold the applicant and the planning
 * office. While a current form is set, the applicant text is composed from the company address
 * fields of Formular1-1 Blatt1 each time the panel is built.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.CSH;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

@SuppressWarnings("serial")
public class Abschnitt14p3Gruppe1Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 40;

	/**
	 * Column widths for the postcode and town fields, which share one row.
	 */
	private static final int PLZ_SIZE = 8;
	private static final int ORT_SIZE = 32;
	private static final String HELP_ID = "formular14.3";

	public Abschnitt14p3Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
		CSH.setHelpIDString(this, HELP_ID);
	}

	@Override
	public void initComponent() {
		// Cuts the group path at "gruppen", so "...blaetter(Blatt1).gruppen(Gruppe1)" becomes
		// "...blaetter(Blatt1)." with the dot kept for appending felder(...). The bound property
		// must contain "gruppen"; otherwise indexOf returns -1 and substring throws.
		String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		builder.addLabel("abschnitt14.formular14.3.gruppe1.anschrift", 0, 2, 1);
		builder.nextLine();

		final TableFeldSelectBox tableSelectBox = new TableFeldSelectBox(
				getBoundParent(), blattProperty + "felder(behoerde)",
				ListType.GENEHMIGUNGSBEHOERDE)
				.setInternalName("abschnitt14.formular14.3.gruppe1.anschrift");
		// The user cannot pick an authority here; the value only comes in through the behoerde
		// binding set up further down.
		tableSelectBox.setEnabled(false);

		builder.nextColumn();
		builder.addComponent(tableSelectBox);
		builder.nextLine();

		final FeldTextField behoerdeabteilung = new FeldTextField(
				getBoundParent(), blattProperty + "felder(behoerdeabteilung)",
				20, false);
		builder
				.addLabelComponent(
						"abschnitt14.formular14.3.gruppe1.behoerdeabteilung",
						new JComponent[] { behoerdeabteilung });
		builder.nextLine();

		final FeldTextField behoerdestrasse = new FeldTextField(
				getBoundParent(), blattProperty + "felder(behoerdestrasse)",
				20, false);
		builder.addLabelComponent(
				"abschnitt14.formular14.3.gruppe1.behoerdestrasse",
				new JComponent[] { behoerdestrasse });
		builder.nextLine();

		final FeldTextField behoerdeplz = new FeldTextField(getBoundParent(),
				blattProperty + "felder(behoerdeplz)", PLZ_SIZE, false);
		final FeldTextField behoerdeort = new FeldTextField(getBoundParent(),
				blattProperty + "felder(behoerdeort)", ORT_SIZE, false);

		// Postcode and town sit next to each other under one label inside an inner panel that the
		// anonymous class's initializer builds.
		builder.addLabelComponent(
				"abschnitt14.formular14.3.gruppe1.behoerdeplzort",
				new JComponent[] { new JPanel() {
					{
						UIBuilder b = new UIBuilder(this, true, 5);
						b.addComponent(behoerdeplz);
						b.addComponent(behoerdeort);
					}
				} });

		// Reacts only to a SELECTED event whose item is a String[] row. Entries 1 to 4 go to
		// department, street, postcode and town, and entry 0 is not used, so the row needs at
		// least five entries.
		tableSelectBox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent evt) {
				if (evt.getStateChange() == ItemEvent.SELECTED
						&& evt.getItem() instanceof String[]) {
					String[] genehmigungsbehoerde = (String[]) evt.getItem();
					behoerdeabteilung.setText(genehmigungsbehoerde[1]);
					behoerdestrasse.setText(genehmigungsbehoerde[2]);
					behoerdeplz.setText(genehmigungsbehoerde[3]);
					behoerdeort.setText(genehmigungsbehoerde[4]);
				}
			}
		});

		builder.nextLine();
		builder.addRowGap(10);
		builder.addLabel("abschnitt14.formular14.3.gruppe1.antragsteller");
		builder.nextLine();
		builder.addComponent(
				0,
				new FeldTextArea(getBoundParent(), blattProperty
						+ "felder(antragsteller)", 5, 38, new Dimension(150, 82),
						false).setInternalName("abschnitt14.formular14.3.gruppe1.antragsteller"),
				2, 1);

		builder.nextLine();
		builder.addRowGap(10);
		builder.addLabel("abschnitt14.formular14.3.gruppe1.planungsbuero");
		builder.nextLine();
		builder.addComponent(
				0,
				new FeldTextArea(getBoundParent(), blattProperty
						+ "felder(planungsbuero)", 5, 38, new Dimension(150, 82))
						.setInternalName("abschnitt14.formular14.3.gruppe1.planungsbuero"),
				2, 1);

		builder.nextLine();

		// Without a current form neither the behoerde binding nor the address fill happens, and
		// the fields keep their stored values.
		FormularDescriptor currentFormular = ApplicationStatus.getInstance()
				.getCurrentFormular();
		if (currentFormular != null) {

			// The binding is registered with this panel through addAutoBinding instead of only
			// being created.
			addAutoBinding(Binder.bind(AutoBinding.UpdateStrategy.READ, getBoundParent(),
					"currentAntrag.formulare(Formular1-1).blaetter(Blatt1)."
							+ "felder(behoerde)", "wert", Binder.getObject(
							getBoundParent(), blattProperty
									+ "felder(behoerde)"), "wert"));

			// Adresse auf "Name
			// Strasse Nr
			// PLZ Ort" setzen

			// Prüfen ob felder schon gefüllt

			String name = ((Feld) Binder.getObject(getBoundParent(),
					"currentAntrag.formulare(Formular1-1)."
							+ "blaetter(Blatt1).felder(firma)")).getWert();
			String str = ((Feld) Binder.getObject(getBoundParent(),
					"currentAntrag.formulare(Formular1-1)."
							+ "blaetter(Blatt1).felder(firmastrasse)"))
					.getWert();
			String hNr = ((Feld) Binder.getObject(getBoundParent(),
					"currentAntrag.formulare(Formular1-1)."
							+ "blaetter(Blatt1).felder(firmanr)")).getWert();
			String plz = ((Feld) Binder.getObject(getBoundParent(),
					"currentAntrag.formulare(Formular1-1)."
							+ "blaetter(Blatt1).felder(firmaplz)")).getWert();
			String ort = ((Feld) Binder.getObject(getBoundParent(),
					"currentAntrag.formulare(Formular1-1)."
							+ "blaetter(Blatt1).felder(firmaort)")).getWert();

			if (name == null) {
				name = "";
			}
			if (str == null) {
				str = "";
			}
			if (hNr == null) {
				hNr = "";
			}
			if (plz == null) {
				plz = "";
			}
			if (ort == null) {
				ort = "";
			}

			// Felder nicht mit "" überschreiben, falls bereits eingetragen
			// wurde
			if (!"".equals((name + str + hNr + plz + ort).trim())) {
				String adresse = "";
				if (!"".equals((name.trim()))) {
					adresse += name.trim() + "\n";
				}
				if (!"".equals((str.trim())) || !"".equals((hNr.trim()))) {
					adresse += (str.trim() + " " + hNr.trim()).trim() + "\n";
				}
				if (!"".equals((plz.trim())) || !"".equals((ort.trim()))) {
					adresse += (plz.trim() + " " + ort.trim()).trim() + "\n";
				}
				((Feld) Binder.getObject(getBoundParent(), blattProperty
						+ "felder(antragsteller)")).setWert(adresse);
			}

		}

	}

}
