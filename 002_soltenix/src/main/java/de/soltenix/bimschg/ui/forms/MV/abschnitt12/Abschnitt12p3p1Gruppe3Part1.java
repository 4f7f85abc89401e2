/*
 * Builds a two-row nested panel of formatted fields for the owning blatt: one row for the
 * "anwerktagen" fields and one for the "ansonnfeiertagen" fields. Each row has a "von" field and a
 * "bis" field followed by an "uhr" label. Both rows reuse the same "von", "bis" and "uhr" label
 * keys; only the bound field paths differ.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe3Part1 extends AbschnittPanel {

    /**
     * Initialisiert einen neuen Abschnitt
     *
     * @param boundParent   Pfad der ersten Zusammengesetzten Property
     * @param boundProperty Pfad der zweiten Zusammengesetzten Property
     */
    public Abschnitt12p3p1Gruppe3Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    protected void initComponentInternal() {}

    public void initComponent() {
        // For a group path "a.blaetter(Blatt2).gruppen(Gruppe3)", the fields become
        // "a.blaetter(Blatt2).felder(anwerktagenvon)" and so on.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder pane = new UIBuilder(this, 10, 5);

        // The rows go into their own inner panel with its own UIBuilder, so they are added to the
        // outer layout as one component.
        pane.addComponent(new JPanel(){{
        UIBuilder buildPane = new UIBuilder(this, true, 5);
        buildPane.addLabel("abschnitt12.formular12.3.1.anwerktagen");
        buildPane.addLabelComponent("abschnitt12.formular12.3.1.von",
                new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(anwerktagenvon)", 12));
        buildPane.addLabelComponent("abschnitt12.formular12.3.1.bis",
                new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(anwerktagenbis)", 12));
        buildPane.addLabel("abschnitt12.formular12.3.1.uhr");
        buildPane.nextLine();
        buildPane.addLabel("abschnitt12.formular12.3.1.ansonnfeiertagen");
        buildPane.addLabelComponent("abschnitt12.formular12.3.1.von",
                new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(ansonnfeiertagenvon)", 12));
        buildPane.addLabelComponent("abschnitt12.formular12.3.1.bis",
                new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(ansonnfeiertagenbis)", 12));
        buildPane.addLabel("abschnitt12.formular12.3.1.uhr");
        buildPane.nextLine();}});
    }

}
