/*
 * Lays out a block of checkbox rows, some followed by a text field, plus one labelled text field,
 * each bound to a property path built from the panel's own bound property. initComponentInternal
 * is left empty, and all layout happens in initComponent. That method fills one row at a time on a
 * UIBuilder over this panel, ending each row with nextLine.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt11p2Gruppe3Part2 extends AbschnittPanel {

    public Abschnitt11p2Gruppe3Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {

        // Keeps everything before the first "gruppen" in the bound property, so "a.gruppen(3)"
        // gives "a."; every field below then binds relative to that parent path. If "gruppen" is
        // absent, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        String prefix = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilder = new UIBuilder(this, 5);
        uiBuilder.addLabel("abschnitt11.formular11.2.werkstoff", 0, 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), prefix + "wahrheitswerte(werkstoffauffangraumbeton)", "abschnitt11.formular11.2.beton"));
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), prefix + "wahrheitswerte(werkstoffauffangraumstahl)", "abschnitt11.formular11.2.stahlwerkstoff"));
        // The text field reuses the label key of the checkbox before it as its internal name,
        // pairing the two on one row; the same pattern repeats for the plastic and other-material
        // rows.
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), prefix + "felder(werkstoffauffangraumstahlwerkstoffnr)", 20).setInternalName("abschnitt11.formular11.2.stahlwerkstoff"));
        uiBuilder.nextLine();

        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), prefix + "wahrheitswerte(werkstoffauffangraumkunststoff)", "abschnitt11.formular11.2.kunststoff"));
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), prefix + "felder(werkstoffauffangraumkunststoffmaterial)", 20).setInternalName("abschnitt11.formular11.2.kunststoff"));
        uiBuilder.nextLine();

        uiBuilder.addLabelComponent("abschnitt11.formular11.2.pruefzeichennr", 15, new FeldTextField(getBoundParent(), prefix + "felder(werkstoffauffangraumpruefzeichennr)", 20));
        uiBuilder.nextLine();

        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), prefix + "wahrheitswerte(werkstoffauffangraumsonstiges)", "abschnitt11.formular11.2.sonstiges"));
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), prefix + "felder(werkstoffauffangraumsonstiges)", 20).setInternalName("abschnitt11.formular11.2.sonstiges"));
        uiBuilder.nextLine();
    }
}
