/*
 * Lays out group 3 of form 12.1 in three sections: bauplanungsrecht, sicherungen and
 * erteiltebescheide. initComponent cuts the bound property before "gruppen" to get a prefix. It
 * binds each field as that prefix plus "wahrheitswerte(...)" for choices or "felder(...)" for
 * values. Rows go into the outer UIBuilder in order, separated by nextLine, while anonymous JPanel
 * subclasses build the multi-column sub-rows with their own builders. Three ButtonGroups hold
 * separate exclusive choices; the two checkboxes at the end belong to none.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p1Gruppe3Part1 extends AbschnittPanel {

    public Abschnitt12p1Gruppe3Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // Precondition: the bound property contains "gruppen"; otherwise indexOf gives -1 and
        // substring(0, -1) throws StringIndexOutOfBoundsException. The variable is final so the
        // anonymous panels can capture it.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilder = new UIBuilder(this, 5, 5, 5);


        uiBuilder.addHeader("abschnitt12.formular12.1.bauplanungsrecht", 0, 1, 1);
        uiBuilder.nextLine();

        // This group spans three rows that are built apart: keinefestsetzung here, bebauungsplan
        // inside the next panel, and bauplanungsrechtStadt after the panel that follows. Sharing
        // the group keeps these three options exclusive. It must stay final because an anonymous
        // panel captures it.
        final ButtonGroup bgBauplanungsrecht = new ButtonGroup();
        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(keinefestsetzung)", "abschnitt12.formular12.1.bauplanungsrecht.keinefestsetzung", bgBauplanungsrecht, true));
        uiBuilder.nextLine();

        uiBuilder.addComponent(new JPanel() {{
            UIBuilder uiBuilder = new UIBuilder(this, false, 0, 0);
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bebauungsplan)", "abschnitt12.formular12.1.bauplanungsrecht.bebauungsplan", bgBauplanungsrecht, true));
            // Both text fields share the row with the bebauungsplan button, separated by the
            // bebauungsplan2 label.
            uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bebauungsplan1)", 5));
            uiBuilder.addLabel("abschnitt12.formular12.1.bauplanungsrecht.bebauungsplan2");
            uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bebauungsplan2)", 5));
        }});

        uiBuilder.nextLine();

        uiBuilder.addComponent(new JPanel() {{
            UIBuilder uiBuilder = new UIBuilder(this, false, 0);

            // bgBauGB here and bgOrdnung below are separate groups. The grundlage options are
            // therefore exclusive among themselves, and so are the festsetzung options, but
            // neither set is exclusive with the other or with bgBauplanungsrecht.
            final ButtonGroup bgBauGB = new ButtonGroup();
            uiBuilder.addLabel("abschnitt12.formular12.1.bauplanungsrecht.bebauungsplan.grundlage", 25);
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bebauungsplanGrundlage1)", "abschnitt12.formular12.1.bauplanungsrecht.bebauungsplan.grundlage1", bgBauGB, true));
            uiBuilder.nextLine();
            // nextLine followed by nextColumn starts a new row and moves past the first column,
            // which holds the label on the first row. The following options therefore line up
            // under the first one.
            uiBuilder.nextColumn();
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bebauungsplanGrundlage2)", "abschnitt12.formular12.1.bauplanungsrecht.bebauungsplan.grundlage2", bgBauGB, true));
            uiBuilder.nextLine();
            uiBuilder.nextColumn();
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bebauungsplanGrundlage3)", "abschnitt12.formular12.1.bauplanungsrecht.bebauungsplan.grundlage3", bgBauGB, true));

            uiBuilder.nextLine();
            final ButtonGroup bgOrdnung = new ButtonGroup();
            uiBuilder.addLabel("abschnitt12.formular12.1.bauplanungsrecht.bebauungsplan.festsetzung", 25);
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bebauungsplanFestsetzung1)", "abschnitt12.formular12.1.bauplanungsrecht.bebauungsplan.festsetzung1", bgOrdnung, true));
            uiBuilder.nextLine();
            uiBuilder.nextColumn();
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bebauungsplanFestsetzung2)", "abschnitt12.formular12.1.bauplanungsrecht.bebauungsplan.festsetzung2", bgOrdnung, true));
            // This trailing nextLine ends the panel's last row; the outer nextLine after the panel
            // ends the outer row.
            uiBuilder.nextLine();
        }});

        uiBuilder.nextLine();
        // Third member of bgBauplanungsrecht, placed after the bebauungsplan details panel.
        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauplanungsrechtStadt)", "abschnitt12.formular12.1.bauplanungsrecht.stadt", bgBauplanungsrecht, true));
        uiBuilder.nextLine();
        uiBuilder.addLabel("abschnitt12.formular12.1.bauplanungsrecht.stadt.name");
        uiBuilder.nextLine();
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(stadtName)", 40).setInternalName("abschnitt12.formular12.1.bauplanungsrecht.stadt.name"));
        uiBuilder.nextLine();
        uiBuilder.addRowGap(5);
        uiBuilder.addHeader("abschnitt12.formular12.1.sicherungen");
        uiBuilder.nextLine();
        uiBuilder.addRowGap(5);


        uiBuilder.addLabel("abschnitt12.formular12.1.baulasten");
        uiBuilder.nextLine();

        // Two columns, with a row of labels followed by a row of their fields: baulasten1 and 2
        // first, then 3 and 4 the same way, so each field sits under its label.
        uiBuilder.addComponent(new JPanel() {{

            UIBuilder uiBuilder = new UIBuilder(this, false, 0);
            uiBuilder.addLabel("abschnitt12.formular12.1.baulasten1");
            uiBuilder.addLabel("abschnitt12.formular12.1.baulasten2");
            uiBuilder.nextLine();

            uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baulasten1)", 40).setInternalName("abschnitt12.formular12.1.baulasten1"));
            uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baulasten2)", 40).setInternalName("abschnitt12.formular12.1.baulasten2"));
            uiBuilder.nextLine();

            uiBuilder.addLabel("abschnitt12.formular12.1.baulasten3");
            uiBuilder.addLabel("abschnitt12.formular12.1.baulasten4");
            uiBuilder.nextLine();
            uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baulasten3)", 40).setInternalName("abschnitt12.formular12.1.baulasten3"));
            uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baulasten4)", 40).setInternalName("abschnitt12.formular12.1.baulasten4"));
        }});
        uiBuilder.nextLine();
        uiBuilder.addRowGap(5);

        // The grundlasten label and its extra text share one row inside their own panel.
        uiBuilder.addComponent(new JPanel() {{

            UIBuilder uiBuilder = new UIBuilder(this, false, 0);
            uiBuilder.addLabel("abschnitt12.formular12.1.grundlasten");
            uiBuilder.addText("abschnitt12.formular12.1.grundlasten.ergaenzung");
        }});
        uiBuilder.nextLine();

        // Same pattern as the baulasten panel: a row of two labels, then their two fields beneath.
        uiBuilder.addComponent(new JPanel() {{
            UIBuilder uiBuilder = new UIBuilder(this, false, 0);
            uiBuilder.addLabel("abschnitt12.formular12.1.grundlasten1");
            uiBuilder.addLabel("abschnitt12.formular12.1.grundlasten2");
            uiBuilder.nextLine();
            uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(grundlasten1)", 40).setInternalName("abschnitt12.formular12.1.grundlasten1"));
            uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(grundlasten2)", 40).setInternalName("abschnitt12.formular12.1.grundlasten2"));
        }});
        uiBuilder.nextLine();

        uiBuilder.addRowGap(5);
        uiBuilder.addLabel("abschnitt12.formular12.1.anderesicherungen");
        uiBuilder.nextLine();
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(anderesicherungen)", 40).setInternalName("abschnitt12.formular12.1.anderesicherungen"));
        uiBuilder.nextLine();
        uiBuilder.addRowGap(5);
        uiBuilder.addHeader("abschnitt12.formular12.1.erteiltebescheide");
        uiBuilder.nextLine();

        // The checkbox and the date field share one row. The checkbox is in no ButtonGroup, so it
        // and the abweichung checkbox toggle independently.
        uiBuilder.addComponent(new JPanel() {{

            UIBuilder uiBuilder = new UIBuilder(this, false, 0);
            uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(bauvorbescheid)", "abschnitt12.formular12.1.bauvorbescheid"));
            uiBuilder.addComponent(new FeldDateTextField(getBoundParent(), blattProperty + "felder(bauvorbescheidDatum)", 20));
        }});

        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abweichung)", "abschnitt12.formular12.1.abweichung"));
    }
}
