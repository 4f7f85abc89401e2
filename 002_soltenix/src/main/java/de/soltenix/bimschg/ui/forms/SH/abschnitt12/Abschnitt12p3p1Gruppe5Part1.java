/*
 * Builds a headcount table with one count field for each of two places, inderarbeitsstaette and
 * imgeplantenbauvorhaben, split into maennlich and weiblich. One anonymous JPanel holds three
 * rows: the two place labels, four gender labels, then the anzahl label with four formatted fields
 * bound under the prefix taken before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe5Part1 extends AbschnittPanel {

    /**
     * Size argument shared by all four count fields.
     */
    private static final int DEFAULT_TEXT_SIZE = 8;

    public Abschnitt12p3p1Gruppe5Part1(Object parent, String boundProperty) {
        super(parent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        String propertyPrefix = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);
        // Zeile 2-4
        builder.addComponent(new JPanel() {
            {
                UIBuilder subbuilder = new UIBuilder(this, true, 5);
                // Skipping the first column in both header rows leaves that column for the anzahl
                // label of the third row, so the headings stand over the input columns.
                subbuilder.nextColumn();
                subbuilder.addLabel("abschnitt12.formular12.3.1.inderarbeitsstaette", 0, 2, 1);
                subbuilder.addLabel("abschnitt12.formular12.3.1.imgeplantenbauvorhaben", 0, 2, 1);
                subbuilder.nextLine();
                subbuilder.nextColumn();
                subbuilder.addLabel("abschnitt12.formular12.3.1.maennlich");
                subbuilder.addLabel("abschnitt12.formular12.3.1.weiblich");
                subbuilder.addLabel("abschnitt12.formular12.3.1.maennlich");
                subbuilder.addLabel("abschnitt12.formular12.3.1.weiblich");
                subbuilder.nextLine();
                subbuilder.addLabel("abschnitt12.formular12.3.1.anzahl");
                // Field names join place and gender in header order, place first and maennlich
                // before weiblich, e.g. felder(imgeplantenbauvorhabenweiblich) is the last cell.
                subbuilder.addComponent(new FeldTextFormattedField(getBoundParent(),
                        propertyPrefix + "felder(inderarbeitsstaettemaennlich)", DEFAULT_TEXT_SIZE));
                subbuilder.addComponent(new FeldTextFormattedField(getBoundParent(),
                        propertyPrefix + "felder(inderarbeitsstaetteweiblich)", DEFAULT_TEXT_SIZE));
                subbuilder.addComponent(new FeldTextFormattedField(getBoundParent(),
                        propertyPrefix + "felder(imgeplantenbauvorhabenmaennlich)", DEFAULT_TEXT_SIZE));
                subbuilder.addComponent(new FeldTextFormattedField(getBoundParent(),
                        propertyPrefix + "felder(imgeplantenbauvorhabenweiblich)", DEFAULT_TEXT_SIZE));

                subbuilder.nextLine();

            }
        });
    }
}
