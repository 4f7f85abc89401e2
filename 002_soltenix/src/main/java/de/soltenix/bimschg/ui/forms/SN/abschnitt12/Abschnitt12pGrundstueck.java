/*
 * Lays out three text inputs for the site: municipality, street and Gemarkung. Each sits in the
 * row under its own caption. All bind under the sheet-level prefix derived from the bound
 * property.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;

public class Abschnitt12pGrundstueck extends AbschnittPanel {
    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12pGrundstueck(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // Keeps the part before the first "gruppen" as the binding prefix, for example
        // "x.gruppen(2)" gives "x."; if "gruppen" is missing, indexOf returns -1 and substring
        // throws.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        // Lower-cases the form identifier and swaps hyphens for dots, for example "SN-12" becomes
        // "sn.12", to build the label keys.
        final String formular = getFormular().toLowerCase().replace("-", ".");

        UIBuilder b = new UIBuilder(this, 5, 5);

        // Every caption and field here uses the same span arguments, so captions and fields stay
        // stacked in one column; each field's internal name reuses its caption key.
        b.addLabel("abschnitt12." + formular + ".grundstueck.gemeinde", 0, 2, 1);
        b.nextLine();
        b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(grundstueckGemeinde)", 100).setInternalName("abschnitt12." + formular + ".grundstueck.gemeinde"), 2, 1);
        b.nextLine();
        b.addLabel("abschnitt12." + formular + ".grundstueck.strasse", 0, 2, 1);
        b.nextLine();
        b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(grundstueckStrasse)", 100).setInternalName("abschnitt12." + formular + ".grundstueck.strasse"), 2, 1);
        b.nextLine();
        b.addLabel("abschnitt12." + formular + ".grundstueck.gemarkung", 0, 2, 1);
        b.nextLine();
        b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(grundstueckGemarkung)", 100).setInternalName("abschnitt12." + formular + ".grundstueck.gemarkung"), 2, 1);
        b.nextLine();

    }
}
