/*
 * Builds the first part of group 1 on a sheet of form 11.6. It lays out a pipe name field, a plant
 * name text area, a liquids table and checkboxes for routing and design, all bound to property
 * paths under a sheet prefix. The prefix is cut from the bound property before "gruppen", so the
 * values live on the sheet rather than on the group. The table is kept in a field so that a
 * listener added at the end can re-run the table's business-logic check whenever the panel gains
 * an ancestor. initComponentInternal is empty, so all layout happens in initComponent.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

@SuppressWarnings("serial")
public class Abschnitt11p6Gruppe1Part1 extends AbschnittPanel {
	/**
	 * Set only in initComponent and read by the ancestor listener registered there, so it is null
	 * before initComponent runs.
	 */
	Abschnitt11p6Gruppe1Part1Table1 table;

	public Abschnitt11p6Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Example: a bound property "p.blaetter(Blatt1).gruppen(Gruppe1)" gives
		// "p.blaetter(Blatt1).", so paths such as "felder(...)" can be appended directly. If
		// "gruppen" is absent, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5, 5);

		builder.addHeader("abschnitt11.formular11.6.ausfuellen", 0, 3, 1);
		builder.nextLine();

		// rohrleitungsbezeichnung
		builder.addLabel("abschnitt11.formular11.6.rohrleitungbezeichnung", 0, 2, 1);
		builder.nextLine();
		// setInternalName's result goes straight into addComponent, so it yields the component
		// itself. Here it reuses the label's message key.
		builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(rohrleitungbezeichnung)", 30).setInternalName("abschnitt11.formular11.6.rohrleitungbezeichnung"), 2, 1);
		builder.nextLine();

		// anlagenbezeichnung
		builder.addLabel("abschnitt11.formular11.6.anlagenbezeichnung", 0, 4, 1);
		builder.nextLine();
		builder.addComponent(15, new FeldTextArea(getBoundParent(), blattProperty + "felder(anlagenbezeichnung)", 5, 30, new Dimension(450, 42)).setInternalName("abschnitt11.formular11.6.anlagenbezeichnung"), 3, 1);
		builder.nextLine();

		// fluessigkeitstabelle
		builder.addLabel("abschnitt11.formular11.6.fluessigkeiten", 0, 2, 1);
		builder.addText("abschnitt11.formular11.6.fluessigkeitentext");
		builder.nextLine();
		// The table gets the sheet prefix, not the group property, and builds its own
		// "tabellen(...)" path from it. It must be assigned before the listener below can call it.
		table = new Abschnitt11p6Gruppe1Part1Table1(getBoundParent(), blattProperty);
		builder.addComponent(0, table, 2, 1);

		builder.nextLine();

		// leitungsfuehrung
		builder.addLabel("abschnitt11.formular11.6.leitungsfuehrung", 0, 4, 1);
		builder.nextLine();
		// Underground and overground each have their own boolean under wahrheitswerte(...), so the
		// stored values are independent of each other.
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(leitungsfuehrungunterirdisch)", "abschnitt11.formular11.6.unterirdisch"));
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(leitungsfuehrungoberirdisch)", "abschnitt11.formular11.6.oberirdisch"));
		builder.nextLine();

		// ausfuehrung als
		builder.addLabel("abschnitt11.formular11.6.ausfuehrungals", 0, 4, 1);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(saugleitung)", "abschnitt11.formular11.6.saugleitung"));
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(druckleitung)", "abschnitt11.formular11.6.druckleitung"));
		// The single-wall option sits on the same row as the pressure-line checkbox, which starts
		// the column that the following sub-options line up under.
		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(druckleitungeinwandig)", "abschnitt11.formular11.6.einwandig"), 3, 1);
		builder.nextLine();
		// After nextLine, nextColumn skips the indented first column, so each pressure-line
		// sub-option lands under the single-wall checkbox rather than under the main options.
		builder.nextColumn();
		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(druckleitungeinwandigkorrosionsschutz)", "abschnitt11.formular11.6.einwandigkorrosionsschutz"), 3, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(druckleitungdoppelwandigleckanzeiger)", "abschnitt11.formular11.6.doppelwandigleckanzeiger"), 3, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(druckleitungeinwandigschutzrohr)", "abschnitt11.formular11.6.einwandigschutzrohr"), 3, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(druckleitungeinwandigkanal)", "abschnitt11.formular11.6.einwandigkanal"), 3, 1);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(nachweisebeigefuegt)", "abschnitt11.formular11.6.nachweisebeigefuegt"), 2, 1);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(nachweisevorgelegt)", "abschnitt11.formular11.6.nachweisevorgelegt"), 2, 1);
		builder.nextLine();

		// Registered after the table exists, because the callback dereferences the table field.
		this.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				// Swing fires the "ancestor" property when the component's ancestor changes. A
				// null new value means the panel was removed, so the check runs only when the
				// panel is attached.
				if (e.getPropertyName() != null && e.getPropertyName().equals("ancestor")) {
					if (e.getNewValue() != null) {
						table.updateBusinessLogic();
					}
				}
			}
		});

	}
}
