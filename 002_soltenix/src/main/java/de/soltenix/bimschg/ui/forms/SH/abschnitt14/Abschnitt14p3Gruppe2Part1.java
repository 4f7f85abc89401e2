/*
 * Builds the Schleswig-Holstein form panel for group 2 of section 14.3: two checkboxes, two
 * read-only list selectors with a description text area each, and two free text areas, all bound
 * to fields of the sheet that contains this group. When a current form exists, the two number
 * fields and one description are filled from the fields of Formular1-1, Blatt1 through read-only
 * bindings. The panel listens to both selectors and copies the first column of the matching list
 * entry into the text area beside it, or clears that area when nothing matches.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt14;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.help.CSH;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Implementation der Gruppenmerkmale für Abschnitt 14 für Schleswig Holstein
 */
public class Abschnitt14p3Gruppe2Part1 extends AbschnittPanel implements PropertyChangeListener {

	private static final int DEFAULT_TEXT_SIZE = 40;
	private FeldTextArea textUVP;
	private TableFeldSelectBox select1uvpg;
	private FeldTextArea text42Anlage;
	private TableFeldSelectBox select42Anlage;
	private static final String HELP_ID = "nohelp";

	public Abschnitt14p3Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
		CSH.setHelpIDString(this, HELP_ID);
	}

	@Override
	public void initComponent() {
		// Cuts the bound property just before "gruppen", so the sheet path is used as a prefix for
		// every field, e.g. "formulare(X).blaetter(Y).gruppen(2)" becomes
		// "formulare(X).blaetter(Y).". If "gruppen" is missing, indexOf returns -1 and substring
		// throws StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		JPanel top = new JPanel();

		UIBuilder topBuilder = new UIBuilder(top);

		// The anonymous panel uses an instance initializer with its own builder, which shadows the
		// outer builder, so the two checkboxes are laid out side by side inside it.
		topBuilder.addComponent(2, new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, 1, 1, 1);

				JCheckBox checkboxNeuerrichtung = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
						+ "wahrheitswerte(neuerrichtung)",
						"abschnitt14.formular14.3.gruppe2.neuerrichtung");
				// LEADING places the label text before the box.
				checkboxNeuerrichtung.setHorizontalTextPosition(SwingConstants.LEADING);
				builder.addComponent(5, checkboxNeuerrichtung, 2, 1);

				JCheckBox checkboxErweiterung = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
						+ "wahrheitswerte(erweiterung)",
						"abschnitt14.formular14.3.gruppe2.erweiterung");
				checkboxErweiterung.setHorizontalTextPosition(SwingConstants.LEADING);
				builder.addComponent(5, checkboxErweiterung, 2, 1);
			}
		});
		topBuilder.nextLine();

		select42Anlage = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(nrspaltegem4bimschv)",
				ListType.NUMMER_DER_ANLAGE_42);
		// The user cannot choose a value here; it comes only from the read binding to Formular1-1
		// set up further down.
		select42Anlage.setEnabled(false);
		topBuilder.addLabelComponent("abschnitt14.formular14.3.gruppe2.nrspaltegem4bimschv", select42Anlage);
		topBuilder.nextLine();

		text42Anlage = new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnunggem4bimschv)", 8, 30,
				new Dimension(350, 56), false);
		topBuilder.addLabel("abschnitt14.formular14.3.gruppe2.bezeichnunggem4bimschv");
		topBuilder.addComponent(0, text42Anlage);
		topBuilder.nextLine();
		// The listener is registered only after text42Anlage exists, so propertyChange never finds
		// that field null.
		select42Anlage.addPropertyChangeListener(this);

		select1uvpg = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(nrgem1uvpg)",
				ListType.UVPNR);
		select1uvpg.setEnabled(false);
		topBuilder.addLabelComponent("abschnitt14.formular14.3.gruppe2.nrgem1uvpg", select1uvpg);
		topBuilder.nextLine();

		textUVP = new FeldTextArea(getBoundParent(), blattProperty + "felder(geplantemassnahme)", 6, 30,
				new Dimension(350, 56), false);
		topBuilder.addLabelComponent("abschnitt14.formular14.3.gruppe2.geplantemassnahme", 0, textUVP);
		topBuilder.nextLine();
		select1uvpg.addPropertyChangeListener(this);

		topBuilder.addRowGap(10);

		topBuilder.addLabel("abschnitt14.formular14.3.gruppe2.einwirkungsbereich");
		topBuilder.nextLine();
		topBuilder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(einwirkungsbereich)", 5, 38, new Dimension(150, 82)), 2, 1);
		topBuilder.nextLine();

		topBuilder.addText("abschnitt14.formular14.3.gruppe2.einwirkungsbereichbeschreibung", 0, 2, 1);
		topBuilder.nextLine();
		topBuilder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(wirkpfade)", 5, 38, new Dimension(150, 82)), 2, 1);

		builder.addComponent(top);

		FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
		if (currentFormular != null) {
			// With READ, values flow only from Formular1-1 into this sheet, so edits here are
			// never written back. If there is no current form, no bindings are made and the
			// disabled selectors stay unfilled.
			AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ;
			String blatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
			addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), blatt + "felder(nrspaltegem4bimschv)",
					"wert", Binder.getObject(getBoundParent(),
					blattProperty + "felder(nrspaltegem4bimschv)"), "wert"));

			addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), blatt + "felder(bezeichnunggem4bimschv)",
					"wert", Binder.getObject(
					getBoundParent(), blattProperty + "felder(bezeichnunggem4bimschv)"), "wert"));
			// The source field is named nrUVP in Formular1-1 but nrgem1uvpg in this sheet.
			addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), blatt + "felder(nrUVP)", "wert",
					Binder.getObject(getBoundParent(), blattProperty + "felder(nrgem1uvpg)"), "wert"));
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The cast holds because only the two selectors register this listener. Any property
		// change on them, not just a new selection, reloads the description.
		TableFeldSelectBox box = (TableFeldSelectBox) evt.getSource();
		if (box.equals(select42Anlage)) {
			// Looks up the list row for the selected value and uses its first column as the
			// description. A null or empty result clears the text.
			String[] selected = select42Anlage.getDataByColumn(getBoundParent(), ListType.NUMMER_DER_ANLAGE_42,
					select42Anlage.getSelectedValue());
			if (selected != null && selected.length > 0) {
				text42Anlage.setText(selected[0]);
			} else {
				text42Anlage.setText("");
			}
		}

		if (box.equals(select1uvpg)) {
			String[] selected = select1uvpg.getDataByColumn(getBoundParent(), ListType.UVPNR,
					select1uvpg.getSelectedValue());
			if (selected != null && selected.length > 0) {
				textUVP.setText(selected[0]);
			} else {
				textUVP.setText("");
			}
		}
	}
}
