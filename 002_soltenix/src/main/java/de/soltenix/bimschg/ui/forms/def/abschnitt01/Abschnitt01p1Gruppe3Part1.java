/*
 * Builds the input panel for group 3 of part 1 of form "Formular1-1" and binds every input to the
 * data behind the bound parent. initComponent fills the panel from top to bottom through one
 * UIBuilder: rows of labelled checkboxes, a yes/no radio pair, an editable table of BVT
 * conclusions with a list-backed combo editor, a three-way radio choice about the baseline report
 * with two dependent fields, two reference rows, checkbox lists counted from message keys, and
 * three more editable tables. All property paths start from a sheet prefix cut out of the bound
 * property. The panel listens to its own three baseline radio buttons, and itemStateChanged
 * switches the report date and file number fields on or off. createTable repeats the table setup
 * for the three tables that need no special cell editor.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.InlineEnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Konkrete Implementierung eines {@link AbschnittPanel}. Stellt die Gruppe 3 in
 * Teil 1 des Abschnitt 1 als Hilfsmittel fuer die Eingaben bereit.
 */
public class Abschnitt01p1Gruppe3Part1 extends AbschnittPanel implements
		ItemListener {

	/**
	 * Used in two ways: as the prefix of each table's name, as in "Formular1-1_weitereZulassung",
	 * and inside the path currentAntrag.formulare(Formular1-1) that feeds the BVT combo box.
	 */
	private static final String FORMULAR_ID = "Formular1-1";
	/**
	 * Each table id is placed into blattProperty + "tabellen(<id>).zeilen" to find that table's
	 * row list, and is appended to FORMULAR_ID to name the table.
	 */
	private static final String TABLE_ID_SCHLUSSFOLG = "bvtschlussfolgerungen";
	private static final String TABLE_ID_INCL_VERFAHREN = "eingeschlosseneVerfahren";
	private static final String TABLE_ID_EXCL_VERFAHREN = "eingeschlosseneVerfahrenAusnahmen";
	private static final String TABLE_ID_ZULASSUNG = "weitereZulassung";

	/**
	 * Hilfsmapping von Id nach Radiobutton-Value
	 */
	public static final String AZB_ERFORDERLICH = "azb_erforderlichja";
	/**
	 * Each of these keys goes into the wahrheitswerte(...) path of one baseline radio button. For
	 * example, rb3 writes to wahrheitswerte(azb_vorhanden).
	 */
	public static final String AZB_NICHTERFORDERLICH = "azb_erforderlichnein";
	public static final String AZB_VORHANDEN = "azb_vorhanden";

	/**
	 * Holds only the BVT conclusions table built in initComponent; createTable works with its own
	 * local table.
	 */
	@SuppressWarnings("unused")
	private JTable mainTable;

	/**
	 * Row list of the BVT conclusions table. The other tables keep their rows in locals inside
	 * createTable.
	 */
	@SuppressWarnings("unused")
	private List<Zeile> zeilen;

	@SuppressWarnings("unused")
	private JPanel pane;

	/**
	 * Reassigned for each table in initComponent, so after layout it holds the three-column
	 * description of the last table.
	 */
	@SuppressWarnings("unused")
	private TableBindingInformation[] tableBinding;

	/**
	 * The three baseline radio buttons share bg1 and report to this panel's itemStateChanged.
	 * Which one is selected decides whether azbBescheidVom and azbAz can be edited.
	 */
	private WahrheitswertMultipleRadioButton rb1;
	private WahrheitswertMultipleRadioButton rb2;
	private WahrheitswertMultipleRadioButton rb3;
	/**
	 * Date and file-number fields for an existing baseline report. They are editable only while
	 * rb3 is selected, and they are emptied when rb1 or rb2 is chosen.
	 */
	private FeldDateTextField azbBescheidVom;
	private FeldTextField azbAz;
	@SuppressWarnings("unused")
	private ButtonGroup bg1;

	/**
	 * Standardkonstruktor.
	 * 
	 * @param boundParent
	 *            Komponente, die die Daten enthält
	 * @param boundProperty
	 *            Property, in dem die Daten liegen
	 */
	public Abschnitt01p1Gruppe3Part1(Object boundParent, String boundProperty) {
		// Only passes the data source and property path on to AbschnittPanel; this constructor
		// creates no components itself.
		super(boundParent, boundProperty);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initComponent() {
		// Keeps everything before the first "gruppen" as the sheet prefix. For example,
		// "x.gruppen(3)" gives "x.". If "gruppen" is missing, indexOf returns -1 and substring(0,
		// -1) throws a StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this, 5, 5);

		// Erste Checkboxen
		builder.addLabel("abschnitt01.formular1.1.gruppe3.genehmigungsverfahren");
		builder.nextLine();
		// Every row in this block follows the same pattern: a label key, a second key for the
		// legal-reference text, and a checkbox bound to blattProperty + "wahrheitswerte(<name>)".
		// nextLine closes each row.
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.mitoeffentbekanntmachung",
				"abschnitt01.formular1.1.gruppe3.410bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(antragmitoeffentbekanntmachung)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.ohneoeffentbekanntmachung",
				"abschnitt01.formular1.1.gruppe3.419bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(antragohneoeffentbekanntmachung)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.versuchsanlage",
				"abschnitt01.formular1.1.gruppe3.44bimschv",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(versuchsanlage)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.wesentlicheaenderung",
				"abschnitt01.formular1.1.gruppe3.161bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(wesentlicheaenderung)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.stoerfallrelevant",
				"abschnitt01.formular1.1.gruppe3.16abimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(stoerfallrelevant)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.genehmigungrepowering",
				"abschnitt01.formular1.1.gruppe3.16b1bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(genehmigungrepowering)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.terminrepowering",
				"abschnitt01.formular1.1.gruppe3.16b6bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(terminrepowering)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.teilgenehmigung",
				"abschnitt01.formular1.1.gruppe3.8bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(teilgenehmigung)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.vorzeitigerbeginn",
				"abschnitt01.formular1.1.gruppe3.8a1bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(vorzeitigerbeginn)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.vorzeitigerbetrieb",
				"abschnitt01.formular1.1.gruppe3.8a3bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(vorzeitigerbetrieb)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.vorbescheid",
				"abschnitt01.formular1.1.gruppe3.9bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(vorbescheid)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.vorbescheidwindenergieanlage",
				"abschnitt01.formular1.1.gruppe3.91abimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(vorbescheidwindenergieanlage)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.befristung",
				"abschnitt01.formular1.1.gruppe3.122bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(befristung)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.keinebekanntmachung",
				"abschnitt01.formular1.1.gruppe3.162bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(keinebekanntmachung)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.anzeigepflichtigeaenderung",
				"abschnitt01.formular1.1.gruppe3.164bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(anzeigepflichtigeaenderung)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.oeffentlichkeit",
				"abschnitt01.formular1.1.gruppe3.193bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(oeffentlichkeit)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.bekanntmachungbimschv",
				"abschnitt01.formular1.1.gruppe3.21abimschv",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(bekanntmachungbimschv)") });
		builder.nextLine();
		// This row and the next two reuse the same reference key, so they show the same reference
		// text.
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.errichtungnichtgenehmigungsbeduerftig",
				"abschnitt01.formular1.1.gruppe3.23bbimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(errichtungnichtgenehmigungsbeduerftig)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.betriebnichtgenehmigungsbeduerftig",
				"abschnitt01.formular1.1.gruppe3.23bbimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(betriebnichtgenehmigungsbeduerftig)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.stoerfallnichtgenehmigungsbeduerftig",
				"abschnitt01.formular1.1.gruppe3.23bbimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(stoerfallnichtgenehmigungsbeduerftig)") });
		builder.nextLine();
		// The gap plus nextLine separate the approval-procedure block from the
		// notification-procedure block below.
		builder.addRowGap(5);
		builder.nextLine();

		builder.addLabel("abschnitt01.formular1.1.gruppe3.anzeigeverfahren");
		builder.nextLine();
		// Uses the same label, reference and checkbox pattern as the block above, with its own
		// wahrheitswerte keys.
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.aenderung",
				"abschnitt01.formular1.1.gruppe3.151bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(aenderung)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.betriebseinstellung",
				"abschnitt01.formular1.1.gruppe3.153bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(betriebseinstellung)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.genehmigungspflichtig",
				"abschnitt01.formular1.1.gruppe3.672bimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(genehmigungspflichtig)") });
		builder.nextLine();
		builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.nichtgenehmigungspflichtig",
				"abschnitt01.formular1.1.gruppe3.23abimschg",
				new JComponent[] { new WahrheitswertCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(nichtgenehmigungspflichtig)") });
		
		builder.nextLine();
		builder.addRowGap(10);
		builder.nextLine();

		builder.addLabel("abschnitt01.formular1.1.gruppe3.internetveroeffentlichung");
		// A separate group from bg1, so choosing yes or no here never affects the baseline radio
		// buttons.
		ButtonGroup bgInternetveroeffentlichung = new ButtonGroup();
		final WahrheitswertMultipleRadioButton rbInternetveroeffentlichungJa = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
				+"wahrheitswerte(internetveroeffentlichung_ja)", "abschnitt01.formular1.1.gruppe3.internetveroeffentlichung.ja", bgInternetveroeffentlichung, true,
				"formular1.1.3.zulassung");
		final WahrheitswertMultipleRadioButton rbInternetveroeffentlichungNein = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
				+"wahrheitswerte(internetveroeffentlichung_nein)", "abschnitt01.formular1.1.gruppe3.internetveroeffentlichung.nein", bgInternetveroeffentlichung, true,
				"formular1.1.3.zulassung");
		// When the land code reported by Messages equals "SN", both buttons are disabled. They
		// remain bound, so stored values are still shown.
		if ("SN".equals(Messages.getInstance().getLand())) {
			rbInternetveroeffentlichungJa.setEnabled(false);
			rbInternetveroeffentlichungNein.setEnabled(false);
		}
		// The anonymous panel's initializer lays out both buttons with its own UIBuilder, which
		// shadows the outer builder, so the pair takes up a single cell of the outer layout.
		builder.addComponent(new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, 1, 1, 1);
				builder.addComponent(new JComponent[] { rbInternetveroeffentlichungJa, rbInternetveroeffentlichungNein });
			}
		});
		builder.nextLine(); 

		builder.addRowGap(5);
		builder.nextLine();

		builder.addLabel("abschnitt01.formular1.1.gruppe3.bvtvorschrift");
		builder.nextLine();

		// Tabelle zum Bearbeiten der berücksichtigten Vorschriften
		tableBinding = new TableBindingInformation[1];
		// One column: each row's felder.bvtschlussfolgerung.wert is shown as a String, with its
		// header text taken from Messages.
		tableBinding[0] = new TableBindingInformation(
				"felder.bvtschlussfolgerung.wert",
				Messages.getString("abschnitt01.formular1.1.gruppe3.bvtschlussfolgerung"),
				String.class);

		// Unchecked cast of the bound row list. If the lookup gives null, zeilen.isEmpty() below
		// throws a NullPointerException.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(),
				blattProperty + "tabellen(" + TABLE_ID_SCHLUSSFOLG + ").zeilen");
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID_SCHLUSSFOLG);
		// The header is built on the groupable model just set, which is why the cast on the next
		// line holds.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable
				.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);
		mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		ListTableInterface listTableInterface = new ListTableInterface(zeilen,
				mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		// An empty list gets one row at index 0 before binding, so the table opens with one
		// editable line instead of none.
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}

		// READ_WRITE keeps the table cells and the Zeile objects in step in both directions.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable,
				tableBinding);

		// Header mit Spaltennummern erzeugen
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

		// Runs after bindTable so it reaches the columns that exist once binding is done. Every
		// column shares one numbered multi-line header renderer.
		Enumeration<TableColumn> en = mainTable.getColumnModel().getColumns();
		while (en.hasMoreElements()) {
			TableColumn tc = en.nextElement();
			tc.setHeaderRenderer(renderer);
		}
		
		// This step is what sets the BVT table apart from createTable: column 0 is edited through
		// a combo box of ListType.BVT entries. The combo box is tied to
		// currentAntrag.formulare(Formular1-1), not to blattProperty.
		TableColumn col = mainTable.getColumnModel().getColumn(0);
		TableFeldSelectBoxForTable box1 = new TableFeldSelectBoxForTable(getBoundParent(),
				"currentAntrag.formulare(" + FORMULAR_ID + ")", ListType.BVT, false);
		col.setCellEditor(new ComboBoxPaneledCellEditor(box1));
		// The row-button wrapper adds add/delete controls for the rows of the list bound above.
		builder.addComponent(0, new InlineEnhancedJTableWithRowButtonPanel(
				(EnhancedJTable) mainTable));
		
		builder.nextLine(); 
		builder.addRowGap(5);
		builder.nextLine();

		builder.addLabel("abschnitt01.formular1.1.gruppe3.ausgangszustand");
		builder.nextLine();
		builder.addLabel("abschnitt01.formular1.1.gruppe3.ausgangszustandtext1", 0, 3, 1);
		builder.nextLine();

		// Groups the three baseline buttons so that at most one of them is selected.
		bg1 = new ButtonGroup();

		// rb1, rb2 and rb3 each write to their own wahrheitswerte entry, keyed by
		// AZB_ERFORDERLICH, AZB_NICHTERFORDERLICH or AZB_VORHANDEN.
		rb1 = new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(" + AZB_ERFORDERLICH + ")",
				"abschnitt01.formular1.1.gruppe3.ausgangzustanderforderlichja", bg1, true,
				"formular1.1.3.zulassung");
		// Each button reports to itemStateChanged, which reads the current selection of all three
		// rather than the event's state.
		rb1.addItemListener(this);
		rb2 = new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(" + AZB_NICHTERFORDERLICH + ")",
				"abschnitt01.formular1.1.gruppe3.ausgangzustanderforderlichnein", bg1, true,
				"formular1.1.3.zulassung");
		rb2.addItemListener(this);		
		rb3 = new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(" + AZB_VORHANDEN + ")",
				"abschnitt01.formular1.1.gruppe3.ausgangszustandberichtvorhanden", bg1, true,
				"formular1.1.3.zulassung");
		rb3.addItemListener(this);		

		// Puts the three buttons into one cell of the outer layout through a nested UIBuilder.
		builder.addComponent(new JPanel() {
			{
				final UIBuilder builder = new UIBuilder(this, 1, 1, 1);
				builder.addComponent(rb1, rb2, rb3);
			}
		});

		builder.nextLine();
		builder.addLabel("abschnitt01.formular1.1.gruppe3.ausgangszustandberichttext");
		builder.nextLine();

		// Bound to felder(azbbescheidvon) and felder(azbaktenzeichen). These are the fields that
		// itemStateChanged switches on and off.
		azbBescheidVom = new FeldDateTextField(getBoundParent(), blattProperty
				+ "felder(azbbescheidvon)", 10, true, false);
		azbAz = new FeldTextField(getBoundParent(), blattProperty
				+ "felder(azbaktenzeichen)", 10, true);
		// Sets the starting state from the bound selection, because itemStateChanged only reacts
		// to later changes. At this point the fields are only locked, not cleared.
		if (!rb3.isSelected()) {
			azbBescheidVom.setEditable(false);
			azbAz.setEditable(false);
		}
		// Both fields and their labels sit side by side in one nested panel.
		builder.addComponent(new JPanel() {
			{
				final UIBuilder builder = new UIBuilder(this, 1, 1, 1);
				builder.addLabelComponent(
						"abschnitt01.formular1.1.gruppe3.ausgangszustandberichtdatum",
						new JComponent[] { azbBescheidVom });
				builder.addLabelComponent(
						"abschnitt01.formular1.1.gruppe3.ausgangszustandaktenzeichen",
						new JComponent[] { azbAz });
			}
		});
		builder.nextLine(); 
		builder.addRowGap(5);

		builder.addLabel("abschnitt01.formular1.1.gruppe3.bezugauf");
		builder.nextLine(); 
		// First reference row: a checkbox bound to wahrheitswerte(bescheidvom1), a date field
		// bound to felder(bescheidvom1), and the file-number label. The matching text field is
		// added to the outer builder right after the panel.
		builder.addComponent(2, new JPanel(){{
			UIBuilder builder = new UIBuilder(this, 1,1,1);
			// setInternalName is used inline here, and its result is what gets added, so the call
			// returns the component.
			builder.addComponent(0,
					new WahrheitswertCheckbox(getBoundParent(),
							blattProperty + "wahrheitswerte(bescheidvom1)")
							.setInternalName("abschnitt01.formular1.1.gruppe3.bescheidvom"));
			builder.addLabelComponent(
					"abschnitt01.formular1.1.gruppe3.bescheidvom",
					new JComponent[] { new FeldDateTextField(
							getBoundParent(), blattProperty
									+ "felder(bescheidvom1)", 10, true, false)});
			builder.addLabel("abschnitt01.formular1.1.gruppe3.aktenzeichen", 100);
		}});
		// The file-number field for row 1 is bound to felder(aktenzeichen1) and is 10 wide.
		builder.addComponent(0,
				new FeldTextField(getBoundParent(), blattProperty + "felder(aktenzeichen1)", 10).
					setInternalName("abschnitt01.formular1.1.gruppe3.aktenzeichen")
				, 2, 1 );
		builder.nextLine(); 

		// Second reference row, built like the first but with suffix 2 on every binding key.
		builder.addComponent(2, new JPanel(){{
			UIBuilder builder = new UIBuilder(this, 1,1,1);
			builder.addComponent(0,
					new WahrheitswertCheckbox(getBoundParent(),
							blattProperty + "wahrheitswerte(bescheidvom2)")
					.setInternalName("abschnitt01.formular1.1.gruppe3.bescheidvom"));
			builder.addLabelComponent(
					"abschnitt01.formular1.1.gruppe3.bescheidvom",
					new JComponent[] { new FeldDateTextField(
							getBoundParent(), blattProperty
									+ "felder(bescheidvom2)", 10, true, false)});
			builder.addLabel("abschnitt01.formular1.1.gruppe3.aktenzeichen", 100);
		}});
		// The file-number field for row 2 is bound to felder(aktenzeichen2) and is 15 wide, wider
		// than the one in row 1.
		builder.addComponent(0,
				new FeldTextField(getBoundParent(), blattProperty
						+ "felder(aktenzeichen2)", 15).
						setInternalName("abschnitt01.formular1.1.gruppe3.aktenzeichen")
				, 2, 1 );
		builder.nextLine(); 
	
		builder.addRowGap(5);
		builder.nextLine();

		
		builder.addHeader("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahren");
		builder.nextLine();
		builder.addLabel("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahren.intro");
		builder.nextLine();

		// The number of entries comes from a message text. If that text is not a number, max
		// becomes 0 and no entry rows are drawn.
		int max;
		try {
			max = Integer.parseInt(Messages
					.getString("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahren.Anzahl.max"));
		} catch (NumberFormatException e) {
			max = 0;
		}
		// Goes through entries 1..max and stops at the first entry text that is empty or starts
		// with "??.". For example, with max 5 and entry 3 empty, only entries 1 and 2 are shown.
		for (int i = 1; i <= max; i++) {
			String eintrag = Messages.getString("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahren.Eintrag."+i);
			if (eintrag.startsWith("??.") || "".equals(eintrag)) {
				break;
			}
			// Each entry i uses label key Eintrag.i, reference key Rechtsquelle.i and a checkbox
			// bound to wahrheitswerte(eingeschlosseneVerfahren<i>). All of these checkboxes share
			// one internal name.
			builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahren.Eintrag."+i,
				"abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahren.Rechtsquelle."+i,
				5,
				 new JComponent[]{new WahrheitswertCheckbox(getBoundParent(), blattProperty+
						 "wahrheitswerte(eingeschlosseneVerfahren"+i+")")
					.setInternalName("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahren")});
		builder.nextLine();
		}
		// Introduces the table below, where users can list other included procedures that are not
		// in the fixed entries.
		builder.addLabel("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahren.sonstige");
		builder.nextLine();
		
        // Tabelle zum Bearbeiten sonstiger eingeschlossener Verfahren
        tableBinding = new TableBindingInformation[2];
        // Two String columns per row: the decision and its legal provision, both read from and
        // written to the row's felder.
        tableBinding[0] = new TableBindingInformation(
                        "felder.eingeschlosseneVerfahren_entscheidung.wert",
                        Messages.getString("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahren.Entscheidung"), String.class);
        tableBinding[1] = new TableBindingInformation(
                        "felder.eingeschlosseneVerfahren_rechtsvorschrift.wert",
                        Messages.getString("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahren.Rechtsvorschrift"), String.class);

        // Built through createTable without a special cell editor, and placed with span arguments
        // 6 and 1.
        builder.addComponent(0, createTable(blattProperty, tableBinding, TABLE_ID_INCL_VERFAHREN),6,1);
		builder.addRowGap(5);

		builder.addLabel("abschnitt01.formular1.1.gruppe3.Ausnahmen.intro");
		builder.nextLine();
		
		// max is reused for the exception list and is again 0 when the text is not a number.
		try {
			max = Integer.parseInt(Messages
					.getString("abschnitt01.formular1.1.gruppe3.Ausnahmen.Anzahl.max"));
		} catch (NumberFormatException e) {
			max = 0;
		}
		for (int i = 1; i <= max; i++) {
			// Unlike the loop above, this loop tests the Rechtsquelle.i text, not Eintrag.i, to
			// decide where the list ends.
			String eintrag = Messages.getString("abschnitt01.formular1.1.gruppe3.Ausnahmen.Rechtsquelle."+i);
			if (eintrag.startsWith("??.") || "".equals(eintrag)) {
				break;
			}
			// Each exception i gets a checkbox bound to wahrheitswerte(ausnahmen<i>), and all of
			// them share one internal name.
			builder.addLabelTextComponent(
				"abschnitt01.formular1.1.gruppe3.Ausnahmen.Eintrag."+i,
				"abschnitt01.formular1.1.gruppe3.Ausnahmen.Rechtsquelle."+i,
				5,
				 new JComponent[]{new WahrheitswertCheckbox(getBoundParent(), blattProperty+
						 "wahrheitswerte(ausnahmen"+i+")")
						 .setInternalName("abschnitt01.formular1.1.gruppe3.ausnahmen")
						 });
			builder.nextLine();
		}
		builder.addLabel("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahrenAusnahmen.sonstige");
		builder.nextLine();
		
        // Tabelle zum Bearbeiten sonstiger Ausnahmen
        tableBinding = new TableBindingInformation[2];
        // Two String columns: the exception and its legal provision.
        tableBinding[0] = new TableBindingInformation(
                        "felder.eingeschlosseneVerfahrenAusnahmen_ausnahme.wert",
                        Messages.getString("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahrenAusnahmen.Ausnahme"), String.class);
        tableBinding[1] = new TableBindingInformation(
                        "felder.eingeschlosseneVerfahrenAusnahmen_rechtsvorschrift.wert",
                        Messages.getString("abschnitt01.formular1.1.gruppe3.eingeschlosseneVerfahrenAusnahmen.Rechtsvorschrift"), String.class);

		// Uses its own table id, so it reads and writes a row list separate from the
		// included-procedures table.
		builder.addComponent(0, createTable(blattProperty, tableBinding, TABLE_ID_EXCL_VERFAHREN),6,1);

        builder.addRowGap(5);
		builder.nextLine();

		builder.addHeader("abschnitt01.formular1.1.gruppe3.nichtEingeschlosseneVerfahren");
		builder.nextLine();
		builder.addLabel("abschnitt01.formular1.1.gruppe3.weiterezulassung",0,3,1);
		builder.nextLine();
		
        // Tabelle zum Bearbeiten weiterer Zulassungen
        tableBinding = new TableBindingInformation[3];
        // Three String columns for further approvals: procedure, legal provision and the
        // responsible body.
        tableBinding[0] = new TableBindingInformation(
                        "felder.weiterezulassung_verfahren.wert",
                        Messages.getString("abschnitt01.formular1.1.gruppe3.weiterezulassung.verfahren"), String.class);
        tableBinding[1] = new TableBindingInformation(
                        "felder.weiterezulassung_rechtsvorschrift.wert",
                        Messages.getString("abschnitt01.formular1.1.gruppe3.weiterezulassung.rechtsvorschrift"), String.class);
        tableBinding[2] = new TableBindingInformation(
                "felder.weiterezulassung_stelle.wert",
                Messages.getString("abschnitt01.formular1.1.gruppe3.weiterezulassung.stelle"), String.class);

        // The last table of the panel, so tableBinding keeps this three-column array afterwards.
        builder.addComponent(0, createTable(blattProperty, tableBinding, TABLE_ID_ZULASSUNG),6,1);

	}

	/**
	 * Aktiviert / deaktiviert die Felder fuer Aktenzeichen in Abhaengigkeit von
	 * der Auswahl.
	 * 
	 * @param e
	 *            Ein Ausloeserobjekt
	 */
	@Override
	public void itemStateChanged(final ItemEvent e) {
		// Events from components other than the three baseline buttons are ignored.
		final ItemSelectable source = e.getItemSelectable();
		if (source == rb1 || source == rb2 || source == rb3) {
			// When rb1 or rb2 is selected, both fields are locked and emptied. The date field
			// takes azbAz's background so the two locked fields look alike.
			if (rb1.isSelected() || rb2.isSelected()) {
				azbBescheidVom.setEditable(false);
				azbBescheidVom.setText("");
				azbAz.setEditable(false);
				azbAz.setText("");
				azbBescheidVom.setBackground(azbAz.getBackground());
			} else if (rb3.isSelected()) {
				// Selecting rb3 unlocks both fields without touching their text. If no button is
				// selected, neither branch runs and nothing changes.
				azbBescheidVom.setEditable(true);
				azbAz.setEditable(true);
				azbBescheidVom.setBackground(azbAz.getBackground());
			}
		}
	}
	
    /**
     * Hilfsmethode, die einen Tabelle mit gewünschten Spalten erzeugt und
     * initialisiert.
     * 
     * @param blattProperty
     *            Property des Blatts, unter dem die Tabelle liegt
     * @param tableBinding
     *            die Beschreibung der Tabellenspalten
     * @param tableID
     *            Id der Tabelle
     * @return die bekannte Kombination aus {@link EnhancedJTable} mit Zusatz
     *         von Hinzufügen/Löschen-Buttons {@link InlineEnhancedJTableWithRowButtonPanel}.
     */
    private JPanel createTable(String blattProperty,
            TableBindingInformation[] tableBinding, String tableID) {
        // Reads the table's rows from blattProperty + "tabellen(<tableID>).zeilen". If that gives
        // null, the isEmpty call below throws.
        final List<Zeile> zeilen = (List<Zeile>) Binder
                .getObject(getBoundParent(),
                        blattProperty + "tabellen(" + tableID + ").zeilen");
        // The name is FORMULAR_ID, an underscore and the id, for example
        // "Formular1-1_eingeschlosseneVerfahren".
        final JTable mainTable = new EnhancedJTable(FORMULAR_ID +"_"+ tableID);
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader(
                (GroupableTableColumnModel) mainTable.getColumnModel()));
        mainTable.setAutoCreateRowSorter(false);
        mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        final ListTableInterface listTableInterface = new ListTableInterface(zeilen,
                mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
        // An empty list gets a first row before binding, so every table opens with one editable
        // line.
        if (zeilen.isEmpty()) {
            listTableInterface.addRow(0);
        }

        // Two-way binding: each TableBindingInformation entry becomes one column tied to a field
        // path of each Zeile.
        Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable,
                tableBinding);

        // Header mit Spaltennummern erzeugen
        final TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

        // Walks the columns created by the binding and gives them all one shared header renderer.
        final Enumeration<TableColumn> en = mainTable.getColumnModel()
                .getColumns();
        while (en.hasMoreElements()) {
            final TableColumn tc = en.nextElement();
            tc.setHeaderRenderer(renderer);
        }

        // Wraps the table with add/delete row buttons. The caller places the returned panel in its
        // layout.
        return new InlineEnhancedJTableWithRowButtonPanel(
                (EnhancedJTable) mainTable);
    }	

}
