/*
 * Builds the anforderungRauchwarnmelder question: a label, then ja, nein and entfaellt radio
 * buttons in one ButtonGroup, then a hint label. Each button is bound to its own wahrheitswerte
 * entry at sheet level.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p2Gruppe11Part1  extends AbschnittPanel {

    public Abschnitt12p2Gruppe11Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; all layout work for this part happens in initComponent.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this,5,5,5);

        // The anonymous JPanel fills itself in an instance initializer with its own UIBuilder. It
        // captures blattProperty as an effectively final local. getBoundParent() resolves to this
        // outer panel, because JPanel has no such method.
        builder.addComponent(new JPanel() {
            {
                UIBuilder builder = new UIBuilder(this, 5, 5, 5);
                builder.addLabel("abschnitt12.formular12.2.anforderungenRauchwarnmelder", 0, 5, 1);
                builder.nextLine();
                // One ButtonGroup makes the three buttons mutually exclusive in the UI. Each
                // button is still bound to a separate wahrheitswerte key, not to one shared value.
                ButtonGroup bgJaNeinEntfaellt = new ButtonGroup();
                builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                        blattProperty + "wahrheitswerte(anforderungRauchwarnmelder_ja)", "abschnitt12.formular12.2.ja",
                        bgJaNeinEntfaellt, true));
                builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                        blattProperty + "wahrheitswerte(anforderungRauchwarnmelder_nein)", "abschnitt12.formular12.2.nein",
                        bgJaNeinEntfaellt, true));
                builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                        blattProperty + "wahrheitswerte(anforderungRauchwarnmelder_entfaellt)",
                        "abschnitt12.formular12.2.entfaellt", bgJaNeinEntfaellt, true));
                builder.addLabel("abschnitt12.formular12.2.anforderungenRauchwarnmelderHinweis");
            }});
        // Ends the outer builder's row after the single nested panel.
        builder.nextLine();
    }
}
