/*
 * Lays out the application choices of group 1 in form 12.2. A header comes first, then a nested
 * panel with two exclusive radio buttons plus a date field and a text field, then four more radio
 * buttons that exclude each other. Every control binds to the bound parent under the sheet prefix
 * cut from the bound property, with wahrheitswerte(...) for the radio values and felder(...) for
 * the two fields.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p2Gruppe1Part1 extends AbschnittPanel {

    public Abschnitt12p2Gruppe1Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {

        // The bound property must contain "gruppen", and the prefix keeps the trailing dot, e.g.
        // "...blaetter(Blatt1).". The variable must stay effectively final, because the anonymous
        // panel below captures it.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 25);

        builder.addHeader("abschnitt12.formular12.2.antrag");
        // 1. Row
        builder.addComponent(0, new JPanel() {
            {
                // This runs in the anonymous panel's instance initializer. getBoundParent() here
                // resolves to the enclosing panel's method, since JPanel has none, and bu lays its
                // controls out onto the anonymous panel itself.
                UIBuilder bu = new UIBuilder(this);
                ButtonGroup bg;
                bg = new ButtonGroup();
                bu.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zumBauantrag)", "abschnitt12.formular12.2.antrag.zum.bauantrag", bg, true), 2, 1);
                bu.nextLine();
                bu.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zurGenehmigungsfreistellung)", "abschnitt12.formular12.2.antrag.zur.genehmigungsfreistellung", bg, true), 2, 1);
                bu.nextLine();
                bu.addLabel("abschnitt12.formular12.2.antrag.vom");
                bu.addComponent(new FeldDateTextField(getBoundParent(), blattProperty + "felder(antragDatum)", 20));
                bu.nextLine();
                bu.addLabel("abschnitt12.formular12.2.antrag.aktenzeichen");
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(antragAktenzeichen)", 20));
            }
        }, 1, 3);
        builder.nextLine();
        // 2. Row
        ButtonGroup bgAntragTyp = new ButtonGroup();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(antragAbweichung)", "abschnitt12.formular12.2.antrag.abweichung", bgAntragTyp, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(antragAusnahme)", "abschnitt12.formular12.2.antrag.ausnahme", bgAntragTyp, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(antragBefreiung)", "abschnitt12.formular12.2.antrag.befreiung", bgAntragTyp, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(antragSonstigeAbweichung)", "abschnitt12.formular12.2.antrag.sonstigeabweichung", bgAntragTyp, true));
        builder.nextLine();
    }
}
