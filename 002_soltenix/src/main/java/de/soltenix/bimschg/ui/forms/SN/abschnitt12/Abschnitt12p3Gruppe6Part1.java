/*
 * Builds a Swing panel whose ten-column table edits a list of rows read from the bound parent,
 * with one row per fireplace. The constructor keeps the bound property up to its last dot, and
 * initComponent then runs its steps in order. It describes each column's property path, fetches
 * the row list, adds three rows if the list is empty and binds the table to the list for reading
 * and writing. It then adds a listener that keeps the two Wirkprinzip checkboxes opposite, groups
 * the header columns and sets editors and renderers. The index constants serve as both array slots
 * and model column positions, so all of these steps depend on their order.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.Wahrheitswert;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.OneClickFormattedDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultBooleanEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusBooleanRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Gruppe 6.1
 */
public class Abschnitt12p3Gruppe6Part1 extends JPanel implements BoundComponent {

    // form constants

    private static final String FORMULAR_ID = "Formular12-3";

    /**
     * Used twice: inside the row-list path "tabellen(feuerstaetten).zeilen" and in the table name
     * "Formular12-3_feuerstaetten".
     */
    private static final String TABLE_ID = "feuerstaetten";




    // column index constants

    private static final int FEUERSTAETTEN_ANZAHL_INDEX = 0;

    /**
     * The indices run 0 to 9 without gaps, because each one is a slot in the ten-element
     * tableBinding array and also a position in the table's column model.
     */
    private static final int FEUERSTAETTEN_ART_INDEX = 1;

    private static final int FEUERSTAETTEN_VERWENDUNGSZWECK_WARMWASSERBEREITUNG_INDEX = 2;

    private static final int FEUERSTAETTEN_VERWENDUNGSZWECK_HEIZUNG_INDEX = 3;

    private static final int FEUERSTAETTEN_WIRKPRINZIP_RAUMLUFTABHAENGIG_INDEX = 4;

    private static final int FEUERSTAETTEN_WIRKPRINZIP_RAUMLUFTUNABHAENGIG_INDEX = 5;

    private static final int FEUERSTAETTEN_BRENNSTOFF_FEST_INDEX = 6;

    private static final int FEUERSTAETTEN_BRENNSTOFF_FLUESSIG_INDEX = 7;

    private static final int FEUERSTAETTEN_BRENNSTOFF_GASFOERMIG_INDEX = 8;

    private static final int FEUERSTAETTEN_LEISTUNG_INDEX = 9;

    /**
     * Root object that every property path in this panel is resolved against through Binder.
     */
    private final Object boundParent;

    /**
     * Holds only the prefix up to and including the last dot, so that "tabellen(...)" can be
     * appended directly.
     */
    private final String boundProperty;

    private JTable mainTable;

    /**
     * The row list fetched from the model, which both ListTableInterface and the table binding
     * work on.
     */
    private List<Zeile> zeilen;

    /**
     * One binding descriptor per column, in column order; the array order decides which property
     * each column shows.
     */
    private TableBindingInformation[] tableBinding;

    /**
     * Creates a new {@link Abschnitt12p3Gruppe6Part1}.
     *
     * @param boundParent
     * the {@link Object} to enable binding
     * @param boundProperty
     * the property to bind
     */
    public Abschnitt12p3Gruppe6Part1(Object boundParent, String boundProperty) {
        this.boundParent = boundParent;
        // For example, "a.b.c" becomes "a.b.". A property without a dot gives an empty prefix,
        // because lastIndexOf returns -1 and -1 + 1 = 0. A null property throws before anything is
        // built.
        this.boundProperty = boundProperty.substring(0, boundProperty.lastIndexOf(".") + 1);
        // Called last in the constructor because initComponent reads both boundParent and
        // boundProperty.
        initComponent();
    }

