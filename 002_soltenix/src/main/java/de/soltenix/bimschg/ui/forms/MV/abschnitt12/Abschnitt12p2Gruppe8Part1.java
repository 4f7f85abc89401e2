/*
 * Lays out a short block of the 12.2 form: a text line, then two rows, each made of a caption, one
 * formatted input field and a unit label. Both fields are bound under the blatt that owns the
 * group rather than under the group itself, so their values sit beside the other felder of that
 * blatt.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

public class Abschnitt12p2Gruppe8Part1 extends AbschnittPanel {

    /**
     * Initialisiert einen neuen Abschnitt
     *
     * @param boundParent   Pfad der ersten Zusammengesetzten Property
     * @param boundProperty Pfad der zweiten Zusammengesetzten Property
     */
    public Abschnitt12p2Gruppe8Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    protected void initComponentInternal() {}

    public void initComponent() {
        // Cuts the bound path just before its first "gruppen", so
        // "a.blaetter(Blatt1).gruppen(Gruppe8)" becomes "a.blaetter(Blatt1)."; the path must
        // contain "gruppen", or substring(0, -1) throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder pane = new UIBuilder(this, 5, 5, 5);
        pane.addText("abschnitt12.formular12.2.anrechenbarerbauwerttxt", 0, 4, 1);
        pane.nextLine();

        pane.addLabel("abschnitt12.formular12.2.bruttorauminhalt");
        pane.addComponent(new FeldTextFormattedField(getBoundParent(),
                blattProperty + "felder(bruttorauminhalt)", 8).setInternalName("abschnitt12.formular12.2.bruttorauminhalt"));
        pane.addLabel("abschnitt12.formular12.2.m3");
        pane.nextLine();

        pane.addLabel("abschnitt12.formular12.2.anrechenbarerbauwert");
        pane.addComponent(new FeldTextFormattedField(getBoundParent(),
                blattProperty + "felder(anrechenbarerbauwert)", 8).setInternalName("abschnitt12.formular12.2.anrechenbarerbauwert"));
        pane.addLabel("abschnitt12.formular12.2.euro");
        pane.nextLine();

    }

}
