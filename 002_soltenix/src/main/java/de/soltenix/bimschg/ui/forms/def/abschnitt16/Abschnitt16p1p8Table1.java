/*
 * Builds a Swing panel with a four-column table (gemeinde, gemarkung, flur, flurstueck) bound
 * read-write to the row list found under the bound parent at
 * "tabellen(tableanlagestandort).zeilen". The constructor stores the parent and property path, and
 * initComponent does the rest in order: it looks up the rows, names the EnhancedJTable after the
 * sheet, binds the columns, installs cell editors and header renderers, and lays out header and
 * table with a GridBagLayout. An empty list gets one row, so setGemarkungFlurFlurstueck, which
 * writes only into the first row, has a row to fill. getMainTable and getListTableInterface hand
 * the table and its row interface to callers.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt16p1p8Table1 extends JPanel implements BoundComponent {

  private final Object boundParent;
  /**
   * Used as a plain prefix before "tabellen(", so it has to end with the separator the Binder path
   * needs and must contain "Blatt" for the sheet id below.
   */
  private final String boundProperty;
  private static final String FORMULAR_ID = "Formular16-1-8";
  private static final String TABLE_ID = "tableanlagestandort";
  private JTable mainTable;
  private List<Zeile> zeilen;
  private TableBindingInformation[] tableBinding;

  private ListTableInterface listTableInterface;

  public Abschnitt16p1p8Table1(final Object boundParent, final String boundProperty) {
    this.boundParent = boundParent;
    this.boundProperty = boundProperty;
    initComponentInternal();
    initComponent();
  }

  /**
   * Empty hook that runs before initComponent, so an override here sees none of the fields that
   * initComponent sets.
   */
  protected void initComponentInternal() {
  }

  @Override
  public Object getBoundParent() {
    return boundParent;
  }

  @Override
  public String getBoundProperty() {
    return boundProperty;
  }

  @Override
  public void initComponent() {
    // One binding per column, in column order; the fourth constructor argument is true only for
    // the gemeinde column.
    tableBinding = new TableBindingInformation[4];
    tableBinding[0] = new TableBindingInformation("felder.gemeinde.wert",
            Messages.getString("abschnitt16.formular16.1.8.gemeinde"), String.class, true);
    tableBinding[1] = new TableBindingInformation("felder.gemarkung.wert",
            Messages.getString("abschnitt16.formular16.1.8.gemarkung"), String.class, false);
    tableBinding[2] = new TableBindingInformation("felder.flur.wert",
            Messages.getString("abschnitt16.formular16.1.8.flur"), String.class, false);
    tableBinding[3] = new TableBindingInformation("felder.flurstueck.wert",
            Messages.getString("abschnitt16.formular16.1.8.flurstueck"), String.class, false);

    final String blattProperty = getBoundProperty();
    // Example: a bound property of "x(Blatt2)." gives the path
    // "x(Blatt2).tabellen(tableanlagestandort).zeilen".
    zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen("
            + TABLE_ID + ").zeilen");
    // Traced: "x(Blatt2)." becomes "Blatt2).", then "Blatt2", then "_Blatt2", while "Blatt1"
    // becomes "" so the first sheet keeps the plain id. If the property has no "Blatt", indexOf
    // returns -1 and substring throws StringIndexOutOfBoundsException.
    String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt"));
    blatt_ID = blatt_ID.replace(").", "");
    blatt_ID = ("Blatt1".equals(blatt_ID) ? "" : "_" + blatt_ID);

    // Gives "Formular16-1-8_tableanlagestandort" on Blatt1 and
    // "Formular16-1-8_Blatt2_tableanlagestandort" on Blatt2.
    mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + TABLE_ID, false);
    // The column model has to be in place first, because the header below is built on that same
    // model through a cast.
    mainTable.setColumnModel(new GroupableTableColumnModel());
    mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
    // With no row sorter, view row indices stay equal to model indices.
    mainTable.setAutoCreateRowSorter(false);

    // The four popup entries are removed from the highest index down, so each remove(i) still hits
    // the entry that had index i at the start; removing index 0 first would shift the rest.
    listTableInterface = new ListTableInterface(zeilen, mainTable);
    ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
    ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(3);
    ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(2);
    ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(1);
    ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(0);

    // initColumn below looks columns up by index, so it has to run after this binding has filled
    // the column model.
    Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable,
            tableBinding);

    // Each column gets its own editor and renderer instance; all of them use the help key
    // "formular16.1.8".
    initColumn(0, new OneClickDefaultCellEditor(new HelpFocusTextField(
            "formular16.1.8")), new HelpFocusTextRenderer("formular16.1.8"));
    initColumn(1, new OneClickDefaultCellEditor(new HelpFocusTextField(
            "formular16.1.8")), new HelpFocusTextRenderer("formular16.1.8"));
    initColumn(2, new OneClickDefaultCellEditor(new HelpFocusTextField(
            "formular16.1.8")), new HelpFocusTextRenderer("formular16.1.8"));
    initColumn(3, new OneClickDefaultCellEditor(new HelpFocusTextField(
            "formular16.1.8")), new HelpFocusTextRenderer("formular16.1.8"));

    // A single renderer instance is shared by every header column.
    final TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
    final Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();

    while (e.hasMoreElements()) {
      e.nextElement().setHeaderRenderer(renderer);
    }

    // Five pixels of inset on the left only.
    final Border border = BorderFactory.createEmptyBorder(0, 5, 0, 0);
    this.setBorder(border);

    this.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.weightx = 1.0;
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.NORTHWEST;
    // The header is added as its own component because the table is not in a JScrollPane, and a
    // JTable only places its header by itself inside one.
    this.add(mainTable.getTableHeader(), c);
    c = new GridBagConstraints();
    c.weightx = 1.0;
    c.gridx = 0;
    c.gridy = 1;
    c.anchor = GridBagConstraints.SOUTHWEST;
    this.add(mainTable, c);

    // Runs after binding, so the new row at index 0 goes through the bound list and the table
    // always shows at least one row.
    if (zeilen.size() == 0) {
      listTableInterface.addRow(0);
    }

  }

  /**
   * Changes only the first row and leaves gemeinde untouched; does nothing on an empty list; a row
   * without one of these three keys in its felder map gives a NullPointerException.
   */
  public void setGemarkungFlurFlurstueck(final String gemarkung, final String flur,
                                         final String flurstueck) {
    if (zeilen.size() > 0) {
      ((Feld<String>) zeilen.get(0).getFelder().get("gemarkung")).setWert(gemarkung);
      ((Feld<String>) zeilen.get(0).getFelder().get("flur")).setWert(flur);
      ((Feld<String>) zeilen.get(0).getFelder().get("flurstueck")).setWert(flurstueck);
    }
  }

  private void initColumn(final int column, final TableCellEditor cellEditor,
                          final TableCellRenderer cellRenderer) {
    final TableColumn col = mainTable.getColumnModel().getColumn(column);
    col.setCellEditor(cellEditor);
    col.setCellRenderer(cellRenderer);
  }

  /**
   * The cast holds because initComponent, run from the constructor, always assigns an
   * EnhancedJTable.
   */
  public EnhancedJTable getMainTable() {
    return (EnhancedJTable) mainTable;
  }

  public ListTableInterface getListTableInterface() {
    return listTableInterface;
  }
}
