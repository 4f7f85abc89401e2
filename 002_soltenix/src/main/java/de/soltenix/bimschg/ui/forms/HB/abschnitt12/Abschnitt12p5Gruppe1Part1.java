/*
 * Lays out a header and a label, then three mutually exclusive radio buttons for anlage63,
 * anlage62 and anlage61. A nested row with a date field and a text field follows, then six text
 * lines. Each bound property is the sheet prefix, cut from the bound property before "gruppen",
 * plus a wahrheitswerte(...) or felder(...) key.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p5Gruppe1Part1 extends AbschnittPanel {
    public Abschnitt12p5Gruppe1Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {

        // For "x.blaetter(2).gruppen(Gruppe1)" this yields "x.blaetter(2).", including the
        // trailing dot that the appended keys rely on.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilder = new UIBuilder(this, 5, 5);

        uiBuilder.addHeader("abschnitt12.formular12.5.baunebenrecht");
        uiBuilder.nextLine();
        uiBuilder.addLabel("abschnitt12.formular12.5.baunebenrecht2");
        uiBuilder.nextLine();

        // Because the three radio buttons share one ButtonGroup, selecting one deselects the
        // others. Each is still bound to its own wahrheitswerte entry.
        ButtonGroup bgAnlage = new ButtonGroup();

        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlage63)", "abschnitt12.formular12.5.anlage.63", bgAnlage, true));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlage62)", "abschnitt12.formular12.5.anlage.62", bgAnlage, true));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlage61)", "abschnitt12.formular12.5.anlage.61", bgAnlage, true));

        uiBuilder.nextLine();
        // Row gaps of 5 before and 10 after the nested panel separate it from the radio buttons
        // and from the closing texts.
        uiBuilder.addRowGap(5);

        // The nested panel's own UIBuilder puts the two labels on one row and their fields on the
        // next, so each label sits above its field. getBoundParent() and blattProperty come from
        // the enclosing panel.
        uiBuilder.addComponent(new JPanel(){
            {
                UIBuilder uiBuilder = new UIBuilder(this, false, 0, 0, 0);

                uiBuilder.addLabel("abschnitt12.formular12.5.antrag");
                uiBuilder.addLabel("abschnitt12.formular12.5.aktenzeichen");
                uiBuilder.nextLine();
                uiBuilder.addComponent(new FeldDateTextField(getBoundParent(), blattProperty + "felder(antrag)", 30).setInternalName("abschnitt12.formular12.5.antrag"));
                uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(aktenzeichen)", 30).setInternalName("abschnitt12.formular12.5.aktenzeichen"));
                uiBuilder.nextLine();
            }
        });

        uiBuilder.nextLine();
        uiBuilder.addRowGap(10);

        uiBuilder.addText("abschnitt12.formular12.5.baunebenrecht.text1");
        uiBuilder.nextLine();
        uiBuilder.addText("abschnitt12.formular12.5.baunebenrecht.text2");
        uiBuilder.nextLine();
        uiBuilder.addText("abschnitt12.formular12.5.baunebenrecht.text3");
        uiBuilder.nextLine();
        uiBuilder.addText("abschnitt12.formular12.5.baunebenrecht.text4");
        uiBuilder.nextLine();
        uiBuilder.addText("abschnitt12.formular12.5.baunebenrecht.text5");
        uiBuilder.nextLine();
        uiBuilder.addText("abschnitt12.formular12.5.baunebenrecht.text6");
    }
}
