/*
 * Adds a label and, beneath it, one WahrheitswertRadioButton laid out vertically and bound to a
 * property under the prefix cut before "gruppen" from the bound property.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;

public class Abschnitt11p2Gruppe4Part2 extends AbschnittPanel {

    public Abschnitt11p2Gruppe4Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {

        String prefix = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilder = new UIBuilder(this);
        uiBuilder.addLabel("abschnitt11.formular11.2.loeschwasser");
        uiBuilder.nextLine();
        // setInternalName is chained on the new button, and its result is what addComponent
        // receives; the internal name reuses the label key from the row above.
        uiBuilder.addComponent(new WahrheitswertRadioButton(getBoundParent(), prefix + "wahrheitswerte(loeschwasserrueckhalteeinrichtungen)", WahrheitswertRadioButton.Orientation.VERTICAL, "formular11.2.loeschwasserrueckhaltevorrichtung").setInternalName("abschnitt11.formular11.2.loeschwasser"));
    }
}
