/*
 * Builds a vertically stacked form panel of seven sections. Each section has a heading and text, a
 * Ja/Nein radio pair bound to boolean entries, and below that either input fields, an editable row
 * table, or nothing. initComponent derives the sheet path from the bound property once and puts it
 * in front of every binding path, so all sections read and write under the same sheet. The five
 * table sections fill the shared tableBinding field with column descriptors and at once hand it to
 * createTable. createTable fetches the row list for a table ID, binds it read-write to an
 * EnhancedJTable and wraps the table in a panel with row buttons.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.InlineEnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt12p3Gruppe3Part1 extends AbschnittPanel
{
    /**
     * Scratch array reused by every table section: each section replaces it with a new array and
     * passes it to createTable before the next section runs. After initComponent it therefore
     * holds only the umwelt descriptors, which matters to any code that reads it later or reorders
     * the sections.
     */
    private TableBindingInformation[] tableBinding;

    /**
     * Only forwards the binding parent and property path to AbschnittPanel; the components come
     * from initComponent, whose path handling needs the property to contain "gruppen".
     */
    public Abschnitt12p3Gruppe3Part1(Object boundParent, String boundProperty)
    {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; this panel builds everything in the overridden initComponent instead.
     */
    protected void initComponentInternal()
    {
    }

    @Override
    public void initComponent()
    {
        // Keeps everything before the first "gruppen": for example "blatt(1).gruppen(3)" gives
        // "blatt(1).", to which names such as "wahrheitswerte(fahrzeugverkehrJa)" are appended. If
        // the property has no "gruppen", indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException, so that text is a precondition.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        // Outer builder for this panel. Each section is an anonymous JPanel whose instance
        // initializer lays out its own children with a nested UIBuilder; p.nextLine plus
        // addRowGap(5) separate one section from the next.
        UIBuilder p=new UIBuilder(this, 5,5);
        p.addComponent(new JPanel()
        {
            {
                // The heading panel and the radio panel are both added before the first
                // bu.nextLine; the fields or the table of the section follow after that call.
                UIBuilder bu=new UIBuilder(this,false,0);
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        // addLabel and addText receive message keys rather than display text, the
                        // same kind of keys that are looked up with Messages.getString further
                        // down.
                        buTable.addLabel("abschnitt12.formular12.3.immisionsbelastung.fahrzeugverkehr");
                        buTable.nextLine();
                        buTable.addText("abschnitt12.formular12.3.immisionsbelastung.fahrzeugverkehr2");
                    }
                });
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        // A fresh ButtonGroup per section is shared only by that section's Ja and
                        // Nein buttons, so an answer in one section leaves the others alone. Each
                        // button still binds its own boolean entry, here fahrzeugverkehrJa and
                        // fahrzeugverkehrNein.
                        ButtonGroup bgJaNein=new ButtonGroup();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(fahrzeugverkehrJa)","abschnitt12.formular12.3.immisionsbelastung.ja",bgJaNein,true));
                        buTable.nextLine();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(fahrzeugverkehrNein)","abschnitt12.formular12.3.immisionsbelastung.nein",bgJaNein,true));
                    }
                });
                bu.nextLine();

                // Each row pairs a caption with a field bound to a "felder(...)" entry under the
                // sheet path; setInternalName gets the same key as the caption beside it.
                bu.addText("abschnitt12.formular12.3.immisionsbelastung.fahrzeugverkehr.pkw");
                bu.addComponent(0,new FeldTextField(getBoundParent(), blattProperty + "felder(fahrzeugverkehrpkw)", 30).setInternalName("abschnitt12.formular12.3.immisionsbelastung.fahrzeugverkehr.pkw"));
                bu.nextLine();
                bu.addText("abschnitt12.formular12.3.immisionsbelastung.fahrzeugverkehr.lkw");
                bu.addComponent(0,new FeldTextField(getBoundParent(), blattProperty + "felder(fahrzeugverkehrlkw)", 30).setInternalName("abschnitt12.formular12.3.immisionsbelastung.fahrzeugverkehr.lkw"));
                bu.nextLine();
                bu.addText("abschnitt12.formular12.3.immisionsbelastung.fahrzeugverkehr.sonstige");
                // Unlike pkw and lkw, the sonstige entry uses a multi-line FeldTextArea; this
                // first section has no table.
                bu.addComponent(0,new FeldTextArea(getBoundParent(),blattProperty + "felder(fahrzeugverkehrsonstige)",8,60,new Dimension(250,60)).setInternalName("abschnitt12.formular12.3.immisionsbelastung.fahrzeugverkehr.sonstige"));

            }
        });
        p.nextLine();
        p.addRowGap(5);
        p.addComponent(new JPanel()
        {
            {
                UIBuilder bu=new UIBuilder(this,false,0);
                // The vorgaenge section follows the same pattern as the one above, but ends in a
                // table instead of text fields.
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        buTable.addLabel("abschnitt12.formular12.3.immisionsbelastung.vorgaenge");
                        buTable.nextLine();
                        buTable.addText("abschnitt12.formular12.3.immisionsbelastung.vorgaenge2");
                    }
                });
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        ButtonGroup bgJaNein=new ButtonGroup();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(vorgaengeJa)","abschnitt12.formular12.3.immisionsbelastung.ja",bgJaNein,true));
                        buTable.nextLine();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(vorgaengeNein)","abschnitt12.formular12.3.immisionsbelastung.nein",bgJaNein,true));
                    }
                });
                bu.nextLine();

                // Two columns, waren and dauer. Each descriptor holds a path relative to one row
                // object, a header text looked up now via Messages.getString, and String as the
                // column class. The array length must equal the number of filled entries, since an
                // unfilled slot would stay null.
                tableBinding = new TableBindingInformation[2];
                tableBinding[0] = new TableBindingInformation("felder.vorgaenge_waren.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.vorgaenge.waren"), String.class);
                tableBinding[1] = new TableBindingInformation("felder.vorgaenge_dauer.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.vorgaenge.dauer"), String.class);

                // The ID "vorgaenge" selects both the row list at tabellen(vorgaenge).zeilen and
                // the table name "Formular12-3_vorgaenge", so it must match the table key in the
                // bound data.
                bu.addComponent(0,createTable(blattProperty, tableBinding,"vorgaenge"),3,1);
            }
        });
        p.nextLine();
        p.addRowGap(5);
        p.addComponent(new JPanel()
        {
            {
                UIBuilder bu=new UIBuilder(this,false,0);
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        buTable.addLabel("abschnitt12.formular12.3.immisionsbelastung.arbeiten");
                        buTable.nextLine();
                        buTable.addText("abschnitt12.formular12.3.immisionsbelastung.arbeiten2");
                    }
                });
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        ButtonGroup bgJaNein=new ButtonGroup();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(arbeitenJa)","abschnitt12.formular12.3.immisionsbelastung.ja",bgJaNein,true));
                        buTable.nextLine();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(arbeitenNein)","abschnitt12.formular12.3.immisionsbelastung.nein",bgJaNein,true));
                    }
                });
                bu.nextLine();

                // Four columns: art, haeufigkeit, zeitraum and ort. The field now points to this
                // new array; the vorgaenge array has already been consumed by createTable.
                tableBinding = new TableBindingInformation[4];
                tableBinding[0] = new TableBindingInformation("felder.arbeiten_art.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.arbeiten.art"), String.class);
                tableBinding[1] = new TableBindingInformation("felder.arbeiten_haeufigkeit.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.arbeiten.haeufigkeit"), String.class);
                tableBinding[2] = new TableBindingInformation("felder.arbeiten_zeitraum.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.arbeiten.zeitraum"), String.class);
                tableBinding[3] = new TableBindingInformation("felder.arbeiten_ort.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.arbeiten.ort"), String.class);

                bu.addComponent(0,createTable(blattProperty, tableBinding,"arbeiten"),3,1);
            }
        });
        p.nextLine();
        p.addRowGap(5);
        p.addComponent(new JPanel()
        {
            {
                UIBuilder bu=new UIBuilder(this,false,0);
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        buTable.addLabel("abschnitt12.formular12.3.immisionsbelastung.einsatz");
                        buTable.nextLine();
                        buTable.addText("abschnitt12.formular12.3.immisionsbelastung.einsatz2");
                    }
                });
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        ButtonGroup bgJaNein=new ButtonGroup();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(einsatzJa)","abschnitt12.formular12.3.immisionsbelastung.ja",bgJaNein,true));
                        buTable.nextLine();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(einsatzNein)","abschnitt12.formular12.3.immisionsbelastung.nein",bgJaNein,true));
                    }
                });
                bu.nextLine();

                // Five columns, the widest table on this panel: maschine, typ, ort, zeit and
                // schall, all bound as String.
                tableBinding = new TableBindingInformation[5];
                tableBinding[0] = new TableBindingInformation("felder.einsatz_maschine.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.einsatz.maschine"), String.class);
                tableBinding[1] = new TableBindingInformation("felder.einsatz_typ.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.einsatz.typ"), String.class);
                tableBinding[2] = new TableBindingInformation("felder.einsatz_ort.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.einsatz.ort"), String.class);
                tableBinding[3] = new TableBindingInformation("felder.einsatz_zeit.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.einsatz.zeit"), String.class);
                tableBinding[4] = new TableBindingInformation("felder.einsatz_schall.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.einsatz.schall"), String.class);

                bu.addComponent(0,createTable(blattProperty, tableBinding,"einsatz"),3,1);
            }
        });
        p.nextLine();
        p.addRowGap(5);
        p.addComponent(new JPanel()
        {
            {
                UIBuilder bu=new UIBuilder(this,false,0);
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        buTable.addLabel("abschnitt12.formular12.3.immisionsbelastung.emission");
                        buTable.nextLine();
                        buTable.addText("abschnitt12.formular12.3.immisionsbelastung.emission2");
                    }
                });
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        ButtonGroup bgJaNein=new ButtonGroup();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(emissionJa)","abschnitt12.formular12.3.immisionsbelastung.ja",bgJaNein,true));
                        buTable.nextLine();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(emissionNein)","abschnitt12.formular12.3.immisionsbelastung.nein",bgJaNein,true));
                    }
                });
                bu.nextLine();

                // Four columns for the emission table: quelle, art, zeit and massnahme.
                tableBinding = new TableBindingInformation[4];
                tableBinding[0] = new TableBindingInformation("felder.emission_quelle.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.emission.quelle"), String.class);
                tableBinding[1] = new TableBindingInformation("felder.emission_art.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.emission.art"), String.class);
                tableBinding[2] = new TableBindingInformation("felder.emission_zeit.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.emission.zeit"), String.class);
                tableBinding[3] = new TableBindingInformation("felder.emission_massnahme.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.emission.massnahme"), String.class);

                bu.addComponent(0,createTable(blattProperty, tableBinding,"emission"),3,1);
            }
        });
        p.nextLine();
        p.addRowGap(5);
        p.addComponent(new JPanel()
        {
            {
                UIBuilder bu=new UIBuilder(this,false,0);
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        buTable.addLabel("abschnitt12.formular12.3.immisionsbelastung.umwelt");
                        buTable.nextLine();
                        buTable.addText("abschnitt12.formular12.3.immisionsbelastung.umwelt2");
                    }
                });
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder buTable=new UIBuilder(this,false,0);
                        ButtonGroup bgJaNein=new ButtonGroup();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(umweltJa)","abschnitt12.formular12.3.immisionsbelastung.ja",bgJaNein,true));
                        buTable.nextLine();
                        buTable.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(umweltNein)","abschnitt12.formular12.3.immisionsbelastung.nein",bgJaNein,true));
                    }
                });
                bu.nextLine();

                // Two columns, quelle and gutachten.
                tableBinding = new TableBindingInformation[2];
                tableBinding[0] = new TableBindingInformation("felder.umwelt_quelle.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.umwelt.quelle"), String.class);
                tableBinding[1] = new TableBindingInformation("felder.umwelt_gutachten.wert", Messages.getString("abschnitt12.formular12.3.immisionsbelastung.umwelt.gutachten"), String.class);

                bu.addComponent(0,createTable(blattProperty, tableBinding,"umwelt"),3,1);
            }
        });
        p.nextLine();
        p.addRowGap(5);
        // Last section: only the heading and the veranstaltung Ja/Nein pair, with no nextLine,
        // fields or table after the radio panel.
        p.addComponent(new JPanel()
        {
            {
                UIBuilder bu=new UIBuilder(this,false,0);
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder uiBuilder=new UIBuilder(this,false,0);
                        uiBuilder.addLabel("abschnitt12.formular12.3.immisionsbelastung.veranstaltung");
                        uiBuilder.nextLine();
                        uiBuilder.addText("abschnitt12.formular12.3.immisionsbelastung.veranstaltung2");
                    }
                });
                bu.addComponent(new JPanel()
                {
                    {
                        UIBuilder uiBuilder=new UIBuilder(this,false,0);
                        ButtonGroup bgJaNein=new ButtonGroup();
                        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(veranstaltungJa)","abschnitt12.formular12.3.immisionsbelastung.ja",bgJaNein,true));
                        uiBuilder.nextLine();
                        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(veranstaltungNein)","abschnitt12.formular12.3.immisionsbelastung.nein",bgJaNein,true));
                    }
                });
            }
        });
        // Closes the last row of the outer builder after the veranstaltung section.
        p.nextLine();
    }

    /**
     * Builds an editable, bound table for one tableID and returns it inside a row-button panel.
     * blattProperty must be the prefix produced in initComponent, so that "tabellen(...)" can be
     * appended directly.
     */
    private JPanel createTable(String blattProperty, TableBindingInformation[] tableBinding, String tableID)
    {
        // Combined with the ID into the table name, for example "Formular12-3_einsatz" for the
        // einsatz section.
        final String FORMULAR_ID="Formular12-3";
        // Unchecked cast: the object at the path is expected to be a List of Zeile. This same list
        // reference goes to the table interface and to the binding below. If the path yields null,
        // the isEmpty check further down throws NullPointerException.
        List<Zeile> zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + tableID + ").zeilen");

        JTable mainTable = new EnhancedJTable(FORMULAR_ID+"_"+tableID);

        // The grouping header is built from the column model, so the model has to be set first;
        // the cast holds because the model just installed is a GroupableTableColumnModel.
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));

        // No row sorter is created automatically, so view rows are not reordered by clicks on the
        // header.
        mainTable.setAutoCreateRowSorter(false);
        mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // The interface wraps the same zeilen list together with the table and is registered on
        // it; the cast is valid because mainTable was created as an EnhancedJTable.
        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

        // An empty list gets one row inserted at index 0 before binding, so the table opens with
        // one editable row rather than none.
        if (zeilen.isEmpty())
        {
            listTableInterface.addRow(0);
        }

        // READ_WRITE keeps the cells and the row properties named in tableBinding in sync in both
        // directions; the columns are described by the descriptor array.
        Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

        // One renderer instance is shared by every column. The loop runs after bindTable, so it
        // reaches the columns present in the model at that point.
        ColumnNumberedMultiLineHeaderRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        Enumeration<TableColumn> en = mainTable.getColumnModel().getColumns();
        TableColumn tc;
        while (en.hasMoreElements())
        {
            tc = en.nextElement();
            tc.setHeaderRenderer(renderer);
        }

        // Sets the same resize mode as before, now after the columns are in place.
        mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // Callers receive the wrapper panel, not the JTable itself; the cast matches the
        // EnhancedJTable created above.
        return new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable);
    }
}
