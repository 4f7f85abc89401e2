/*
 * Lays out the project-type section of a sheet: checkboxes for new build, monument removal, change
 * and change of use, and a purpose text area with a note. The rest depends on the sheet path.
 * Sheets other than Formular12-2 ask for a preliminary decision's date and file number.
 * Formular12-2 instead offers five building-class checkboxes and a special-building yes/no. All
 * widgets bind to wahrheitswerte(…) or felder(…) under the sheet path, cut at "gruppen" as in the
 * other section panels.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p1Gruppe2Part1 extends AbschnittPanel {

    public Abschnitt12p1Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Requires "gruppen" in the bound property, otherwise substring(0, -1) throws. For
        // "...blaetter(Blatt1).gruppen(...)" the result is "...blaetter(Blatt1).".
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5);

        builder.addLabel("abschnitt12.formular12.1.artdesvorhabens", 0, 1, 3);

        builder.addComponent(0,
                new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(neubau)", "abschnitt12.formular12.1.neubau"), 1, 1);

        builder.addComponent(0,
                new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(beseitigungdenkmal)", "abschnitt12.formular12.1.beseitigungdenkmal"), 1, 3);

        // nextLine followed by nextColumn skips the label column, so the next checkbox starts in
        // the same column as the neubau checkbox.
        builder.nextLine();
        builder.nextColumn();

        builder.addComponent(0,
                new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(aenderung)", "abschnitt12.formular12.1.aenderung"), 1, 1);

        builder.nextLine();
        builder.nextColumn();

        builder.addComponent(0,
                new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(nutzungsaenderung)", "abschnitt12.formular12.1.nutzungsaenderung"), 1, 1);

        builder.nextLine();

        builder.addLabel("abschnitt12.formular12.1.zweckbestimmung");

        builder.addComponent(0,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(zweckbestimmung)", 5, 24, new Dimension(450, 42), true).setInternalName("abschnitt12.formular12.1.zweckbestimmung"), 2, 2);

        builder.nextLine();

        builder.addText("abschnitt12.formular12.1.zweckbestimmungtxt");

        builder.nextLine();

        // Formular12-2 asks for building class and special building instead of a preliminary decision
        if (!blattProperty.contains("(Formular12-2)")) {
            builder.addLabel("abschnitt12.formular12.1.vorbescheid", 0, 1, 2);
            builder.addLabel("abschnitt12.formular12.1.bescheidvom");
            builder.addLabel("abschnitt12.formular12.1.aktenzeichenvorbescheid");

            builder.nextLine();
            builder.nextColumn();

            // The decision date uses the date field variant, while the file number is plain text.
            builder.addComponent(
                    new FeldDateTextField(getBoundParent(), blattProperty + "felder(bescheidvom)", 1).setInternalName("abschnitt12.formular12.1.bescheidvom")
            );
            builder.addComponent(
                    new FeldTextField(getBoundParent(), blattProperty + "felder(aktenzeichenvorbescheid)", 1).setInternalName("abschnitt12.formular12.1.aktenzeichenvorbescheid")
            );

            builder.nextLine();
        } else {
            builder.addText("abschnitt12.formular12.1.gebaeudeklasse");

            // Five labels sit over five checkboxes, each bound to its own flag klasse1 to klasse5.
            // No ButtonGroup joins them, so the widgets do not make the classes exclusive.
            builder.addComponent(new JPanel() {{
                UIBuilder b = new UIBuilder(this, true);

                b.addLabel("abschnitt12.formular12.2.gebaeudeklasse1");
                b.addLabel("abschnitt12.formular12.2.gebaeudeklasse2");
                b.addLabel("abschnitt12.formular12.2.gebaeudeklasse3");
                b.addLabel("abschnitt12.formular12.2.gebaeudeklasse4");
                b.addLabel("abschnitt12.formular12.2.gebaeudeklasse5");
                b.nextLine();
                b.addComponent(0,
                        new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(klasse1)").setInternalName("abschnitt12.formular12.1.punkt1"), 1, 1);
                b.addComponent(0,
                        new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(klasse2)").setInternalName("abschnitt12.formular12.1.punkt2"), 1, 1);
                b.addComponent(0,
                        new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(klasse3)").setInternalName("abschnitt12.formular12.1.punkt3"), 1, 1);
                b.addComponent(0,
                        new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(klasse4)").setInternalName("abschnitt12.formular12.1.punkt4"), 1, 1);
                b.addComponent(0,
                        new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(klasse5)").setInternalName("abschnitt12.formular12.1.punkt5"), 1, 1);
            }});

            builder.nextLine();

            builder.addLabel("abschnitt12.formular12.2.sonderbau");
            builder.addComponent(0, new JPanel() {{
                UIBuilder builderJaNein = new UIBuilder(this, false);
                ButtonGroup bgJaNein = new ButtonGroup();

                // Unlike the one-flag yes/no in Abschnitt12p1Gruppe1Part3, yes and no here bind to
                // two separate flags, sonderbauja and sonderbaunein. Exclusivity comes only from
                // the shared bgJaNein group.
                builderJaNein.addComponent(0,
                        new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(sonderbauja)", "abschnitt12.formular12.1.ja", bgJaNein, true), 1, 1);
                builderJaNein.addComponent(0,
                        new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(sonderbaunein)", "abschnitt12.formular12.1.nein", bgJaNein, false), 1, 1);
            }}, 1, 2);


            builder.nextLine();
            builder.addText("abschnitt12.formular12.2.sonderbautxt");
        }
    }
}
