/*
 * Builds an editable twelve-column table over the row list of one sheet table and rebuilds it from
 * the application data whenever setVisible is called, for any value of b. setVisible releases the
 * old bindings, empties the panel and calls initComponent. initComponent defines the column
 * bindings, reads the rows, creates the table with a groupable header and binds it READ_WRITE. It
 * then numbers the headers, assigns editors and renderers, and adds the table to the panel. Last,
 * it attaches a BusinessLogicFulfiller to the same row list.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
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
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * @see NonScrollBlattPanel
 */
public class Abschnitt16p1p10 extends NonScrollBlattPanel {
	/**
	 * Joined with TABLE_ID to name the table, giving "Formular16-1-10_windanlagenschallleistung".
	 */
	private static final String FORMULAR_ID = "Formular16-1-10";

	/**
	 * Used both to select the table inside the sheet path and in the table name, so the two always
	 * refer to the same table.
	 */
	private static final String TABLE_ID = "windanlagenschallleistung";

	/**
	 * Replaced on each initComponent; initColumn reads its column model, so it must be created and
	 * bound before initColumn runs.
	 */
	private EnhancedJTable mainTable;

	/**
	 * One list instance is shared by the table binding, the ListTableInterface and the
	 * BusinessLogicFulfiller, so row edits made through the table are seen by the fulfiller.
	 */
	private List<Zeile> zeilen;

	private BusinessLogicFulfiller businessLogicFulfiller;

	/**
	 * Array index equals column index: entries 0 and 1 get combo box editors, entries 2 to 11 get
	 * text editors.
	 */
	private TableBindingInformation[] tableBinding;

	/**
	 * Package-visible path prefix, for example boundProperty "p" and blatt "Blatt1" give
	 * "p.blaetter(Blatt1).".
	 */
	String blattProperty;

	public Abschnitt16p1p10(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular16.1.10");
	}

	/**
	 * Reinitialisiere die Tabelle, wenn sie angezeigt wird, aus den Antragdaten
	 */
	@Override
	public void setVisible(boolean b) {
		// Bindings are removed before the components are dropped, so the previous table's bindings
		// are released before a new set is created.
		BindingUtils.removeBindingsFromContainer(this);
		this.removeAll();
		initComponent();
	}

	/**
	 * Erzeuge UI fuer dieses Formular
	 */
	@Override
	public void initComponent() {
		// Definiere die Tabellenbindungsinformationen
		tableBinding = new TableBindingInformation[12];
		// Each path is resolved against one Zeile, and the header text comes from the message
		// bundle; all twelve columns are bound as String.
		tableBinding[0] = new TableBindingInformation("felder.anlagenbez.wert", Messages.getString("abschnitt16.formular16.1.10.anlagenbez"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.betriebsmodus.wert", Messages.getString("abschnitt16.formular16.1.10.betriebsmodus"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.rotorumdrehung.wert", Messages.getString("abschnitt16.formular16.1.10.rotorumdrehung"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.63hz.wert", Messages.getString("abschnitt16.formular16.1.10.63hz"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.125hz.wert", Messages.getString("abschnitt16.formular16.1.10.125hz"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.250hz.wert", Messages.getString("abschnitt16.formular16.1.10.250hz"), String.class);
		tableBinding[6] = new TableBindingInformation("felder.500hz.wert", Messages.getString("abschnitt16.formular16.1.10.500hz"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.1000hz.wert", Messages.getString("abschnitt16.formular16.1.10.1000hz"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.2000hz.wert", Messages.getString("abschnitt16.formular16.1.10.2000hz"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.4000hz.wert", Messages.getString("abschnitt16.formular16.1.10.4000hz"), String.class);
		tableBinding[10] = new TableBindingInformation("felder.8000hz.wert", Messages.getString("abschnitt16.formular16.1.10.8000hz"), String.class);
		tableBinding[11] = new TableBindingInformation("felder.gesamtpegel.wert", Messages.getString("abschnitt16.formular16.1.10.gesamtpegel"), String.class);

		// Speichere den Blatt-Property-Path für nachfolgende Bindings
		blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

		// Hole die Tabellenzeilen aus dem Antragobjekt
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);

		// The header is built on the same GroupableTableColumnModel instance, so header and body
		// share one column set.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// With no row sorter, view rows map directly to positions in zeilen.
		mainTable.setAutoCreateRowSorter(false);

		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		mainTable.setTableInterface(listTableInterface);
		// Creates the twelve columns from tableBinding; the header loop and the getColumn calls
		// below depend on them existing.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		// Fuege zu den Spaltenueberschriften die Spaltennummer hinzu
		ColumnNumberedMultiLineHeaderRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// One renderer instance serves every header; identifiers run 1 to 12 in column order, so
		// column 0 gets identifier 1.
		Enumeration<TableColumn> columns = mainTable.getColumnModel().getColumns();
		int identifier = 1;
		while (columns.hasMoreElements()) {
			TableColumn column = columns.nextElement();
			column.setHeaderRenderer(renderer);
			column.setIdentifier(identifier++);
		}

		// Erste Spalte
		TableColumn col0 = mainTable.getColumnModel().getColumn(0);
		// The choices for the first column come from the plant designation list of form 16.1.1.
		TableFeldSelectBoxForTable selectAnlagenBez = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.WINDENERGIEANLAGENBEZEICHNUNGEN_16_1_1);
		col0.setCellEditor(new ComboBoxPaneledCellEditor(selectAnlagenBez));
		col0.setCellRenderer(new HelpFocusTextRenderer("formular16.1.10"));

		// Zweite Spalte
		TableColumn col1 = mainTable.getColumnModel().getColumn(1);
		TableFeldSelectBoxForTable selectBetriebsmodus = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BETRIEBSMODUS);
		col1.setCellEditor(new ComboBoxPaneledCellEditor(selectBetriebsmodus));
		col1.setCellRenderer(new HelpFocusTextRenderer("formular16.1.10"));

		// Columns 2 to 11 (rotor speed, the eight frequency bands and the total level) use
		// one-click text editors.
		initColumn(2, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.10"));
		initColumn(3, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.10"));
		initColumn(4, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.10"));
		initColumn(5, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.10"));
		initColumn(6, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.10"));
		initColumn(7, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.10"));
		initColumn(8, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.10"));
		initColumn(9, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.10"));
		initColumn(10, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.10"));
		initColumn(11, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.10"));

		// Fill BOTH with weight 1.0 in both directions lets the table panel take all free space.
		getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;

		getPanel().add(new EnhancedJTableWithRowButtonPanel(mainTable), gridBagConstraints);

		// Initialisiere den Businesslogic-Checker
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "anlagenbez", ListType.WINDENERGIEANLAGENBEZEICHNUNGEN_16_1_1, "fehler.anlage.formular16.1.1");
		businessLogicFulfiller.fulfillBusinessLogicAndSort(true);
		// The listener is added after the first fulfillAndSort call.
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());
	}

	/**
	 * Zuweisung Editor/Renderer fuer eine bestimmte Spalte in der Tabelle
	 */
	private void initColumn(int column, TableCellEditor editor, TableCellRenderer renderer) {
		TableColumn col = mainTable.getColumnModel().getColumn(column);
		col.setCellEditor(editor);
		col.setCellRenderer(renderer);
	}
}
