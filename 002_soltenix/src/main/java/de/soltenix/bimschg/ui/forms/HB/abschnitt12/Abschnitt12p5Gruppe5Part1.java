/*
 * Builds the naturschutz controls of form 12.5: two radio-button pairs, each below a heading text,
 * followed by six checkbox rows. Every control binds to an entry of wahrheitswerte(...) on the
 * sheet path cut from the bound property, so the values sit on the sheet rather than on the group.
 * UIBuilder places the controls on this panel, and nextLine calls separate the rows.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p5Gruppe5Part1 extends AbschnittPanel {

    public Abschnitt12p5Gruppe5Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; every control is created in initComponent instead.
     */
    @Override
    protected void initComponentInternal() {}

    @Override
    public void initComponent() {
        // The path is cut at the first "gruppen", so "x.gruppen" gives "x.". If "gruppen" is
        // missing, indexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException,
        // so the bound property must contain it.
        String blattgruppenProperty = getBoundProperty();
        // property path of the sheet, without the group part
        String blattProperty = blattgruppenProperty.substring(0, blattgruppenProperty.indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5, 5);
        uiBuilder.addText("abschnitt12.formular12.5.naturschutz.baumbestand", 0, 3, 1);
        uiBuilder.nextLine();

        // Each question gets its own ButtonGroup: both baumbestand buttons share this one, kept
        // apart from bgFreiflaechen so the two pairs are grouped independently of each other.
        ButtonGroup bgBaumbestand = new ButtonGroup();
        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baumbestandbeigefuegt)", "abschnitt12.formular12.5.naturschutz.baumbestand.beigefuegt", bgBaumbestand, true));
        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baumbestandnachgereicht)", "abschnitt12.formular12.5.naturschutz.baumbestand.nachgereicht", bgBaumbestand, true));

        // No nextLine comes between the radio buttons and this text, so the row closes only at the
        // following call.
        uiBuilder.addText("abschnitt12.formular12.5.naturschutz.baumbestand.negativtestat", 0, 4);
        uiBuilder.nextLine();

        uiBuilder.addText("abschnitt12.formular12.5.naturschutz.freiflaechen", 0, 3, 1);
        uiBuilder.nextLine();

        // A fresh group for the freiflaechen pair; reusing bgBaumbestand would join all four
        // buttons into one group.
        ButtonGroup bgFreiflaechen = new ButtonGroup();
        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(freiflaechenbeigefuegt)", "abschnitt12.formular12.5.naturschutz.freiflaechen.beigefuegt", bgFreiflaechen, true));
        uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(freiflaechennachgereicht)", "abschnitt12.formular12.5.naturschutz.freiflaechen.nachgereicht", bgFreiflaechen, true));
        uiBuilder.nextLine();

        // The six checkboxes use the addComponent overload with a leading 0 and trailing 3, 1, the
        // same numbers as the heading texts. Each checkbox except the last is followed by
        // nextLine, so each takes its own row.
        uiBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(naturschutzbefreiung)", "abschnitt12.formular12.5.naturschutz.befreiung"), 3, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(naturschutzeingriff)", "abschnitt12.formular12.5.naturschutz.eingriff"), 3, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(naturschutzausnahme)", "abschnitt12.formular12.5.naturschutz.ausnahme"), 3, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(naturschutznatura)", "abschnitt12.formular12.5.naturschutz.natura"), 3, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(naturschutzschutz)", "abschnitt12.formular12.5.naturschutz.schutz"), 3, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(naturschutzumwandlung)", "abschnitt12.formular12.5.naturschutz.umwandlung"), 3, 1);
    }
}
