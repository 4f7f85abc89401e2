/*
 * Builds the input rows of group 7: small FeldTextFormattedField inputs placed between their
 * labels, followed by rows that pair a label with a FeldTextArea. Every field binds to a
 * "felder(...)" entry appended to the blattProperty prefix. Each nextLine call closes the current
 * row before the next one starts.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import java.awt.Dimension;

public class Abschnitt12p2Gruppe7Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 80;

    public Abschnitt12p2Gruppe7Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Cuts the bound property before its first "gruppen", so "a.blaetter(B1).gruppen(Gruppe7)"
        // becomes "a.blaetter(B1).". These fields therefore belong to the blatt, not to the group.
        // The path must contain "gruppen", since indexOf returning -1 makes substring throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uib = new UIBuilder(this, 5, 5, 5);
        uib.addLabel("abschnitt12.formular12.2.anzahlstellplaetze");
        uib.nextLine();
        uib.addText("abschnitt12.formular12.2.abzahlstellplaetzetxt", 0, 6, 1);
        uib.nextLine();
        // This row holds a leading label and two count inputs, each followed by its own label,
        // stored as "imfreien" and "ingaragen".
        uib.addLabel("abschnitt12.formular12.2.anzahlstellplaetzebaugrundstueck");
        uib.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(imfreien)", 4).setInternalName("abschnitt12.formular12.2.imfreien"));
        uib.addLabel("abschnitt12.formular12.2.imfreien");
        uib.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(ingaragen)", 4).setInternalName("abschnitt12.formular12.2.ingaragen"));
        uib.addLabel("abschnitt12.formular12.2.ingaragen");
        uib.nextLine();
        uib.addLabel("abschnitt12.formular12.2.anzahlstellplaetzebaulast");
        uib.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(anzahlstellplaetzebaulast)", 4).setInternalName("abschnitt12.formular12.2.anzahlstellplaetzebaulast"));
        uib.nextLine();
        uib.addLabel("abschnitt12.formular12.2.anzahlstellplaetzeabloesung");
        uib.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(anzahlstellplaetzeabloesung)", 4).setInternalName("abschnitt12.formular12.2.anzahlstellplaetzeabloesung"));
        uib.nextLine();
        // From here on, each addLabelComponent row pairs a label key with a FeldTextArea built
        // with the same 5, 78 and 600x42 Dimension arguments. Unlike the formatted fields above,
        // these areas get no internal name.
        uib.addLabelComponent("abschnitt12.formular12.2.groessebeschaffenheit", 0,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(groessebeschaffenheit)", 5, 78, new Dimension(600, 42)), 4, 1);
        uib.nextLine();
        // This label has a row to itself and comes before the four text-area rows that follow.
        uib.addLabel("abschnitt12.formular12.2.weitereangaben");
        uib.nextLine();
        uib.addLabelComponent("abschnitt12.formular12.2.aeusseregestaltung", 0,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(aeusseregestaltung)", 5, 78, new Dimension(600, 42)), 4, 1);
        uib.nextLine();
        uib.addLabelComponent("abschnitt12.formular12.2.plaetzegestaltung", 0,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(plaetzegestaltung)", 5, 78, new Dimension(600, 42)), 4, 1);
        uib.nextLine();
        uib.addLabelComponent("abschnitt12.formular12.2.artundhoehe", 0,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(artundhoehe)", 5, 78, new Dimension(600, 42)), 4, 1);
        uib.nextLine();
        uib.addLabelComponent("abschnitt12.formular12.2.weitergehendeangaben", 0,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(weitergehendeangaben)", 5, 78, new Dimension(600, 42)), 4, 1);
        uib.nextLine();
    }
}
