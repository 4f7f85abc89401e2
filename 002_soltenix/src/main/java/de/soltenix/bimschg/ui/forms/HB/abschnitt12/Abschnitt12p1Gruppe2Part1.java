/*
 * Lays out the fields of group 2 of form 12.1 in three parts: the artdesvorhabens choices, the
 * einstufungdesvorhabens block, and a multi-line bezeichnung text. initComponent derives one
 * property prefix from the bound property. It appends a key such as "wahrheitswerte(errichtung)"
 * or "felder(gebaeudeklasse)" to that prefix for every field, so all fields bind under the same
 * prefix on the bound parent. Sub-rows are anonymous JPanel subclasses whose instance initializers
 * run their own UIBuilder, which shadows the outer one. The outer builder then places each
 * finished panel as a single component.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p1Gruppe2Part1 extends AbschnittPanel {

    public Abschnitt12p1Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // Keeps everything before the first "gruppen"; for example, "x.gruppen(2)" gives "x.". The
        // bound property must contain "gruppen": otherwise indexOf returns -1 and substring(0, -1)
        // throws StringIndexOutOfBoundsException. The variable is final so the anonymous panels
        // below can capture it.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilder = new UIBuilder(this, 5, 5, 5);

        uiBuilder.addHeader("abschnitt12.formular12.1.artdesvorhabens");
        uiBuilder.nextLine();

        uiBuilder.addComponent(new JPanel() {{
            UIBuilder uiBuilder = new UIBuilder(this, true, 0, 0);
            // One ButtonGroup for the four project-type buttons, which is Swing's way of allowing
            // only one of its buttons to be selected at a time.
            ButtonGroup bg = new ButtonGroup();

            // Inside these anonymous panels, getBoundParent() resolves to the enclosing
            // AbschnittPanel, because JPanel has no method of that name.
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(errichtung)", "abschnitt12.formular12.1.errichtung", bg, true));
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(aenderung)", "abschnitt12.formular12.1.aenderung", bg, true));
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(nutzungsaenderung)", "abschnitt12.formular12.1.nutzungsaenderung", bg, true));
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beseitigung)", "abschnitt12.formular12.1.beseitigung", bg, true));
            uiBuilder.nextLine();

            uiBuilder.addText("abschnitt12.formular12.1.errichtung.ergaenzung", 5);
            uiBuilder.addText("abschnitt12.formular12.1.aenderung.ergaenzung", 5);
        }});
        // Ends the project-type row before the classification header starts.
        uiBuilder.nextLine();
        uiBuilder.addRowGap(5);

        uiBuilder.addHeader("abschnitt12.formular12.1.einstufungdesvorhabens");
        uiBuilder.nextLine();


        uiBuilder.addComponent(new JPanel() {{
            UIBuilder uiBuilder = new UIBuilder(this, false, 0, 0);

            uiBuilder.addLabel("abschnitt12.formular12.1.gebaeudeklasse");
            uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(gebaeudeklasse)", 5).setInternalName("abschnitt12.formular12.1.gebaeudeklasse"));
            uiBuilder.addLabel("abschnitt12.formular12.1.gebaeudeklasse.ergaenzung");
        }});

        uiBuilder.nextLine();


        uiBuilder.addComponent(new JPanel() {{

            UIBuilder uiBuilder = new UIBuilder(this, false, 0, 0);

            // Final because the nested anonymous panel captures it. The sonderbau button there and
            // every radio button below share this one group, so those choices stay exclusive even
            // though they sit in different panels.
            final ButtonGroup bg = new ButtonGroup();

            uiBuilder.addComponent(new JPanel() {{

                UIBuilder uiBuilder = new UIBuilder(this, false, 0, 0);
                uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(sonderbau)", "abschnitt12.formular12.1.gebaeudeklasse.sonderbau", bg, true));
                uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(sonderbau)", 5).setInternalName("abschnitt12.formular12.1.gebaeudeklasse.sonderbau.ergaenzung"));
                uiBuilder.addLabel("abschnitt12.formular12.1.gebaeudeklasse.sonderbau.ergaenzung");
            }});
            uiBuilder.nextLine();

            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(wohngebaeude)", "abschnitt12.formular12.1.gebaeudeklasse.wohngebaeude", bg, true));
            uiBuilder.nextLine();

            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(wohngebaeudebesonders)", "abschnitt12.formular12.1.gebaeudeklasse.wohngebaeudebesonders", bg, true));
            uiBuilder.nextLine();

            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(wohngebaeudebarrierefrei)", "abschnitt12.formular12.1.gebaeudeklasse.wohngebaeudebarrierefrei", bg, true));
            uiBuilder.nextLine();

            uiBuilder.addLabelComponent("abschnitt12.formular12.1.gebaeudeklasse.barrierefreiewohnungen", 35, new FeldTextField(getBoundParent(), blattProperty + "felder(barrierefreiewohnungen)", 5));
            uiBuilder.nextLine();

            uiBuilder.addLabelComponent("abschnitt12.formular12.1.gebaeudeklasse.rwohnungen", 35, new FeldTextField(getBoundParent(), blattProperty + "felder(rwohnungen)", 5));
            uiBuilder.nextLine();

            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(garage)", "abschnitt12.formular12.1.gebaeudeklasse.garage", bg, true));
            uiBuilder.nextLine();

            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(keingebaeude)", "abschnitt12.formular12.1.gebaeudeklasse.keingebaeude", bg, true));
            uiBuilder.nextLine();

            // The last option has no nextLine of its own; the outer builder's nextLine follows
            // once this panel is placed.
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(veranstaltungsanzeige)", "abschnitt12.formular12.1.gebaeudeklasse.veranstaltungsanzeige", bg, true));

        }});

        uiBuilder.nextLine();
        uiBuilder.addRowGap(5);
        uiBuilder.addHeader("abschnitt12.formular12.1.bezeichnung", 0, 1, 1);
        uiBuilder.nextLine();
        // Multi-line description field; the Dimension gives it 600 by 72 pixels.
        uiBuilder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnungbaumassnahme)", 8, 60, new Dimension(600, 72)).setInternalName("abschnitt12.formular12.1.bezeichnung"));

    }

}
