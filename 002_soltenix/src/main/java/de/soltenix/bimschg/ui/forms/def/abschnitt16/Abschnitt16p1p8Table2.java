/*
 * Builds a panel with a six-column table (gemeinde, gemarkung, flur, flurstueck, grundeigentum and
 * a Boolean zustimmung checkbox) bound read-write to the rows at "tabellen(<tableId>).zeilen"
 * under the bound parent, where the caller picks tableId. initComponent resolves the rows, names
 * the EnhancedJTable after sheet and tableId, binds the columns, sets header renderers and
 * per-column editors, and adds a row if the list is empty. The table is then wrapped in an
 * InlineEnhancedJTableWithRowButtonPanel placed by UIBuilder. Callers reach the table and its row
 * interface through the two getters.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.InlineEnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultBooleanEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusBooleanRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt16p1p8Table2 extends JPanel implements BoundComponent {

  private final Object boundParent;
  private final String boundProperty;
  /**
   * Used in three places: the row-list path, the table name, and the flag passed to the row-button
   * panel.
   */
  private final String tableId;
  private static final String FORMULAR_ID = "Formular16-1-8";
  private JTable mainTable;
  private List<Zeile> zeilen;
  private TableBindingInformation[] tableBinding;
  private ListTableInterface listTableInterface;

  public Abschnitt16p1p8Table2(final Object boundParent, final String boundProperty, final String tableId) {
    this.boundParent = boundParent;
    this.boundProperty = boundProperty;
    this.tableId = tableId;

    initComponentInternal();
    initComponent();
  }

  /**
   * Empty hook that runs before initComponent, so an override sees none of the fields set there.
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
    // Uses the three-argument constructor; the Boolean type of binding 5 matches the boolean
    // editor and renderer put on column 5 below.
    tableBinding = new TableBindingInformation[6];
    tableBinding[0] = new TableBindingInformation("felder.gemeinde.wert",
            Messages.getString("abschnitt16.formular16.1.8.gemeinde"), String.class);
    tableBinding[1] = new TableBindingInformation("felder.gemarkung.wert",
            Messages.getString("abschnitt16.formular16.1.8.gemarkung"), String.class);
    tableBinding[2] = new TableBindingInformation("felder.flur.wert",
            Messages.getString("abschnitt16.formular16.1.8.flur"), String.class);
    tableBinding[3] = new TableBindingInformation("felder.flurstueck.wert",
            Messages.getString("abschnitt16.formular16.1.8.flurstueck"), String.class);
    tableBinding[4] = new TableBindingInformation("felder.grundeigentum.wert",
            Messages.getString("abschnitt16.formular16.1.8.grundeigentum"), String.class);
    tableBinding[5] = new TableBindingInformation("wahrheitswerte.zustimmung.wert",
            Messages.getString("abschnitt16.formular16.1.8.zustimmung"), Boolean.class);
    final String blattProperty = getBoundProperty();
    // Example: property "x(Blatt3)." with tableId "t" resolves to "x(Blatt3).tabellen(t).zeilen".
    zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + tableId + ").zeilen");

    // "x(Blatt3)." turns into "_Blatt3", and "Blatt1" turns into "", so the first sheet has no
    // suffix; a property without "Blatt" makes substring throw.
    String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt"));
    blatt_ID = blatt_ID.replace(").", "");
    blatt_ID = ("Blatt1".equals(blatt_ID) ? "" : "_" + blatt_ID);

    // E.g. "Formular16-1-8_t" on Blatt1 and "Formular16-1-8_Blatt3_t" on Blatt3.
    mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + tableId);

    // Column model first, since the header is created on it through a cast.
    mainTable.setColumnModel(new GroupableTableColumnModel());
    mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
    mainTable.setAutoCreateRowSorter(false);

    listTableInterface = new ListTableInterface(zeilen, mainTable);
    ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

    // Columns exist only after this binding, so header renderers and initColumn have to follow it.
    Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

    // One shared header renderer; it sets a different column property than initColumn, so the two
    // steps may run in either order.
    final TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
    final Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();

    while (e.hasMoreElements()) {
      e.nextElement().setHeaderRenderer(renderer);
    }

    initColumn(0, new OneClickDefaultCellEditor(new HelpFocusTextField("formular16.1.8")), new HelpFocusTextRenderer("formular16.1.8"));
    initColumn(1, new OneClickDefaultCellEditor(new HelpFocusTextField("formular16.1.8")), new HelpFocusTextRenderer("formular16.1.8"));
    initColumn(2, new OneClickDefaultCellEditor(new HelpFocusTextField("formular16.1.8")), new HelpFocusTextRenderer("formular16.1.8"));
    initColumn(3, new OneClickDefaultCellEditor(new HelpFocusTextField("formular16.1.8")), new HelpFocusTextRenderer("formular16.1.8"));
    initColumn(4, new OneClickDefaultCellEditor(new HelpFocusTextField("formular16.1.8")), new HelpFocusTextRenderer("formular16.1.8"));
    // Column 5 holds Boolean values, so it gets the boolean help editor and renderer instead of a
    // text field.
    initColumn(5, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular16.1.8"), new HelpFocusBooleanRenderer("formular16.1.8"));

    // Ensures at least one row before the table is wrapped and shown.
    if (zeilen.size() == 0) {
      listTableInterface.addRow(0);
    }

    this.setLayout(new BorderLayout());
    // The second argument is true only for tableId "tableabstandlbauo"; tableId must not be null
    // here, or equals throws.
    new UIBuilder(this).addComponent(new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable, tableId.equals("tableabstandlbauo"), 5));
  }

  private void initColumn(final int column, final TableCellEditor cellEditor, final TableCellRenderer cellRenderer) {
    final TableColumn col = mainTable.getColumnModel().getColumn(column);
    col.setCellEditor(cellEditor);
    col.setCellRenderer(cellRenderer);
  }

  /**
   * The cast holds because initComponent always assigns an EnhancedJTable.
   */
  public EnhancedJTable getMainTable() {
    return (EnhancedJTable) mainTable;
  }

  public ListTableInterface getListTableInterface() {
    return listTableInterface;
  }
}
