/*
 * Builds a UI section under the abschnitt11.formular11.7 message keys as one grid, filled top to
 * bottom by a UIBuilder. The grid holds text fields, checkboxes, radio buttons and two embedded
 * tables. Each component binds to a property path under the sheet prefix cut from the bound
 * property. Two radio buttons share one ButtonGroup and one property, and the second table and an
 * extra text field sit between them. Both tables are kept in fields so that a listener, added
 * last, can rerun their business logic each time this panel is attached to a parent.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt11p7Gruppe1Part1 extends AbschnittPanel {
    /**
     * Both fields are set in initComponent before the ancestor listener is registered, so that
     * listener never sees them null.
     */
    private Abschnitt11p7Gruppe1Part1Table2 table2;
    private Abschnitt11p7Gruppe1Part1Table1 table1;

    public Abschnitt11p7Gruppe1Part1(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Keeps everything before the first "gruppen", so field paths hang off the sheet rather
        // than the group: for a bound property a(Blatt2).gruppen(g1) the prefix is a(Blatt2). with
        // its trailing dot, and felder(bezeichnung) becomes a(Blatt2).felder(bezeichnung). A bound
        // property without "gruppen" makes indexOf return -1 and substring throw.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        final UIBuilder builder = new UIBuilder(this, 5, 5);
        builder.addHeader("abschnitt11.formular11.7.hinweistext", 0, 3, 1);
        builder.nextLine();
        builder.addLabel("abschnitt11.formular11.7.bezeichnung", 0, 2, 1);
        builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bezeichnung)", 20).setInternalName("abschnitt11.formular11.7.bezeichnung"));
        builder.nextLine();
        builder.addLabel("abschnitt11.formular11.7.nrderanlage", 0, 3, 1);

        builder.nextLine();

        // The table receives the sheet prefix rather than the group property; it appends its own
        // tabellen(...) path and takes its id from the Blatt part of this prefix.
        table1 = new Abschnitt11p7Gruppe1Part1Table1(getBoundParent(), blattProperty);
        builder.addComponent(0, table1, 2, 1);
        builder.nextLine();

        builder.addLabel("abschnitt11.formular11.7.gleichzeitigauffangraum", 0, 3, 1);
        builder.nextLine();

        // Both WahrheitswertSingleRadioButtons below join this group and bind the same
        // gleichzeitigauffangraum property, differing only in the true/false argument; ButtonGroup
        // lets at most one of them be selected at a time.
        final ButtonGroup group = new ButtonGroup();
        {
            builder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(gleichzeitigauffangraum)", group, true));

            // Placed directly under the first radio button and before the second button's block,
            // so the table appears between the two choices.
            table2 = new Abschnitt11p7Gruppe1Part1Table2(getBoundParent(), blattProperty);
            builder.addComponent(0, table2, 2, 1);
            builder.nextLine();
        }

        {
            builder.nextColumn();
            // second part with radiobutton
            builder.addLabelComponent("abschnitt11.formular11.7.auswelcheranlage", new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(auffangraumanlage)", 15)});
            builder.nextLine();

            builder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(gleichzeitigauffangraum)", group, false));
            builder.nextLine();
        }

        builder.addLabel("abschnitt11.formular11.7.rueckhalteeinrichtungart", 0, 3, 1);
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(rueckhalteartauffangraum)", "abschnitt11.formular11.7.auffangraum"), 2, 1);
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(rueckhalteartauffangbecken)",
                "abschnitt11.formular11.7.separatesauffangbecken"), 2, 1);
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(rueckhalteartabwasseranlage)",
                "abschnitt11.formular11.7.betrieblicheabwasseranlage"), 2, 1);
        builder.nextLine();

        builder.addLabel("abschnitt11.formular11.7.maximaleloeschwassermenge", 0, 2, 1);
        // An anonymous JPanel with its own UIBuilder keeps the number field and its unit label
        // together as one component of the outer grid; getBoundParent here resolves to the
        // enclosing panel's method, since JPanel has none, and blattProperty is captured as a
        // final local.
        builder.addComponent(new JPanel() {
            {
                final UIBuilder b = new UIBuilder(this, 5);
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(loeschwassermenge)", 10).setInternalName("abschnitt11.formular11.7.maximaleloeschwassermenge"));
                b.addLabel("abschnitt11.formular11.7.m3");
            }
        });
        builder.nextLine();

        builder.addLabel("abschnitt11.formular11.7.erlaeuterung", 15, 3, 1);
        builder.nextLine();
        builder.addComponent(15, new FeldTextArea(getBoundParent(), blattProperty + "felder(loeschwassermengeerlaeuterung)", 5, 40, new Dimension(450, 42),
                "formular11.7.erlaeuterung").setInternalName("abschnitt11.formular11.7.erlaeuterung"), 3, 1);
        builder.nextLine();

        builder.addLabel("abschnitt11.formular11.7.loeschwasserermittlung", 0, 3, 1);
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(feuerwehrabstimmung)").setInternalName("abschnitt11.formular11.7.loeschwasserermittlung"), 2, 1);
        builder.nextLine();


        builder.addLabel("abschnitt11.formular11.7.ausfuehrung", 0, 3, 1);
        builder.nextLine();

        {
            // This is the same field-plus-unit subpanel as for loeschwassermenge above, wrapped in
            // an array because addLabelComponent takes its components that way.
            builder.addLabelComponent("abschnitt11.formular11.7.volumen", 15, new JComponent[]{new JPanel() {
                {
                    final UIBuilder b = new UIBuilder(this, 5);
                    b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(ausfuehrungvolumen)", 10));
                    b.addLabel("abschnitt11.formular11.7.m3");
                }
            }});
            builder.nextLine();

            builder.addLabel("abschnitt11.formular11.7.baustoff", 15);
            builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(loeschwasserrueckhaltungbaustoff)", 30).setInternalName("abschnitt11.formular11.7.baustoff"), 2, 1);
            builder.nextLine();

            builder.addRowGap(10);

            builder.addLabel("abschnitt11.formular11.7.ausbildung", 15);
            // Unlike the radio pair, the offen and geschlossen checkboxes bind separate properties
            // and share no group, so both can be ticked at once.
            builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(ausbildungoffen)", "abschnitt11.formular11.7.offen"), 2, 1);
            builder.nextLine();
            builder.nextColumn();
            builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(ausbildunggeschlossen)", "abschnitt11.formular11.7.geschlossen"), 2, 1);

            builder.nextLine();

            builder.addLabel("abschnitt11.formular11.7.ausfuehrung.erlaeuterung", 15, 3, 1);
            builder.nextLine();
            builder.addComponent(15, new FeldTextArea(getBoundParent(), blattProperty + "felder(ausfuehrungerlaeuterung)", 5, 40, new Dimension(450, 42),
                    "formular11.7.ausfuehrung.erlaeuterung").setInternalName("abschnitt11.formular11.7.ausfuehrung.erlaeuterung"), 3, 1);
            builder.nextLine();
        }

        // JComponent fires an "ancestor" property change whose new value is the parent when the
        // component is added to a hierarchy, and null when it is removed. The null check limits
        // the refresh to attaching, so both tables rerun their business logic each time this panel
        // gets a parent.
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent e) {
                if (e.getPropertyName() != null && e.getPropertyName().equals("ancestor") && e.getNewValue() != null) {
                    table1.updateBusinessLogic();
                    table2.updateBusinessLogic();
                }
            }
        });
    }
}
