/*
 * Lays out three small sub-panels followed by two checkboxes. The first sub-panel covers abs_3
 * with its beruf field and a selbstständig ja/nein pair. The second covers the versichert ja/nein
 * pair with versicherer and versicherungsnr fields. The third covers abs_4 with its own
 * selbstständig pair, and the closing checkboxes bind abs_5iVm3 and abs_5iVm4. Every control is
 * bound to the sheet prefix cut from the group path.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p1Gruppe1Part1 extends AbschnittPanel {

    public Abschnitt12p1Gruppe1Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; all content is built in initComponent.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Everything before "gruppen" becomes the sheet prefix. A bound property without "gruppen"
        // makes substring throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);
        builder.nextLine();

        builder.addComponent(new JPanel() {
            {
                UIBuilder pBuilder = new UIBuilder(this, 5, 5);
                pBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abs_3)", "abschnitt12.formular12.1.absatz_3"), 3, 1);
                pBuilder.nextLine();
                pBuilder.addLabelComponent("abschnitt12.formular12.1.beruf", 15, new FeldTextField(getBoundParent(), blattProperty + "felder(abs_3_beruf)", 30, true), 3, 1);
                pBuilder.nextLine();

                pBuilder.addLabel("abschnitt12.formular12.1.selbststaendig", 15);

                // Each sub-panel creates its own local ButtonGroup, so the three ja/nein pairs in
                // this class never deselect one another. Within this pair both buttons write
                // abs_3_selbstständig, the ja button with true and the nein button with false.
                ButtonGroup bgJaNein = new ButtonGroup();
                pBuilder.addComponent(10, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abs_3_selbstständig)", "abschnitt12.formular12.1.ja", bgJaNein, true), 1, 1);
                pBuilder.addComponent(10, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abs_3_selbstständig)", "abschnitt12.formular12.1.nein", bgJaNein, false), 1, 1);

            }
        });

        builder.addComponent(new JPanel() {
            {
                UIBuilder pBuilder = new UIBuilder(this, 5, 5);
                pBuilder.addLabel("abschnitt12.formular12.1.haftpflicht", 0, 3, 1);
                pBuilder.nextLine();

                ButtonGroup bgJaNein = new ButtonGroup();
                // versichert follows the same ja-true, nein-false pattern with a group of its own.
                pBuilder.addComponent(0, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(versichert)", "abschnitt12.formular12.1.ja", bgJaNein, true), 1, 1);
                pBuilder.addComponent(10, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(versichert)", "abschnitt12.formular12.1.nein", bgJaNein, false), 1, 1);
                pBuilder.nextLine();
                
                pBuilder.addLabelComponent("abschnitt12.formular12.1.haftpflicht.versicherer", 0, new FeldTextField(getBoundParent(), blattProperty + "felder(versicherer)", 30, true), 3, 1);
                pBuilder.nextLine();
                pBuilder.addLabelComponent("abschnitt12.formular12.1.haftpflicht.versicherungsnr", 0, new FeldTextField(getBoundParent(), blattProperty + "felder(versicherungsnr)", 30, true), 3, 1);

            }
        });
        builder.nextLine();
        // A 15-pixel row gap follows the nextLine after each block, so every block ends with the
        // same spacing.
        builder.addRowGap(15);
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abs_4)", "abschnitt12.formular12.1.absatz_4"), 1, 1);

        builder.addComponent(new JPanel() {
            {
                UIBuilder pBuilder = new UIBuilder(this, 5, 5);
                pBuilder.addLabel("abschnitt12.formular12.1.selbststaendig", 0);

                ButtonGroup bgJaNein = new ButtonGroup();
                // abs_4_selbstständig is a separate property from abs_3_selbstständig, so the two
                // selbstständig answers are stored independently.
                pBuilder.addComponent(10, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abs_4_selbstständig)", "abschnitt12.formular12.1.ja", bgJaNein, true), 1, 1);
                pBuilder.addComponent(10, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abs_4_selbstständig)", "abschnitt12.formular12.1.nein", bgJaNein, false), 1, 1);

            }
        });

        builder.nextLine();
        builder.addRowGap(15);

        builder.addLabel("abschnitt12.formular12.1.beiUnternehmen", 0);
        builder.nextLine();
        // These two checkboxes belong to no group, so both can be ticked at once.
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abs_5iVm3)", "abschnitt12.formular12.1.absatz_5iVm3"), 1, 1);
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abs_5iVm4)", "abschnitt12.formular12.1.absatz_5iVm4"), 1, 1);
        builder.nextLine();
        builder.addRowGap(15);

    }
}
