/*
 * Builds the group 2 panel with a UIBuilder, with every component bound to a path under the sheet
 * prefix, the part of the bound property before "gruppen". Two radio buttons share one group and
 * one verbindungsleitungen property. The first is followed by checkboxes and fields for
 * oberirdisch, unterirdisch, the verbindungselement, the length in metres and the material. The
 * second closes the block, and a sonstigeangaben text area ends the panel.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public class Abschnitt11p7Gruppe2Part1 extends AbschnittPanel {

    public Abschnitt11p7Gruppe2Part1(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // A bound property without "gruppen" makes indexOf return -1 and substring(0, -1) throw.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        final UIBuilder builder = new UIBuilder(this, 5, 5, 5);

        builder.addLabel("abschnitt11.formular11.7.verbindungsleitungen", 0, 4, 1);
        builder.nextLine();

        // Both radio buttons join this group and bind wahrheitswerte(verbindungsleitungen), the
        // first with true and the last with false, so at most one is selected. The checkboxes
        // between them are not in the group and can be ticked independently.
        final ButtonGroup group = new ButtonGroup();
        {
            builder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(verbindungsleitungen)", group, true));
            builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(verbindungsleitungoberirdisch)", "abschnitt11.formular11.7.oberirdisch"));
            builder.nextLine();
            builder.nextColumn();
            builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(verbindungsleitungunterirdisch)", "abschnitt11.formular11.7.unterirdisch"));
            builder.nextLine();
            builder.nextColumn();
            builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(verbindungsverbindungselement)", "abschnitt11.formular11.7.verbindungselement"));
            builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(verbindungselement)", 18).setInternalName("abschnitt11.formular11.7.verbindungselement"));
            builder.nextLine();
            builder.nextColumn();
            // addLabelComponent takes its components as an array; the unit label m is added right
            // after the field.
            builder.addLabelComponent("abschnitt11.formular11.7.laengederleitung", 15, new JComponent[]{new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(laengederleitung)", 18)});
            builder.addLabel("abschnitt11.formular11.7.m");
            builder.nextLine();
            builder.nextColumn();
            builder.addLabel("abschnitt11.formular11.7.werkstoffderleitung", 15);
            builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(werkstoffderleitung)", 30).setInternalName("abschnitt11.formular11.7.werkstoffderleitung"), 2, 1);
            builder.nextLine();

            // second part with radiobutton
            builder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(verbindungsleitungen)", group, false));
            builder.nextLine();
        }

        builder.addLabel("abschnitt11.formular11.7.sonstigeangaben", 0, 4, 1);
        builder.nextLine();
        builder.addComponent(15, new FeldTextArea(getBoundParent(), blattProperty + "felder(sonstigeangaben)", 8, 60, new Dimension(600, 72)).setInternalName("abschnitt11.formular11.7.sonstigeangaben"), 4, 1);
        builder.nextLine();

    }
}
