/*
 * Builds the fuel-storage inputs as rows of boolean controls and quantity fields, all bound to
 * properties of the sheet that owns this group. initComponent cuts the bound property just before
 * "gruppen" to get the sheet-level prefix. It then appends "wahrheitswerte(...)" for yes/no
 * controls and "felder(...)" for value fields. A UIBuilder places the components row by row, and
 * nextLine starts each new row. Two separate ButtonGroups keep the liquid-fuel pair and the four
 * storage kinds apart, so picking in one set never touches the other.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p3Gruppe7Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12p3Gruppe7Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; all layout for this panel happens in initComponent.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Example: bound property "antrag.blaetter(1).gruppen(Gruppe7)" gives
        // "antrag.blaetter(1).", with the trailing dot kept because the cut is just before
        // "gruppen". If the property contains no "gruppen", indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5, 5);

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(brennstofflagerungBrennstoffeFest)", "abschnitt12.formular12.3.brennstofflagerung.brennstoffe.fest"));
        // The gaseous-fuel row makes the same call, so both checkbox rows place their quantity
        // field the same way. The radio-button row between them has no such call.
        builder.nextColumn();
        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(brennstofflagerungBrennstoffeFest)", 10));
        builder.addLabel("abschnitt12.formular12.3.brennstofflagerung.brennstoffe.fest.einheit");

        builder.nextLine();
        // The heating-oil and liquid-gas radio buttons share this group. They are followed by one
        // quantity field bound to "brennstofflagerungBrennstoffeFluessig", which serves whichever
        // of the two is chosen.
        ButtonGroup bg = new ButtonGroup();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(brennstofflagerungBrennstoffeHeizoel)",
                "abschnitt12.formular12.3.brennstofflagerung.brennstoffe.heizoel", bg, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(brennstofflagerungBrennstoffeFluessiggas)",
                "abschnitt12.formular12.3.brennstofflagerung.brennstoffe.fluessiggas", bg, true));
        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(brennstofflagerungBrennstoffeFluessig)", 10));
        builder.addLabel("abschnitt12.formular12.3.brennstofflagerung.brennstoffe.fluessig.einheit");

        builder.nextLine();
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(brennstofflagerungBrennstoffeGasfoermig)", "abschnitt12.formular12.3.brennstofflagerung.brennstoffe.gasfoermig"));
        builder.nextColumn();
        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(brennstofflagerungBrennstoffeGasfoermig)", 10));
        builder.addLabel("abschnitt12.formular12.3.brennstofflagerung.brennstoffe.gasfoermig.einheit");

        builder.nextLine();
        // A second group for the four storage kinds. Reusing bg here would merge these buttons
        // with the fuel choice above.
        ButtonGroup bg2 = new ButtonGroup();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(brennstofflagerungArtLagerraum)",
                "abschnitt12.formular12.3.brennstofflagerung.art.lagerraum", bg2, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(brennstofflagerungArtSonstiger)",
                "abschnitt12.formular12.3.brennstofflagerung.art.sonstiger", bg2, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(brennstofflagerungArtUnterirdisch)",
                "abschnitt12.formular12.3.brennstofflagerung.art.unterirdisch", bg2, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(brennstofflagerungArtOberirdisch)",
                "abschnitt12.formular12.3.brennstofflagerung.art.oberirdisch", bg2, true));

    }
}
