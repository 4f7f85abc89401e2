/*
 * Lays out two labelled date fields, bauanzeigevom and baugenehmigungvom, bound to felder entries
 * of the sheet. Each field sits on its own row, and a row gap follows each.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;

import javax.swing.JComponent;

public class Abschnitt12p2Gruppe1Part0  extends AbschnittPanel {
    /**
     * Passed as the third constructor argument to both date fields, so changing it affects both.
     */
    private static final int DEFAULT_TEXT_SIZE = 20;

    public Abschnitt12p2Gruppe1Part0(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    public void initComponent() {
        // Strips the group segment so that fields bind at sheet level, for example
        // p.blaetter(x).felder(bauanzeigevom).
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));        
        UIBuilder builder = new UIBuilder(this, 5, 5);

        builder.addLabelComponent("abschnitt12.formular12.2.bauanzeigevom", new JComponent[] { 
                new FeldDateTextField(getBoundParent(), blattProperty + "felder(bauanzeigevom)", DEFAULT_TEXT_SIZE)
                });
        builder.nextLine();
        // A gap of 10 follows each row, including the last, so spacing is the same after both
        // fields.
        builder.addRowGap(10);
        builder.addLabelComponent("abschnitt12.formular12.2.baugenehmigungvom", new JComponent[] { 
                new FeldDateTextField(getBoundParent(), blattProperty + "felder(baugenehmigungvom)", DEFAULT_TEXT_SIZE)
                });
        builder.nextLine();
        builder.addRowGap(10);
    }
}
