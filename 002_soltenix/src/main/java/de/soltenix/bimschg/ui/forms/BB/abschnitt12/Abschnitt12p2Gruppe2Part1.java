/*
 * Lays out four labelled text fields as two rows of two label-field pairs. The first row is
 * gebaeudeklasse with gebaeudeklassehoehe, the second anzahlnutzungseinheiten with
 * bruttogrundflaeche. Every field is bound to a felder entry at sheet level.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;

import javax.swing.JComponent;

public class Abschnitt12p2Gruppe2Part1  extends AbschnittPanel {

    public Abschnitt12p2Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    public void initComponent() {
        // Takes the sheet prefix before gruppen. With p.blaetter(x).gruppen(Gruppe2), the first
        // field binds to p.blaetter(x).felder(gebaeudeklasse).
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));        
        UIBuilder builder = new UIBuilder(this, 10, 5);
        
        builder.addLabelComponent("abschnitt12.formular12.2.gebaeudeklasse", new JComponent[] { 
                new FeldTextField(getBoundParent(), blattProperty + "felder(gebaeudeklasse)", 25)
                });
        builder.addLabelComponent("abschnitt12.formular12.2.gebaeudeklassehoehe", new JComponent[] { 
                new FeldTextField(getBoundParent(), blattProperty + "felder(gebaeudeklassehoehe)", 25)
                });
        // Closes the first row after two pairs. A pair added before this call would extend that
        // row instead of starting a new one.
        builder.nextLine();
        builder.addLabelComponent("abschnitt12.formular12.2.anzahlnutzungseinheiten", new JComponent[] { 
                new FeldTextField(getBoundParent(), blattProperty + "felder(anzahlnutzungseinheiten)", 25)
                });
        builder.addLabelComponent("abschnitt12.formular12.2.bruttogrundflaeche", new JComponent[] { 
                new FeldTextField(getBoundParent(), blattProperty + "felder(bruttogrundflaeche)", 25)
                });
        builder.nextLine();
    }
}
