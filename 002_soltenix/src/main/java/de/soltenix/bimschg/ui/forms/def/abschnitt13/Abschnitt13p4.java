/*
 * Shows one editable substance table bound to the rows of the sheet's "azbanlagen" table, with an
 * attachments panel below it. initComponent resolves the row list through Binder and wraps it in a
 * ListTableInterface. It then runs the BusinessLogicFulfiller over that list, binds the 19 columns
 * read-write, and installs header groups, editors and renderers. The shared zeilen list serves as
 * the table data, the fulfiller's input and the target of updateRowCount, which renumbers rows
 * after each table model change unless the fulfiller is running. Choosing a value in column 2's
 * select box copies casnr, aggregatzustand and gefaehrdungsklasse into the edited row through
 * setDependenciesInData.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.AttachmentsPanel;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultBooleanEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusBooleanRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.help.CSH;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt13p4 extends NonScrollBlattPanel implements TableModelListener {
	/**
	 * Joined with TABLE_ID as "Formular13-4_azbanlagen" to form the key handed to EnhancedJTable.
	 */
	private static final String	  FORMULAR_ID	= "Formular13-4";

	/**
	 * Selects the table inside the sheet path; setDependenciesInData spells out the same id
	 * "azbanlagen" in its own paths, so both must stay equal.
	 */
	private static final String	  TABLE_ID		= "azbanlagen";

	private JTable				  mainTable;

	/**
	 * Replaced on every initComponent; the table interface, the fulfiller and updateRowCount all
	 * work on this same list object.
	 */
	private List<Zeile>			  zeilen;

	/**
	 * Path prefix for the current sheet, ending in a dot so sub-paths can be appended; for bound
	 * property "p" and sheet "3" it is "p.blaetter(3).".
	 */
	private String				  blattProperty;

	private BusinessLogicFulfiller	businessLogicFulfiller;

	/**
	 * The array index is the column index: header groups, editors and the dependency map below all
	 * refer to columns by these positions.
	 */
	private TableBindingInformation[]	tableBinding;

	public Abschnitt13p4(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular13.4");
	}

	@Override
	public void setVisible(boolean b) {
		// Each call, whether with true or false, drops the bindings of the previous build and all
		// child components, then rebuilds everything from the current data.
		BindingUtils.removeBindingsFromContainer(this);
		removeAll();
		initComponent();
	}

	@Override
	public void initComponent() {
		// Order of these 19 entries fixes the column order 0 to 18; Boolean.class entries become
		// checkbox columns 5, 10, 15, 16 and 17.
		tableBinding = new TableBindingInformation[19];
		tableBinding[0] = new TableBindingInformation("felder.lfnr.wert", Messages.getString("abschnitt13.formular13.4.lfnr"), String.class, false);
		tableBinding[1] = new TableBindingInformation("felder.stoffart.wert", Messages.getString("abschnitt13.formular13.4.stoffart"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.stoffbezeichnung.wert", Messages.getString("abschnitt13.formular13.4.stoffbez"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.casnr.wert", Messages.getString("abschnitt13.formular13.4.casnr"), String.class, false);
		tableBinding[4] = new TableBindingInformation("felder.aggregatzustand.wert", Messages.getString("abschnitt13.formular13.4.aggzst"), String.class);
		tableBinding[5] = new TableBindingInformation("wahrheitswerte.clpvo.wert", Messages.getString("abschnitt13.formular13.4.clpvo"), Boolean.class);
		tableBinding[6] = new TableBindingInformation("felder.hrsaetze.wert", Messages.getString("abschnitt13.formular13.4.hrsaetze"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.gemischinhalt.wert", Messages.getString("abschnitt13.formular13.4.gemischinhalt"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.gefaehrdungsklasse.wert", Messages.getString("abschnitt13.formular13.4.wgk"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.menge.wert", Messages.getString("abschnitt13.formular13.4.menge"), String.class);
		tableBinding[10] = new TableBindingInformation("wahrheitswerte.mngueberschreitung.wert", Messages.getString("abschnitt13.formular13.4.mngueberschreitung"), Boolean.class);
		tableBinding[11] = new TableBindingInformation("felder.einsatzort.wert", Messages.getString("abschnitt13.formular13.4.einsatzort"), String.class);
		tableBinding[12] = new TableBindingInformation("felder.lagerort.wert", Messages.getString("abschnitt13.formular13.4.lagerort"), String.class);
		tableBinding[13] = new TableBindingInformation("felder.lagerart.wert", Messages.getString("abschnitt13.formular13.4.lagerart"), String.class);
		tableBinding[14] = new TableBindingInformation("felder.vawsanlagen.wert", Messages.getString("abschnitt13.formular13.4.vawsanlagen"), String.class);
		tableBinding[15] = new TableBindingInformation("wahrheitswerte.mngueberschreitungraum.wert", Messages.getString("abschnitt13.formular13.4.mngueberschreitungraum"), Boolean.class);
		tableBinding[16] = new TableBindingInformation("wahrheitswerte.umgangausserhalbvaws.wert", Messages.getString("abschnitt13.formular13.4.umgangausserhalbvaws"), Boolean.class);
		tableBinding[17] = new TableBindingInformation("wahrheitswerte.azbrelevant.wert", Messages.getString("abschnitt13.formular13.4.azbrelevant"), Boolean.class);
		tableBinding[18] = new TableBindingInformation("felder.azbbegruendung.wert", Messages.getString("abschnitt13.formular13.4.azbbegruendung"), String.class);

		blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

		// Unchecked cast; the path resolves to "<blattProperty>tabellen(azbanlagen).zeilen".
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		// Spalte 2 (Stoffbezeichnung) bestimmt die Spalten 3, 4 und 8
		Map<Integer, Integer[]> dependencies = new HashMap<Integer, Integer[]>();
		// Column 2 is stoffbezeichnung; 3, 4 and 8 are casnr, aggregatzustand and
		// gefaehrdungsklasse, the same fields setDependenciesInData writes.
		dependencies.put(2, new Integer[] { 3, 4, 8 });
		mainTable = new EnhancedJTable(dependencies, FORMULAR_ID + "_" + TABLE_ID);
		// für Überschriftengruppierung
		mainTable.setColumnModel(new GroupableTableColumnModel());
		// Cast only holds because the column model was replaced with a GroupableTableColumnModel
		// on the line before.
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));

		// Without a sorter, view row indexes equal list indexes, which the select-box listener
		// relies on when it passes getEditingRow() as a zeilen index.
		mainTable.setAutoCreateRowSorter(false);

		ListTableInterface lti = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(lti);

		// Built with stoffbezeichnung as the key field, the AZBRELEVANT list and the three
		// dependent fields casnr, aggregatzustand and gefaehrdungsklasse, all on the same zeilen
		// list.
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "stoffbezeichnung", ListType.AZBRELEVANT, "fehler.stoff.formular3.5",
				"casnr", "aggregatzustand", "gefaehrdungsklasse");
		// Runs over the rows already loaded, before the table binding exists.
		businessLogicFulfiller.fulfillBusinessLogic(true);
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

		// Guarantees at least one row, so an empty table still offers a line to edit.
		if (zeilen.isEmpty()) {
			lti.addRow(0);
		}

		// Numbers rows before binding, so the first display already shows "1", "2", "3" for three
		// rows.
		updateRowCount();

		// READ_WRITE makes cell edits flow back into the Zeile objects and data changes appear in
		// the table.
		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));

		// Registered on the model present after binding, so the initial numbering above does not
		// trigger tableChanged.
		mainTable.getModel().addTableModelListener(this);

		TableCellRenderer headerRenderer = new ColumnNumberedMultiLineHeaderRenderer();
		// set the renderer on ALL TableColumns. An other way is to set it on the TableColumnModel
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		// A single shared renderer instance is set on each column.
		while (e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(headerRenderer);
		}

		// für Überschriftengruppierung
		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();

		// Groups cover columns 0–4, 5–10, 11–13, 14–16 and 17–18, so every column belongs to
		// exactly one group; changing tableBinding order requires updating these index lists.
		ColumnGroup g_header1 = new ColumnGroup("abschnitt13.formular13.4.spaltenueberschrift1");
		g_header1.add(cm.getColumn(0));
		g_header1.add(cm.getColumn(1));
		g_header1.add(cm.getColumn(2));
		g_header1.add(cm.getColumn(3));
		g_header1.add(cm.getColumn(4));
		cm.addColumnGroup(g_header1);

		ColumnGroup g_header2 = new ColumnGroup("abschnitt13.formular13.4.spaltenueberschrift2");
		g_header2.add(cm.getColumn(5));
		g_header2.add(cm.getColumn(6));
		g_header2.add(cm.getColumn(7));
		g_header2.add(cm.getColumn(8));
		g_header2.add(cm.getColumn(9));
		g_header2.add(cm.getColumn(10));

		cm.addColumnGroup(g_header2);

		ColumnGroup g_header3 = new ColumnGroup("abschnitt13.formular13.4.spaltenueberschrift3");
		g_header3.add(cm.getColumn(11));
		g_header3.add(cm.getColumn(12));
		g_header3.add(cm.getColumn(13));

		cm.addColumnGroup(g_header3);
		ColumnGroup g_header4 = new ColumnGroup("abschnitt13.formular13.4.spaltenueberschrift4");
		g_header4.add(cm.getColumn(14));
		g_header4.add(cm.getColumn(15));
		g_header4.add(cm.getColumn(16));

		cm.addColumnGroup(g_header4);

		ColumnGroup g_header5 = new ColumnGroup("abschnitt13.formular13.4.spaltenueberschrift5");
		g_header5.add(cm.getColumn(17));
		g_header5.add(cm.getColumn(18));

		cm.addColumnGroup(g_header5);

		TableColumn col0 = mainTable.getColumnModel().getColumn(0);
		col0.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4")));

		TableColumn col1 = mainTable.getColumnModel().getColumn(1);
		col1.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.stoffart")));
		col1.setCellRenderer(new HelpFocusTextRenderer("formular13.4.stoffart"));

		TableColumn col2 = mainTable.getColumnModel().getColumn(2);
		// Uses the AZBRELEVANT list, the same list type the fulfiller checks stoffbezeichnung
		// against.
		TableFeldSelectBoxForTable boxBez = new TableFeldSelectBoxForTable(this.getBoundParent(), this.getBoundProperty(), ListType.AZBRELEVANT,
				"formular13.4.bezeichnung");
		col2.setCellEditor(new ComboBoxPaneledCellEditor(boxBez));
		col2.setCellRenderer(new HelpFocusTextRenderer("formular13.4.bezeichnung"));

		boxBez.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				// Only the event named "selectedValue" plus the list type's enum name is handled;
				// other property changes from the box are ignored.
				if (e.getPropertyName().equals("selectedValue" + ListType.AZBRELEVANT.name())) {
					Object nv = e.getNewValue();
					// Values that are not String[] are skipped, so nothing is copied into the row.
					if (nv instanceof String[]) {
						// Taken from the table while the cell is being edited; with the row sorter
						// off, this view row is also the index into zeilen.
						int row = mainTable.getEditingRow();
						setDependenciesInData((String[]) nv, row);
					}

				}

			}
		});
		TableColumn col3 = mainTable.getColumnModel().getColumn(3);
		col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.bezeichnung")));
		col3.setCellRenderer(new HelpFocusTextRenderer("formular13.4.bezeichnung"));

		TableColumn col4 = mainTable.getColumnModel().getColumn(4);
		col4.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.aggzstd")));
		col4.setCellRenderer(new HelpFocusTextRenderer("formular13.4.aggzstd"));

		TableColumn col5 = mainTable.getColumnModel().getColumn(5);
		// Checkbox editor and renderer match the Boolean.class binding of this column; columns 10,
		// 15, 16 and 17 follow the same pattern.
		col5.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular13.4.clpvo"));
		col5.setCellRenderer(new HelpFocusBooleanRenderer("formular13.4.clpvo"));

		TableColumn col6 = mainTable.getColumnModel().getColumn(6);
		col6.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.hrsatz")));
		col6.setCellRenderer(new HelpFocusTextRenderer("formular13.4.hrsatz"));

		TableColumn col7 = mainTable.getColumnModel().getColumn(7);
		col7.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.inhalt")));
		col7.setCellRenderer(new HelpFocusTextRenderer("formular13.4.inhalt"));

		TableColumn col8 = mainTable.getColumnModel().getColumn(8);
		col8.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.wgk")));
		col8.setCellRenderer(new HelpFocusTextRenderer("formular13.4.wgk"));

		TableColumn col9 = mainTable.getColumnModel().getColumn(9);
		col9.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.menge")));
		col9.setCellRenderer(new HelpFocusTextRenderer("formular13.4.menge"));

		TableColumn col10 = mainTable.getColumnModel().getColumn(10);
		col10.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular13.4.mngueberschreitung"));
		col10.setCellRenderer(new HelpFocusBooleanRenderer("formular13.4.mngueberschreitung"));

		TableColumn col11 = mainTable.getColumnModel().getColumn(11);
		col11.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.eort")));
		col11.setCellRenderer(new HelpFocusTextRenderer("formular13.4.eort"));

		TableColumn col12 = mainTable.getColumnModel().getColumn(12);
		col12.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.lort")));
		col12.setCellRenderer(new HelpFocusTextRenderer("formular13.4.lort"));

		TableColumn col13 = mainTable.getColumnModel().getColumn(13);
		col13.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.lart")));
		col13.setCellRenderer(new HelpFocusTextRenderer("formular13.4.lart"));

		TableColumn col14 = mainTable.getColumnModel().getColumn(14);
		col14.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.vaws")));
		col14.setCellRenderer(new HelpFocusTextRenderer("formular13.4.vaws"));

		TableColumn col15 = mainTable.getColumnModel().getColumn(15);
		col15.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular13.4.mngueberschreitungraum"));
		col15.setCellRenderer(new HelpFocusBooleanRenderer("formular13.4.mngueberschreitungraum"));

		TableColumn col16 = mainTable.getColumnModel().getColumn(16);
		col16.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular13.4.mngueberschreitungraum"));
		col16.setCellRenderer(new HelpFocusBooleanRenderer("formular13.4.mngueberschreitungraum"));

		TableColumn col17 = mainTable.getColumnModel().getColumn(17);
		col17.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular13.4.mngueberschreitungraum"));
		col17.setCellRenderer(new HelpFocusBooleanRenderer("formular13.4.mngueberschreitungraum"));

		TableColumn col18 = mainTable.getColumnModel().getColumn(18);
		col18.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular13.4.begruendung")));
		col18.setCellRenderer(new HelpFocusTextRenderer("formular13.4.begruendung"));

		// Table and attachments share one GridBagLayout column; with weighty 1 against 0.1, about
		// 91% of extra height goes to the table.
		this.getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		this.getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);

		// Attachments are stored under "<blattProperty>freiforms(attachments)" of the same bound
		// parent.
		JPanel part1 = new AttachmentsPanel(getBoundParent(), blattProperty + "freiforms(attachments)");
		gridBagConstraints.gridx = 0;
		// Placed at row 1, directly below the table added at the default first cell.
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0.1;
		this.getPanel().add(part1, gridBagConstraints);

	}

	@Override
	public void tableChanged(TableModelEvent e) {
		// Renumbering is skipped while the fulfiller is running; otherwise each change, such as
		// deleting row 2 of 4, leaves lfnr consecutive as 1, 2, 3.
		if (!businessLogicFulfiller.isRunning()) {
			updateRowCount();
		}
	}

	/**
	 * Writes the 1-based position as a string into each row's lfnr field, so every row must have
	 * an lfnr field; an empty list writes nothing.
	 */
	private void updateRowCount() {
		for (int i = 0; i < zeilen.size(); i++) {
			zeilen.get(i).getFelder().get("lfnr").setWert((i + 1) + "");
		}
	}

	private void setDependenciesInData(String[] dependencies, int row) {
		// mindesten 4 elemente sind in der liste, id, casnr, aggzst und wgk
		if (dependencies != null && dependencies.length > 3) {
			// Writes go straight to the row's Feld objects by path rather than through table
			// cells; for row 0 the path ends in "tabellen(azbanlagen).zeilen[0].felder(casnr)".
			Feld feldCas = (Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(azbanlagen).zeilen[" + row + "].felder(casnr)");
			feldCas.setWert(dependencies[1]);
			Feld feldAgg = (Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(azbanlagen).zeilen[" + row + "].felder(aggregatzustand)");
			feldAgg.setWert(dependencies[2]);
			Feld feldGef = (Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(azbanlagen).zeilen[" + row + "].felder(gefaehrdungsklasse)");
			feldGef.setWert(dependencies[3]);
		}

	}

}
