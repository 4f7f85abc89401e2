/*
 * Builds four rows, numbered 1 to 4, each with a label, a checkbox and a nested panel. Rows 2 and
 * 3 show only fixed text. Rows 1 and 4 add a small input field bound to a per-item field.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;

import javax.swing.JPanel;

public class Abschnitt12p3p3Gruppe5Part1 extends AbschnittPanel {

    public Abschnitt12p3p3Gruppe5Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    protected void initComponentInternal() {

    }

    public void initComponent() {

        UIBuilder builder = new UIBuilder(this, 5);

        for (int i = 1; i <= 4; i++) {
            // Items 1 and 4 pass false and get the input field. For example, i = 1 binds to
            // "felder(anlage1xfach)". Items 2 and 3 pass true.
            if (i != 2 && i != 3) {
                createComponents(builder, String.valueOf(i), false);
            } else {
                createComponents(builder, String.valueOf(i), true);
            }
        }
    }

    private void createComponents(UIBuilder builder, final String anlagenNr, final boolean einfach) {
        // Recomputed for every row. Everything before the first "gruppen" is the sheet prefix for
        // the paths below.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));


        builder.addLabel("abschnitt12.formular12.3.3.punkt" + anlagenNr);
        // The checkbox binds to "wahrheitswerte(anlageN)" under the sheet prefix, with N being the
        // item number.
        builder.addComponent(new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlage" + anlagenNr + ")"));

        // The instance initializer of this anonymous panel declares its own UIBuilder, which
        // shadows the outer one, so these components go into the nested panel. It reads einfach,
        // anlagenNr and blattProperty, which is why the parameters are final.
        builder.addComponent(new JPanel() {
                    {
                        UIBuilder builder = new UIBuilder(this, 5);

                        if (einfach) {
                            // Leaves the first column empty, where the other branch places the
                            // input field.
                            builder.nextColumn();
                            builder.addLabel("abschnitt12.formular12.3.3.1fach", 45);
                            builder.addLabel("abschnitt12.formular12.3.3.anlage" + anlagenNr + "txt", 20);
                        } else {
                            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(anlage" + anlagenNr + "xfach)", 3));
                            builder.addLabel("abschnitt12.formular12.3.3.xfach");
                            builder.addLabel("abschnitt12.formular12.3.3.anlage" + anlagenNr + "txt", 30);
                        }
                    }
                }

        );


        builder.nextLine();
        builder.addRowGap(20);
    }


}
