/*
 * Shows an editable table of hazardous substances with seven columns, bound read-write to the row
 * list at "<boundProperty>.blaetter(<blatt>).tabellen(gefahrstoffe).zeilen". When the user edits
 * the BE cell, tableChanged looks up the unit name in the BENR_NAME list and writes it into the
 * row's betriebseinheit field. When the user edits the Bezeichnung cell, it looks up a hazard
 * label in the CAS list and writes it into kennzeichnung. initComponent must run first, because
 * setVisible and tableChanged rely on the mainTable, zeilen, blattProperty and fulfiller it sets
 * up. Each setVisible call rebuilds the fulfiller and fills in any empty Kennzeichnung cells.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt07;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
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
import de.soltenix.bimschg.ui.components.table.OneClickFormattedDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.List;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * AB7.2 - Gefahrstoffe
 */
public class Abschnitt07p2 extends NonScrollBlattPanel implements TableModelListener {

	/**
	 * Joined with TABLE_ID to form the name handed to EnhancedJTable, e.g.
	 * "Formular7-2_gefahrstoffe".
	 */
	private static final String FORMULAR_ID = "Formular7-2";
	/**
	 * Also selects the table inside the data paths built in initComponent, setBeNameInData and
	 * setKennzeichnung.
	 */
	private static final String TABLE_ID = "gefahrstoffe";

	private JTable mainTable;
	
	/**
	 * Row objects read from the bound parent; the table binding, the ListTableInterface and the
	 * fulfiller all work on this same list.
	 */
	private List<Zeile> zeilen;
	/**
	 * Path prefix ending in "." built in initComponent; the two setters append
	 * "tabellen(gefahrstoffe).zeilen[row]..." to it.
	 */
	private String blattProperty;
	/**
	 * Replaced on every initBusinessLogicFulfiller call; tableChanged asks it whether it is
	 * running, to tell its own writes apart from user edits.
	 */
	private BusinessLogicFulfiller businessLogicFulfiller;
	private TableBindingInformation[] tableBinding;

