/*
 * Shows an editable noise-emission table with eleven columns, bound read-write to the rows at
 * "<boundProperty>.blaetter(<blatt>).tabellen(schallemissionen).zeilen". Every setVisible call
 * drops the panel's bindings and components and runs initComponent again, so each display rebuilds
 * the table from the current row list. No model listener is registered; edits reach the data only
 * through the binding. An empty row list receives one blank row before the binding is created.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt07;

import de.soltenix.bimschg.Zeile;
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

/**
 * AB7.4 - Schallemissionen
 */
public class Abschnitt07p4 extends NonScrollBlattPanel {
	
	/**
	 * Joined with TABLE_ID to form the name handed to EnhancedJTable.
	 */
	private static final String FORMULAR_ID = "Formular7-4";
	/**
	 * Also selects the table in the data path built in initComponent.
	 */
	private static final String TABLE_ID = "schallemissionen";

	private JTable mainTable;
	/**
	 * Reassigned on every rebuild from the bound parent's data, shared by the binding and the
	 * ListTableInterface.
	 */
	private List<Zeile> zeilen;
	private TableBindingInformation[] tableBinding;

	/**
	 * Initialisiert das Formular und setzt den Hilfetext.
	 * @param boundParent Parent
	 * @param boundProperty Formular
	 * @param blatt Blatt
	 */
	public Abschnitt07p4(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular7.4");
	}	
	
	@Override
	public void setVisible(boolean b) {
		// Formular bei jeder Anzeige neu aufbauen
		BindingUtils.removeBindingsFromContainer(this); 
		removeAll();
		initComponent();
	}
	
	@Override
	public void initComponent() {
		// The index fixes the column order: 0 lfdnr, 1 BE, 2 Betriebszustand, 3–5 Tage, Stunden
		// and Uhrzeit, 6 Schallquelle, 7 Tageslärmexposition, 8 Spitzenschalldruckpegel, 9
		// Messverfahren, 10 Schallschutz.
		tableBinding = new TableBindingInformation[11];
		tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert", Messages.getString("abschnitt07.formular7.4.lfdnr"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.be.wert", Messages.getString("abschnitt07.formular7.4.be"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.betriebszustand.wert", Messages.getString("abschnitt07.formular7.4.betriebszustand"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.einsatztage.wert", Messages.getString("abschnitt07.formular7.4.tage"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.einsatzstunden.wert", Messages.getString("abschnitt07.formular7.4.stunden"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.einsatzuhrzeit.wert", Messages.getString("abschnitt07.formular7.4.uhrzeit"), String.class);
		tableBinding[6] = new TableBindingInformation("felder.schallquelle.wert", Messages.getString("abschnitt07.formular7.4.schallquelle"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.tageslaermexposition.wert",	Messages.getString("abschnitt07.formular7.4.tageslaermexposition"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.spitzenschalldruckpegel.wert", Messages.getString("abschnitt07.formular7.4.spitzenschalldruckpegel"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.messverfahren.wert", Messages.getString("abschnitt07.formular7.4.messverfahren"), String.class);
		tableBinding[10] = new TableBindingInformation("felder.schallschutz.wert",	Messages.getString("abschnitt07.formular7.4.schallschutz"), String.class);

		// Kept local here, because no method outside initComponent needs the path.
		String blattProperty = getBoundProperty() + ".blaetter("
				+ getBlatt() + ").";
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(),
				blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader(
				(GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);
		
		// The blank row is added before bindTable, so the bound table starts with it.
		if (zeilen.isEmpty())
			listTableInterface.addRow(0);

		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null,
				mainTable, tableBinding));

		// A single header renderer instance is shared by all columns.
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while(e.hasMoreElements()) {
			TableColumn col = e.nextElement();
			col.setHeaderRenderer(renderer);
		}

		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
		// Columns 3, 4 and 5 (Tage, Stunden, Uhrzeit) share the einsatzzeit group header.
		ColumnGroup g_header1 = new ColumnGroup("abschnitt07.formular7.4.einsatzzeit");
		g_header1.add(cm.getColumn(3));
		g_header1.add(cm.getColumn(4));
		g_header1.add(cm.getColumn(5));
		cm.addColumnGroup(g_header1);

		// Bearbeitung der Tabellenspalten
		// BE-Nr
		TableColumn col = mainTable.getColumnModel().getColumn(1);
		// Offers BE numbers from the BENR list. No follow-up lookup of a unit name happens in this
		// form.
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, "formular7.4.be");
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col.setCellRenderer(new HelpFocusTextRenderer("formular7.4.be"));
		
		// Zustand
		TableColumn col3 = mainTable.getColumnModel().getColumn(2);
		col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.4.zustand")));
		col3.setCellRenderer(new HelpFocusTextRenderer("formular7.4.zustand"));

		// Zeit
		TableColumn col4 = mainTable.getColumnModel().getColumn(3);
		// Only column 3 of the einsatzzeit group gets its own editor and renderer. Columns 0, 4,
		// 5, 7, 8 and 9 receive none here.
		col4.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.4.einsatzzeit")));
		col4.setCellRenderer(new HelpFocusTextRenderer("formular7.4.einsatzzeit"));

		// Schallquelle
		TableColumn col7 = mainTable.getColumnModel().getColumn(6);
		col7.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.4.schallquelle")));
		col7.setCellRenderer(new HelpFocusTextRenderer("formular7.4.schallquelle"));

		// Schallschutz
		TableColumn col11 = mainTable.getColumnModel().getColumn(10);
		col11.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.4.schallschutz")));
		col11.setCellRenderer(new HelpFocusTextRenderer("formular7.4.schallschutz"));

		getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Fill BOTH with weight 1.0 lets the table panel take all the space of the rebuilt panel.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;

		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable), gridBagConstraints);
	}
}
