/*
 * Lays out group 7: a header, two numbered statements each followed by a horizontal truth-value
 * radio button, and a text field for a reference. Every input is bound to a path under the sheet,
 * which comes from the bound property cut at "gruppen". The panel has no listeners, so nothing
 * depends on anything else.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;

public class Abschnitt01p1Gruppe7Part1 extends AbschnittPanel {
    public Abschnitt01p1Gruppe7Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 2, 2, 2, 2);

        builder.addHeader("abschnitt01.formular1.1.gruppe7.umweltmanagement", 0, 5, 1);
        builder.nextLine();

        builder.addLabel("abschnitt01.formular1.1.gruppe7.zuaendernderteil", 0, 5, 1);
        builder.nextLine();
        builder.addLabel("abschnitt01.formular1.1.gruppe7.1");
        builder.addLabel("abschnitt01.formular1.1.gruppe7.zuaendernderteil1", 0, 4, 1);
        builder.nextLine();
        // Two nextColumn calls move past the first two columns, so the radio button is indented
        // below the statement text and not under its number.
        builder.nextColumn();
        builder.nextColumn();
        builder.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zuaendernderteil1)",
                WahrheitswertRadioButton.Orientation.HORIZONTAL)
                        .setInternalName("abschnitt01.formular1.1.gruppe7.zuaendernderteil1"));
        builder.nextLine();
        builder.addLabel("abschnitt01.formular1.1.gruppe7.2");
        builder.addLabel("abschnitt01.formular1.1.gruppe7.zuaendernderteil2", 0, 4, 1);
        builder.nextLine();
        builder.nextColumn();
        builder.nextColumn();
        builder.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zuaendernderteil2)",
                WahrheitswertRadioButton.Orientation.HORIZONTAL)
                        .setInternalName("abschnitt01.formular1.1.gruppe7.zuaendernderteil2"));
        builder.nextLine();

        // The same one-column skip indents the reference label and field under the numbered
        // statements.
        builder.nextColumn();
        builder.addLabel("abschnitt01.formular1.1.gruppe7.umweltverweis", 0, 2, 1);
        builder.addComponent(
                new FeldTextField(getBoundParent(), blattProperty + "felder(umwelterklaerungverweis)", 30)
                        .setInternalName("abschnitt01.formular1.1.gruppe7.umweltverweis"));
        builder.nextLine();
    }
}
