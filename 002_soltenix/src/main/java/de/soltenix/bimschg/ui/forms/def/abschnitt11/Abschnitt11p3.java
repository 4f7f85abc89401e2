/*
 * Builds form 11.3 as one editable table over the row list at
 * boundProperty.blaetter(blatt).tabellen(stoffe).zeilen, with each of the nine columns bound
 * read-write to a felder.<name>.wert path of the row. The first column edits its value through a
 * list select box, and a choice there copies the second element of the chosen entry into the
 * stoffbezeichnung field of the edited row. A BusinessLogicFulfiller checks the "be" field of the
 * same row list when the table is built and again whenever the panel gets a new parent. Each
 * setVisible(true) drops the bindings and children and calls initComponent again, so the table,
 * the select boxes and the fulfiller are rebuilt on every show.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.List;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Panel für Das Formular 11.3 für den Abschnitt 11.
 *
 *
 */
public class Abschnitt11p3 extends NonScrollBlattPanel {
	/**
	 * Table ids are formed from this plus TABLE_ID, giving "Formular11-3_stoffe".
	 */
	private final static String FORMULAR_ID = "Formular11-3";

	/**
	 * Key of the table inside the sheet; it goes into the tabellen(...) path segment.
	 */
	private final static String TABLE_ID = "stoffe";

	/**
	 * Must equal the number of index constants below, since tableBinding is sized by it and each
	 * slot 0 to 8 is filled.
	 */
	private static final int ANZAHL_SPALTEN = 9;

	/**
	 * Each index constant is used both as a slot in tableBinding and as a position in the column
	 * model, so a slot must hold the field of its matching column for the getColumn lookups to hit
	 * the right column.
	 */
	private final static int BE_INDEX = 0;

	private final static int LAGERNAME_INDEX = 1;

	private final static int STOFFBEZEICHNUNG_INDEX = 2;

	private final static int GEFAEHRDUNGSSTUFE_INDEX = 3;

	private final static int LAGERMENGE_INDEX = 4;

	private final static int ARTDERLAGERUNG_INDEX = 5;

	private final static int VERPACKUNGSMATERIAL_INDEX = 6;

	private final static int SCHUTZ_INDEX = 7;

	private final static int BAUAUSFUEHRUNGEN_INDEX = 8;

	private JTable mainTable;
	
	/**
	 * Live row list of the table; the table interface, the binding and the fulfiller all work on
	 * this same list.
	 */
	private List<Zeile> zeilen;

	/**
	 * Path prefix of the sheet, ending in a dot, so field paths can be appended directly; with
	 * boundProperty "P" and blatt "B" it is "P.blaetter(B).".
	 */
	private String blattProperty;
	
	private BusinessLogicFulfiller businessLogicFulfillerBetriebseinheit;
	
	private TableBindingInformation[] tableBinding;

	private TableFeldSelectBoxForTable tableSelectBoxBetriebseinheit;

	/**
	 * Kept so the next rebuild can remove this listener before adding a new one.
	 */
	private PropertyChangeListener ancestorListener;

