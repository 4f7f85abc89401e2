/*
 * Builds a two-choice block whose radio buttons sit in separate sub-panels yet share one
 * ButtonGroup, so at most one of the two can be selected. The first choice carries a nested panel
 * of material checkboxes with date, number and text fields, and the second carries only a label.
 * Each sub-panel gets its own UIBuilder and is filled before it is placed on the outer builder's
 * rows.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt11p2Gruppe3Part3 extends AbschnittPanel {

    public Abschnitt11p2Gruppe3Part3(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {

        // Cuts the bound property just before "gruppen", so "a.gruppen(1)" yields "a."; a property
        // without "gruppen" makes substring throw.
        String prefix = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilder = new UIBuilder(this, 5);
        uiBuilder.addLabel("abschnitt11.formular11.2.auskleidung", 0, 2, 1);
        uiBuilder.nextLine();

        JPanel panel1 = new JPanel();
        // One group serves both radio buttons below even though they live in different JPanels,
        // because ButtonGroup selection does not depend on the container.
        ButtonGroup group = new ButtonGroup();

        UIBuilder panelUiBuilder = new UIBuilder(panel1);
        // Both radio buttons bind to the same property; this one passes true and the one in panel3
        // passes false, which is what tells the pair apart.
        panelUiBuilder.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), prefix + "wahrheitswerte(auffangraumbeschichtung)", group, true));

        JPanel panel2 = new JPanel();
        UIBuilder panel2UiBuilder = new UIBuilder(panel2, 5, 1, 1, 2);
        panel2UiBuilder.addLabel("abschnitt11.formular11.2.material", 0, 5, 1);
        panel2UiBuilder.nextLine();

        panel2UiBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), prefix + "wahrheitswerte(auffangraumbeschichtungkunststoff)", "abschnitt11.formular11.2.kunststoffnachweis"), 4, 1);
        panel2UiBuilder.nextLine();
        panel2UiBuilder.addLabelComponent("abschnitt11.formular11.2.datum", 0, new FeldDateTextField(getBoundParent(), prefix + "felder(auffangraumbeschichtungkunststoffdatum)", 10), 2, 1);
        panel2UiBuilder.addLabelComponent("abschnitt11.formular11.2.pruefzeichennr", new FeldTextField(getBoundParent(), prefix + "felder(auffangraumbeschichtungkunststoffpruefzeichennr)", 15));
        panel2UiBuilder.nextLine();

        panel2UiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), prefix + "wahrheitswerte(auffangraumbeschichtungstahl)", "abschnitt11.formular11.2.stahl"));
        panel2UiBuilder.nextColumn();
        panel2UiBuilder.addLabelComponent("abschnitt11.formular11.2.werkstoffnr", new FeldTextField(getBoundParent(), prefix + "felder(auffangraumbeschichtungstahlwerkstoffnr)", 15));
        panel2UiBuilder.nextLine();

        panel2UiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), prefix + "wahrheitswerte(auffangraumbeschichtungsonstiges)", "abschnitt11.formular11.2.sonstiges"));
        // The free-text field for other materials reuses the checkbox key as its internal name,
        // linking it to the checkbox on the same row.
        panel2UiBuilder.addComponent(0, new FeldTextField(getBoundParent(), prefix + "felder(auffangraumbeschichtungsonstiges)", 25).setInternalName("abschnitt11.formular11.2.sonstiges"), 3, 1);

        // panel1 and panel2 go side by side on one row, so the first radio button sits next to the
        // material details laid out for it.
        uiBuilder.addComponent(panel1);
        uiBuilder.addComponent(panel2);
        uiBuilder.nextLine();

        JPanel panel3 = new JPanel();
        UIBuilder panel3UiBuilder = new UIBuilder(panel3);
        panel3UiBuilder.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), prefix + "wahrheitswerte(auffangraumbeschichtung)", group, false));

        JPanel panel4 = new JPanel();
        UIBuilder panel4UiBuilder = new UIBuilder(panel4);
        // panel4 holds only a label, so the second choice has no input fields of its own.
        panel4UiBuilder.addLabel("abschnitt11.formular11.2.nachweisderbestaendigkeit");

        uiBuilder.addComponent(panel3);
        uiBuilder.addComponent(panel4);
        uiBuilder.nextLine();
    }
}
