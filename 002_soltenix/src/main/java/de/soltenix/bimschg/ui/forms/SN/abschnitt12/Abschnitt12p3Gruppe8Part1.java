/*
 * Builds the drinking-water-supply inputs in three rows, all bound under the sheet-level prefix.
 * The first row leads with a checkbox followed by two radio buttons that share one ButtonGroup.
 * The second leads with a checkbox followed by a date field, and the third is a lone checkbox.
 * Each leading checkbox in the first two rows is tied to its inputs through
 * builder.abhaengigeFelder, whose effect is defined in UIBuilder.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p3Gruppe8Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12p3Gruppe8Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Same prefix rule as the other panels: the property must contain "gruppen", or substring
        // throws. Example: "antrag.blaetter(1).gruppen(Gruppe8)" gives "antrag.blaetter(1).".
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5, 5);

        /*
            Art der Trinkwasserversorgung gesichert durch
         */
        WahrheitswertLabelCheckbox cbTrinkwasserversorgungGesichertDurch = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(trinkwasserversorgungGesichertDurch)", "abschnitt12.formular12.3.trinkwasserversorgung.gesichert.durch");
        // The checkbox is kept in a local variable because abhaengigeFelder needs it after the
        // radio buttons have been added.
        builder.addComponent(cbTrinkwasserversorgungGesichertDurch);

        // The whole group, not each button, is passed to abhaengigeFelder with the checkbox, so
        // any radio button added to bg counts as a dependant of that checkbox.
        ButtonGroup bg = new ButtonGroup();
        WahrheitswertMultipleRadioButton rbTrinkwasserversorgungGesichertDurchZentraleWasserversorgung = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(trinkwasserversorgungGesichertDurchZentraleWasserversorgung)", "abschnitt12.formular12.3.trinkwasserversorgung.gesichert.durch.zentrale.wasserversorgung", bg, true);
        builder.addComponent(rbTrinkwasserversorgungGesichertDurchZentraleWasserversorgung);
        WahrheitswertMultipleRadioButton rbTrinkwasserversorgungGesichertDurchEigenenBrunnen = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(trinkwasserversorgungGesichertDurchEigenenBrunnen)", "abschnitt12.formular12.3.trinkwasserversorgung.gesichert.durch.eigenen.brunnen", bg, true);
        builder.addComponent(rbTrinkwasserversorgungGesichertDurchEigenenBrunnen);

        /*
            Abhängigkeiten zw. Checkbox und Radiobuttons setzen
         */
        builder.abhaengigeFelder(cbTrinkwasserversorgungGesichertDurch, bg);

        /*
         Art der Trinkwasserversorgung gesichert ab
         */
        builder.nextLine();
        WahrheitswertLabelCheckbox cbTrinkwasserversorgungGesichertAb = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(trinkwasserversorgungGesichertAb)", "abschnitt12.formular12.3.trinkwasserversorgung.gesichert.ab");
        builder.addComponent(cbTrinkwasserversorgungGesichertAb);
        // Also held in a variable so it can be linked to cbTrinkwasserversorgungGesichertAb once
        // both have been added.
        FeldDateTextField tdfTrinkwasserversorgungGesichertAb = new FeldDateTextField(getBoundParent(), blattProperty + "felder(trinkwasserversorgungGesichertAb)", 10);
        builder.addComponent(0, tdfTrinkwasserversorgungGesichertAb, 2, 1);

        /*
            Abhängigkeiten zw. Checkboxen und Datumsfeldern setzen
         */
        builder.abhaengigeFelder(cbTrinkwasserversorgungGesichertAb, tdfTrinkwasserversorgungGesichertAb);

        /*
         Art der Trinkwasserversorgung gesichert nicht
         */
        builder.nextLine();
        WahrheitswertLabelCheckbox cbTrinkwasserversorgungGesichertNicht = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(trinkwasserversorgungGesichertNicht)", "abschnitt12.formular12.3.trinkwasserversorgung.gesichert.nicht");
        // This checkbox has no dependent field and no abhaengigeFelder call, so it is not linked
        // to the controls in the rows above.
        builder.addComponent(0, cbTrinkwasserversorgungGesichertNicht, 3, 1);

    }
}
