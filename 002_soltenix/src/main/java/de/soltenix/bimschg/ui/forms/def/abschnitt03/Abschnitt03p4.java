/*
 * Shows the betriebsgebaeude table of one blatt as an editable ten-column grid. The grid is bound
 * read-write to the Zeile list found under the bound parent. Within each row, felder.benr.wert and
 * felder.betriebseinheit.wert are coupled through an Abschnitt3p4Calculator binding. Existing rows
 * get that binding in initComponent, and rows added later get it from
 * Abschnitt03p4CalcListTableInterface. Each setVisible call discards all components and bindings
 * and runs initComponent again, so the data list is re-read every time.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.converter.Abschnitt3p4Calculator;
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
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.List;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt03p4 extends NonScrollBlattPanel {

	/**
	 * Joined with TABLE_ID to form the table's identifier, here "Formular3-4_betriebsgebaeude".
	 */
	private static final String FORMULAR_ID = "Formular3-4";
	private static final String TABLE_ID = "betriebsgebaeude";

	/**
	 * Replaced on every rebuild, together with zeilen and tableBinding.
	 */
	private JTable mainTable;
	/**
	 * The live data list, shared with the table binding and the table interface, so row edits
	 * change the bound model directly.
	 */
	private List<Zeile> zeilen;
	private TableBindingInformation[] tableBinding;
	private String blattProperty;

	public Abschnitt03p4(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(Abschnitt03p4.this, "formular3.4");
	}

	// Baut die Oberfläche samt Bindungen bei jedem Aufruf neu auf
	@Override
	public void setVisible(boolean visible) {
		// Existing bindings are removed before the components are thrown away, so a rebuild keeps
		// only the bindings that the new initComponent run adds.
		BindingUtils.removeBindingsFromContainer(this);
		removeAll();
		initComponent();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initComponent() {
		// Tabelle
		tableBinding = new TableBindingInformation[10];

		// The array index is the column index: getColumn(0..9) and the column group below depend
		// on this order and on the count of ten.
		tableBinding[0] = new TableBindingInformation("felder.benr.wert",
				Messages.getString("abschnitt03.formular3.4.benr"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.betriebseinheit.wert",
				Messages.getString("abschnitt03.formular3.4.betriebseinheit"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.gebaeudenr.wert",
				Messages.getString("abschnitt03.formular3.4.gebauede"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.raumnr.wert",
				Messages.getString("abschnitt03.formular3.4.raum"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.nr.wert",
				Messages.getString("abschnitt03.formular3.4.nummer"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.benennung.wert",
				Messages.getString("abschnitt03.formular3.4.benennung"), String.class);
		tableBinding[6] = new TableBindingInformation("felder.groesse.wert",
				Messages.getString("abschnitt03.formular3.4.groesse"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.leistung.wert",
				Messages.getString("abschnitt03.formular3.4.leistung"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.einheit.wert",
				Messages.getString("abschnitt03.formular3.4.einheit"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.status.wert",
				Messages.getString("abschnitt03.formular3.4.status"), String.class);

		// For example, boundProperty "x" and blatt "2" give "x.blaetter(2).", so the rows are read
		// from "x.blaetter(2).tabellen(betriebsgebaeude).zeilen".
		blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
		// The cast is unchecked, so the path must resolve to a list of Zeile objects.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		// The grouping model is installed before the header is built, so the header wraps the same
		// model that later receives the column group.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// With no automatic sorter, each view row stays at the same position as its list index.
		mainTable.setAutoCreateRowSorter(false);

		Abschnitt03p4CalcListTableInterface listTableInterface = new Abschnitt03p4CalcListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		// An empty table gets one starting row. It is added through the interface so that it also
		// gets the calculator binding, and before bindTable so that the binding sees it.
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}

		// READ_WRITE sends cell edits back into each Zeile's fields and shows model changes in the
		// cells.
		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));

		// Rows that already exist get their benr-to-betriebseinheit calculator binding here and
		// register it with addAutoBinding, so the next rebuild removes it.
		for (Zeile zeile : zeilen) {
			addAutoBinding(Binder.bind(AutoBinding.UpdateStrategy.READ, zeile, null, "felder.benr.wert", zeile,
					"felder.betriebseinheit.wert", new Abschnitt3p4Calculator(zeile)));
		}

		// One renderer instance is shared by every header. The loop covers the ten columns created
		// from tableBinding.
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer);
		}

		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();

		// Columns 4 to 9 (nr through status) share one group header, and columns 0 to 3 keep plain
		// headers.
		ColumnGroup g_name = new ColumnGroup("abschnitt03.formular3.4.maschinen");
		g_name.add(cm.getColumn(4));
		g_name.add(cm.getColumn(5));
		g_name.add(cm.getColumn(6));
		g_name.add(cm.getColumn(7));
		g_name.add(cm.getColumn(8));
		g_name.add(cm.getColumn(9));
		cm.addColumnGroup(g_name);

		setOpaque(true);

		// Column 0 is edited through a selection box filled from ListType.BENR.
		TableColumn col = mainTable.getColumnModel().getColumn(0);
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, false, "formular3.4.benr", false);
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col.setCellRenderer(new HelpFocusTextRenderer("formular3.4.benr"));

		col = mainTable.getColumnModel().getColumn(1);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.4.betriebseinheit")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular3.4.betriebseinheit"));

		col = mainTable.getColumnModel().getColumn(2);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.4.gebaeudenr")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular3.4.gebaeudenr"));

		col = mainTable.getColumnModel().getColumn(3);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.4.raumnr")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular3.4.raumnr"));

		col = mainTable.getColumnModel().getColumn(4);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.4.nr")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular3.4.nr"));

		col = mainTable.getColumnModel().getColumn(5);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.4.benennung")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular3.4.benennung"));

		col = mainTable.getColumnModel().getColumn(6);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.4.groesse")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular3.4.groesse"));

		col = mainTable.getColumnModel().getColumn(7);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.4.leistung")));
		// Column 7 is the only one that uses the formatted renderer.
		col.setCellRenderer(new HelpFocusFormattedTextRenderer("formular3.4.leistung"));

		// Column 8 selects its value from the EINHEITEN_03_4 list.
		col = mainTable.getColumnModel().getColumn(8);
		TableFeldSelectBoxForTable einheitenBox = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.EINHEITEN_03_4, false,
				"formular3.4.einheit", false);
		col.setCellEditor(new ComboBoxPaneledCellEditor(einheitenBox));
		col.setCellRenderer(new HelpFocusTextRenderer("formular3.4.einheit"));

		col = mainTable.getColumnModel().getColumn(9);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular3.4.status")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular3.4.status"));

		// Einfügen
		getPanel().setLayout(new GridBagLayout());
		// BOTH fill with full weight in both directions lets the table panel take all space in the
		// container.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;

		// The cast is valid because mainTable was created as an EnhancedJTable.
		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);
	}

}
