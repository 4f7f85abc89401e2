/*
 * Lays out the labelled fields of form 11.2, group 1, part 1, and ties its be select box to the
 * embedded table of stored substances. initComponent cuts the sheet path out of its group property
 * and builds the rows with UIBuilder. It then creates Abschnitt11p2Gruppe1Part1Table1 on that
 * sheet path. The selected be name goes to the table's updateBusinessLogic in three cases: when
 * the panel is built, when the selection changes, and when the panel gets an ancestor.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public class Abschnitt11p2Gruppe1Part1 extends AbschnittPanel {

	/**
	 * Stays null until initComponent creates it, after the select box and its listener already
	 * exist.
	 */
	private Abschnitt11p2Gruppe1Part1Table1 table;
	private TableFeldSelectBox selectBox;

	public Abschnitt11p2Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// For a property "x.blaetter(b).gruppen(Gruppe1)" this yields "x.blaetter(b).", so all
		// fields bind to sheet-level felder; a property without "gruppen" would make substring(0,
		// -1) throw.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5, 5);

		// hinweistext
		builder.addHeader("abschnitt11.formular11.2.hinweistext", 0, 3, 1);
		builder.nextLine();

		// be
		selectBox = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(bename)", ListType.BENR_WASSERGEFAEHRDEND_FLÜSSIG, false);
		selectBox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				// Events fired before the table is created are ignored.
				if (table != null) {
					TableFeldSelectBox selectedChoice = (TableFeldSelectBox) e.getSource();
					if (selectedChoice.getSelectedItem() != null) {
						// The check is first run with null and then, if a name can be read, with
						// that name. A selected item may be a String[] whose first element is the
						// name, or a plain String. An empty array or any other type leaves only
						// the null call.
						table.updateBusinessLogic(null);
						Object o = selectedChoice.getSelectedItem();
						String selected = null;
						if (o instanceof String[] && ((String[]) o).length > 0) {
							String[] sArr = (String[]) o;
							selected = sArr[0];
						} else if (o instanceof String) {
							selected = (String) o;
						}

						if (selected != null) {
							table.updateBusinessLogic(selected);
						}
					}

				}
			}
		});
		builder.addLabelComponent("abschnitt11.formular11.2.be", new JComponent[] { selectBox });
		builder.nextLine();

		// behaelter
		builder.addLabelComponent("abschnitt11.formular11.2.behaelter", 0, new FeldTextField(getBoundParent(), blattProperty + "felder(behaelter)", 40), 3, 1);
		builder.nextLine();

		// behaeltervolumen
		builder.addLabelComponent("abschnitt11.formular11.2.behaeltervolumen", 0,
				new JComponent[] { new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(behaeltervolumen)", 20) });
		builder.addLabel("abschnitt11.formular11.2.m3");
		builder.nextLine();

		// gefaehrdungsstufe
		builder.addLabelComponent("abschnitt11.formular11.2.gefaehrdungsstufe", 0,
				new JComponent[] { new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(gefaehrdungsstufe)", ListType.GEFAEHRDUNGSSTUFE, false) });
		builder.nextLine();

		// anzahlbehaelter
		builder.addLabelComponent("abschnitt11.formular11.2.anzahlbehaelter", 0,
				new FeldTextField(getBoundParent(), blattProperty + "felder(anzahlbehaelter)", 40), 3, 1);
		builder.nextLine();

		// gelagerte stoffe
		builder.addLabel("abschnitt11.formular11.2.gelagertestoffe");
		builder.nextLine();
		// table
		table = new Abschnitt11p2Gruppe1Part1Table1(getBoundParent(), blattProperty);
		builder.addComponent(0, table, 2, 1);
		builder.nextLine();
		
		// behaelterwerkstoff
		builder.addLabelComponent("abschnitt11.formular11.2.behaelterwerkstoff", 0, new FeldTextField(getBoundParent(), blattProperty + "felder(behaelterwerkstoff)", 40), 3, 1);
		builder.nextLine();
		

		
		// The item listener reacts only to later changes, so the selection present at build time
		// is applied here once.
		Object selected = selectBox.getSelectedItem();
		if (selected instanceof String)
		{
			table.updateBusinessLogic((String) selected);
		}
		else if (selected instanceof String[])
		{
			if (((String[]) selected).length > 0)
				table.updateBusinessLogic(((String[]) selected)[0]);
		}
		
		// refresh the table's business logic whenever the panel is added to a parent
		this.addPropertyChangeListener(new PropertyChangeListener()
		{

			@Override
			public void propertyChange(PropertyChangeEvent e)
			{
				// JComponent reports a change of the "ancestor" property, and a non-null new value
				// means the panel was added to a hierarchy.
				if (e.getPropertyName() != null && e.getPropertyName().equals("ancestor") && e.getNewValue() != null)
				{
					Object selected = selectBox.getSelectedItem();
		    		if (selected instanceof String)
					{
						table.updateBusinessLogic((String) selected);
					}
					else if (selected instanceof String[])
					{
						if (((String[]) selected).length > 0)
							table.updateBusinessLogic(((String[]) selected)[0]);
					}
				}
			}
		});
	}

}
