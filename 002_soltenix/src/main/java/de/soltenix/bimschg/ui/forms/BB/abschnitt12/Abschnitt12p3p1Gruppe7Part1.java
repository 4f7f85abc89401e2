/*
 * Builds a header and a "durch" label followed by eight checkboxes in two rows of four. Below them
 * come four labelled multi-line text areas. Each checkbox binds to wahrheitswerte(name) and each
 * text area to felder(name), both under the prefix of the bound property before "gruppen". Every
 * checkbox takes its label text from a resource key ending in that same name.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import java.awt.Dimension;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe7Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 10;

    /**
     * Only stores the binding; components are created in initComponent.
     */
    public Abschnitt12p3p1Gruppe7Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; the layout is built in initComponent.
     */
    @Override
    protected void initComponentInternal() {
        // Nothing
    }

    @Override
    public void initComponent() {

        // Same prefix rule as in the other parts: without "gruppen" in the bound property,
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf(("gruppen")));

        UIBuilder builder = new UIBuilder(this, 5, 5);
        // The header passes 2 in the same position as the text areas below.
        builder.addHeader("abschnitt12.formular12.3.1.10.1luftverunreinigung", 0, 2, 1);
        builder.nextLine();
        builder.addLabel("abschnitt12.formular12.3.1.durch", 15, 1, 1);
        // Nested checkbox panel. Its getBoundParent calls reach the enclosing panel, because
        // JPanel declares no such method.
        builder.addComponent(new JPanel() {{
            UIBuilder builder = new UIBuilder(this, true);
            builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(rauch)", "abschnitt12.formular12.3.1.rauch"), 1, 1);
            builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(russ)", "abschnitt12.formular12.3.1.russ"), 1, 1);
            // The third checkbox of each row passes 15 as its first argument where the others pass
            // 0, so both rows treat that column the same way.
            builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(staub)", "abschnitt12.formular12.3.1.staub"), 1, 1);
            builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(gase)", "abschnitt12.formular12.3.1.gase"), 1, 1);
            builder.nextLine();
            builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(aerosole)", "abschnitt12.formular12.3.1.aerosole"), 1, 1);
            builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(daempfe)", "abschnitt12.formular12.3.1.daempfe"), 1, 1);
            builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(gerueche)", "abschnitt12.formular12.3.1.gerueche"), 1, 1);
            builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sonstige)", "abschnitt12.formular12.3.1.sonstige"), 1, 1);
        }});
        builder.nextLine();
        // All four text areas use identical arguments: 5, 8, a 600 by 42 Dimension, and 2 and 1 at
        // the end. They differ only in label key and felder property.
        builder.addLabelComponent("abschnitt12.formular12.3.1.bezeichnungstoffe", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnungstoffe)", 5, 8, new Dimension(600, 42)), 2, 1);
        builder.nextLine();
        builder.addLabelComponent("abschnitt12.formular12.3.1.artverunreinigung", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(artverunreinigung)", 5, 8, new Dimension(600, 42)), 2, 1);
        builder.nextLine();
        builder.addLabelComponent("abschnitt12.formular12.3.1.lageemissionsoeffnungen", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(lageemissionsoeffnungen)", 5, 8, new Dimension(600, 42)), 2, 1);
        builder.nextLine();
        builder.addLabelComponent("abschnitt12.formular12.3.1.massnahmenvermeidungluftverunreinigungen", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(massnahmenvermeidungluftverunreinigungen)", 5, 8, new Dimension(600, 42)), 2, 1);
        // The final nextLine closes the last row, as after every other row.
        builder.nextLine();

    }
}
