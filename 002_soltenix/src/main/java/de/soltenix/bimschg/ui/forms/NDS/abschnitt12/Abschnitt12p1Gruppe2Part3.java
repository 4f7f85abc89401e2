/*
 * Builds a small block: a heading label, a row of two labels, and below them, one column in, a
 * single-line text field bound under the sheet prefix to "felder(baulasten)".
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;

public class Abschnitt12p1Gruppe2Part3 extends AbschnittPanel {

    public Abschnitt12p1Gruppe2Part3(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
        // Not used
    }

    @Override
    public void initComponent() {
        // Everything before the first "gruppen" is the sheet prefix, so "s.gruppen(1)" gives "s.".
        // A property without "gruppen" makes substring throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5);
        uiBuilder.addLabel("abschnitt12.formular12.1.baulasten", 0, 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addLabel("abschnitt12.formular12.1.baulastengrundstueck", 15);
        uiBuilder.addLabel("abschnitt12.formular12.1.baulastenverzeichnis");
        uiBuilder.nextLine();
        uiBuilder.nextColumn();
        // The field's internal name reuses the heading's key.
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baulasten)", 40)
                .setInternalName("abschnitt12.formular12.1.baulasten"));
        uiBuilder.nextLine();
    }

}
