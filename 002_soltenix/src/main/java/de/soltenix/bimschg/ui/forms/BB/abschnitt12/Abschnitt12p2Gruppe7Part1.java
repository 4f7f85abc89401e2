/*
 * Builds the form 12.2 block asking whether the requirements for parking spaces, bicycle spaces
 * and children's play areas are met. Each of the three rows holds a label, a yes/no/not-applicable
 * radio triple with its own ButtonGroup, and a nested panel with a formatted number field and its
 * label. Truth values bind under wahrheitswerte(key) and numbers under felder(key), on the prefix
 * of the bound property before "gruppen". All rows sit in one anonymous JPanel that the outer
 * builder adds once.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p2Gruppe7Part1 extends AbschnittPanel {

    /**
     * @param boundParent wie in Parent, oder super Klasse in ein Blatt (dot chain)
     * @param boundProperty Setzt den Pfad von dem Property, das gebunden werden soll.
     */
    public Abschnitt12p2Gruppe7Part1(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty: the layout is built entirely in initComponent.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Same prefix rule as the other sections. It throws StringIndexOutOfBoundsException when
        // the bound property has no "gruppen".
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        final UIBuilder builder = new UIBuilder(this, 5, 5, 5);

        builder.addComponent(new JPanel() {{
            UIBuilder b = new UIBuilder(this, 5, 5, 5);
            // Heading label placed alone on the first line, before the three answer rows.
            b.addLabel("abschnitt12.formular12.2.erfuellteanfplaetze", 0, 5, 1);
            b.nextLine();
            b.addLabel("abschnitt12.formular12.2.erfuellteanfstellplaetze");
            // One group per row, holding only that row's three buttons. Selecting "nein" after
            // "ja" clears "ja" in this row but leaves the bicycle and play-area answers untouched.
            final ButtonGroup bgJaNeinEntfaellt = new ButtonGroup();
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(stellplaetzeja)", "abschnitt12.formular12.2.ja", bgJaNeinEntfaellt, true));
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(stellplaetzenein)", "abschnitt12.formular12.2.nein", bgJaNeinEntfaellt, true));
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(stellplaetzeentfaellt)", "abschnitt12.formular12.2.entfaellt", bgJaNeinEntfaellt, true));
            // The nested anonymous JPanel declares its own final b, which shadows the outer
            // builder inside its initializer. Here b fills only this small panel, number field
            // first and its label after. The outer b resumes after the closing braces.
            b.addComponent(new JPanel(){{
                final UIBuilder b = new UIBuilder(this, 5, 5);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(stellplaetze)", 8).setInternalName("abschnitt12.formular12.2.stellplaetze"));
                b.addLabel("abschnitt12.formular12.2.stellplaetze");
            }});
            b.nextLine();
            b.addLabel("abschnitt12.formular12.2.erfuellteanffahrradplaetze");
            // Fresh group for the bicycle row. Reusing bgJaNeinEntfaellt would tie all six buttons
            // into one exclusive set.
            final ButtonGroup bgJaNeinEntfaellt2 = new ButtonGroup();
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(fahrradplaetzeja)", "abschnitt12.formular12.2.ja", bgJaNeinEntfaellt2, true));
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(fahrradplaetzenein)", "abschnitt12.formular12.2.nein", bgJaNeinEntfaellt2, true));
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(fahrradplaetzeentfaellt)", "abschnitt12.formular12.2.entfaellt", bgJaNeinEntfaellt2, true));
            // Same nested field-then-label panel, bound to felder(anzahlgrundflaeche).
            b.addComponent(new JPanel(){{
                final UIBuilder b = new UIBuilder(this, 5, 5);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(anzahlgrundflaeche)", 8).setInternalName("abschnitt12.formular12.2.anzahlgrundflaeche"));
                b.addLabel("abschnitt12.formular12.2.anzahlgrundflaeche");
            }});
            b.nextLine();
            b.addLabel("abschnitt12.formular12.2.erfuellteanfkinderspielplaetze");
            // Third independent group, for the play-area answers.
            final ButtonGroup bgJaNeinEntfaellt3 = new ButtonGroup();
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(kinderspielplaetzeja)", "abschnitt12.formular12.2.ja", bgJaNeinEntfaellt3, true));
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(kinderspielplaetzenein)", "abschnitt12.formular12.2.nein", bgJaNeinEntfaellt3, true));
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(kinderspielplaetzeentfaellt)", "abschnitt12.formular12.2.entfaellt", bgJaNeinEntfaellt3, true));
            // Nested panel for the play-area floor space, bound to felder(grundflaeche). The label
            // key matches the field's internal name, as in the two rows above.
            b.addComponent(new JPanel(){{
                final UIBuilder b = new UIBuilder(this, 5, 5);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(grundflaeche)", 8).setInternalName("abschnitt12.formular12.2.grundflaeche"));
                b.addLabel("abschnitt12.formular12.2.grundflaeche");
            }});

        }});
        // Closes the single row that holds the whole answer panel.
        builder.nextLine();
    }
}
