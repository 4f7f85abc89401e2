/*
 * Builds a grid of formatted text fields. It has a title row, a row of four sub-labels, then seven
 * data rows, each a label followed by four fields. The grid is an anonymous JPanel that runs its
 * own UIBuilder in an instance initializer. That panel is the only component given to the outer
 * builder. Each field key is the prefix before "gruppen" plus "felder(", then "ist" or "ziel", the
 * row name, "eigentum" or "pacht", and ")". That makes 28 fields.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe3Part1 extends AbschnittPanel {
    /**
     * Size passed to each of the 28 fields in the grid.
     */
    private static final int DEFAULT_TEXT_SIZE = 9;


    public Abschnitt12p3p2Gruppe3Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // The captured prefix. For "x.gruppen(3)" the first field key becomes
        // "x.felder(istackerlandeigentum)". This throws if "gruppen" is missing.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 10, 5);

        // table
        builder.addComponent(new JPanel() {
            {
                // The initializer runs while the anonymous panel is being built, before
                // addComponent receives it, so the grid is already filled in. Inside it,
                // getBoundParent() and blattProperty refer to the enclosing panel.
                UIBuilder b = new UIBuilder(this, true, 5);

                // Title row: the label for the row-label column, then "ist" and "ziel", each
                // called with 0, 2, 1. Below each of them, the next row places two sub-labels.
                b.addLabel("abschnitt12.formular12.3.2.betriebsflaechenha");
                b.addLabel("abschnitt12.formular12.3.2.ist", 0, 2, 1);
                b.addLabel("abschnitt12.formular12.3.2.ziel", 0, 2, 1);
                b.nextLine();

                // nextColumn skips the row-label column. The four sub-labels then follow in the
                // same order as the four fields of each data row.
                b.nextColumn();
                b.addLabel("abschnitt12.formular12.3.2.eigentum");
                b.addLabel("abschnitt12.formular12.3.2.pacht");
                b.addLabel("abschnitt12.formular12.3.2.eigentum");
                b.addLabel("abschnitt12.formular12.3.2.pacht");
                b.nextLine();

                // Each data row uses the order ist eigentum, ist pacht, ziel eigentum, ziel pacht,
                // which matches the sub-labels. Changing this order would put keys under the wrong
                // headings.
                b.addLabel("abschnitt12.formular12.3.2.ackerland");
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty+"felder(istackerlandeigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istackerlandpacht)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty +"felder(zielackerlandeigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielackerlandpacht)", DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.gruenland");
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty +  "felder(istgruenlandeigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istgruenlandpacht)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielgruenlandeigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielgruenlandpacht)", DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.sonstlandwirtschnutzflaeche");
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istsonstlandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istsonstlandwirtschnutzflaechepacht)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielsonstlandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielsonstlandwirtschnutzflaechepacht)", DEFAULT_TEXT_SIZE));
                b.nextLine();

                // The sum rows are bound to their own four keys like any other row. Nothing in
                // this class adds up the rows above them.
                b.addLabel("abschnitt12.formular12.3.2.summelandwirtschnutzflaeche");
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istsummelandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istsummelandwirtschnutzflaechepacht)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielsummelandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielsummelandwirtschnutzflaechepacht)", DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.forstwirtschnutzflaeche");
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istforstwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istforstwirtschnutzflaechepacht)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielforstwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielforstwirtschnutzflaechepacht)", DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.sonstigeflaechen");
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istsonstigeflaecheneigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istsonstigeflaechenpacht)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielsonstigeflaecheneigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielsonstigeflaechenpacht)", DEFAULT_TEXT_SIZE));
                b.nextLine();

                // This is the last row, and nextLine closes it. Every row calls nextLine after its
                // fourth field.
                b.addLabel("abschnitt12.formular12.3.2.summebetriebsflaechen");
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istsummebetriebsflaecheneigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(istsummebetriebsflaechenpacht)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielsummebetriebsflaecheneigentum)", DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty  + "felder(zielsummebetriebsflaechenpacht)", DEFAULT_TEXT_SIZE));
                b.nextLine();
            }
        });
    }
}
