/*
 * Builds a sheet panel with a nine-column table bound read-write to the rows at
 * "tabellen(schallemissionen).zeilen" under the sheet's property path. Every setVisible call
 * removes the old bindings and children and runs initComponent again. If the row list is empty at
 * that point, one row is added before binding, so the table opens with at least one row. Columns 2
 * to 4 share a group header. The table is placed inside a row-button panel that fills the whole
 * panel.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt04;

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
import java.util.Locale;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt04p5 extends NonScrollBlattPanel {

	/**
	 * Used both as the table-name prefix and, lowercased with hyphens turned into dots, as the
	 * help id "formular4.5".
	 */
	private static final String FORMULAR_ID = "Formular4-5";
	private static final String TABLE_ID = "schallemissionen";
	/**
	 * Both fields are replaced on every rebuild. zeilen is the same list object that the table
	 * interface and the binding use.
	 */
	private JTable mainTable;
	private List<Zeile> zeilen;
	
	/**
	 * The column positions here are the indices used later when editors are assigned; all nine
	 * columns are typed String.
	 */
	private TableBindingInformation[] tableBinding;



	/**
	 * Create the panel.
	 */
	public Abschnitt04p5(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, FORMULAR_ID.toLowerCase(Locale.GERMAN).replaceAll("-", "."));
	}

	@Override
	public void setVisible(boolean aFlag) {
		// Bindings are removed before the children are rebuilt, so each build carries only the
		// bindings of that build.
		BindingUtils.removeBindingsFromContainer(this);
		removeAll();
		// The flag is not read, so any setVisible call leads to a full rebuild.
		initComponent();
	}
	
	@Override
	public void initComponent() {
		// inital GUI erzeugen
		tableBinding = new TableBindingInformation[9];
		tableBinding[0] = new TableBindingInformation("felder.be.wert",
				Messages.getString("abschnitt04.formular4.5.be"),
				String.class);
		tableBinding[1] = new TableBindingInformation("felder.betriebszustand.wert",
				Messages.getString("abschnitt04.formular4.5.betriebszustand"),
				String.class);
		tableBinding[2] = new TableBindingInformation("felder.einsatztage.wert",
				Messages.getString("abschnitt04.formular4.5.tage"),
				String.class);
		tableBinding[3] = new TableBindingInformation("felder.einsatzstunden.wert",
				Messages.getString("abschnitt04.formular4.5.stunden"),
				String.class);
		tableBinding[4] = new TableBindingInformation("felder.einsatzuhrzeit.wert",
				Messages.getString("abschnitt04.formular4.5.uhrzeit"),
				String.class);
		tableBinding[5] = new TableBindingInformation("felder.schallquelle.wert",
				Messages.getString("abschnitt04.formular4.5.schallquelle"),
				String.class);
		tableBinding[6] = new TableBindingInformation("felder.schallleistung.wert",
				Messages.getString("abschnitt04.formular4.5.schallleistung"),
				String.class);
		tableBinding[7] = new TableBindingInformation("felder.messverfahren.wert",
				Messages.getString("abschnitt04.formular4.5.messverfahren"),
				String.class);
		tableBinding[8] = new TableBindingInformation("felder.schallschutz.wert",
				Messages.getString("abschnitt04.formular4.5.schallschutz"),
				String.class);
		
		// For example, bound property "antrag" with sheet "2" gives "antrag.blaetter(2).", to
		// which the table path is then appended.
		String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		// This table uses the single-argument constructor and keeps its popup menu, because no
		// entries are removed here.
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		// The column model has to be set before the header is created, since the header is built
		// around that model instance.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);
                // The first row is added through the table interface before the binding is
                // created, so the new row is bound like any other row.
                if (zeilen.isEmpty()) {
                    listTableInterface.addRow(0);
                }
		
		// Table edits are written back into the Zeile objects, and changes in the list are shown
		// in the table.
		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));
		
		//Header setzen
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) e.nextElement().setHeaderRenderer(renderer);
		// Spaltengruppen bilden
		GroupableTableColumnModel cm = (GroupableTableColumnModel)mainTable.getColumnModel();

		// Puts columns 2, 3 and 4 under one group header, passed as a raw message key.
		ColumnGroup g_header1 = new ColumnGroup("abschnitt04.formular4.5.einsatzzeit");
		g_header1.add(cm.getColumn(2));
		g_header1.add(cm.getColumn(3));
		g_header1.add(cm.getColumn(4));
		cm.addColumnGroup(g_header1);

		// Spalten anpassen
		// BE
		TableColumn col = mainTable.getColumnModel().getColumn(0);
		// Column 0 gets a combo box filled from the BENR list.
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(),
				getBoundProperty(),	ListType.BENR, "formular4.5.be");
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.5.be"));

		// Betrieb
		col = mainTable.getColumnModel().getColumn(1);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.5.zustand")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.5.zustand"));
		//Einsatzzeit
		col = mainTable.getColumnModel().getColumn(2);
		// Only column 2 of the group gets its own editor and renderer. Columns 3, 4 and 7 get no
		// custom editor and keep whatever the table sets up by default.
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.5.einsatzzeit")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.5.einsatzzeit"));
		//Schallquelle
		col = mainTable.getColumnModel().getColumn(5);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.5.schallquelle")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.5.schallquelle"));
		//Schallleistung/pegel
		col = mainTable.getColumnModel().getColumn(6);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.5.pegel")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.5.pegel"));
		//Schallschutz
		col = mainTable.getColumnModel().getColumn(8);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.5.schallschutz")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.5.schallschutz"));
				
		getPanel().setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// With fill BOTH and weight 1 on both axes, the single component takes all the available
		// space.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		// The table is wrapped in a row-button panel instead of a plain scroll pane.
		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable), gridBagConstraints);
	}
	
}
