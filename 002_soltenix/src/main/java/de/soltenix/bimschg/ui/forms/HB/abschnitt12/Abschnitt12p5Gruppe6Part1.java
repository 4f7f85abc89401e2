/*
 * Adds three umweltrecht checkbox rows, each bound to wahrheitswerte(...) on the sheet path cut
 * from the bound property. Unlike Gruppe5Part1, they use the addComponent overload without
 * position numbers, and nextLine separates them.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p5Gruppe6Part1 extends AbschnittPanel {

    public Abschnitt12p5Gruppe6Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {}

    @Override
    public void initComponent() {
        // Everything before the first "gruppen" is kept; a bound property without it makes
        // substring(0, -1) throw.
        String blattgruppenProperty = getBoundProperty();
        // property path of the sheet, without the group part
        String blattProperty = blattgruppenProperty.substring(0, blattgruppenProperty.indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5, 5);
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(umweltrechtbefreiung)", "abschnitt12.formular12.5.umweltrecht.befreiung"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(umweltrechtimission)", "abschnitt12.formular12.5.umweltrecht.imission"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(umweltrechtabfall)", "abschnitt12.formular12.5.umweltrecht.abfall"));
    }
}
