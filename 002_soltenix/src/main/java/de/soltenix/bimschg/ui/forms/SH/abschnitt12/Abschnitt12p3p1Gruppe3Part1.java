/*
 * Builds two rows of time inputs, one for anwerktagen and one for ansonnfeiertagen, each a von
 * field and a bis field followed by the uhr label. Everything sits in one anonymous JPanel laid
 * out by its own UIBuilder, and the four formatted fields bind to paths under the prefix taken
 * from the bound property before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe3Part1 extends AbschnittPanel {

    public Abschnitt12p3p1Gruppe3Part1(Object parent, String boundProperty) {
        super(parent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }


    @Override
    public void initComponent() {
        // Throws StringIndexOutOfBoundsException if the bound property contains no "gruppen",
        // since indexOf then returns -1.
        String propertyPrefix = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 10, 5);
        // Zeile 2 
        builder.addComponent(new JPanel() {
            {
                UIBuilder subbuilder = new UIBuilder(this, true, 5);
                subbuilder.addLabel("abschnitt12.formular12.3.1.anwerktagen");
                // The von and bis label keys are the same in both rows; only the property paths
                // differ, e.g. felder(anwerktagenvon) against felder(ansonnfeiertagenvon), each
                // field taking 12 as its size argument.
                subbuilder.addLabelComponent("abschnitt12.formular12.3.1.von", new JComponent[]{new FeldTextFormattedField(getBoundParent(),
                            propertyPrefix + "felder(anwerktagenvon)", 12)});
                subbuilder.addLabelComponent("abschnitt12.formular12.3.1.bis", new JComponent[]{new FeldTextFormattedField(getBoundParent(),
                            propertyPrefix + "felder(anwerktagenbis)", 12)});
                subbuilder.addLabel("abschnitt12.formular12.3.1.uhr");
                subbuilder.nextLine();
                subbuilder.addLabel("abschnitt12.formular12.3.1.ansonnfeiertagen");
                subbuilder.addLabelComponent("abschnitt12.formular12.3.1.von", new JComponent[]{new FeldTextFormattedField(getBoundParent(),
                            propertyPrefix + "felder(ansonnfeiertagenvon)", 12)});
                subbuilder.addLabelComponent("abschnitt12.formular12.3.1.bis", new JComponent[]{new FeldTextFormattedField(getBoundParent(),
                            propertyPrefix + "felder(ansonnfeiertagenbis)", 12)});
                subbuilder.addLabel("abschnitt12.formular12.3.1.uhr");
                subbuilder.nextLine();
            }
        });
    }
}
