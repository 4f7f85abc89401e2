/*
 * Builds the Ist and Ziel input table for festmist and fluessigmist, with an annual amount, a
 * lagerart, a storage capacity and an artverbringung row for each, every row holding one field for
 * the ist state and one for the ziel state. initComponent cuts the sheet prefix from the bound
 * property, fills one nested JPanel through its own UIBuilder, and places that panel in this
 * AbschnittPanel. Every field is bound to the same bound parent under a property path of the form
 * prefix + felder(name), where name starts with ist or ziel to match the two column labels.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe6Part1 extends AbschnittPanel {

    /**
     * Passed as the size argument to every field in the table, so one change here affects all
     * twelve inputs alike.
     */
    private static final int DEFAULT_TEXT_SIZE = 6;

    public Abschnitt12p3p2Gruppe6Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; all layout work for this panel is done in initComponent.
     */
    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // Keeps everything before the first occurrence of gruppen. For example,
        // blaetter(2).gruppen(6) gives blaetter(2)., and the first field below then binds to
        // blaetter(2).felder(istfestmistjahresmenge). If the bound property contains no gruppen,
        // indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5);

        // The anonymous JPanel subclass runs its instance initializer during construction, so the
        // whole table exists before the panel is handed to the outer builder. Inside it,
        // getBoundParent resolves to this enclosing panel and blattProperty to the effectively
        // final local above.
        builder.addComponent(0, new JPanel() {{
            // This inner builder shadows the outer one and lays out only the nested panel.
            UIBuilder builder = new UIBuilder(this, 5, 5);

            builder.addHeader("abschnitt12.formular12.3.2.tieriascheabgaenge");
            builder.nextLine();

            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.2.ist");
            builder.addLabel("abschnitt12.formular12.3.2.ziel");
            builder.nextLine();
            // Quantity rows (jahresmenge, lagerkapazitaet) use FeldTextFormattedField and end with
            // the inm3 unit label, while lagerart and artverbringung use FeldTextField. In every
            // row the ist field is added before the ziel field, the same order as the two column
            // labels.
            builder.addLabelComponent("abschnitt12.formular12.3.2.festmist",
                    new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istfestmistjahresmenge)", DEFAULT_TEXT_SIZE));
            builder.addComponent(
                    new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielfestmistjahresmenge)", DEFAULT_TEXT_SIZE));
            builder.addLabel("abschnitt12.formular12.3.2.inm3");
            builder.nextLine();
            builder.addLabelComponent("abschnitt12.formular12.3.2.lagerart", 15,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(istfestmistlagerart)", DEFAULT_TEXT_SIZE));
            builder.addComponent(
                    new FeldTextField(getBoundParent(), blattProperty + "felder(zielfestmistlagerart)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.nextLine();
            builder.addLabelComponent("abschnitt12.formular12.3.2.lagerkapazitaet", 15,
                    new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istfestmistlagerkapazitaet)", DEFAULT_TEXT_SIZE));
            builder.addComponent(
                    new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielfestmistlagerkapazitaet)", DEFAULT_TEXT_SIZE));
            builder.addLabel("abschnitt12.formular12.3.2.inm3");
            builder.nextLine();
            builder.addLabelComponent("abschnitt12.formular12.3.2.artverbringung", 15,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(istfestmistartverbringung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(
                    new FeldTextField(getBoundParent(), blattProperty + "felder(zielfestmistartverbringung)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.nextLine();
            // The fluessigmist block repeats the festmist block row for row, with fluessigmist in
            // place of festmist in each property name, and it reuses the same lagerart,
            // lagerkapazitaet and artverbringung label keys.
            builder.addLabelComponent("abschnitt12.formular12.3.2.fluessigmist",
                    new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istfluessigmistjahresmenge)", DEFAULT_TEXT_SIZE));
            builder.addComponent(
                    new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielfluessigmistjahresmenge)", DEFAULT_TEXT_SIZE));
            builder.addLabel("abschnitt12.formular12.3.2.inm3");
            builder.nextLine();
            builder.addLabelComponent("abschnitt12.formular12.3.2.lagerart", 15,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(istfluessigmistlagerart)", DEFAULT_TEXT_SIZE));
            builder.addComponent(
                    new FeldTextField(getBoundParent(), blattProperty + "felder(zielfluessigmistlagerart)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.nextLine();
            builder.addLabelComponent("abschnitt12.formular12.3.2.lagerkapazitaet", 15,
                    new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istfluessigmistlagerkapazitaet)", DEFAULT_TEXT_SIZE));
            builder.addComponent(
                    new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielfluessigmistlagerkapazitaet)", DEFAULT_TEXT_SIZE));
            builder.addLabel("abschnitt12.formular12.3.2.inm3");
            builder.nextLine();
            builder.addLabelComponent("abschnitt12.formular12.3.2.artverbringung", 15,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(istfluessigmistartverbringung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(
                    new FeldTextField(getBoundParent(), blattProperty + "felder(zielfluessigmistartverbringung)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.nextLine();
        }}, 1, 1);
    }
}
