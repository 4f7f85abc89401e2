/*
 * Builds the form part of group 4, with a single-row header, a text field bound to field
 * "inbetriebnahme", and two formatted cost fields, "gesamtkosten" and "rohbaukosten", each
 * followed by a euro label. All fields are bound under the sheet path taken from the bound
 * property, not under the group. The whole layout is built in `initComponent`, while
 * `initComponentInternal` is left empty.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;

public class Abschnitt01p1Gruppe4Part1 extends AbschnittPanel {

    public Abschnitt01p1Gruppe4Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
        // Nothing to do here
    }

    @Override
    public void initComponent() {
        // Cuts the bound property just before "gruppen", so "a.b.gruppen(x)" becomes "a.b." and
        // the fields resolve on the sheet. The property must contain "gruppen", since `indexOf`
        // returning -1 would make `substring` throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder =
                new UIBuilder(this,
                              5,
                              5);

        builder.addHeader("abschnitt01.formular1.1.gruppe4.inbetriebname", 0, 5, 1);
        builder.nextLine();

        builder.addLabel("abschnitt01.formular1.1.gruppe4.betriebname1", 0, 1, 1);
        // The 12 and the 10 below are passed to the field constructors unchanged; the internal
        // name reuses the label key.
        builder.addComponent(new FeldTextField(getBoundParent(),
                                               blattProperty + "felder(inbetriebnahme)",
                                               12).setInternalName("abschnitt01.formular1.1.gruppe4.betriebname1"));
        builder.addLabel("abschnitt01.formular1.1.gruppe4.betriebname2",
                         0,
                         2,
                         1);
        builder.nextLine();

        builder.addHeader("abschnitt01.formular1.1.gruppe4.voraussichtlichekosten",
                          0,
                          3,
                          1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt01.formular1.1.gruppe4.gesamtkosten",
                                  new JComponent[] {new FeldTextFormattedField(getBoundParent(),
                                                                               blattProperty
                                                                                       + "felder(gesamtkosten)",
                                                                               10)});
        builder.addLabel("abschnitt01.formular1.1.gruppe4.euro");
        builder.nextLine();

        builder.addLabelComponent("abschnitt01.formular1.1.gruppe4.rohbaukosten",
                                  new JComponent[] {new FeldTextFormattedField(getBoundParent(),
                                                                               blattProperty
                                                                                       + "felder(rohbaukosten)",
                                                                               10)});
        builder.addLabel("abschnitt01.formular1.1.gruppe4.euro");
        builder.nextLine();

        builder.addLabel("abschnitt01.formular1.1.gruppe4.mehrwertsteuer",
                         0,
                         3,
                         1);
    }

}
