/*
 * Builds a small table of four formatted fields for the owning blatt. The first row carries the
 * captions "inderarbeitsstaette" and "imgeplantenbauvorhaben", and the second row the "maennlich"
 * and "weiblich" captions twice. The third row holds the "anzahl" caption followed by the four
 * fields, all placed in one nested panel.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe4Part1 extends AbschnittPanel {


    /**
     * The same value, 8, goes to each of the four fields.
     */
    private static final int DEFAULT_TEXT_SIZE = 8;

    /**
     * Initialisiert einen neuen Abschnitt
     *
     * @param boundParent   Pfad der ersten Zusammengesetzten Property
     * @param boundProperty Pfad der zweiten Zusammengesetzten Property
     */
    public Abschnitt12p3p1Gruppe4Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    protected void initComponentInternal() {}

    public void initComponent() {
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder pane = new UIBuilder(this, 5, 5);
        pane.addComponent(new JPanel() {{
            UIBuilder buildPane = new UIBuilder(this, true, 5);
            // nextColumn leaves the first column empty in the first two rows; the third row fills
            // it with the "anzahl" caption.
            buildPane.nextColumn();
            buildPane.addLabel("abschnitt12.formular12.3.1.inderarbeitsstaette", 0, 2, 1);
            buildPane.addLabel("abschnitt12.formular12.3.1.imgeplantenbauvorhaben", 0, 2, 1);
            buildPane.nextLine();
            buildPane.nextColumn();
            buildPane.addLabel("abschnitt12.formular12.3.1.maennlich");
            buildPane.addLabel("abschnitt12.formular12.3.1.weiblich");
            buildPane.addLabel("abschnitt12.formular12.3.1.maennlich");
            buildPane.addLabel("abschnitt12.formular12.3.1.weiblich");
            buildPane.nextLine();
            buildPane.addLabel("abschnitt12.formular12.3.1.anzahl");
            // The four field paths follow the same order as the four captions in the row above:
            // maennlich, weiblich, then maennlich and weiblich again.
            buildPane.addComponent(new FeldTextFormattedField(getBoundParent(),
                    blattProperty + "felder(inderarbeitsstaettemaennlich)", DEFAULT_TEXT_SIZE));
            buildPane.addComponent(new FeldTextFormattedField(getBoundParent(),
                    blattProperty + "felder(inderarbeitsstaetteweiblich)", DEFAULT_TEXT_SIZE));
            buildPane.addComponent(new FeldTextFormattedField(getBoundParent(),
                    blattProperty + "felder(imgeplantenbauvorhabenmaennlich)", DEFAULT_TEXT_SIZE));
            buildPane.addComponent(new FeldTextFormattedField(getBoundParent(),
                    blattProperty + "felder(imgeplantenbauvorhabenweiblich)", DEFAULT_TEXT_SIZE));
            buildPane.nextLine();
        }});

    }

}
