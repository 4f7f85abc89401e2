/*
 * Builds an editable table with grouped headers over the rows of table "betriebszustand" on one
 * sheet, bound read-write to the Zeile list reached through the bound parent. Each setVisible call
 * tears down bindings and children and rebuilds everything through initComponent. initComponent
 * fetches the rows, runs a BusinessLogicFulfiller over field "stoffbezeichnung", seeds an empty
 * list with one row, and fills each row's "betriebseinheit" from its "be" value. It then binds 15
 * columns and assigns editors and renderers. As TableModelListener, the panel rewrites a row's
 * "betriebseinheit" whenever the "be" column of that row is edited, using the BENR_NAME list.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt04;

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
import de.soltenix.bimschg.ui.utils.BindingUtils;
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

public class Abschnitt04p2 extends NonScrollBlattPanel implements TableModelListener {

	/**
	 * Joined with TABLE_ID by '_' this gives the table key "Formular4-2_betriebszustand"; TABLE_ID
	 * alone also selects the table inside the sheet in both binding paths.
	 */
	private static final String FORMULAR_ID = "Formular4-2";
	private static final String TABLE_ID = "betriebszustand";

	private JTable mainTable;
	/**
	 * The one row list that the ListTableInterface, the fulfiller, the binding and setBeNameInData
	 * all work on.
	 */
	private List<Zeile> zeilen;
	/**
	 * Path prefix ending in a dot, e.g. bound property "antrag" and sheet "2" give
	 * "antrag.blaetter(2).".
	 */
	private String blattProperty;


	/**
	 * While this reports isRunning, tableChanged ignores model events.
	 */
	private BusinessLogicFulfiller businessLogicFulfiller;

	/**
	 * Column definitions in column order; the getColumn indices used below assume this order, so
	 * moving an entry here means changing those indices too.
	 */
	private TableBindingInformation[] tableBinding;

	public Abschnitt04p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);

		CSH.setHelpIDString(this, "formular4.2");
	}

	/**
	 * Every call rebuilds the panel; bindings are removed before removeAll so BindingUtils still
	 * finds the old components in this container.
	 */
	@Override
	public void setVisible(boolean b) {
		BindingUtils.removeBindingsFromContainer(this);
		removeAll();
		initComponent();
	}

	@Override
	public void initComponent() {

		// Entries 10/12 and 11/13 share the "min" and "max" header texts; only the column groups
		// set up below tell them apart.
		tableBinding = new TableBindingInformation[15];
		tableBinding[0] = new TableBindingInformation("felder.be.wert", Messages
				.getString("abschnitt04.formular4.2.be"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.betriebseinheit.wert", Messages
				.getString("abschnitt04.formular4.2.betriebseinheit"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.quellenr.wert", Messages
				.getString("abschnitt04.formular4.2.quellenr"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.betriebszustand.wert", Messages
				.getString("abschnitt04.formular4.2.betriebszustand"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.haeufigkeit.wert", Messages
				.getString("abschnitt04.formular4.2.haeufigkeit"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.zeitdauer.wert", Messages
				.getString("abschnitt04.formular4.2.zeitdauer"), String.class);
		tableBinding[6] = new TableBindingInformation("felder.abgasstrom.wert", Messages
				.getString("abschnitt04.formular4.2.strom"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.abgastemperatur.wert", Messages
				.getString("abschnitt04.formular4.2.temperatur"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.stoffbezeichnung.wert", Messages
				.getString("abschnitt04.formular4.2.bezeichnung"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.aggregatzustand.wert", Messages
				.getString("abschnitt04.formular4.2.aggregatzustand"), String.class);
		tableBinding[10] = new TableBindingInformation("felder.konzentrationmin.wert", Messages
				.getString("abschnitt04.formular4.2.min"), String.class);
		tableBinding[11] = new TableBindingInformation("felder.konzentrationmax.wert", Messages
				.getString("abschnitt04.formular4.2.max"), String.class);
		tableBinding[12] = new TableBindingInformation("felder.massenstrommin.wert", Messages
				.getString("abschnitt04.formular4.2.min"), String.class);
		tableBinding[13] = new TableBindingInformation("felder.massenstrommax.wert", Messages
				.getString("abschnitt04.formular4.2.max"), String.class);
		tableBinding[14] = new TableBindingInformation("felder.ermittlungsart.wert", Messages
				.getString("abschnitt04.formular4.2.ermittlungsart"), String.class);

		blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

		// Unchecked cast; the bound parent must hold a List of Zeile at
		// "<blattProperty>tabellen(betriebszustand).zeilen".
		zeilen = (List<Zeile>) (Binder.getObject(getBoundParent(), blattProperty + "tabellen("
				+ TABLE_ID + ").zeilen"));

		mainTable = new EnhancedJTable(FORMULAR_ID + '_' + TABLE_ID);

		// The grouped column model and its header are set before binding, and the cast to
		// GroupableTableColumnModel further down relies on this model still being in place.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable
				.getColumnModel()));
		// No automatic sorter is created, so rows appear in list order.
		mainTable.setAutoCreateRowSorter(false);

		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		// The fulfiller checks field "stoffbezeichnung" of every row against the EMISSIONSSTOFFE
		// list and runs once here, before the listener is added, so that first run reports to no
		// listener.
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, this.getBoundParent(),
				"stoffbezeichnung", ListType.EMISSIONSSTOFFE, "fehler.stoff.formular3.5");
		businessLogicFulfiller.fulfillBusinessLogic();

		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

		// An empty list gets one row so the table opens with a row to edit; otherwise each row
		// with a "be" field gets its "betriebseinheit" refreshed, and such a row must also carry
		// "betriebseinheit" or setWert throws a NullPointerException.
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		} else {
			for (Zeile z : zeilen) {
				Feld beNr = z.getFelder().get("be");
				if (beNr != null) {
					String beName = getBeName(beNr.getWert());
					z.getFelder().get("betriebseinheit").setWert(beName);
				}
			}
		}

		// The model listener is added only after the loop above, so those setWert calls never
		// reach tableChanged.
		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable,
				tableBinding));
		mainTable.getModel().addTableModelListener(this);

		// One renderer instance is shared by all column headers.
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer);
		}

		// Columns 6–7 get one group header; 8–9 get another that also nests groups 10–11 and
		// 12–13, which is what separates the duplicate min/max labels; columns 0–5 and 14 stay
		// ungrouped.
		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
		ColumnGroup g_header1 = new ColumnGroup("abschnitt04.formular4.2.abgas");
		g_header1.add(cm.getColumn(6));
		g_header1.add(cm.getColumn(7));
		cm.addColumnGroup(g_header1);

		ColumnGroup g_header2 = new ColumnGroup("abschnitt04.formular4.2.stoffreingas");
		g_header2.add(cm.getColumn(8));
		g_header2.add(cm.getColumn(9));
		ColumnGroup g_header2p1 = new ColumnGroup("abschnitt04.formular4.2.konzentration");
		g_header2p1.add(cm.getColumn(10));
		g_header2p1.add(cm.getColumn(11));
		ColumnGroup g_header2p2 = new ColumnGroup("abschnitt04.formular4.2.massenstrom");
		g_header2p2.add(cm.getColumn(12));
		g_header2p2.add(cm.getColumn(13));
		g_header2.add(g_header2p1);
		g_header2.add(g_header2p2);
		cm.addColumnGroup(g_header2);

		// Column 0 is picked from the BENR list; edits here trigger tableChanged, which fills
		// column 1.
		TableColumn col = mainTable.getColumnModel().getColumn(0);
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(),
				ListType.BENR, "formular4.2.benr");
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.2.benr"));

		// Columns 1–5 are plain text with one-click editors, each tied to its own help ID.
		TableColumn col1 = mainTable.getColumnModel().getColumn(1);
		col1.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
				"formular4.2.betriebseinheit")));
		col1.setCellRenderer(new HelpFocusTextRenderer("formular4.2.betriebseinheit"));
		TableColumn col2 = mainTable.getColumnModel().getColumn(2);
		col2.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.2.quelle")));
		col2.setCellRenderer(new HelpFocusTextRenderer("formular4.2.quelle"));
		TableColumn col3 = mainTable.getColumnModel().getColumn(3);
		col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.2.zustand")));
		col3.setCellRenderer(new HelpFocusTextRenderer("formular4.2.zustand"));
		TableColumn col4 = mainTable.getColumnModel().getColumn(4);
		col4.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.2.haeufigkeit")));
		col4.setCellRenderer(new HelpFocusTextRenderer("formular4.2.haeufigkeit"));
		TableColumn col5 = mainTable.getColumnModel().getColumn(5);
		col5.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.2.zeitdauer")));
		col5.setCellRenderer(new HelpFocusTextRenderer("formular4.2.zeitdauer"));
		// Columns 6, 7 and 10–13 use formatted editors; only column 6 has a help ID, the others
		// pass null.
		TableColumn col6 = mainTable.getColumnModel().getColumn(6);
		col6.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance("formular4.2.strom"));
		col6.setCellRenderer(new HelpFocusFormattedTextRenderer("formular4.2.strom"));
		TableColumn col7 = mainTable.getColumnModel().getColumn(7);
		col7.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
		col7.setCellRenderer(new HelpFocusFormattedTextRenderer(null));

		TableColumn col8 = mainTable.getColumnModel().getColumn(8);
		// The variable box is reused; column 8 holds the "stoffbezeichnung" values that the
		// fulfiller checks.
		box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(),
				ListType.EMISSIONSSTOFFE, "formular4.2.emissionsstoff");
		col8.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col8.setCellRenderer(new HelpFocusTextRenderer("formular4.2.emissionsstoff"));

		TableColumn col9 = mainTable.getColumnModel().getColumn(9);
		TableFeldSelectBoxForTable box9 = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(),
				ListType.AGGREGATZUSTAND, "formular4.2.aggregatzustand");
		col9.setCellEditor(new ComboBoxPaneledCellEditor(box9));
		col9.setCellRenderer(new HelpFocusTextRenderer("formular4.2.aggregatzustand"));
		TableColumn col10 = mainTable.getColumnModel().getColumn(10);
		col10.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
		col10.setCellRenderer(new HelpFocusFormattedTextRenderer(null));
		TableColumn col11 = mainTable.getColumnModel().getColumn(11);
		col11.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
		col11.setCellRenderer(new HelpFocusFormattedTextRenderer(null));
		TableColumn col12 = mainTable.getColumnModel().getColumn(12);
		col12.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
		col12.setCellRenderer(new HelpFocusFormattedTextRenderer(null));
		TableColumn col13 = mainTable.getColumnModel().getColumn(13);
		col13.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
		col13.setCellRenderer(new HelpFocusFormattedTextRenderer(null));

		TableColumn col14 = mainTable.getColumnModel().getColumn(14);
		TableFeldSelectBoxForTable box14 = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(),
				ListType.ERMITTLUNGSART, true, "formular4.2.ermittlungsart", false);
		col14.setCellEditor(new ComboBoxPaneledCellEditor(box14));
		col14.setCellRenderer(new HelpFocusTextRenderer("formular4.2.ermittlungsart"));

		// The table, wrapped with its row button panel, fills the whole sheet panel in both
		// directions.
		getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);
	}

	/**
	 * Finds the "be" column by its header text, not by index, so that header text must stay unique
	 * among the columns. A column of -1 (all columns, as for row inserts) is ignored, and only the
	 * event's first row is handled. Example: picking "12" in row 3 writes getBeName("12") into row
	 * 3's "betriebseinheit".
	 */
	public void tableChanged(TableModelEvent e) {
		if (!businessLogicFulfiller.isRunning()) {
			int row = e.getFirstRow();
			int column = e.getColumn();

			if (column != -1) {
				TableModel model = (TableModel) e.getSource();
				if (Messages.getString("abschnitt04.formular4.2.be").equals(model.getColumnName(column))) {
					String data = (String) model.getValueAt(row, column);
					setBeNameInData(getBeName(data), row);
				}
			}
		}
	}

	/**
	 * Resolves e.g.
	 * "antrag.blaetter(2).tabellen(betriebszustand).zeilen[3].felder(betriebseinheit)" and sets
	 * it; row must be a valid index into zeilen.
	 */
	private void setBeNameInData(String beName, int row) {
		((Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row
				+ "].felder(betriebseinheit)")).setWert(beName);
	}

	/**
	 * Entries have the form "nr|name", split on a literal pipe; the first entry whose nr equals
	 * benr wins. "12|Kessel" gives "Kessel", while "12|null", "12" or no match gives "". A null
	 * benr never matches and yields "".
	 */
	private static String getBeName(String benr) {
		Datalist list = BImSchGApplication.getInstance().getListen().getList(ListType.BENR_NAME);
		String beName = "";
		for (String element : list.getEintraege()) {
			String[] data = element.split("\\|");
			if (data[0].equals(benr)) {
				if (data.length >= 2 && data[1] != null && !data[1].equals("null")) {
					beName = data[1];
				} else {
					beName = "";
				}
				break;
			}
		}
		return beName;
	}
}