	public Abschnitt11p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);

		CSH.setHelpIDString(this, "formular11.3");
	}
	
	@Override
	public void initComponent() {
		tableBinding = new TableBindingInformation[ANZAHL_SPALTEN];
		
		tableBinding[BE_INDEX] = new TableBindingInformation("felder.be.wert",
				Messages.getString("abschnitt11.formular11.3.be"), String.class);
		tableBinding[LAGERNAME_INDEX] = new TableBindingInformation(
				"felder.lagername.wert", Messages.getString("abschnitt11.formular11.3.name"),
				String.class);
		// Unlike the other columns this one passes a fourth argument, false, and it gets only a
		// renderer below and no editor of its own.
		tableBinding[STOFFBEZEICHNUNG_INDEX] = new TableBindingInformation(
				"felder.stoffbezeichnung.wert",
				Messages.getString("abschnitt11.formular11.3.bezeichnung"), String.class, false);
		tableBinding[GEFAEHRDUNGSSTUFE_INDEX] = new TableBindingInformation(
				"felder.gefaehrdungsstufe.wert", Messages
						.getString("abschnitt11.formular11.3.gefaehrdungsstufe"),
				String.class);
		tableBinding[LAGERMENGE_INDEX] = new TableBindingInformation(
				"felder.lagermenge.wert", Messages.getString("abschnitt11.formular11.3.lagermenge"),
				String.class);
		tableBinding[ARTDERLAGERUNG_INDEX] = new TableBindingInformation(
				"felder.artderlagerung.wert", Messages
						.getString("abschnitt11.formular11.3.artderlagerung"), String.class);
		tableBinding[VERPACKUNGSMATERIAL_INDEX] = new TableBindingInformation(
				"felder.verpackungsmaterial.wert", Messages
						.getString("abschnitt11.formular11.3.verpackungsmaterial"),
				String.class);
		tableBinding[SCHUTZ_INDEX] = new TableBindingInformation("felder.schutz.wert",
				Messages.getString("abschnitt11.formular11.3.schutz"), String.class);
		tableBinding[BAUAUSFUEHRUNGEN_INDEX] = new TableBindingInformation(
				"felder.bauausfuehrungen.wert",
				Messages.getString("abschnitt11.formular11.3.bauausfuehrungen"), String.class);

		blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

		// The unchecked cast assumes the resolved path yields a list of Zeile; with blattProperty
		// "P.blaetter(B)." the path is "P.blaetter(B).tabellen(stoffe).zeilen".
		zeilen = (List<Zeile>)Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		// The header is built over the same column model instance that was just set, so header
		// groups and columns stay in step.
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// Without a row sorter the row index the table reports is also the index in zeilen, which
		// setDependenciesInData relies on when it puts the editing row into a zeilen[...] path.
		mainTable.setAutoCreateRowSorter(false);

		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);

		// Validates the "be" field of every row against the BENR_WASSERGEFAEHRDEND_FEST list,
		// using the given message key for errors.
		businessLogicFulfillerBetriebseinheit = new BusinessLogicFulfiller(zeilen,
				getBoundParent(), "be",
				ListType.BENR_WASSERGEFAEHRDEND_FEST, "fehler.stoff.formular11.1");
		businessLogicFulfillerBetriebseinheit.fulfillBusinessLogic(true);
		// The error-message listener is registered only after the first pass above.
		businessLogicFulfillerBetriebseinheit.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

		// Edits in the cells are written back to the rows; the column setup below looks columns up
		// by index, so it comes after this call.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		// Columnleiste zeichnen
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// One renderer instance is shared by every column header.
		for (Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns(); e.hasMoreElements();)
			e.nextElement().setHeaderRenderer(renderer);

		TableColumn beCol = mainTable.getColumnModel().getColumn(BE_INDEX);
		// Selectbox für generische Liste erzeugen und als Editor für die Spalte setzen
		tableSelectBoxBetriebseinheit = new TableFeldSelectBoxForTable(
				getBoundParent(), getBoundProperty(),
				ListType.BENR_WASSERGEFAEHRDEND_FEST, false,
				"formular11.3.be", ListType.BENR_WASSERGEFAEHRDEND_FEST.additionalFields);
		beCol.setCellEditor(new ComboBoxPaneledCellEditor(tableSelectBoxBetriebseinheit));
		beCol.setCellRenderer(new HelpFocusTextRenderer("formular11.3.be"));
		tableSelectBoxBetriebseinheit.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// The event name is the prefix plus the list type name, here
				// "selectedValueBENR_WASSERGEFAEHRDEND_FEST"; other properties of the box are
				// ignored.
				if (e.getPropertyName().equals(
						"selectedValue" + ListType.BENR_WASSERGEFAEHRDEND_FEST.name())) {
					Object nv = e.getNewValue();
					// Only array values carry the extra entries; other value types change nothing
					// in the row.
					if (nv instanceof String[]) {
						// Read at event time; with no edit in progress both are -1, and
						// setDependenciesInData then does nothing because the column is not BE_INDEX.
						int row = mainTable.getEditingRow();
						int column = mainTable.getEditingColumn();
						
						// Example: choosing the entry {"x", "y"} while row 2, column 0 is being
						// edited sets zeilen[2].felder(stoffbezeichnung) to "y".
						setDependenciesInData((String[]) nv, row, column);
					}
				}
			}
		});

		TableColumn lagernameCol = mainTable.getColumnModel().getColumn(LAGERNAME_INDEX);
		// The text columns share one pattern: a one-click editor and a renderer with the same help
		// id, so edit and display show the same help.
		lagernameCol.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
				"formular11.3.namelager")));
		lagernameCol.setCellRenderer(new HelpFocusTextRenderer("formular11.3.namelager"));

		TableColumn stoffbezeichnungCol = mainTable.getColumnModel().getColumn(
				STOFFBEZEICHNUNG_INDEX);
		stoffbezeichnungCol.setCellRenderer(new HelpFocusTextRenderer(
				"formular11.3.bezeichnungstoff"));

		TableColumn gefaehrdungsstufeCol = mainTable.getColumnModel().getColumn(
				GEFAEHRDUNGSSTUFE_INDEX);
		// Unlike the BE box, this box passes true, takes no help id and registers no listener, so
		// choices here affect only this cell.
		TableFeldSelectBoxForTable gefaehrdungsstufeBox = new TableFeldSelectBoxForTable(
				getBoundParent(), getBoundProperty(), ListType.GEFAEHRDUNGSSTUFE, true);
		gefaehrdungsstufeCol.setCellEditor(new ComboBoxPaneledCellEditor(gefaehrdungsstufeBox));
		gefaehrdungsstufeCol.setCellRenderer(new HelpFocusTextRenderer(
				"formular11.3.gefaehrdungsstufe"));

		TableColumn lagermengeCol = mainTable.getColumnModel().getColumn(LAGERMENGE_INDEX);
		lagermengeCol.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
				"formular11.3.lagermenge")));
		// Lagermenge is the only column with a formatted renderer; its editor is a plain help text
		// field like the other text columns.
		lagermengeCol.setCellRenderer(new HelpFocusFormattedTextRenderer(
				"formular11.3.lagermenge"));

		TableColumn artDerLagerungCol = mainTable.getColumnModel().getColumn(ARTDERLAGERUNG_INDEX);
		artDerLagerungCol.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
				"formular11.3.artlagerung")));
		artDerLagerungCol.setCellRenderer(new HelpFocusTextRenderer("formular11.3.artlagerung"));

		TableColumn verpackungsmaterialCol = mainTable.getColumnModel().getColumn(VERPACKUNGSMATERIAL_INDEX);
		verpackungsmaterialCol.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
				"formular11.3.verpackung")));
		verpackungsmaterialCol.setCellRenderer(new HelpFocusTextRenderer("formular11.3.verpackung"));

		TableColumn schutzCol = mainTable.getColumnModel().getColumn(SCHUTZ_INDEX);
		schutzCol.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
				"formular11.3.schutz")));
		schutzCol.setCellRenderer(new HelpFocusTextRenderer("formular11.3.schutz"));

		TableColumn bauausfuehrungenCol = mainTable.getColumnModel().getColumn(BAUAUSFUEHRUNGEN_INDEX);
		bauausfuehrungenCol.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
				"formular11.3.baubodenflaeche")));
		bauausfuehrungenCol.setCellRenderer(new HelpFocusTextRenderer("formular11.3.baubodenflaeche"));

		getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// The single table panel fills the whole sheet in both directions and takes all extra
		// space.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;

		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable),
				gridBagConstraints);

		// The listener of an earlier build is replaced, so a rebuild does not add another one.
		removePropertyChangeListener(ancestorListener);
		// Swing fires "ancestor" with a non-null new value when the panel is added to a parent, so
		// the "be" check is run again each time the panel is attached.
		addPropertyChangeListener(ancestorListener = new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent e) {
				if (e.getPropertyName() != null && e.getPropertyName().equals("ancestor")
						&& e.getNewValue() != null)
					businessLogicFulfillerBetriebseinheit.fulfillBusinessLogic(true);
				tableSelectBoxBetriebseinheit.initComponent();
			}
		});

	}

	@Override
	public void setVisible(boolean aFlag) {
		// Showing drops the bindings and rebuilds; hiding only hides. Bindings are removed while
		// the children are still attached, so that they can be found.
		if (aFlag) {
			BindingUtils.removeBindingsFromContainer(this);
			removeAll();
			
			initComponent();
		}
		super.setVisible(aFlag);
	}
	
	/**
	 * Copies element 1 of the chosen entry into the stoffbezeichnung field of the given row, but
	 * only for edits in the BE column; null arrays and arrays with fewer than two elements change
	 * nothing. The row goes unchecked into the zeilen[...] path, so it must be a valid index into
	 * zeilen.
	 */
	private void setDependenciesInData(String[] dependencies, int row, 
			int column) {
		if(dependencies != null && dependencies.length > 1 && column == BE_INDEX) {
			((Feld) Binder.getObject(getBoundParent(),
					blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row
					+ "].felder(stoffbezeichnung)")).setWert(dependencies[1]);
		}
	}
}
