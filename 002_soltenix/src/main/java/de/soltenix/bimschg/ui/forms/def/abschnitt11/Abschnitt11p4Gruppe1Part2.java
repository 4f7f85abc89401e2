/*
 * Lays out the sheet-level fields of group 1 on form 11-4: a maximum size with its unit, a hazard
 * level selection list, two maximum volume flows and a free-text safety measures area. Every
 * component binds to a felder(...) entry under the sheet path, not under the group path it was
 * given.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Abschnitt11p4Gruppe1Part2 extends AbschnittPanel {

    public Abschnitt11p4Gruppe1Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Cuts the path just before "gruppen", so "X.blaetter(Blatt1).gruppen(Gruppe1)" gives
        // "X.blaetter(Blatt1).". A path without "gruppen" makes substring throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5);

        //maximalegroesse
        builder.addLabel("abschnitt11.formular11.4.maximalegroesse", 0, 3, 1);
        // The formatted field bound to felder(maximalegroesse) is followed on the same row by the
        // m3 unit text.
        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(maximalegroesse)", 10)
                .setInternalName("abschnitt11.formular11.4.maximalegroesse")); //$NON-NLS-1$
        builder.addText("abschnitt11.formular11.4.m3");
        builder.nextLine();

        //gefaehrdungsstufe
        builder.addLabelComponent("abschnitt11.formular11.4.gefaehrdungsstufe", 0,
                new JComponent[]{new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(gefaehrdungsstufe)",
                        ListType.GEFAEHRDUNGSSTUFE, false)});
        builder.nextLine();

        //maximalervolumenstrom
        builder.addLabel("abschnitt11.formular11.4.maximalervolumenstrom", 0, 5, 1);
        builder.nextLine();
        //beibefuellung
        builder.addLabelComponent("abschnitt11.formular11.4.beibefuellung", 15, new JComponent[]{
                new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(maxvolumenstrombeibefuellung)", 10)});
        // The fill row and the drain row end with the same per-second unit text key.
        builder.addText("abschnitt11.formular11.4.literprosekunde");
        builder.nextLine();
        //beientleerung
        builder.addLabelComponent("abschnitt11.formular11.4.beientleerung", 15, new JComponent[]{
                new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(maxvolumenstrombeientleerung)", 10)});
        builder.addText("abschnitt11.formular11.4.literprosekunde");
        builder.nextLine();
        //sicherheitsvorkehrungen
        builder.addLabel("abschnitt11.formular11.4.sicherheitsvorkehrungen", 0, 5, 1);
        builder.nextLine();
        builder.addText("abschnitt11.formular11.4.sicherheitstext", 0, 5, 1);
        builder.nextLine();
        builder.addComponent(15, new FeldTextArea(getBoundParent(), blattProperty + "felder(sicherheitsvorkehrungen)", 5, 40,
                new Dimension(450, 42)).setInternalName("abschnitt11.formular11.4.sicherheitsvorkehrungen"), 5, 1);
        builder.nextLine();
    }
}
