/*
 * Builds a two-way choice from two radio buttons in separate panels tied by one ButtonGroup, with
 * a text field beside the first choice only. A row gap and a panel of two checkboxes follow. Every
 * component binds to a path under the prefix cut from the bound property, and each nested panel
 * has its own UIBuilder, filled before it is added to the outer rows.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt11p2Gruppe4Part1 extends AbschnittPanel {

    public Abschnitt11p2Gruppe4Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {

        // Keeps everything before "gruppen", so "a.gruppen(4)" gives "a."; if the property has no
        // "gruppen", substring throws.
        String prefix = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilder = new UIBuilder(this, 5);
        uiBuilder.addLabel("abschnitt11.formular11.2.bauwerksfugen", 15, 2, 1);
        uiBuilder.nextLine();

        JPanel panel1 = new JPanel();
        ButtonGroup group = new ButtonGroup();

        UIBuilder panelUiBuilder = new UIBuilder(panel1);
        // Paired with the radio button in panel3 through the shared group and the same property;
        // true here and false there distinguish the two.
        panelUiBuilder.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), prefix + "wahrheitswerte(bauwerksfugen)", group, true));

        JPanel panel2 = new JPanel();
        UIBuilder panel2UiBuilder = new UIBuilder(panel2, 5);
        panel2UiBuilder.addLabel("abschnitt11.formular11.2.konstruktionderfugen", 0, 2, 1);
        panel2UiBuilder.nextLine();

        panel2UiBuilder.addLabelComponent("abschnitt11.formular11.2.fugendichtungmaterial", new FeldTextField(getBoundParent(), prefix + "felder(auffangraumfugendichtungmaterial)", 40));
        panel2UiBuilder.nextLine();

        // panel1 and panel2 share a row, so the material text field appears only next to the first
        // choice.
        uiBuilder.addComponent(15, panel1);
        uiBuilder.addComponent(panel2);
        uiBuilder.nextLine();

        JPanel panel3 = new JPanel();
        UIBuilder panel3UiBuilder = new UIBuilder(panel3);
        panel3UiBuilder.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), prefix + "wahrheitswerte(bauwerksfugen)", group, false));

        uiBuilder.addComponent(15, panel3);
        uiBuilder.nextLine();

        // Separates the radio choice above from the checkbox block below.
        uiBuilder.addRowGap(10);

        JPanel panel4 = new JPanel();
        UIBuilder panel4UiBuilder = new UIBuilder(panel4, 5);
        panel4UiBuilder.addLabel("abschnitt11.formular11.2.niederschlagswasser", 0, 2, 1);
        panel4UiBuilder.nextLine();

        panel4UiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), prefix + "wahrheitswerte(auffangraumniederschlagswassernachweisbeigefuegt)", "abschnitt11.formular11.2.nachweisebeigefuegt"));
        panel4UiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), prefix + "wahrheitswerte(auffangraumniederschlagswassernachweisvorgelegt)", "abschnitt11.formular11.2.nachweisevorgelegt"));

        // The checkbox panel is added last without a trailing nextLine, since nothing else is
        // placed after it in this panel.
        uiBuilder.addComponent(15, panel4, 2, 1);
    }
}
