/*
 * Lays out a grid for three rows, gefahrstoffe, unzutraeglichetemperaturen and laerm, under a
 * header row of four labels. Each row has its label, a three-row text area for artursache, a
 * single-line field for bezeichnungraume and a three-row text area for schutzvorkehrungen, all in
 * one anonymous JPanel with its own UIBuilder. Property names are the row key followed by the
 * column suffix, e.g. laerm plus schutzvorkehrungen gives felder(laermschutzvorkehrungen).
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe4Part1 extends AbschnittPanel {

    /**
     * Size argument shared by all nine inputs of the grid, so changing it affects every column at
     * once.
     */
    private static final int DEFAULT_TEXT_SIZE = 5;

    public Abschnitt12p3p1Gruppe4Part1(Object parent, String boundProperty) {
        super(parent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Requires "gruppen" in the bound property; otherwise indexOf returns -1 and substring
        // throws.
        String propertyPrefix = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);
        // Row 2 - 4

        builder.addComponent(new JPanel() {
            {
                // Header labels and input cells must stay in the same order, artursache,
                // bezeichnungraume, schutzvorkehrungen, so each input falls under its heading; a
                // new column needs a header label and one input in every row.
                UIBuilder subbuilder = new UIBuilder(this, true, 20);
                subbuilder.addLabel("abschnitt12.formular12.3.1.besondereeinwirkungen");
                subbuilder.addLabel("abschnitt12.formular12.3.1.artursache");
                subbuilder.addLabel("abschnitt12.formular12.3.1.bezeichnungraume");
                subbuilder.addLabel("abschnitt12.formular12.3.1.schutzvorkehrungen");
                subbuilder.nextLine();
                // Each data row starts with its own label in the column headed by
                // besondereeinwirkungen.
                subbuilder.addLabel("abschnitt12.formular12.3.1.gefahrstoffe");
                subbuilder.addComponent(new FeldTextArea(getBoundParent(),
                        propertyPrefix + "felder(gefahrstoffeartursache)", 3, DEFAULT_TEXT_SIZE));
                subbuilder.addComponent(new FeldTextField(getBoundParent(),
                        propertyPrefix + "felder(gefahrstoffebezeichnungraume)", DEFAULT_TEXT_SIZE));
                subbuilder.addComponent(new FeldTextArea(getBoundParent(),
                        propertyPrefix + "felder(gefahrstoffeschutzvorkehrungen)", 3, DEFAULT_TEXT_SIZE));
                subbuilder.nextLine();
                subbuilder.addLabel("abschnitt12.formular12.3.1.unzutraeglichetemperaturen");
                subbuilder.addComponent(new FeldTextArea(getBoundParent(),
                        propertyPrefix + "felder(unzutraeglichetemperaturenartursache)", 3, DEFAULT_TEXT_SIZE));
                subbuilder.addComponent(new FeldTextField(getBoundParent(),
                        propertyPrefix + "felder(unzutraeglichetemperaturenbezeichnungraume)", DEFAULT_TEXT_SIZE));
                subbuilder.addComponent(new FeldTextArea(getBoundParent(),
                        propertyPrefix + "felder(unzutraeglichetemperaturenschutzvorkehrungen)", 3, DEFAULT_TEXT_SIZE));
                subbuilder.nextLine();
                subbuilder.addLabel("abschnitt12.formular12.3.1.laerm");
                subbuilder.addComponent(new FeldTextArea(getBoundParent(),
                        propertyPrefix + "felder(laermartursache)", 3, DEFAULT_TEXT_SIZE));
                subbuilder.addComponent(new FeldTextField(getBoundParent(),
                        propertyPrefix + "felder(laermbezeichnungraume)", DEFAULT_TEXT_SIZE));
                subbuilder.addComponent(new FeldTextArea(getBoundParent(),
                        propertyPrefix + "felder(laermschutzvorkehrungen)", 3, DEFAULT_TEXT_SIZE));
                subbuilder.nextLine();
            }
        });
    }
}
