/*
 * Shows a labelled pair of radio buttons that record a true/false value on the sheet, followed by
 * a second label. Everything sits in a nested panel that is built in its instance initializer and
 * added through a builder.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe8Part1 extends AbschnittPanel {

    public Abschnitt12p3p1Gruppe8Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Cuts the path just before "gruppen", so "x.blaetter(1).gruppen(Gruppe8)" becomes
        // "x.blaetter(1).". A path without "gruppen" makes substring throw.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);
        JPanel panel = new JPanel() {
            {
                UIBuilder builder2 = new UIBuilder(this, true, 5);
                ButtonGroup buttonGroup = new ButtonGroup();
                builder2.addLabel("abschnitt12.formular12.3.1.sichtverbindung", 0, 1, 1);
                // Both buttons are bound to the same property and share one ButtonGroup, so
                // selecting one deselects the other. The last argument is the value each button
                // stands for.
                builder2.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(sichtverbindung)", buttonGroup, true));
                builder2.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(sichtverbindung)", buttonGroup, false));
                builder2.nextLine();
                builder2.addLabel("abschnitt12.formular12.3.1.wennja", 0, 1, 1);
            }
        };
        builder.addComponent(panel);
    }
}
