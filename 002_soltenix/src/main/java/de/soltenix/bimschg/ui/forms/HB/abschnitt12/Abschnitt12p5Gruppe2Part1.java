/*
 * Shows two explanatory texts followed by two independent checkboxes. The checkboxes are bound to
 * the sheet's anlagenrechtanforderungen and anlagenrechterlaubnis truth values.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p5Gruppe2Part1 extends AbschnittPanel {
    public Abschnitt12p5Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {

        // Keeps everything up to "gruppen", so "x.blaetter(1).gruppen(Gruppe2)" becomes
        // "x.blaetter(1).". The checkboxes therefore bind at sheet level, not group level.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilder = new UIBuilder(this, 5, 5);

        uiBuilder.addText("abschnitt12.formular12.5.anlagenrecht2");
        uiBuilder.nextLine();
        uiBuilder.addText("abschnitt12.formular12.5.anlagenrecht3");
        uiBuilder.nextLine();

        // No ButtonGroup is used, so both boxes can be checked at once.
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlagenrechtanforderungen)", "abschnitt12.formular12.5.anlagenrecht.anforderungen"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlagenrechterlaubnis)", "abschnitt12.formular12.5.anlagenrecht.erlaubnis"));
    }
}
