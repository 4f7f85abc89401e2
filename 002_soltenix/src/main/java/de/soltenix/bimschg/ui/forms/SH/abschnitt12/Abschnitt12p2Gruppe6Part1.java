/*
 * Builds a panel with two label rows, each followed by a multi-line FeldTextArea bound to
 * "felder(barrierefreiheit)" or "felder(barrierefreiheitoeffentlich)" under the blattProperty
 * prefix rather than under the group's own path. Both rows use the same sequence of label, label,
 * nextLine, nextColumn, component and nextLine, and the same text-area arguments.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p2Gruppe6Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 80;

    public Abschnitt12p2Gruppe6Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // absolute property
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        // blattProperty is the bound property up to the first "gruppen", so
        // "a.blaetter(B1).gruppen(Gruppe6)" gives "a.blaetter(B1).". The field names below
        // therefore resolve at that level. A path without "gruppen" makes indexOf return -1, and
        // substring then throws.
        UIBuilder uib = new UIBuilder(this, 5, 5, 5);
        uib.addLabel("abschnitt12.formular12.2.barrierefreiheit", 0, 1, 2);
        uib.addLabel("abschnitt12.formular12.2.sichergestellt", 0, 1, 1);
        uib.nextLine();
        uib.nextColumn();
        uib.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(barrierefreiheit)",
                5, 78, new Dimension(600, 42)).setInternalName("abschnitt12.formular12.2.barrierefreiheit"));
        uib.nextLine();

        uib.addLabel("abschnitt12.formular12.2.barrierefreiheitoeffentlich", 0, 1, 2);
        uib.addLabel("abschnitt12.formular12.2.sichergestellt", 0, 1, 1);
        uib.nextLine();
        uib.nextColumn();
        uib.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(barrierefreiheitoeffentlich)",
                5, 78, new Dimension(600, 42)).setInternalName("abschnitt12.formular12.2.barrierefreiheitoeffentlich"));
        uib.nextLine();
    }
}
