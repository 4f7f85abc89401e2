/*
 * Builds the form for group 2 of form 12.4. It has two checkboxes for the kind of deviation, two
 * text areas for its description and its justification, and two yes/no radio pairs. Every widget
 * writes to a Wahrheitswert or Feld path under the sheet prefix cut from the bound property at
 * "gruppen".
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p4Gruppe2Part1 extends AbschnittPanel {

    public Abschnitt12p4Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    public void initComponent() {
        // The prefix rule is the same as in group 1: take everything before "gruppen". A bound
        // property without "gruppen" makes substring throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5, 5);
        builder.addLabel("abschnitt12.formular12.4.beantragteabweichung.text");
        builder.nextLine();
        // These are checkboxes without a ButtonGroup, so both the building regulations and the
        // planning options can be ticked at once.
        builder.addComponent(new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty + "wahrheitswerte(abweichungbauordnung)", "abschnitt12.formular12.4.beantragteabweichung.bauordnung"));
        builder.nextLine();
        builder.addComponent(new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty + "wahrheitswerte(abweichungbauplanung)", "abschnitt12.formular12.4.beantragteabweichung.bauplanung"));
        builder.nextLine();

        builder.addRowGap(5);
        builder.addText("abschnitt12.formular12.4.beantragteabweichung.bezeichnung");
        builder.nextLine();
        // Description and justification each get their own Feld, abweichungbezeichnung and
        // abweichungbegruendung, with the same constructor arguments.
        builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(abweichungbezeichnung)", 8, 60, new Dimension(250, 60)).setInternalName("abschnitt12.formular12.4.beantragteabweichung.bezeichnung"));
        builder.nextLine();

        builder.addText("abschnitt12.formular12.4.beantragteabweichung.begruendung");
        builder.nextLine();
        builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(abweichungbegruendung)", 8, 60, new Dimension(250, 60)).setInternalName("abschnitt12.formular12.4.beantragteabweichung.begruendung"));
        builder.nextLine();

        builder.addRowGap(5);
        // A nested panel filled in an instance initializer; getBoundParent() here resolves to the
        // enclosing panel because JPanel lacks it. Each question gets its own ButtonGroup, so yes
        // and no exclude each other within a question while the two questions are answered
        // independently.
        builder.addComponent(new JPanel() {{
            UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);
            bu.addLabel("abschnitt12.formular12.4.beantragteabweichung.belange");
            ButtonGroup bgBelange = new ButtonGroup();
            // Yes and no are stored in two separate Wahrheitswert entries, belangeja and
            // belangenein, not in one shared value.
            bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(belangeja)", "abschnitt12.formular12.4.beantragteabweichung.ja", bgBelange, true));
            bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(belangenein)", "abschnitt12.formular12.4.beantragteabweichung.nein", bgBelange, true));
            bu.nextLine();

            bu.addLabel("abschnitt12.formular12.4.beantragteabweichung.zustimmung");
            // The consent question follows the same pattern with zustimmungja and zustimmungnein,
            // in a new ButtonGroup so it does not clear the answer above.
            ButtonGroup bgZustimmung = new ButtonGroup();
            bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zustimmungja)", "abschnitt12.formular12.4.beantragteabweichung.ja", bgZustimmung, true));
            bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zustimmungnein)", "abschnitt12.formular12.4.beantragteabweichung.nein", bgZustimmung, true));
        }});
    }
}