	/**
	 * Initialisiert das Formular und setzt den Hilfetext.
	 * @param boundParent Parent
	 * @param boundProperty Formular
	 * @param blatt Blatt
	 */
	public Abschnitt07p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular7.2");
	}

	@Override
	public void setVisible(boolean b) {
		// Ignores the flag and does not call super.setVisible; each call only rebuilds the
		// fulfiller, the Kennzeichnung backfill and the Bezeichnung editor.
		initBusinessLogicFulfiller();
	}

	private void initBusinessLogicFulfiller() {
		// Works on the "bezeichnung" field of zeilen against the GEFAHRSTOFFE list; the
		// error-message listener is attached only after this first fulfillBusinessLogic call.
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung", ListType.GEFAHRSTOFFE, "fehler.stoff.formular3.5");
		businessLogicFulfiller.fulfillBusinessLogic();
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());
		
		// Kennzeichnung wieder aufbauen
		for (int i=0; i< mainTable.getModel().getRowCount(); i++) {
			// Column 3 holds the Bezeichnung. A row is backfilled only when its Kennzeichnung is
			// null or empty and its Bezeichnung is not, so existing labels are kept.
			String bez = (String) mainTable.getModel().getValueAt(i, 3);
			
			// The Kennzeichnung column is found by its header text, not by its index.
			String aktBez = getKennzeichnung(mainTable.getModel(), i);
			
			if ( (aktBez == null || "".equals(aktBez)) && bez != null && !bez.equals(""))
				setKennzeichnung(getKennzeichnung(bez), i);
		}
		
		// A new select box and renderer are installed on the Bezeichnung column each time this
		// method runs.
		TableColumn col = mainTable.getColumnModel().getColumn(3);
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.GEFAHRSTOFFE, "formular7.2.bezeichnung");
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col.setCellRenderer(new HelpFocusTextRenderer("formular7.2.bezeichnung"));
	}
	
	@Override
	public void initComponent() {
		// The array index fixes the column order: 0 BE, 1 Betriebseinheit, 2 Stoffstrom, 3
		// Bezeichnung, 4 Kennzeichnung, 5 Verwendung, 6 lagerung. tableChanged later matches the
		// headers taken from Messages by name.
		tableBinding = new TableBindingInformation[7];
		tableBinding[0] = new TableBindingInformation("felder.be.wert", Messages.getString("abschnitt07.formular7.2.be"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.betriebseinheit.wert", Messages.getString("abschnitt07.formular7.2.betriebseinheit"),	String.class);
		tableBinding[2] = new TableBindingInformation("felder.stoffstrom.wert", Messages.getString("abschnitt07.formular7.2.stoffstrom"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.bezeichnung.wert", Messages.getString("abschnitt07.formular7.2.bezeichnung"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.kennzeichnung.wert", Messages.getString("abschnitt07.formular7.2.kennzeichnung"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.verwendung.wert", Messages.getString("abschnitt07.formular7.2.verwendung"), String.class);
		tableBinding[6] = new TableBindingInformation("felder.lagerung.wert", Messages.getString("abschnitt07.formular7.2.lagerung"), String.class);
		
		// Example: boundProperty "f" and blatt "2" give "f.blaetter(2).".
		blattProperty = getBoundProperty() + ".blaetter(" + getBlatt()
		+ ").";
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty
				+ "tabellen(" + TABLE_ID + ").zeilen");

		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader(
				(GroupableTableColumnModel) mainTable.getColumnModel()));

		// Row indices from model events are used directly as the index in zeilen[row] paths.
		// Automatic row sorting is switched off here.
		mainTable.setAutoCreateRowSorter(false);
		
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);
		
		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null,
				mainTable, tableBinding));

		// Registered after bindTable, so it listens to the model that the binding drives.
		mainTable.getModel().addTableModelListener(this);

		// A single header renderer instance is shared by all columns.
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while(e.hasMoreElements()) {
			TableColumn col = e.nextElement();
			col.setHeaderRenderer(renderer);
		}

		GroupableTableColumnModel cm =(GroupableTableColumnModel) mainTable.getColumnModel();
		// Columns 3 (Bezeichnung) and 4 (Kennzeichnung) share one group header.
		ColumnGroup g_header1 = new ColumnGroup("abschnitt07.formular7.2.gefahrstoff");
		g_header1.add(cm.getColumn(3));
		g_header1.add(cm.getColumn(4));
		cm.addColumnGroup(g_header1);

		// BE-Nr
		TableColumn col = mainTable.getColumnModel().getColumn(0);
		// Offers BE numbers from the BENR list. A change here fires tableChanged, which fills in
		// the Betriebseinheit column.
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(
				getBoundParent(), getBoundProperty(), ListType.BENR, "formular7.2.benr");
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col.setCellRenderer(new HelpFocusTextRenderer("formular7.2.benr"));

		// Kennzeichnung
		TableColumn col5 = mainTable.getColumnModel().getColumn(4);
		col5.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.2.kennzeichnung")));
		col5.setCellRenderer(new HelpFocusTextRenderer("formular7.2.kennzeichnung"));

		// Verwendung
		TableColumn col6 = mainTable.getColumnModel().getColumn(5);
		col6.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.2.verwendung")));
		col6.setCellRenderer(new HelpFocusTextRenderer("formular7.2.verwendung"));

		// Verbrauch
		TableColumn col7 = mainTable.getColumnModel().getColumn(6);
		// Obtained through getInstance rather than constructed, unlike the other editors.
		col7.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance("formular7.2.verbrauch"));
		col7.setCellRenderer(new HelpFocusFormattedTextRenderer("formular7.2.verbrauch"));
		
		getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Fill BOTH with weight 1.0 in both directions makes the table panel take all the space of
		// the panel.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;

		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable), gridBagConstraints);

		// Runs after the binding and the listener are in place, so changes made by the fulfiller
		// reach tableChanged while isRunning is true.
		initBusinessLogicFulfiller();
		
		// An empty sheet gets one blank row at index 0, added after the fulfiller has run.
		if(zeilen.isEmpty())
			listTableInterface.addRow(0);
	}

	/**
	 * {@inheritDoc}
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		// User edits are routed by column header. Example: a BE cell set to "01" with a BENR_NAME
		// entry "01|Kessel" writes "Kessel" into felder(betriebseinheit). While the fulfiller
		// runs, only INSERT events with a specific column are handled, and that column's value is
		// treated as the Bezeichnung.
		if(!businessLogicFulfiller.isRunning()) {
			int row = e.getFirstRow();
			int column = e.getColumn();			
			// Events for whole rows (ALL_COLUMNS) trigger no lookup.
			if (column != TableModelEvent.ALL_COLUMNS) {
				TableModel model = (TableModel) e.getSource();
				if (Messages.getString("abschnitt07.formular7.2.be").equals(model.getColumnName(column))) {
					String data = (String) model.getValueAt(row, column);
	
					setBeNameInData(getBeName(data), row);
				}
				if (Messages.getString("abschnitt07.formular7.2.bezeichnung").equals(model.getColumnName(column))) {
					String bez = (String) model.getValueAt(row, column);
					
					setKennzeichnung(getKennzeichnung(bez), row);
				}
			}
		} else {
			if (e.getType() == TableModelEvent.INSERT) {
				TableModel model = (TableModel) e.getSource();
				int row = e.getFirstRow();
				int column = e.getColumn();
				if (column != TableModelEvent.ALL_COLUMNS) {
					String bez = (String) model.getValueAt(row, column);
					
					setKennzeichnung(getKennzeichnung(bez), row);
				}
			}					
		}
	}

	/**
	 * Returns the Kennzeichnung cell of the row, or null when no column has that header.
	 */
	private static String getKennzeichnung(TableModel model, int row) {
		String columnName = Messages.getString("abschnitt07.formular7.2.kennzeichnung");
		for (int i = 0; i < model.getColumnCount(); i++) {
			if (columnName.equals(model.getColumnName(i)))
				return (String) model.getValueAt(row, i);
		}
		return null;
	}

	/**
	 * Eintrag in Datenmodell der Zeile
	 * 
	 * @param beName BE-Bez
	 * @param row Zeile, in die der Eintrag geschrieben werden soll
	 */
	private void setBeNameInData(String beName, int row) {
		((Feld)Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row + "].felder(betriebseinheit)")).setWert(beName);
	}
	
	/**
	 * @param benr Betriebseinheitnummer
	 * @return BE-Bezeichnung
	 */
	private static String getBeName(String benr) {
		// Entries have the form "number|name"; the first entry whose number equals benr decides
		// the result.
		Datalist list = BImSchGApplication.getInstance().getListen().getList(ListType.BENR_NAME);
		for (String element : list.getEintraege()) {
			String[] data = element.split("\\|");
			if(data[0].equals(benr)) {
				// "01", "01|" and "01|null" all give ""; a benr that matches no entry also gives
				// "".
				if(data.length < 2 || data[1] == null || data[1].equals("null"))
					return "";
				else 
					return data[1];
			}
		}
		return "";
	}

	/**
	 * Eintrag in Datenmodell der Zeile
	 * 
	 * @param bez Kennzeichnung
	 * @param row Zeile, in die der Eintrag geschrieben werden soll
	 */
	private void setKennzeichnung(String bez, int row) {
		((Feld)Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row + "].felder(kennzeichnung)")).setWert(bez);
	}	

	/**
	 * Suche nach der Gefahrenkennzeichnung aus der Gefahrstoffliste, es wird der erste passende Eintrag verwendet. Bezeichnungsformat der Liste ist "Bezeichnung / Bezeichnung"
	 * @param bez Gefahrstoffbezeichnung
	 * @return  Gefahrenkennzeichnung, leer wenn unbekannt.
	 */
	private static String getKennzeichnung(String bez) {
		// A null Bezeichnung yields an empty label without consulting the list.
		if(bez == null)
			return "";
		
		// "Aceton / Propanon" checks "Propanon" and "Aceton" checks "Aceton". A string made only
		// of separators, such as " / ", splits into zero parts and returns "".
		String split[] = bez.split(" / ");

		if (split.length == 0)
			return "";

		String check = "";
		if (split.length == 1)
			check = split[0];
		else {
			// zwei Bezeichnungen: die zweite wird verwendet
			check = split[1];
		}

		String kenz = "";
		// Each CAS entry is split on "|" and field 1 is compared with check after trimming both.
		// The first match decides: field 4 gives "H: ..."; otherwise field 3 gives "R: ...";
		// otherwise "". For example "…|Aceton|…|R11|H225" yields "H: H225".
		Datalist list = BImSchGApplication.getInstance().getListen().getList(ListType.CAS);
		for (String element : list.getEintraege()) {
			String[] data = element.split("\\|");

			if (data != null && data[1].trim().equals(check.trim())) {
				if (data.length > 4 && !"".equals(data[4].trim()))
					return "H: " + data[4].trim();

				if (data.length > 3 && !"".equals(data[3].trim()))
					return "R: " + data[3].trim();

				break;
			}
		}
		return kenz;
	}
}
