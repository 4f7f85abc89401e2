/*
 * Builds the sheet's acceptance-catalogue table, with each row bound to a Zeile in the list at the
 * sheet path "tabellen(abfallannahmekatalog).zeilen" and each of nine columns bound to a field's
 * "wert". initComponent resolves that list and wires an EnhancedJTable over it. It then runs a
 * BusinessLogicFulfiller on the rows, makes sure there is at least one row, numbers the rows,
 * binds read-write and sets up each column's editor and renderer. Picking an entry in either
 * lookup combo box copies the entry's second element into the neighbouring description field of
 * the row being edited. The panel listens to its own table model and renumbers the rows on every
 * change unless the fulfiller is running.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.SearchTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultIntegerEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

@SuppressWarnings("unchecked")
public class Abschnitt09p3 extends NonScrollBlattPanel implements TableModelListener {

	private static final long serialVersionUID = -7071061207228686353L;

	private static final String FORMULAR_ID = "Formular9-3";
	private static final String TABLE_ID = "abfallannahmekatalog";
	
	@SuppressWarnings("rawtypes")
	private JTable mainTable;

	private List<Zeile> zeilen;
	private String blattProperty;

	private BusinessLogicFulfiller businessLogicFulfiller;
	
	/**
	 * One entry per table column, in column order; the getColumn(n) calls in initComponent assume
	 * exactly this order, so inserting or moving an entry shifts every editor and renderer below.
	 */
	private TableBindingInformation[] tableBinding;
	
	/**
	 * Registers the JavaHelp context id for the whole panel; the table itself is built in
	 * initComponent.
	 */
	public Abschnitt09p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular9.3");
	}

	@Override
	public void setVisible(boolean b) {
		BindingUtils.removeBindingsFromContainer(this);
		removeAll();
		initComponent();
	}

	@Override
	public void initComponent() {
		tableBinding = new TableBindingInformation[9];
		tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert", Messages.getString("abschnitt09.formular9.3.lfdnr"), String.class, false);
		tableBinding[1] = new TableBindingInformation("felder.anlagenr.wert", Messages.getString("abschnitt09.formular9.3.anlagenr"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.bezeichnunganlage.wert", Messages.getString("abschnitt09.formular9.3.bezeichnunganlage"), String.class, false);
		tableBinding[3] = new TableBindingInformation("felder.beseitigungsverfahren.wert", Messages.getString("abschnitt09.formular9.3.beseitigungsverfahren"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.avvnr.wert", Messages.getString("abschnitt09.formular9.3.avvschluessel"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.bezeichnung.wert", Messages.getString("abschnitt09.formular9.3.bezeichnungabfall"), String.class, false);
		tableBinding[6] = new TableBindingInformation("felder.kapazitaet.wert", Messages.getString("abschnitt09.formular9.3.kapazitaet"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.einheit.wert", Messages.getString("abschnitt09.formular9.3.einheit"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.einschraenkungen.wert", Messages.getString("abschnitt09.formular9.3.einschraenkungen"), String.class);
		
		// Ends in a dot so that paths can be appended directly, e.g. property "p" and sheet "3"
		// give "p.blaetter(3).tabellen(abfallannahmekatalog).zeilen".
		blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");
						
		// Pairs each lookup column with the column it fills: anlagenr (1) with bezeichnunganlage
		// (2), and avvnr (4) with bezeichnung (5), the same pairs that setDependenciesInData
		// writes.
		Map<Integer, Integer[]> dependencies = new HashMap<Integer, Integer[]>();
		dependencies.put(1, new Integer[] { 2 });
		dependencies.put(4, new Integer[] { 5 });
		mainTable = new EnhancedJTable(dependencies, FORMULAR_ID + "_" + TABLE_ID);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// With no sorter, view row indices equal list indices, which the combo listeners rely on
		// when they use getEditingRow() as the index in "zeilen[row]".
		mainTable.setAutoCreateRowSorter(false);
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);

		//setup business logic
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "avvnr", ListType.EINSATZSTOFF,
				"fehler.stoff.formular3.5", ListType.EINSATZSTOFF.additionalFields);
		// Runs once over the loaded rows while no model listener of this panel is registered yet.
		businessLogicFulfiller.fulfillBusinessLogic(true);
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

		// setup table bindings
		if(zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}
		// Numbers the rows before binding, so the table shows correct numbers from its first
		// display.
		updateRowCount();
		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));
		// Looked up after bindTable, so the listener attaches to the model the table holds once
		// bound.
		mainTable.getModel().addTableModelListener(this);
		
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		TableColumn col;
		// One renderer instance is shared by every column header.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns(); 
		while(e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer);
		}
		
		// lfdnr
		col = mainTable.getColumnModel().getColumn(0);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular9.3.anlagenr")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular9.3.anlagenr"));
		
		// anlagenr
		col = mainTable.getColumnModel().getColumn(1);
		TableFeldSelectBoxForTable selectAnlage = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(),
				ListType.ANNR_NAME);
		col.setCellEditor(new ComboBoxPaneledCellEditor(selectAnlage));
		col.setCellRenderer(new HelpFocusTextRenderer("formular9.3.anlagenr"));
		selectAnlage.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				// The event name combines "selectedValue" with the enum name, e.g.
				// "selectedValueANNR_NAME"; other property changes and any new value that is not a
				// String[] are ignored.
				if(e.getPropertyName().equals("selectedValue" + ListType.ANNR_NAME.name())) {
					Object nv = e.getNewValue();
					if(nv instanceof String[]) {
						// The combo box fires while its cell is being edited, so the editing row
						// and column identify the target cell.
						int row = mainTable.getEditingRow();
						int column = mainTable.getEditingColumn();
						setDependenciesInData((String[])nv, row, column);
					}
				}
			}
		});

		// beseitigungsverfahren
		Color searchFieldColor = new Color(61, 191, 17);
		col = mainTable.getColumnModel().getColumn(3);
		col.setCellEditor(new OneClickDefaultCellEditor(new SearchTextField(ListType.KRWG, getBoundParent(),
				blattProperty + "felder(beseitigungsverfahren)", 50, false, 0, "formular9.3.beseitigung", this, null)));
		col.setCellRenderer(new HelpFocusTextRenderer("formular9.3.beseitigung", searchFieldColor));
		
		// avvnr
		col = mainTable.getColumnModel().getColumn(4);
		TableFeldSelectBoxForTable selectEinsatzstoff = new TableFeldSelectBoxForTable(getBoundParent(),
				getBoundProperty(), ListType.EINSATZSTOFF, false, "formular9.3.abfallschluessel", ListType.EINSATZSTOFF.additionalFields);
		col.setCellEditor(new ComboBoxPaneledCellEditor(selectEinsatzstoff));
		col.setCellRenderer(new HelpFocusTextRenderer("formular9.3.abfallschluessel"));
		selectEinsatzstoff.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				// Same handling as the anlagenr column; column 4 is not 1, so
				// setDependenciesInData writes to the "bezeichnung" field.
				if(e.getPropertyName().equals("selectedValue" + ListType.EINSATZSTOFF.name())) {
					Object nv = e.getNewValue();
					if(nv instanceof String[]) {
						int row = mainTable.getEditingRow();
						int column = mainTable.getEditingColumn();
						setDependenciesInData((String[])nv, row, column);
					}
				}
			}
		});
		
		// bezeichnung
		col = mainTable.getColumnModel().getColumn(5);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular9.3.abfallbezeichnung")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular9.3.abfallbezeichnung"));

		// kapazitaet
		col = mainTable.getColumnModel().getColumn(6);
		col.setCellEditor(new DefaultIntegerEditor());
		col.setCellRenderer(new HelpFocusFormattedTextRenderer("formular9.3.kapazitaet"));
		
		// einheit
		col = mainTable.getColumnModel().getColumn(7);
		col.setCellEditor(new ComboBoxPaneledCellEditor(new TableFeldSelectBoxForTable(getBoundParent(),
				getBoundProperty(), ListType.EINHEITEN_03_5, false)));
		col.setCellRenderer(new HelpFocusTextRenderer("formular9.3.kapazitaet"));

		// einschraenkungen
		col = mainTable.getColumnModel().getColumn(8);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular9.3.anmerkung")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular9.3.anmerkung"));
		
		// Fill BOTH with both weights set to 1 lets the table and its row buttons take all the
		// space on the sheet.
		getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable), gridBagConstraints);
	}

	/**
	 * Every model event, including row inserts and deletes, renumbers the rows; events raised
	 * while the fulfiller is running are skipped so that its edits do not trigger renumbering
	 * partway through.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		// update lfdnr
		if(!businessLogicFulfiller.isRunning())
			updateRowCount();
	}
	
	/**
	 * Writes the 1-based list position as text into each row's lfdnr and overwrites any earlier
	 * value; e.g. after the first of three rows is deleted, the remaining two become "1" and "2".
	 */
	private void updateRowCount() {
		for (int i = 0; i < zeilen.size(); i++) {
			zeilen.get(i).getFelder().get("lfdnr").setWert(((i + 1) + ""));
		}
	}
	
	/**
	 * Needs at least two entries and uses only dependencies[1]; null arrays and one-element arrays
	 * change nothing. Column 1 writes to bezeichnunganlage and any other column writes to
	 * bezeichnung, resolved by path, e.g. row 0 gives
	 * "...tabellen(abfallannahmekatalog).zeilen[0].felder(bezeichnung)".
	 */
	private void setDependenciesInData(String[] dependencies, int row, int column) {
		if (dependencies != null && dependencies.length > 1) {
			if(column == 1) {
				((Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID
						+ ").zeilen[" + row + "].felder(bezeichnunganlage)")).setWert(dependencies[1]);
			} else {
				((Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID
						+ ").zeilen[" + row + "].felder(bezeichnung)")).setWert(dependencies[1]);
			}
		}
	}
		
}
