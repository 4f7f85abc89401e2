/*
 * Builds the installation type panel: a numeric installation number, a select box filled from list
 * NUMMER_DER_ANLAGE_42, a description area and an internal name area. The panel listens to
 * property changes on the select box and refills the description from the selected list row each
 * time. An item listener, and also the end of initComponent, switch Abschnitt 16.1 and Formular
 * 16.2 on or off in the application. The decision depends on the prefix of the selected number.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.documents.NumericDocument;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Formular 1.1 > Gruppe 2: Art der Anlage
 */
public class Abschnitt01p1Gruppe2Part2a extends AbschnittPanel implements PropertyChangeListener {

	/**
	 * Description area rewritten by setTextArea after every property change of selectAnlage, so
	 * text typed here can be replaced.
	 */
	private FeldTextArea textAnlage;

	private TableFeldSelectBox selectAnlage;

	public Abschnitt01p1Gruppe2Part2a(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5);

		builder.addHeader("abschnitt01.formular1.1.gruppe2.artderanlage", 0, 2, 1);
		builder.nextLine();

		builder.addLabel("abschnitt01.formular1.1.gruppe2.nummerderanlage");

		final FeldTextField nummerDerAnlage = new FeldTextField(getBoundParent(), blattProperty + "felder(nummerderanlage)", 20);
		NumericDocument.setNumericDocumentForTextField(nummerDerAnlage, 4, "0000");
		final String toolTipText = Messages.getString("abschnitt01.formular1.1.gruppe2.nummerderanlage.tooltip");
		nummerDerAnlage.setToolTipText(toolTipText);

		builder.addComponent(nummerDerAnlage);
		builder.nextLine();

		textAnlage = new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnunggem4bimschv)", 5, 60, "formular1.1.2.2.artderanlage");
		textAnlage.setInternalName("abschnitt01.formular1.1.gruppe2.bezeichnunggem4bimschv");
		// The panel registers itself as listener here, so selection changes drive propertyChange
		// and from there the description text.
		selectAnlage = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(nrspaltegem4bimschv)", ListType.NUMMER_DER_ANLAGE_42, true, "formular1.1.2.2.artderanlage", false);
		selectAnlage.addPropertyChangeListener(this);
		
		// Add listener to detect changes to the Nrspaltegem4bimschv field & adjust visibility of the dependent Abschnitt 16.1 / Formular 16.2
		selectAnlage.addItemListener((e) -> {
			// A combo box fires item events for the deselected entry first and then for the
			// selected one. Both run the toggles, so the final visibility follows the newly
			// selected value. Non-String items are ignored.
			if(e.getItem() instanceof String){
				String anlageType = (String) e.getItem();
				BImSchGApplication.getInstance().toggleAbschnitt16_1(isWindkraftanlage(anlageType));
				BImSchGApplication.getInstance().toggleFormular16_2(isTierhaltungsOrBiogasanlage(anlageType));
			}
		});
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe2.nrspaltegem4bimschv", selectAnlage);
		builder.nextLine();

		builder.addLabel("abschnitt01.formular1.1.gruppe2.bezeichnunggem4bimschv");
		builder.addComponent(0, textAnlage);
		builder.nextLine();

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe2.betriebsinternebezeichnung", 0, new FeldTextArea(getBoundParent(), blattProperty + "felder(betriebsinternebezeichnung)", 5, 60, "formular1.1.2.2.artderanlage"));
		builder.nextLine();

		// Initialize visibility of Abschnitt 16.1 / Formular 16.2 on panel initialization
		String selectedAnlageType = selectAnlage.getSelectedValue();
		// Applies visibility for the stored value when the panel is built. A null selection
		// switches both off, because both checks return false for null.
		BImSchGApplication.getInstance().toggleAbschnitt16_1(isWindkraftanlage(selectedAnlageType));
		BImSchGApplication.getInstance().toggleFormular16_2(isTierhaltungsOrBiogasanlage(selectedAnlageType));
	}

	@Override
	public void propertyChange(final PropertyChangeEvent arg0) {
		// The event is not inspected, so any property change on the select box refills the text
		// area.
		setTextArea();
	}

	private void setTextArea() {
		// Looks up the list row for the selected value and uses its first column as description. A
		// null or empty result clears the area.
		final String[] selected = selectAnlage.getDataByColumn(getBoundParent(), ListType.NUMMER_DER_ANLAGE_42, selectAnlage.getSelectedValue());
		if (selected != null && selected.length > 0) {
			textAnlage.setText(selected[0]);
		} else {
			textAnlage.setText("");
		}
	}
	
	private boolean isWindkraftanlage(String anlageType) {
		// True for values starting with "1.6.1" or "1.6.2", e.g. "1.6.2V". "1.6" alone gives
		// false.
		return anlageType != null && (anlageType.startsWith("1.6.1") || anlageType.startsWith("1.6.2"));
	}
	
	private boolean isTierhaltungsOrBiogasanlage(String anlageType) {
		// The prefixes include the trailing dot: "7.1.3" matches, while "7.1" and "7.10" do not.
		// "1.15V" must match exactly.
		return anlageType != null && (anlageType.startsWith("7.1.") || anlageType.startsWith("8.6.") || anlageType.equals("1.15V"));
	}
}
