/*
 * Places two WahrheitswertRadioButton components in an inner grid, each after its own label. Both
 * are bound to "wahrheitswerte(...)" keys under the prefix taken before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe4Part1 extends AbschnittPanel {
    public Abschnitt12p3p2Gruppe4Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // For "x.gruppen(4)" this gives "x.", so the first key is
        // "x.wahrheitswerte(landwirtschaftlicherbetrieb)". If there is no "gruppen", substring
        // throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);

        // table
        builder.addComponent(new JPanel() {
            {
                UIBuilder b = new UIBuilder(this, true, 5);

                b.addLabel("abschnitt12.formular12.3.2.landwirtschaftlicherbetrieb");
                // Both buttons get the same third argument, "formular12.3.2", and an internal name
                // equal to their label key. addComponent is called with 0 before the button and 3,
                // 1 after it in both rows, so the two rows are placed the same way.
                b.addComponent(0, new WahrheitswertRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(landwirtschaftlicherbetrieb)", "formular12.3.2")
                        .setInternalName("abschnitt12.formular12.3.2.landwirtschaftlicherbetrieb"),3, 1);
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.vorauslandwirtschaftlicherbetrieb");
                b.addComponent(0, new WahrheitswertRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(vorauslandwirtschaftlicherbetrieb)", "formular12.3.2")
                        .setInternalName("abschnitt12.formular12.3.2.vorauslandwirtschaftlicherbetrieb"),3, 1);
                b.nextLine();
            }
        });
    }
}
