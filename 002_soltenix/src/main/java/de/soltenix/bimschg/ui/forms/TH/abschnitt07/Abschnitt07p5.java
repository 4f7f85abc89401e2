/*
 * Shows the "vibrationen" table of one blatt as an editable, row-bound grid of eleven text
 * columns. Each call to setVisible drops the old bindings and components and runs initComponent,
 * which resolves the row list from the bound parent and wraps it in a ListTableInterface. It then
 * binds the list to the table READ_WRITE, so edits go back into the same Zeile objects. After
 * binding, it sets shared header renderers, groups three columns under one header, installs
 * per-column editors and help-aware renderers, and puts the table in a panel that fills the page.
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt07;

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

public class Abschnitt07p5 extends
		NonScrollBlattPanel {
	
	/**
	 * Combined with TABLE_ID, this gives the EnhancedJTable its identifier
	 * "Formular7-5_vibrationen".
	 */
	private static final String FORMULAR_ID = "Formular7-5";
	/**
	 * Table key used both in the property path to the rows and in the table identifier.
	 */
	private static final String TABLE_ID = "vibrationen";
	
	private JTable mainTable;
	/**
	 * The list is held directly, not copied, so rows added through ListTableInterface or edited
	 * through the binding land in the bound parent's data.
	 */
	private List<Zeile> zeilen;
	/**
	 * The array index of each entry is its column index, and the fixed indices used below for
	 * groups and editors rely on this order.
	 */
	private TableBindingInformation[] tableBinding;

	public Abschnitt07p5(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt); 
		// Only the help ID is set here; the table itself is built by initComponent, which
		// setVisible calls.
		CSH.setHelpIDString(this, "formular7.5");
	}

	/*================= Initialization methods =================*/

    @Override
    public void setVisible(boolean b) {
        // Old bindings are removed before the components go, so each call starts from an empty
        // panel. It rebuilds on every call, whichever boolean is passed.
        BindingUtils.removeBindingsFromContainer(this);
        removeAll();
        initComponent();
    }

	@Override
	public void initComponent() {
		// Eleven columns, all bound as String; index 0 holds felder.lfdnr.wert and index 10 holds
		// felder.vibrationsschutz.wert.
		tableBinding = new TableBindingInformation[11];
		tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert", Messages.getString("abschnitt07.formular7.5.lfdnr"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.be.wert", Messages.getString("abschnitt07.formular7.5.be"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.betriebszustand.wert", Messages.getString("abschnitt07.formular7.5.betriebszustand"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.einsatztage.wert", Messages.getString("abschnitt07.formular7.5.tage"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.einsatzstunden.wert", Messages.getString("abschnitt07.formular7.5.stunden"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.einsatzuhrzeit.wert", Messages.getString("abschnitt07.formular7.5.uhrzeit"), String.class);
		tableBinding[6] = new TableBindingInformation("felder.vibrationsquelle.wert", Messages.getString("abschnitt07.formular7.5.vibrationsquelle"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.schwingbeschleunigung.wert", Messages.getString("abschnitt07.formular7.5.schwingbeschleunigung"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.schwingbeschleunigunghandarm.wert", Messages.getString("abschnitt07.formular7.5.schwingbeschleunigunghandarm"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.messverfahren.wert", Messages.getString("abschnitt07.formular7.5.messverfahren"), String.class);
		tableBinding[10] = new TableBindingInformation("felder.vibrationsschutz.wert", Messages.getString("abschnitt07.formular7.5.vibrationsschutz"), String.class);

		// With a bound property "antrag" and blatt "2", this yields "antrag.blaetter(2)." and the
		// row path "antrag.blaetter(2).tabellen(vibrationen).zeilen".
		String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ")."; //$NON-NLS-1$ //$NON-NLS-2$
		// This cast is unchecked. If the path resolves to null, zeilen.isEmpty() below fails.
		zeilen = (java.util.List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen("+TABLE_ID+").zeilen");

		mainTable = new EnhancedJTable(FORMULAR_ID+"_"+TABLE_ID);

		// The groupable model must be installed before the header, because the header is built
		// around this same model instance.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));

		// Automatic sorting is turned off, so view rows stay in list order for ListTableInterface.
		mainTable.setAutoCreateRowSorter(false);
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);

		// An empty list gets one row at index 0 before binding, so the user always sees at least
		// one editable line.
		if (zeilen.isEmpty())
			listTableInterface.addRow(0);

		// READ_WRITE pushes cell edits back into the Zeile properties named in tableBinding.
		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));
		
		// One renderer instance is shared by every column present after bindTable.
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer);
		}

		//create column groups
		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
		// Columns 3, 4 and 5 (einsatztage, einsatzstunden, einsatzuhrzeit) appear under one group
		// header keyed "abschnitt07.formular7.5.einsatzzeit".
		ColumnGroup g_header1 = new ColumnGroup("abschnitt07.formular7.5.einsatzzeit");
		g_header1.add(cm.getColumn(3));
		g_header1.add(cm.getColumn(4));
		g_header1.add(cm.getColumn(5));
		cm.addColumnGroup(g_header1);
		
		// override cell editors and renderers
		TableColumn col = mainTable.getColumnModel().getColumn(1);
		// Column 1 (felder.be.wert) is edited through a select box filled from list type BENR of
		// the bound parent and property.
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, "formular7.5.be");
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col.setCellRenderer(new HelpFocusTextRenderer("formular7.5.be"));
		
		// Variable names count columns from one, so col3 is index 2 (betriebszustand), col4 is
		// index 3, and so on.
		TableColumn col3 = mainTable.getColumnModel().getColumn(2);
		col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.zustand")));
		col3.setCellRenderer(new HelpFocusTextRenderer("formular7.5.zustand"));
		
		// Column 3 gets its own editor inside the group. Columns 4, 5, 8 and 10 keep the defaults
		// left by bindTable.
		TableColumn col4 = mainTable.getColumnModel().getColumn(3);
		col4.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.einsatzzeit")));
		col4.setCellRenderer(new HelpFocusTextRenderer("formular7.5.einsatzzeit"));
		
		// Columns 6, 7 and 9 each get a one-click text editor and a renderer carrying a help ID.
		TableColumn col7 = mainTable.getColumnModel().getColumn(6);
		col7.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallquelle")));
		col7.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallquelle"));
		
		TableColumn col8 = mainTable.getColumnModel().getColumn(7);
		col8.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.pegel")));
		col8.setCellRenderer(new HelpFocusTextRenderer("formular7.5.pegel"));
		
		TableColumn col10 = mainTable.getColumnModel().getColumn(9);
		col10.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallschutz")));
		col10.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallschutz"));

		// A single GridBag cell with fill BOTH and weight 1.0 on both axes lets the table and its
		// row buttons take all space in the panel.
		getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);
	}
}
