/*
 * Builds the first part of group 1 in form 11.4: a select box for the BE number, a plant number
 * field, a table of substances and four purpose checkboxes, all bound to fields of the sheet
 * rather than the group. The BE choice is passed to the table through updateBusinessLogic in three
 * places: on each selection change, once right after the table is built, and whenever the panel is
 * added to a parent. Each source may yield a String or a String[], of which only element 0 is
 * used.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public class Abschnitt11p4Gruppe1Part1 extends AbschnittPanel {
	private TableFeldSelectBox selectBox;
	private Abschnitt11p4Gruppe1Part1Table1 table;

	public Abschnitt11p4Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Cuts the group path back to the sheet prefix: "P.blaetter(B).gruppen(Gruppe1)" becomes
		// "P.blaetter(B).". A path without "gruppen" makes indexOf return -1, and substring then
		// throws.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5);

		builder.addHeader("abschnitt11.formular11.4.hinweistext", 0, 2, 1);
		builder.nextLine();

		selectBox = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(bename)",
				ListType.BENR_WASSERGEFAEHRDEND_UMSCHLAGEN_ABFUELLEN);
		selectBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// The listener is registered before the table is assigned below, so events fired
				// before then are skipped.
				if(table != null) {
					TableFeldSelectBox selectedChoice = (TableFeldSelectBox) e.getSource();
					if(selectedChoice.getSelectedItem() != null) {
						// Every non-null selection first passes null, then the extracted number; a
						// String[] of length 0 or another item type gets only the null call.
						table.updateBusinessLogic(null);
						
						String selected = null;
						Object o = selectedChoice.getSelectedItem();
						if(o instanceof String[]) {
							String[] sArr = (String[]) o;
							if(sArr.length > 0) {
								selected = sArr[0];
							}
						} else if(o instanceof String) {
							selected = (String) o;
						}
						if(selected != null) {
							table.updateBusinessLogic(selected);
						}
					}
				}
			}
		});
		
		builder.addLabelComponent("abschnitt11.formular11.4.be", new JComponent[] { selectBox });
		builder.nextLine();

		builder.addLabelComponent("abschnitt11.formular11.4.nrderanlage",
				new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(nrderanlage)", 40,
						"formular11.4.benr") });
		builder.nextLine();

		builder.addLabel("abschnitt11.formular11.4.abgefuelltestoffe", 0, 2, 1);
		builder.nextLine();

		// The table is bound to the sheet prefix, not to the group path.
		table = new Abschnitt11p4Gruppe1Part1Table1(getBoundParent(), blattProperty);
		builder.addComponent(0, table, 2, 1);
		builder.nextLine();

		builder.addLabel("abschnitt11.formular11.4.zweckderanlage", 0, 2, 1);
		builder.nextLine();

		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(zweckbefuellen)",
				"abschnitt11.formular11.4.befuellenortsbeweglich"), 2, 1);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(zweckentleeren)",
				"abschnitt11.formular11.4.entleerenortsbeweglich"), 2, 1);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(zweckumfuellen)", "abschnitt11.formular11.4.umfuellen"), 2, 1);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(zweckumladen)",
				"abschnitt11.formular11.4.umladeninverpackungen"), 2, 1);
		builder.nextLine();
		
		// The item listener reacts only to later changes, so the current selection is handed to
		// the new table once here.
		Object selected = selectBox.getSelectedItem();
		if(selected instanceof String) {
			table.updateBusinessLogic((String)selected);
		} else if(selected instanceof String[] && ((String[])selected).length > 0) {
			table.updateBusinessLogic(((String[])selected)[0]);
		}
		
		addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// Swing fires "ancestor" with a non-null new value when the panel is added to a
				// parent; the current selection is then passed to the table again.
				if(e.getPropertyName() != null && e.getPropertyName().equals("ancestor") && e.getNewValue() != null) {
					Object selected = selectBox.getSelectedItem();
					if(selected instanceof String) {
						table.updateBusinessLogic((String)selected);
					} else if(selected instanceof String[] && ((String[])selected).length > 0) {
						table.updateBusinessLogic(((String[])selected)[0]);
					}
				}
			}
		});
	}
}
