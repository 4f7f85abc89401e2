/*
 * Builds a form sheet of checkboxes, three-way radio buttons and one text field, each bound to a
 * property path below the sheet chosen by boundProperty and blatt. The constructor attaches a
 * JavaHelp help ID to the panel, and initComponent lays out the components row by row through a
 * UIBuilder. It adds three groups, each headed by a top-level checkbox with dependent entries
 * below it, and separates them with row gaps.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt10;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BlattPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;

import javax.help.CSH;

/**
 * Punkt 12
 */
public class Abschnitt10p12 extends BlattPanel {

    /**
     * Erzeuge neuen Punkt.
     *
     * @param boundParent
     * @param boundProperty property to bind
     * @param blatt         Nummer des Blatts
     */
    public Abschnitt10p12(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        // Links this panel to the help ID "formular10.12" so that context-sensitive help for it
        // can be found.
        CSH.setHelpIDString(this, "formular10.12");
    }

    @Override
    public void initComponent() {
        // Prefix shared by every binding below; for example, boundProperty "antrag" and blatt "2"
        // give "antrag.blaetter(2).", and the trailing dot lets each component append its own
        // segment.
        String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

        // Each nextLine call below ends the current row, so every component here sits on a row of
        // its own.
        UIBuilder builder = new UIBuilder(getPanel(), 5);

        // Top-level options are added with first argument 0 plus the extra 2, 1 arguments, while
        // their dependent entries use 15; keep this pattern when adding rows.
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(indirekteinleiter)", "abschnitt10.formular10.12.indirekteinleiter"), 2, 1);
        builder.nextLine();

        builder.addLabel("abschnitt10.formular10.12.vorbehandlung", 15);
        builder.nextLine();

        // The same internal name is reused by all three vorbehandlung radio groups, but each binds
        // to its own property.
        builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(indirekteinleitervorbehandlung)", WahrheitswertRadioButton.Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.vorbehandlung"));
        builder.nextLine();

        builder.addRowGap(10);

        // The bound property is grundwassereinleitung while the text key is direkteinleitung; the
        // data path and the label key are set independently.
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(grundwassereinleitung)", "abschnitt10.formular10.12.direkteinleitung"), 2, 1);
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sickergraben)", "abschnitt10.formular10.12.sickergraben"));
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(drainage)", "abschnitt10.formular10.12.drainage"));
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sickerschacht)", "abschnitt10.formular10.12.sickerschacht"));
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sonstige)", "abschnitt10.formular10.12.sonstige"));
        builder.nextLine();

        // Free-text companion to the "sonstige" checkbox; it binds to felder(sonstigebenennen)
        // rather than to a wahrheitswerte entry.
        builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(sonstigebenennen)", 40).setInternalName("abschnitt10.formular10.12.sonstige"));
        builder.nextLine();

        builder.addRowGap(10);

        // This label and the radio group after it belong to the group started by the
        // grundwassereinleitung checkbox.
        builder.addLabel("abschnitt10.formular10.12.vorbehandlung", 15);
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(grundwassereinleitungvorbehandlung)", WahrheitswertRadioButton.Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.vorbehandlung"));
        builder.nextLine();

        builder.addRowGap(10);

        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(oberirdischegewaesser)", "abschnitt10.formular10.12.oberirdischegewaesser"), 2, 1);
        builder.nextLine();

        builder.addLabel("abschnitt10.formular10.12.vorbehandlung", 15);
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(oberirdischegewaesservorbehandlung)", WahrheitswertRadioButton.Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.vorbehandlung"));
        builder.nextLine();

        // The rain-water question follows the surface-water pretreatment question and stays inside
        // that group.
        builder.addLabel("abschnitt10.formular10.12.regenwassernutzung", 15);
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(regenwassernutzung)", WahrheitswertRadioButton.Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.regenwassernutzung"));
        builder.nextLine();
        builder.addRowGap(10);
    }

}
