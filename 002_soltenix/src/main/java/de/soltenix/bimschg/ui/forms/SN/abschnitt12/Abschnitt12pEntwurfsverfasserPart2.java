/*
 * Builds the panel that records whether the design author is entitled to submit building
 * documents, and under which list or register number. Three nested panels, stacked in the outer
 * grid with gaps of 5, hold the entitlement choice, the list-number block and the register-number
 * block. Their initializer blocks store buttons, groups and text fields in instance fields. Only
 * after all three panels exist does initComponent pass those fields to abhaengigeFelder, each call
 * led by one radio button followed by the inputs tied to it. Every input binds under the
 * sheet-level prefix cut from the bound property.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12pEntwurfsverfasserPart2 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;
    /**
     * These are instance fields rather than locals because the anonymous panel initializers assign
     * them, which Java forbids for local variables of the enclosing method, and the
     * abhaengigeFelder calls at the end read them afterwards.
     */
    private ButtonGroup bgBauvorlageberechtigung;
    private ButtonGroup bgBauvorlageberechtigungParagraph;
    private WahrheitswertMultipleRadioButton bauvorlageberechtigungNein;
    private WahrheitswertMultipleRadioButton rbBauvorlageberechtigungJa;
    private ButtonGroup bgListennummer;
    private FeldTextField tfListennummer;
    private FeldTextField tfListennummerLand;
    private FeldTextField tfListennummerLandDurch;
    private ButtonGroup bgVerzeichnisnummer;
    private FeldTextField tfVerzeichnisnummer;
    private FeldTextField tfVerzeichnisnummerLand;
    private FeldTextField tfVerzeichnisnummerLandDurch;
    private WahrheitswertMultipleRadioButton rbListennummerLand;
    private WahrheitswertMultipleRadioButton rbVerzeichnisnummerLand;

    public Abschnitt12pEntwurfsverfasserPart2(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // Everything before the first "gruppen" becomes the binding prefix, for example
        // "x.gruppen(2)" gives "x."; without "gruppen" the substring call throws.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        final String formular = getFormular().toLowerCase().replace("-", ".");

        UIBuilder b = new UIBuilder(this, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5);

        b.addLabel("abschnitt12." + formular + ".bauvorlageberechtigung", 0, 10, 1);
        b.nextLine();
        b.addComponent(new JPanel() {
            {
                // Two separate groups: nein and ja exclude each other, while the five paragraph
                // options exclude only each other, so one paragraph option can remain selected
                // together with ja.
                bgBauvorlageberechtigung = new ButtonGroup();
                bgBauvorlageberechtigungParagraph = new ButtonGroup();

                UIBuilder bu = new UIBuilder(this, 5, 5, 5);

                // Nein takes a row of its own; ja and the first three paragraph options follow on
                // the next row.
                bauvorlageberechtigungNein = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauvorlageberechtigungNein)", "abschnitt12." + formular + ".bauvorlageberechtigung.nein", bgBauvorlageberechtigung, true);
                bu.addComponent(bauvorlageberechtigungNein);

                bu.nextLine();
                rbBauvorlageberechtigungJa = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauvorlageberechtigungJa)", "abschnitt12." + formular + ".bauvorlageberechtigung.ja", bgBauvorlageberechtigung, true);
                bu.addComponent(rbBauvorlageberechtigungJa);
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauvorlageberechtigungP65A2N1)", "abschnitt12." + formular + ".bauvorlageberechtigung.p65a2n1", bgBauvorlageberechtigungParagraph, true));
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauvorlageberechtigungP65A2N2)", "abschnitt12." + formular + ".bauvorlageberechtigung.p65a2n2", bgBauvorlageberechtigungParagraph, true));
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauvorlageberechtigungP65A2N3)", "abschnitt12." + formular + ".bauvorlageberechtigung.p65a2n3", bgBauvorlageberechtigungParagraph, true));
                // The last two paragraph options start one column in, skipping the column that ja
                // occupies in the row above.
                bu.nextLine();
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauvorlageberechtigungP65A2N4)", "abschnitt12." + formular + ".bauvorlageberechtigung.p65a2n4", bgBauvorlageberechtigungParagraph, true));
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauvorlageberechtigungP65A4A5)", "abschnitt12." + formular + ".bauvorlageberechtigung.p65a4a5", bgBauvorlageberechtigungParagraph, true));

            }
        });
        b.nextLine();
        b.addRowGap(5);

        b.addComponent(new JPanel() {
            {
                UIBuilder bu = new UIBuilder(this, 5, 5, 5, 5, 5);
                // List-number block: a number field, then a choice among architects' chamber,
                // engineers' chamber or Land, all in bgListennummer. Only the Land option has
                // extra text fields, one for the Land and one for the "durch" entry.
                bgListennummer = new ButtonGroup();
                bu.addLabel("abschnitt12." + formular + ".listennummer");
                tfListennummer = new FeldTextField(getBoundParent(), blattProperty + "felder(listennummer)", 30);
                bu.addComponent(0, tfListennummer, 3, 1);
                bu.nextLine();
                bu.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(listennummerArchitektenkammer)", "abschnitt12." + formular + ".listennummer.architektenkammer ", bgListennummer, true), 2, 1);
                bu.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(listennummerIngenieurkammer)", "abschnitt12." + formular + ".listennummer.ingenieurkammer  ", bgListennummer, true), 2, 1);
                bu.nextLine();

                // Kept in a field because it later leads the abhaengigeFelder call for the two
                // Land text fields.
                rbListennummerLand = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(listennummerLand)", "abschnitt12." + formular + ".listennummer.land ", bgListennummer, true);
                bu.addComponent(0, rbListennummerLand, 2, 1);

                tfListennummerLand = new FeldTextField(getBoundParent(), blattProperty + "felder(listennummerLand)", 25);
                bu.addComponent(0, tfListennummerLand, 2, 1);

                bu.addLabel("abschnitt12." + formular + ".listennummer.land.durch");
                tfListennummerLandDurch = new FeldTextField(getBoundParent(), blattProperty + "felder(listennummerLandDurch)", 42);
                bu.addComponent(0, tfListennummerLandDurch);

            }
        });

        b.nextLine();
        b.addRowGap(5);

        // The register-number block mirrors the list-number block with its own group, buttons and
        // fields. Unlike tfListennummer, its number field is added without explicit span
        // arguments.
        b.addComponent(new JPanel() {
            {
                UIBuilder bu = new UIBuilder(this, 5, 5, 5, 5, 5);
                bgVerzeichnisnummer = new ButtonGroup();
                bu.addLabel("abschnitt12." + formular + ".verzeichnisnummer");
                tfVerzeichnisnummer = new FeldTextField(getBoundParent(), blattProperty + "felder(verzeichnisnummer)", 30);
                bu.addComponent(tfVerzeichnisnummer);
                bu.nextLine();
                bu.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(verzeichnisnummerArchitektenkammer)", "abschnitt12." + formular + ".verzeichnisnummer.architektenkammer", bgVerzeichnisnummer, true), 2, 1);
                bu.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(verzeichnisnummerIngenieurkammer)", "abschnitt12." + formular + ".verzeichnisnummer.ingenieurkammer", bgVerzeichnisnummer, true), 2, 1);
                bu.nextLine();
                rbVerzeichnisnummerLand = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(verzeichnisnummerLand)", "abschnitt12." + formular + ".verzeichnisnummer.land", bgVerzeichnisnummer, true);
                bu.addComponent(0, rbVerzeichnisnummerLand, 2, 1);
                tfVerzeichnisnummerLand = new FeldTextField(getBoundParent(), blattProperty + "felder(verzeichnisnummerLand)", 25);
                bu.addComponent(0, tfVerzeichnisnummerLand, 2, 1);

                bu.addLabel("abschnitt12." + formular + ".verzeichnisnummer.land.durch");
                tfVerzeichnisnummerLandDurch = new FeldTextField(getBoundParent(), blattProperty + "felder(verzeichnisnummerLandDurch)", 42);
                bu.addComponent(0, tfVerzeichnisnummerLandDurch);
            }
        });

        b.nextLine();
        b.addRowGap(5);
        // Runs after all three panels are built; before that the fields above would still be null.
        // The ja button comes first, followed by the paragraph group and both number fields with
        // their groups.
        b.abhaengigeFelder(rbBauvorlageberechtigungJa, bgBauvorlageberechtigungParagraph,
                tfListennummer, bgListennummer,
                tfVerzeichnisnummer, bgVerzeichnisnummer);
        // Each Land option is paired with its own two text fields, in calls separate from the ja
        // call above.
        b.abhaengigeFelder(rbListennummerLand, tfListennummerLand, tfListennummerLandDurch);
        b.abhaengigeFelder(rbVerzeichnisnummerLand, tfVerzeichnisnummerLand, tfVerzeichnisnummerLandDurch);
    }
}
