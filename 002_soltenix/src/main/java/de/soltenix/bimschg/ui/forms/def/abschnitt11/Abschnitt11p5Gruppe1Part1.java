/*
 * Builds the first part of group 1 on form 11.5: a header, a BE selection, a plant number field,
 * the volume table, a hazard level choice and two placement checkboxes. Every input binds to the
 * bound parent under the sheet prefix of the bound property. The BE selection drives the table:
 * its first selected name goes to the table's updateBusinessLogic when the selection changes, once
 * after the panel is built, and again each time the panel is attached to a parent.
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

public class Abschnitt11p5Gruppe1Part1 extends AbschnittPanel {
	private TableFeldSelectBox selectBox;
	private Abschnitt11p5Gruppe1Part1Table1 table;
	
	public Abschnitt11p5Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Cuts the bound property just before "gruppen", so "p.blaetter(Blatt2).gruppen(Gruppe1)"
		// gives "p.blaetter(Blatt2)."; a property without "gruppen" makes indexOf return -1 and
		// substring throw.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		
        UIBuilder builder = new UIBuilder(this, 5, 5);
        
        builder.addHeader("abschnitt11.formular11.5.hinweistext", 0, 3, 1);
        builder.nextLine();
        
        selectBox = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(bename)", ListType.BENR_WASSERGEFAEHRDEND_HBV);
		selectBox.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				// The listener is registered before the table is created further down, so item
				// events fired before then are ignored here.
				if (table != null) {
					TableFeldSelectBox selectedChoice = (TableFeldSelectBox) e.getSource();
					if (selectedChoice.getSelectedItem() != null) {
						// Runs the table logic with null first and then with the first selected
						// name. A non-String item is cast to String[], and an empty array stops
						// after the null call.
						table.updateBusinessLogic(null);
						Object item = selectedChoice.getSelectedItem();
						String[] selected = item instanceof String ? new String[] {(String) item} : (String[]) item;
						if (selected.length > 0) {
							table.updateBusinessLogic(selected[0]);		
						}
					}
				}
			}
		});
		
		builder.addLabelComponent("abschnitt11.formular11.5.be", 0, selectBox, 2, 1);
		builder.nextLine();

        builder.addLabelComponent("abschnitt11.formular11.5.nrderanlage", 0, new FeldTextField(getBoundParent(), blattProperty + "felder(nrderanlage)", 40, "formular11.5.nranlage"), 2, 1);
        builder.nextLine();
        
        builder.addLabel("abschnitt11.formular11.5.groesstesvolumen", 0, 3, 1);
        builder.nextLine();
        
		// The table gets the sheet prefix rather than the group path, and reads its row list and
		// sheet name from it.
		table = new Abschnitt11p5Gruppe1Part1Table1(getBoundParent(), blattProperty);
		builder.addComponent(0, table, 3, 1);
		builder.nextLine();
		
		builder.addLabelComponent("abschnitt11.formular11.5.gefaehrdungsstufe", 0, new JComponent[] {new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(gefaehrdungsstufe)", ListType.GEFAEHRDUNGSSTUFE, false) });
		builder.nextLine();
		
		builder.addLabel("abschnitt11.formular11.5.aufstellung", 0, 3, 1);
		builder.nextLine();

		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(aufstellungimfreien)", "abschnitt11.formular11.5.imfreien"), 3, 1);
		builder.nextLine();
		
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(aufstellungimgebaeude)", "abschnitt11.formular11.5.imgebaeude"), 3, 1);
		builder.nextLine();
		
		// Syncs the table with whatever the box already holds, because the listener ignored events
		// while the table was null. A null selection or an empty array triggers no call.
		Object selected = selectBox.getSelectedItem();
		if (selected instanceof String) {
			table.updateBusinessLogic((String) selected);
		} else if (selected instanceof String[]) {
			if (((String[]) selected).length > 0) {
				table.updateBusinessLogic(((String[])selected)[0]);
			}
		}
		
		addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				// JComponent fires "ancestor" with a non-null new value when the panel is added to
				// a parent. The table logic is therefore rerun on each attach, without the null
				// call that the item listener makes first.
				if (e.getPropertyName() != null && e.getPropertyName().equals("ancestor") && e.getNewValue() != null) {
					Object selected = selectBox.getSelectedItem();
					if (selected instanceof String) {
						table.updateBusinessLogic((String) selected);
					} else if (selected instanceof String[]) {
						if (((String[]) selected).length > 0) {
							table.updateBusinessLogic(((String[])selected)[0]);
						}
					}
				}
				
			}
		});
	}

}
