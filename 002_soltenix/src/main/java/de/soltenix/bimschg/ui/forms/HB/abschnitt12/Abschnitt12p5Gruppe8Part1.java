/*
 * Builds nine wasserrecht checkbox rows, one below the other, separated by nextLine. Each is bound
 * to wahrheitswerte(...) on the sheet path cut from the bound property. The property name is
 * always wasserrecht plus the last key segment, so a new row needs a key and a property built the
 * same way.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p5Gruppe8Part1 extends AbschnittPanel {

    public Abschnitt12p5Gruppe8Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {}

    @Override
    public void initComponent() {
        // Keeps the text before the first "gruppen", so "x.gruppen" yields "x."; without
        // "gruppen", indexOf gives -1 and substring throws.
        String blattgruppenProperty = getBoundProperty();
        // property path of the sheet, without the group part
        String blattProperty = blattgruppenProperty.substring(0, blattgruppenProperty.indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5, 5);
        // For example, the key abschnitt12.formular12.5.wasserrecht.gewaesser pairs with
        // wahrheitswerte(wasserrechtgewaesser).
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(wasserrechtgewaesser)", "abschnitt12.formular12.5.wasserrecht.gewaesser"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(wasserrechtgrundwasser)", "abschnitt12.formular12.5.wasserrecht.grundwasser"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(wasserrechterdaufschluss)", "abschnitt12.formular12.5.wasserrecht.erdaufschluss"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(wasserrechtschutz)", "abschnitt12.formular12.5.wasserrecht.schutz"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(wasserrechtstoff)", "abschnitt12.formular12.5.wasserrecht.stoff"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(wasserrechtgrenze)", "abschnitt12.formular12.5.wasserrecht.grenze"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(wasserrechtueberschwemmung)", "abschnitt12.formular12.5.wasserrecht.ueberschwemmung"));
        uiBuilder.nextLine();
        // hausschmutz and gewerbeschmutz bind to separate properties without a shared ButtonGroup,
        // so both can be ticked together.
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(wasserrechthausschmutz)", "abschnitt12.formular12.5.wasserrecht.hausschmutz"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(wasserrechtgewerbeschmutz)", "abschnitt12.formular12.5.wasserrecht.gewerbeschmutz"));
    }
}
