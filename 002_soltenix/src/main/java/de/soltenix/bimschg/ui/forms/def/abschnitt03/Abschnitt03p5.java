/*
 * Builds an editable 23-column substance table for one sheet, bound read-write to the row list
 * found under the sheet's property path, with an attachments panel below it. initComponent defines
 * the column bindings, binds the table, numbers and groups the headers, installs each column's
 * editor and renderer, and registers this panel as model listener. tableChanged then reacts to
 * edits: a CAS entry can fill kompanteil from the CAS list, an AVV entry can fill bezeichnung, and
 * the abfall/abwasser flags drive the reach flag. All data access goes through Binder path strings
 * built from blattProperty, so initComponent must run before any listener callback.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Wahrheitswert;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.Listen;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.AttachmentsPanel;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.SearchTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.OneClickFormattedDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultBooleanEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusBooleanRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.help.CSH;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.beansbinding.AutoBinding;

@SuppressWarnings("serial")
public class Abschnitt03p5 extends NonScrollBlattPanel implements TableModelListener {

	/**
	 * FORMULAR_ID joined with TABLE_ID gives the table identifier "Formular3-5_stoffe"; TABLE_ID
	 * also selects the table inside every Binder path in this class.
	 */
	private static final String FORMULAR_ID = "Formular3-5";
	private static final String TABLE_ID = "stoffe";

	public Abschnitt03p5(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, blatt);
		// Registers the context-sensitive help target for the whole panel.
		CSH.setHelpIDString(this, "formular3.5");
	}

	private static final Logger logger = LogManager.getLogger(Abschnitt03p5.class);

	private JTable mainTable;

	private List<Zeile> zeilen;

	private Color searchFieldColor;

	/**
	 * Set in initComponent as boundProperty + ".blaetter(" + blatt + ")."; with property "p" and
	 * sheet "2" it reads "p.blaetter(2).", and the trailing dot lets callers append
	 * "tabellen(...)" or "freiforms(...)" directly.
	 */
	String blattProperty;

	/**
	 * The array index equals the model column index, so the indices used in initColumn, the column
	 * groups and getListTypesPerColumn all depend on this order.
	 */
	private TableBindingInformation[] tableBinding;

	@Override
	public void initComponent() {

		final TableBindingInformation bezeichnung =
			new TableBindingInformation("felder.bezeichnung.wert",
					Messages.getString("abschnitt03.formular3.5.bezeichnung"), String.class); //$NON-NLS-1$

		// The length must match the entries 0 to 22; adding a column means raising it, adding an
		// initColumn call and, for list-backed columns, an entry in getListTypesPerColumn.
		tableBinding = new TableBindingInformation[23];

		tableBinding[0] = bezeichnung;
		tableBinding[1] =
			new TableBindingInformation("felder.gesamtmenge.wert", Messages
					.getString("abschnitt03.formular3.5.gesamtmenge"), String.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[2] =
			new TableBindingInformation("felder.masseinheit.wert", Messages
					.getString("abschnitt03.formular3.5.masseinheit"), String.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[3] =
			new TableBindingInformation("felder.kompanteil.wert",
					Messages.getString("abschnitt03.formular3.5.komp"), String.class); //$NON-NLS-1$
		tableBinding[4] =
			new TableBindingInformation("felder.casnr.wert", Messages.getString("abschnitt03.formular3.5.casnr"), String.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[5] =
			new TableBindingInformation("felder.minanteil.wert", Messages
					.getString("abschnitt03.formular3.5.min"), String.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[6] =
			new TableBindingInformation("felder.maxanteil.wert",
					Messages.getString("abschnitt03.formular3.5.max"), String.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[7] =
			new TableBindingInformation("felder.heizwert.wert",
					Messages.getString("abschnitt03.formular3.5.heizwert"), String.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[8] =
			new TableBindingInformation("felder.avvnr.wert", Messages.getString("abschnitt03.formular3.5.avvnr"), String.class); //$NON-NLS-1$ //$NON-NLS-2$
		// Indices 9 to 21 bind Boolean wahrheitswerte and get boolean editors below; every other
		// index binds a String feld.
		tableBinding[9] =
			new TableBindingInformation("wahrheitswerte.einsatzstoff.wert", Messages
					.getString("abschnitt03.formular3.5.einsatzstoff"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[10] =
			new TableBindingInformation("wahrheitswerte.zwprodukt.wert", Messages
					.getString("abschnitt03.formular3.5.zwprodukt"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[11] =
			new TableBindingInformation("wahrheitswerte.produkt.wert", Messages
					.getString("abschnitt03.formular3.5.produkt"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[12] =
			new TableBindingInformation("wahrheitswerte.nebenprodukt.wert", Messages
					.getString("abschnitt03.formular3.5.nebenprodukt"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[13] =
			new TableBindingInformation("wahrheitswerte.abfall.wert", Messages
					.getString("abschnitt03.formular3.5.abfall"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[14] =
			new TableBindingInformation("wahrheitswerte.abwasser.wert", Messages
					.getString("abschnitt03.formular3.5.abwasser"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[15] =
			new TableBindingInformation("wahrheitswerte.emission.wert", Messages
					.getString("abschnitt03.formular3.5.emission"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[16] =
			new TableBindingInformation("wahrheitswerte.stoerfall.wert", Messages
					.getString("abschnitt03.formular3.5.stoerfall"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[17] =
			new TableBindingInformation("wahrheitswerte.gefahrstoff.wert", Messages
					.getString("abschnitt03.formular3.5.gefahrstoff"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[18] =
			new TableBindingInformation("wahrheitswerte.reach.wert", Messages
					.getString("abschnitt03.formular3.5.reach"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[19] =
			new TableBindingInformation("wahrheitswerte.klimaschaedigend.wert", Messages
					.getString("abschnitt03.formular3.5.klimaschaedigend"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[20] =
			new TableBindingInformation("wahrheitswerte.wassergefaehrdend.wert", Messages
					.getString("abschnitt03.formular3.5.wassergefaehrdend"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[21] =
			new TableBindingInformation("wahrheitswerte.azbrelevant.wert", Messages
					.getString("abschnitt03.formular3.5.azbrelevant"), Boolean.class); //$NON-NLS-1$ //$NON-NLS-2$
		tableBinding[22] =
			new TableBindingInformation("felder.bemerkung.wert", Messages.getString("abschnitt03.formular3.5.bemerkung"), String.class); //$NON-NLS-1$ //$NON-NLS-2$

		blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ")."; //$NON-NLS-1$ //$NON-NLS-2$

		// The same list instance is handed to ListTableInterface and Binder.bindTable, and is
		// checked for emptiness at the end of this method.
		zeilen =
			(List<Zeile>) Binder.getObject(getBoundParent(), blattProperty
				+ "tabellen(" + TABLE_ID + ").zeilen"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		// With this standard JTable client property an open edit is committed when focus leaves
		// the table, so a typed value is not lost when the user moves elsewhere.
		mainTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		// The groupable model and header are installed before binding; the later cast back to
		// GroupableTableColumnModel relies on this model staying in place.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));

		// Without a row sorter, view rows equal model rows, which tableChanged relies on when it
		// uses the event's row index directly in Binder paths.
		mainTable.setAutoCreateRowSorter(false);
		// Used only by the renderers of the two search columns, CAS and AVV.
		searchFieldColor = new Color(61, 191, 17);

		// The CSV import action receives the same binding array and the per-column list types, so
		// imported columns map onto the same properties.
		final ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		((EnhancedJTable) mainTable).getTablePopupMenu()
			.addCSVImportMenuAction(tableBinding, getListTypesPerColumn());

		// READ_WRITE keeps the table and the Zeile objects in sync in both directions.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		final ColumnNumberedMultiLineHeaderRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

		final Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		// Identifiers are 1-based: model column 0 gets identifier 1 and column 22 gets 23; all
		// columns share one header renderer.
		int i = 1;
		while (e.hasMoreElements()) {
			final TableColumn tc = e.nextElement();
			tc.setHeaderRenderer(renderer);
			tc.setIdentifier(i++);
		}

		final GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();

		// Columns 3 and 4 (kompanteil, casnr) sit under one group header that also contains a
		// nested group over columns 5 and 6 (minanteil, maxanteil), giving two header levels above
		// columns 5 and 6; the group names are message keys.
		final ColumnGroup g_header1 = new ColumnGroup("abschnitt03.formular3.5.zusammensetzanteil"); //$NON-NLS-1$
		g_header1.add(cm.getColumn(3));
		g_header1.add(cm.getColumn(4));

		final ColumnGroup g_header1p2 = new ColumnGroup("abschnitt03.formular3.5.anteil"); //$NON-NLS-1$
		g_header1p2.add(cm.getColumn(5));
		g_header1p2.add(cm.getColumn(6));
		g_header1.add(g_header1p2);

		cm.addColumnGroup(g_header1);

		// Registered after binding, so the listener sees edits made through the bound model.
		mainTable.getModel().addTableModelListener(this);

		// Reflective handle on the public stopCellEditing method below, passed to both
		// SearchTextField editors; if the lookup fails, the error is logged and null is passed
		// instead.
		Method m;
		try {
			m = getClass().getMethod("stopCellEditing");
		} catch (final Exception err) {
			logger.error(err, err);
			m = null;
		}

		initColumn(
			0,
			new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.5.bezeichnung")), new HelpFocusFormattedTextRenderer("formular3.5.bezeichnung")); //$NON-NLS-1$ //$NON-NLS-2$

		// The renderer pattern "###,##0.00" shows two decimals with grouping, e.g. 1234.5 as
		// "1,234.50", with separators depending on the locale.
		initColumn(
			1, OneClickFormattedDefaultCellEditor.getInstance(2, "formular3.5.gesamtmenge"), //$NON-NLS-1$
			new HelpFocusFormattedTextRenderer("formular3.5.gesamtmenge", "###,##0.00")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// The unit combo uses list EINHEITEN_03_5, the same list type registered for column 2 in
		// getListTypesPerColumn.
		initColumn(
			2,
			new ComboBoxPaneledCellEditor(new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(),
					ListType.EINHEITEN_03_5, false)), new HelpFocusFormattedTextRenderer("formular3.5.masseinheit")); //$NON-NLS-1$ //$NON-NLS-2$

		initColumn(
			3, new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.5.komp")), new HelpFocusFormattedTextRenderer( //$NON-NLS-1$
					"formular3.5.komp")); //$NON-NLS-1$

		final DefaultTableCellRenderer cr = new DefaultTableCellRenderer();
		cr.setToolTipText(Messages.getString("abschnitt03.formular3.5.tooltip"));

		// The CAS column edits through a SearchTextField over ListType.CAS bound to the sheet's
		// felder(casnr) path; after an edit, tableChanged may fill kompanteil from the result.
		initColumn(
			4,
			new OneClickDefaultCellEditor(new SearchTextField(ListType.CAS, getBoundParent(), blattProperty
					+ "felder(casnr)", 50, false, 0, "formular3.5.casnr", this, m)), //$NON-NLS-1$ //$NON-NLS-2$
			new HelpFocusFormattedTextRenderer(
					"formular3.5.casnr", searchFieldColor)); //$NON-NLS-1$

		initColumn(
			5, new OneClickDefaultCellEditor(
					new HelpFocusTextField("formular3.5.min")), new HelpFocusTextRenderer("formular3.5.min")); //$NON-NLS-1$ //$NON-NLS-2$

		initColumn(
			6, new OneClickDefaultCellEditor(
					new HelpFocusTextField("formular3.5.max")), new HelpFocusTextRenderer("formular3.5.max")); //$NON-NLS-1$ //$NON-NLS-2$

		initColumn(
			7, new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.5.heizwert")), //$NON-NLS-1$
			new HelpFocusFormattedTextRenderer("formular3.5.heizwert")); //$NON-NLS-1$

		// The AVV column is set up like the CAS column but over ListType.AVV and felder(avvnr);
		// edits here can update bezeichnung in tableChanged.
		initColumn(
			8, new OneClickDefaultCellEditor(new SearchTextField(ListType.AVV, getBoundParent(), blattProperty
					+ "felder(avvnr)", 50, false, 0, "formular3.5.avvnr", this, m)), //$NON-NLS-1$ //$NON-NLS-2$
			new HelpFocusTextRenderer(
					"formular3.5.avvnr", searchFieldColor)); //$NON-NLS-1$

		// Columns 9 to 12 share the help ID ankreuzfelder, columns 13 to 20 share uebertrag, and
		// column 21 has its own.
		initColumn(
			9, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.ankreuzfelder"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.ankreuzfelder")); //$NON-NLS-1$

		initColumn(
			10, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.ankreuzfelder"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.ankreuzfelder")); //$NON-NLS-1$

		initColumn(
			11, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.ankreuzfelder"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.ankreuzfelder")); //$NON-NLS-1$

		initColumn(
			12, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.ankreuzfelder"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.ankreuzfelder")); //$NON-NLS-1$

		initColumn(
			13, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.uebertrag"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.uebertrag")); //$NON-NLS-1$

		initColumn(
			14, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.uebertrag"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.uebertrag")); //$NON-NLS-1$

		initColumn(
			15, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.uebertrag"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.uebertrag")); //$NON-NLS-1$

		initColumn(
			16, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.uebertrag"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.uebertrag")); //$NON-NLS-1$

		initColumn(
			17, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.uebertrag"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.uebertrag")); //$NON-NLS-1$

		initColumn(
			18, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.uebertrag"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.uebertrag")); //$NON-NLS-1$

		initColumn(
			19, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.uebertrag"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.uebertrag")); //$NON-NLS-1$

		initColumn(
			20, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.uebertrag"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.uebertrag")); //$NON-NLS-1$

		initColumn(
			21, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular3.5.azbrelevant"), //$NON-NLS-1$
			new HelpFocusBooleanRenderer("formular3.5.azbrelevant")); //$NON-NLS-1$

		initColumn(
			22, new OneClickDefaultCellEditor(
					new HelpFocusTextField("formular3.5.bemerkung")), new HelpFocusFormattedTextRenderer("formular3.5.bemerkung")); //$NON-NLS-1$ //$NON-NLS-2$

		// The table gets weighty 1 and the attachments row 0.1, so extra vertical space is split
		// about 10 to 1 in favour of the table.
		getPanel().setLayout(new GridBagLayout());

		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;

		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);

		// Attachments are bound to freiforms(attachments) under the same sheet path as the table.
		final JPanel attachmentsPanel =
			new AttachmentsPanel(getBoundParent(), blattProperty + "freiforms(attachments)");
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0.1;
		getPanel().add(attachmentsPanel, gridBagConstraints);

		// An empty list gets one row at index 0, so the form never opens without a row; this runs
		// after the listener is registered, so any model event the insertion raises reaches
		// tableChanged.
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}

	}

	/**
	 * Looks the column up by position in the column model; since no columns have been moved at
	 * this point, the position equals the model index.
	 */
	private TableColumn initColumn(
			final int column,
			final TableCellEditor cellEditor,
			final TableCellRenderer cellRenderer) {
		final TableColumn col = mainTable.getColumnModel().getColumn(column);
		col.setCellEditor(cellEditor);
		col.setCellRenderer(cellRenderer);
		return col;
	}

	// Methode muss public sein, weil sie per Reflektion aufgerufen wird
	public void stopCellEditing() {
		// JTable.getCellEditor is null when nothing is being edited, hence the guard;
		// stopCellEditing on the active editor commits its value to the model.
		if (mainTable.isEditing()) {
			mainTable.getCellEditor().stopCellEditing();
		}
	}

	@Override
	public void tableChanged(final javax.swing.event.TableModelEvent e) {

		// getFirstRow is the model row; a column of -1 is TableModelEvent.ALL_COLUMNS, meaning a
		// whole-row event such as an insert, which is handled in the last branch.
		final int row = e.getFirstRow();
		final int column = e.getColumn();

		if (column != -1) {
			final TableModel model = (TableModel) e.getSource();
			// The changed column is identified by its header text, using the same message strings
			// as the binding labels in tableBinding, so renaming a label changes only one place.
			final boolean avvChanged = Messages.getString("abschnitt03.formular3.5.avvnr")
				.equals(model.getColumnName(column));
			final boolean casChanged = Messages.getString("abschnitt03.formular3.5.casnr")
				.equals(model.getColumnName(column));
			final boolean abfallChanged = Messages.getString("abschnitt03.formular3.5.abfall")
				.equals(model.getColumnName(column));
			final boolean abwasserChanged = Messages.getString("abschnitt03.formular3.5.abwasser")
				.equals(model.getColumnName(column));

			final Listen listen = BImSchGApplication.getInstance().getListen();

			if (casChanged) {
				final String casnr = getCASNummerFromData(row);
				// A blank or missing CAS number ends the handling, leaving kompanteil untouched.
				if ((casnr == null) || "".equals(casnr.trim())) {
					return;
				}
				final String oldBez = getKompAnteilFromData(row);
				final String bez = listen.getBezeichnungForCasNr(casnr);

				// kompanteil is overwritten only when the lookup found a bezeichnung and the old
				// value is empty or is itself a name from the CAS list; e.g. an old value "abc"
				// that is not in the list stays as the user typed it.
				if (((oldBez == null) || (bez == null) || "".equals(oldBez.trim()) || (isBezOfCasNr(oldBez)))
						&& (null != bez)) {
					setKompAnteilInData(bez, row);
				}

				// test if user entered a bezeichnung instead of casnr
				// if so: move it from casnr column to kompanteil column
				if (isBezOfCasNr(casnr)) {
					setKompAnteilInData(casnr, row);
					setCASNummerInData(null, row);
				}
			} else if (avvChanged) {
				// only textual values, not boolean ones, trigger the bezeichnung update
				if ((((EnhancedJTable) mainTable).getLastChangedValue() != null)
						&& !((EnhancedJTable) mainTable).getLastChangedValue().toString().equals("true")
						&& !((EnhancedJTable) mainTable).getLastChangedValue().toString().equals("false")) {
					// The cast assumes a non-boolean last changed value in the AVV column is a
					// String.
					final String lastChangedValue = (String) ((EnhancedJTable) mainTable).getLastChangedValue();

					final String avvnr = getAVVNummerFromData(row);
					final String oldBez = getBezeichnungFromData(row);

					// bezeichnung is replaced only when it is empty or equals the list's
					// bezeichnung for the last changed value; any other text the user entered is
					// kept.
					if ((oldBez == null) || "".equals(oldBez.trim())
							|| oldBez.equals(listen.getBezeichnungForAvvNr(lastChangedValue))) {
						setBezeichnungInData(listen.getBezeichnungForAvvNr(avvnr), row);
					}
				}
			} else if (abfallChanged || abwasserChanged) {
				// reach is set to the negation of (abfall or abwasser): abfall true and abwasser
				// false gives reach false, both false gives reach true.
				final boolean isAbfall = ((Wahrheitswert) Binder.getObject(getBoundParent(), blattProperty
					+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".wahrheitswerte(abfall)")).getWert();
				final boolean isAbwasser = ((Wahrheitswert) Binder.getObject(getBoundParent(), blattProperty
					+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".wahrheitswerte(abwasser)")).getWert();
				((Wahrheitswert) Binder.getObject(getBoundParent(), blattProperty
					+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".wahrheitswerte(reach)"))
					.setWert(!(isAbfall || isAbwasser));
			}
		} else if (e.getType() == TableModelEvent.INSERT) {
			// new empty rows get REACH preset to true
			final Zeile neueZeile = (Zeile) Binder.getObject(getBoundParent(), blattProperty
				+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]");
			// Only a row with no felder and no wahrheitswerte at all counts as new; rows that
			// already carry values keep their reach setting.
			if (neueZeile.getFeldList().isEmpty() && neueZeile.getWahrheitswertList().isEmpty()) {
				((Wahrheitswert) Binder.getObject(getBoundParent(), blattProperty
					+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".wahrheitswerte(reach)")).setWert(true);
			}
		}

	}

	/**
	 * Keys are model column indices 2, 4 and 8, matching the unit, CAS and AVV columns; the map is
	 * handed to the CSV import action.
	 */
	private Map<Integer, ListType> getListTypesPerColumn() {
		final Map<Integer, ListType> listTypesPerColumn = new TreeMap<Integer, ListType>();
		listTypesPerColumn.put(2, ListType.EINHEITEN_03_5);
		listTypesPerColumn.put(4, ListType.CAS);
		listTypesPerColumn.put(8, ListType.AVV);
		return listTypesPerColumn;
	}

	/**
	 * Each accessor builds a path such as blattProperty +
	 * "tabellen(stoffe).zeilen[3].felder(casnr)" and reads or writes that Feld's value, so row
	 * must be a valid model index.
	 */
	private void setCASNummerInData(final String casNr, final int row) {
		((Feld) Binder.getObject(getBoundParent(), blattProperty
			+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".felder(casnr)")).setWert(casNr);
	}

	private void setBezeichnungInData(final String bezeichnung, final int row) {
		((Feld) Binder.getObject(getBoundParent(), blattProperty
			+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".felder(bezeichnung)")).setWert(bezeichnung);

	}

	/**
	 * Despite the parameter name, the value goes into the kompanteil feld.
	 */
	private void setKompAnteilInData(final String bezeichnung, final int row) {
		((Feld) Binder.getObject(getBoundParent(), blattProperty
			+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".felder(kompanteil)")).setWert(bezeichnung);
	}

	private String getCASNummerFromData(final int row) {

		return ((Feld) Binder.getObject(getBoundParent(), blattProperty
			+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".felder(casnr)")).getWert();
	}

	private String getAVVNummerFromData(final int row) {

		return ((Feld) Binder.getObject(getBoundParent(), blattProperty
			+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".felder(avvnr)")).getWert();
	}

	private String getBezeichnungFromData(final int row) {
		return ((Feld) Binder.getObject(getBoundParent(), blattProperty
			+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".felder(bezeichnung)")).getWert();
	}

	private String getKompAnteilFromData(final int row) {
		return ((Feld) Binder.getObject(getBoundParent(), blattProperty
			+ "tabellen(" + TABLE_ID + ").zeilen[" + row + "]" + ".felder(kompanteil)")).getWert();
	}

	/**
	 * Each CAS list entry is split on " | " and its second part is compared, trimmed, to bez; an
	 * entry "X | Y" matches " Y ", and entries without the separator are skipped. The scan is
	 * linear on each call, and callers only pass non-null values.
	 */
	private static boolean isBezOfCasNr(final String bez) {
		final Datalist list = BImSchGApplication.getInstance().getListen().getList(ListType.CAS);
		for (final String element : list.getEintraege()) {
			final String[] data = element.split(" \\| ");
			if ((data.length > 1) && data[1].trim().equals(bez.trim())) {
				return true;
			}
		}
		return false;
	}

}