    /** {@inheritDoc} */
    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    /** {@inheritDoc} */
    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    /** {@inheritDoc} */
    @Override
    public void initComponent() {
        UIBuilder builder = new UIBuilder(this, 5);

        // Feuerbungsanlagen, Feuerstaetten
        builder.addHeader("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten");
        builder.nextLine();
        builder.addRowGap(15);

        // The size 10 matches the ten index constants, and every slot is filled below; a slot left
        // empty would be null when the array is handed to bindTable.
        tableBinding = new TableBindingInformation[10];
        // Text columns bind to "felder.<name>.wert" as String, while the checkbox columns below
        // bind to "wahrheitswerte.<name>.wert" as Boolean.
        tableBinding[FEUERSTAETTEN_ANZAHL_INDEX] =
                new TableBindingInformation("felder.feuerstaettenAnzahl.wert",
                        Messages.getString("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.anzahl"),
                        String.class);
        tableBinding[FEUERSTAETTEN_ART_INDEX] =
                new TableBindingInformation("felder.feuerstaettenArt.wert",
                        Messages.getString("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.art"),
                        String.class);
        // The seven Boolean columns, at positions 2 to 8, start here and later receive the
        // checkbox editor and renderer.
        tableBinding[FEUERSTAETTEN_VERWENDUNGSZWECK_WARMWASSERBEREITUNG_INDEX] =
                new TableBindingInformation("wahrheitswerte.feuerstaettenVerwendungszweckWarmwasserbereitung.wert",
                        Messages.getString("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.verwendungszweck.warmwasserbereitung"),
                        Boolean.class);
        tableBinding[FEUERSTAETTEN_VERWENDUNGSZWECK_HEIZUNG_INDEX] =
                new TableBindingInformation("wahrheitswerte.feuerstaettenVerwendungszweckHeizung.wert",
                        Messages.getString("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.verwendungszweck.heizung"),
                        Boolean.class);
        tableBinding[FEUERSTAETTEN_WIRKPRINZIP_RAUMLUFTABHAENGIG_INDEX] =
                new TableBindingInformation("wahrheitswerte.feuerstaettenWirkprinzipRaumluftabhaengig.wert",
                        Messages.getString("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.wirkprinzip.raumluftabhaengig"),
                        Boolean.class);
        tableBinding[FEUERSTAETTEN_WIRKPRINZIP_RAUMLUFTUNABHAENGIG_INDEX] =
                new TableBindingInformation("wahrheitswerte.feuerstaettenWirkprinzipRaumluftunabhaengig.wert",
                        Messages.getString("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.wirkprinzip.raumluftunabhaengig"),
                        Boolean.class);
        tableBinding[FEUERSTAETTEN_BRENNSTOFF_FEST_INDEX] =
                new TableBindingInformation("wahrheitswerte.feuerstaettenBrennstoffFest.wert",
                        Messages.getString("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.brennstoff.fest"),
                        Boolean.class);
        tableBinding[FEUERSTAETTEN_BRENNSTOFF_FLUESSIG_INDEX] =
                new TableBindingInformation("wahrheitswerte.feuerstaettenBrennstoffFluessig.wert",
                        Messages.getString("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.brennstoff.fluessig"),
                        Boolean.class);
        tableBinding[FEUERSTAETTEN_BRENNSTOFF_GASFOERMIG_INDEX] =
                new TableBindingInformation("wahrheitswerte.feuerstaettenBrennstoffGasfoermig.wert",
                        Messages.getString("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.brennstoff.gasfoermig"),
                        Boolean.class);
        // Leistung is the last column and holds text, like Anzahl and Art.
        tableBinding[FEUERSTAETTEN_LEISTUNG_INDEX] =
                new TableBindingInformation("felder.feuerstaettenLeistung.wert",
                        Messages.getString("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.leistung"),
                        String.class);
        // With the prefix "blatt." this gives "blatt.tabellen(feuerstaetten).zeilen". The listener
        // below adds "[row]" to the same path to reach a single row.
        String zeilenProperty = boundProperty + "tabellen(" + TABLE_ID + ").zeilen";
        // The result must be a non-null List of Zeile, because isEmpty is called on it a few lines
        // below.
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), zeilenProperty);

        // The table's name joins the form id and the table id: "Formular12-3_feuerstaetten".
        mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);

        // The groupable column model is installed before binding, and the header is built on that
        // same model. The casts to GroupableTableColumnModel further down rely on this model still
        // being in place.
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        // With no automatic sorter, the displayed row order matches the order of the list.
        mainTable.setAutoCreateRowSorter(false);
        mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        ListTableInterface listTableInterface =
                new ListTableInterface(zeilen, mainTable);
        // When the model has no rows yet, three rows are added at positions 0, 1 and 2 before the
        // binding is created.
        if (zeilen.isEmpty()) {
            listTableInterface.addRow(0);
            listTableInterface.addRow(1);
            listTableInterface.addRow(2);
        }
        // READ_WRITE binding writes table edits back into zeilen. The order of tableBinding sets
        // the order of the columns, and the lookups below by index depend on that order.
        Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

        // The two Wirkprinzip checkboxes exclude each other
        mainTable.getModel().addTableModelListener(e -> {
            // Only the first row named in the event is handled.
            int row = e.getFirstRow();
            int column = e.getColumn();
            // Events covering all columns carry no single column, so they are skipped and only a
            // single-cell change can trigger the toggle.
            if (column != TableModelEvent.ALL_COLUMNS) {
                if (column == FEUERSTAETTEN_WIRKPRINZIP_RAUMLUFTABHAENGIG_INDEX) {
                    // Example: ticking raumluftabhaengig in row 1 reads true there and sets
                    // raumluftunabhaengig in row 1 to false. Unticking it sets the other one to
                    // true. After an edit in either column, the two values are always opposite.
                    boolean wert = ((Wahrheitswert) Binder.getObject(getBoundParent(), zeilenProperty + "[" + row + "].wahrheitswerte(feuerstaettenWirkprinzipRaumluftabhaengig)")).getWert();
                    ((Wahrheitswert) Binder.getObject(getBoundParent(), zeilenProperty + "[" + row + "].wahrheitswerte(feuerstaettenWirkprinzipRaumluftunabhaengig)")).setWert(!wert);
                } else if (column == FEUERSTAETTEN_WIRKPRINZIP_RAUMLUFTUNABHAENGIG_INDEX) {
                    // The mirror case: the value of raumluftunabhaengig is read and its negation
                    // is written to raumluftabhaengig in the same row.
                    boolean wert = ((Wahrheitswert) Binder.getObject(getBoundParent(), zeilenProperty + "[" + row + "].wahrheitswerte(feuerstaettenWirkprinzipRaumluftunabhaengig)")).getWert();
                    ((Wahrheitswert) Binder.getObject(getBoundParent(), zeilenProperty + "[" + row + "].wahrheitswerte(feuerstaettenWirkprinzipRaumluftabhaengig)")).setWert(!wert);
                }
            }
        });

        // A single renderer instance is shared by every column header.
        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        // So i can set a specific header for each column for the new headers
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        // This walks the columns the binding has already created, so the loop must run after
        // bindTable.
        while (e.hasMoreElements()) {
            TableColumn tc = e.nextElement();
            tc.setHeaderRenderer(renderer);
        }

        setOpaque(true);

        // Set correct headers
        GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
        // The group headers receive message keys directly, whereas the column titles in
        // tableBinding were resolved through Messages.getString. This group spans columns 2 and 3.
        ColumnGroup cgVerwendungszweck = new ColumnGroup("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.verwendungszweck");
        cgVerwendungszweck.add(cm.getColumn(FEUERSTAETTEN_VERWENDUNGSZWECK_WARMWASSERBEREITUNG_INDEX));
        cgVerwendungszweck.add(cm.getColumn(FEUERSTAETTEN_VERWENDUNGSZWECK_HEIZUNG_INDEX));
        cm.addColumnGroup(cgVerwendungszweck);
        // Spans columns 4 and 5, the two checkboxes that the listener keeps opposite.
        ColumnGroup cgWirkprinzip = new ColumnGroup("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.wirkprinzip");
        cgWirkprinzip.add(cm.getColumn(FEUERSTAETTEN_WIRKPRINZIP_RAUMLUFTABHAENGIG_INDEX));
        cgWirkprinzip.add(cm.getColumn(FEUERSTAETTEN_WIRKPRINZIP_RAUMLUFTUNABHAENGIG_INDEX));
        cm.addColumnGroup(cgWirkprinzip);
        // Spans columns 6 to 8. Anzahl, Art and Leistung stay outside any group.
        ColumnGroup cgBrennstoff = new ColumnGroup("abschnitt12.formular12.3.feuerungsanlagen.feuerstaetten.brennstoff");
        cgBrennstoff.add(cm.getColumn(FEUERSTAETTEN_BRENNSTOFF_FEST_INDEX));
        cgBrennstoff.add(cm.getColumn(FEUERSTAETTEN_BRENNSTOFF_FLUESSIG_INDEX));
        cgBrennstoff.add(cm.getColumn(FEUERSTAETTEN_BRENNSTOFF_GASFOERMIG_INDEX));
        cm.addColumnGroup(cgBrennstoff);

        // The editors and renderers below get their columns by position.
        TableColumn colAnzahl = mainTable.getColumnModel().getColumn(FEUERSTAETTEN_ANZAHL_INDEX);
        // Columns are fetched by model position, so renumbering the index constants changes which
        // column each editor lands on.
        colAnzahl.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance("formular12.3.feuerungsanlagen"));
        colAnzahl.setCellRenderer(new HelpFocusFormattedTextRenderer("formular12.3.feuerungsanlagen"));
        TableColumn colArt = mainTable.getColumnModel().getColumn(FEUERSTAETTEN_ART_INDEX);
        // A minimum width of 180 keeps the free-text Art column readable when
        // AUTO_RESIZE_ALL_COLUMNS shrinks the columns.
        colArt.setMinWidth(180);
        colArt.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular12.3.feuerungsanlagen")));
        colArt.setCellRenderer(new HelpFocusFormattedTextRenderer("formular12.3.feuerungsanlagen"));
        TableColumn colVerwendungszweckWarmwasserbereitung = mainTable.getColumnModel().getColumn(FEUERSTAETTEN_VERWENDUNGSZWECK_WARMWASSERBEREITUNG_INDEX);
        // Each of the seven checkbox columns receives its own new editor and renderer instance,
        // all built with the same help key.
        colVerwendungszweckWarmwasserbereitung.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular12.3.feuerungsanlagen"));
        colVerwendungszweckWarmwasserbereitung.setCellRenderer(new HelpFocusBooleanRenderer("formular12.3.feuerungsanlagen"));
        TableColumn colVerwendungszweckHeizung = mainTable.getColumnModel().getColumn(FEUERSTAETTEN_VERWENDUNGSZWECK_HEIZUNG_INDEX);
        colVerwendungszweckHeizung.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular12.3.feuerungsanlagen"));
        colVerwendungszweckHeizung.setCellRenderer(new HelpFocusBooleanRenderer("formular12.3.feuerungsanlagen"));
        TableColumn colWirkprinzipRaumluftabhaengig = mainTable.getColumnModel().getColumn(FEUERSTAETTEN_WIRKPRINZIP_RAUMLUFTABHAENGIG_INDEX);
        colWirkprinzipRaumluftabhaengig.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular12.3.feuerungsanlagen"));
        colWirkprinzipRaumluftabhaengig.setCellRenderer(new HelpFocusBooleanRenderer("formular12.3.feuerungsanlagen"));
        TableColumn colWirkprinzipRaumluftunabhaengig = mainTable.getColumnModel().getColumn(FEUERSTAETTEN_WIRKPRINZIP_RAUMLUFTUNABHAENGIG_INDEX);
        colWirkprinzipRaumluftunabhaengig.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular12.3.feuerungsanlagen"));
        colWirkprinzipRaumluftunabhaengig.setCellRenderer(new HelpFocusBooleanRenderer("formular12.3.feuerungsanlagen"));
        TableColumn colBrennstoffFest = mainTable.getColumnModel().getColumn(FEUERSTAETTEN_BRENNSTOFF_FEST_INDEX);
        colBrennstoffFest.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular12.3.feuerungsanlagen"));
        colBrennstoffFest.setCellRenderer(new HelpFocusBooleanRenderer("formular12.3.feuerungsanlagen"));
        TableColumn colBrennstoffFluessig = mainTable.getColumnModel().getColumn(FEUERSTAETTEN_BRENNSTOFF_FLUESSIG_INDEX);
        colBrennstoffFluessig.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular12.3.feuerungsanlagen"));
        colBrennstoffFluessig.setCellRenderer(new HelpFocusBooleanRenderer("formular12.3.feuerungsanlagen"));
        TableColumn colBrennstoffGasfoermig = mainTable.getColumnModel().getColumn(FEUERSTAETTEN_BRENNSTOFF_GASFOERMIG_INDEX);
        colBrennstoffGasfoermig.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular12.3.feuerungsanlagen"));
        colBrennstoffGasfoermig.setCellRenderer(new HelpFocusBooleanRenderer("formular12.3.feuerungsanlagen"));
        TableColumn colLeistung = mainTable.getColumnModel().getColumn(FEUERSTAETTEN_LEISTUNG_INDEX);
        colLeistung.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance("formular12.3.feuerungsanlagen"));
        // Leistung passes an extra true argument to its formatted renderer, which Anzahl and Art
        // do not.
        colLeistung.setCellRenderer(new HelpFocusFormattedTextRenderer("formular12.3.feuerungsanlagen", true));
        
        // An anonymous panel whose instance initializer lays out the table inside the builder row.
        builder.addComponent(new JPanel() {
            {
                UIBuilder tableBuilder = new UIBuilder(this, 1, 1, 1);
                JPanel panel = new JPanel();
                panel.setLayout(new BorderLayout());
    
                // Show Table header and use the table as before, but make sure the new header is put above the old column header
                panel.add(mainTable.getTableHeader(), BorderLayout.PAGE_START);
                panel.add(mainTable, BorderLayout.CENTER);
                panel.add(mainTable);
                tableBuilder.addComponent(0, panel);
            }
        });
        // This closes the table row and leaves a 15-unit gap after it.
        builder.nextLine();
        builder.addRowGap(15);
    }

}
