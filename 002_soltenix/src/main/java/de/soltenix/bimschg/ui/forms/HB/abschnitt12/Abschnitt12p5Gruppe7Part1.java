/*
 * Builds six verkehrsrecht checkbox rows on the sheet path cut from the bound property. Each
 * property name joins verkehrsrecht with the last segment of its key. For example, the key
 * abschnitt12.formular12.5.verkehrsrecht.kurz pairs with wahrheitswerte(verkehrsrechtkurz). The
 * checkboxes are added without position numbers, with nextLine between each pair.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p5Gruppe7Part1 extends AbschnittPanel {

    public Abschnitt12p5Gruppe7Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {}

    @Override
    public void initComponent() {
        // The path is cut at the first "gruppen" so the values bind to the sheet; if the text is
        // missing, substring(0, -1) throws.
        String blattgruppenProperty = getBoundProperty();
        // property path of the sheet, without the group part
        String blattProperty = blattgruppenProperty.substring(0, blattgruppenProperty.indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5, 5);
        // No ButtonGroup is passed to these checkboxes, and each has its own property, so any
        // number of them can be set at once.
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(verkehrsrechtueber)", "abschnitt12.formular12.5.verkehrsrecht.ueber"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(verkehrsrechtkurz)", "abschnitt12.formular12.5.verkehrsrecht.kurz"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(verkehrsrechtlang)", "abschnitt12.formular12.5.verkehrsrecht.lang"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(verkehrsrechtfern)", "abschnitt12.formular12.5.verkehrsrecht.fern"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(verkehrsrechtflug)", "abschnitt12.formular12.5.verkehrsrecht.flug"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(verkehrsrechtwasser)", "abschnitt12.formular12.5.verkehrsrecht.wasser"));
    }
}
