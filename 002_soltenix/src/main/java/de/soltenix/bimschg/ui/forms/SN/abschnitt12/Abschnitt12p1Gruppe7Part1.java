/*
 * Lays out the checkbox and radio-button list of group 7 in form 12.1 with a UIBuilder that draws
 * onto this panel. Every control binds to the bound parent under a path made from the sheet prefix
 * cut out of the bound property: selection values go under "wahrheitswerte(...)" and the one
 * free-text value under "felder(...)". Four items offer two mutually exclusive radio buttons, the
 * other seven are single checkboxes, and the last checkbox is followed by a text field that is
 * added before the next nextLine call.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p1Gruppe7Part1 extends AbschnittPanel {

    /**
     * Base width for the text field; the field below passes 60 + 14 = 74.
     */
    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12p1Gruppe7Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty because every control is created in initComponent.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Keeps everything before "gruppen", including the trailing dot:
        // "x.blaetter(Blatt1).gruppen(Gruppe7)" gives "x.blaetter(Blatt1).", to which
        // "wahrheitswerte(...)" or "felder(...)" is appended directly. The bound property must
        // contain "gruppen". Otherwise indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);

        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlageLageplan)", "abschnitt12.formular12.1.anlagen.lageplan"), 2, 1);
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlageLiegenschaftskarte)", "abschnitt12.formular12.1.anlagen.liegenschaftskarte"), 2, 1);
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlageBauzeichnungen)", "abschnitt12.formular12.1.anlagen.bauzeichnungen"), 2, 1);
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlageBaubeschreibung)", "abschnitt12.formular12.1.anlagen.baubeschreibung"), 2, 1);
        builder.nextLine();
        // Each radio pair gets its own new ButtonGroup, so selecting one button of a pair
        // deselects the other. The pairs stay independent of each other and of the checkboxes.
        ButtonGroup bgStandsicherheitsnachweis = new ButtonGroup();
        // The first button binds to the item name itself and the second to the same name with the
        // suffix WirdNachgereicht. The two values are therefore separate properties that are kept
        // exclusive only through the shared ButtonGroup.
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlageStandsicherheitsnachweis)", "abschnitt12.formular12.1.anlagen.standsicherheitsnachweis", bgStandsicherheitsnachweis, true), 2, 1);
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlageStandsicherheitsnachweisWirdNachgereicht)", "abschnitt12.formular12.1.anlagen.standsicherheitsnachweis.nachgereicht", bgStandsicherheitsnachweis, true));
        builder.nextLine();
        ButtonGroup bgErklaerungTragwerksplaner = new ButtonGroup();
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlageErklaerungTragwerksplaner)", "abschnitt12.formular12.1.anlagen.erklaerung.tragwerksplaner", bgErklaerungTragwerksplaner, true), 2, 1);
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlageErklaerungTragwerksplanerWirdNachgereicht)", "abschnitt12.formular12.1.anlagen.erklaerung.tragwerksplaner.nachgereicht", bgErklaerungTragwerksplaner, true));
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlageBrandschutznachweis)", "abschnitt12.formular12.1.anlagen.brandschutznachweis"), 2, 1);
        builder.nextLine();
        ButtonGroup bgSchallschutznachweis = new ButtonGroup();
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlageSchallschutznachweis)", "abschnitt12.formular12.1.anlagen.schallschutznachweis", bgSchallschutznachweis, true), 2, 1);
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlageSchallschutznachweisWirdNachgereicht)", "abschnitt12.formular12.1.anlagen.schallschutznachweis.nachgereicht", bgSchallschutznachweis, true));
        builder.nextLine();
        ButtonGroup bgErschuetterungsschutznachweis = new ButtonGroup();
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlageErschuetterungsschutznachweis)", "abschnitt12.formular12.1.anlagen.erschuetterungsschutznachweis", bgErschuetterungsschutznachweis, true), 2, 1);
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anlageErschuetterungsschutznachweisWirdNachgereicht)", "abschnitt12.formular12.1.anlagen.erschuetterungsschutznachweis.nachgereicht", bgErschuetterungsschutznachweis, true));
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlageErhebungsbogen)", "abschnitt12.formular12.1.anlagen.erhebungsbogen"), 2, 1);
        builder.nextLine();
        // The checkbox binds wahrheitswerte(anlageSonstige) and the text field binds
        // felder(anlageSonstige): the same name in different collections, so the tick and the text
        // are stored separately.
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlageSonstige)", "abschnitt12.formular12.1.anlagen.sonstige"));
        // setInternalName is chained, so its return value is what gets added. It is given the same
        // key as the checkbox label.
        builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(anlageSonstige)", DEFAULT_TEXT_SIZE + 14).setInternalName("abschnitt12.formular12.1.anlagen.sonstige"), 2, 1);
        builder.nextLine();
    }
}
