/*
 * Builds an editable wastewater-treatment table bound to the "abwasserbehandlung" row list of one
 * sheet. Each time setVisible runs, existing bindings and child components are discarded and
 * initComponent rebuilds everything from the current bound data. The order of the ten binding
 * entries fixes the column indices that the later editor, renderer and header-group setup relies
 * on. The concentration and load columns are grouped under inflow and outflow headers, and the
 * finished table sits inside a panel with row buttons that fills the page.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt10;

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
import de.soltenix.bimschg.ui.components.table.OneClickFormattedDefaultCellEditor;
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

@SuppressWarnings("serial")
public class Abschnitt10p10 extends NonScrollBlattPanel {

	/**
	 * Declared as JTable but always created as an EnhancedJTable; the casts in initComponent rely
	 * on that.
	 */
	private JTable mainTable;

	private List<Zeile> zeilen;

	private TableBindingInformation[] tableBinding;

	/**
	 * Combined with TABLE_ID to form the table's identifier, for example
	 * "Formular10-10_abwasserbehandlung".
	 */
	private static final String FORMULAR_ID = "Formular10-10";

	private static final String TABLE_ID = "abwasserbehandlung";

	public Abschnitt10p10(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular10.10");
	}

	@Override
	public void setVisible(boolean b) {
		// Bindings are detached before the components are removed, so the old components are no
		// longer bound when initComponent adds new ones. This runs for both true and false.
		BindingUtils.removeBindingsFromContainer(this);
		this.removeAll();
		initComponent();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void initComponent() {
		TableCellRenderer renderer;
		// Index i of this array becomes column i of the table. Entries 5 and 7 share one header
		// text, as do entries 6 and 8; only the column groups added below tell inflow from
		// outflow.
		tableBinding = new TableBindingInformation[10];
		tableBinding[0] = new TableBindingInformation("felder.be.wert",
				Messages.getString("abschnitt10.formular10.10.be"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.bezeichnung.wert",
				Messages.getString("abschnitt10.formular10.10.bezeichnung"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.stoffstrom.wert",
				Messages.getString("abschnitt10.formular10.10.stoffstrom"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.abwasserzufluss.wert",
				Messages.getString("abschnitt10.formular10.10.abwasserzufluss"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.parameter.wert",
				Messages.getString("abschnitt10.formular10.10.parameter"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.zulaufhoechstkonzentration.wert",
				Messages.getString("abschnitt10.formular10.10.hoechstkonzentration"), String.class);
		tableBinding[6] = new TableBindingInformation("felder.zulaufhoechstfracht.wert",
				Messages.getString("abschnitt10.formular10.10.hoechstfracht"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.ablaufhoechstkonzentration.wert",
				Messages.getString("abschnitt10.formular10.10.hoechstkonzentration"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.ablaufhoechstfracht.wert",
				Messages.getString("abschnitt10.formular10.10.hoechstfracht"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.ableitung.wert",
				Messages.getString("abschnitt10.formular10.10.ableitung"), String.class);

		String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
		// Rows live under boundProperty.blaetter(blatt).tabellen(abwasserbehandlung).zeilen on the
		// bound parent.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// With no row sorter, view row indices stay equal to positions in the zeilen list.
		mainTable.setAutoCreateRowSorter(false);

		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		// An empty list gets one blank row, so the table never opens without a row to edit; this
		// happens before binding, so that row is bound too.
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}

		addAutoBinding(Binder
				.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));

		TableCellRenderer renderer1 = new ColumnNumberedMultiLineHeaderRenderer();
		// One header renderer instance is shared by all columns; it is set after binding, when the
		// columns exist.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while(e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer1);
		}

		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
		// Columns 5 and 6 form the inflow group and columns 7 and 8 the outflow group. These
		// indices depend on the order of tableBinding.
		ColumnGroup g_header1 = new ColumnGroup("abschnitt10.formular10.10.zulauf");
		g_header1.add(cm.getColumn(5));
		g_header1.add(cm.getColumn(6));
		cm.addColumnGroup(g_header1);

		ColumnGroup g_header2 = new ColumnGroup("abschnitt10.formular10.10.ablauf");
		g_header2.add(cm.getColumn(7));
		g_header2.add(cm.getColumn(8));
		cm.addColumnGroup(g_header2);

		TableColumn col = mainTable.getColumnModel().getColumn(0);
		// Column 0 is edited through a selection box filled from the BENR list.
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(this.getBoundParent(), this.getBoundProperty(),
				ListType.BENR, "formular10.10.benr");
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		renderer = new HelpFocusTextRenderer("formular10.10.benr");
		col.setCellRenderer(renderer);

		col = mainTable.getColumnModel().getColumn(1);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular10.10.bezeichnung")));
		renderer = new HelpFocusTextRenderer("formular10.10.bezeichnung");
		col.setCellRenderer(renderer);

		col = mainTable.getColumnModel().getColumn(2);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular10.10.stoffstrom")));
		renderer = new HelpFocusTextRenderer("formular10.10.stoffstrom");
		col.setCellRenderer(renderer);

		col = mainTable.getColumnModel().getColumn(3);
		col.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance("formular10.10.abwasserzufluss"));
		renderer = new HelpFocusFormattedTextRenderer("formular10.10.abwasserzufluss");
		col.setCellRenderer(renderer);

		col = mainTable.getColumnModel().getColumn(4);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular10.10.parameter")));
		renderer = new HelpFocusTextRenderer("formular10.10.parameter");
		col.setCellRenderer(renderer);

		col = mainTable.getColumnModel().getColumn(5);
		col.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance("formular10.10.konzentration"));
		renderer = new HelpFocusFormattedTextRenderer("formular10.10.konzentration");
		col.setCellRenderer(renderer);

		col = mainTable.getColumnModel().getColumn(6);
		// Columns 6 to 8 use editors and renderers created with a null help ID.
		col.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
		renderer = new HelpFocusFormattedTextRenderer(null);
		col.setCellRenderer(renderer);

		col = mainTable.getColumnModel().getColumn(7);
		col.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
		renderer = new HelpFocusFormattedTextRenderer(null);
		col.setCellRenderer(renderer);

		col = mainTable.getColumnModel().getColumn(8);
		col.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
		renderer = new HelpFocusFormattedTextRenderer(null);
		col.setCellRenderer(renderer);

		col = mainTable.getColumnModel().getColumn(9);
		// Column 9 is edited through a selection box filled from the ABLEITUNG list.
		TableFeldSelectBoxForTable box10 = new TableFeldSelectBoxForTable(this.getBoundParent(), this.getBoundProperty(),
				ListType.ABLEITUNG, true, "formular10.10.ableitung");
		col.setCellEditor(new ComboBoxPaneledCellEditor(box10));
		renderer = new HelpFocusTextRenderer("formular10.10.ableitung");
		col.setCellRenderer(renderer);

		getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		// The table is wrapped in a panel with row buttons and fills all space, since both weights
		// are 1 and fill is BOTH.
		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);
	}

}
