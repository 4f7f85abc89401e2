/*
 * Builds the panel of yes/no checkboxes for aufstellung and behaelterausfuehrung. Every checkbox
 * is bound on the shared bound parent through a path made of the part of this panel's bound
 * property before "gruppen" plus wahrheitswerte(key), so the values sit one level above the group.
 * A UIBuilder fills rows in call order: a heading label, then one checkbox per row, with nextLine
 * after each so every option gets its own line. Options listed under a main option are added with
 * 50 as the first argument instead of 15.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt11p2Gruppe1Part2 extends AbschnittPanel {

    public Abschnitt11p2Gruppe1Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Nothing is done here; all layout happens in initComponent, which this class overrides in
     * full.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Cuts the bound property at its first "gruppen"; e.g. "a.gruppen(0)" gives "a.", so the
        // keys below read "a.wahrheitswerte(...)". If "gruppen" is absent, indexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException.
        String parentProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this);
        builder.addLabel("abschnitt11.formular11.2.aufstellung");
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(aufstellungoberirdisch)", "abschnitt11.formular11.2.oberirdisch"));
        builder.nextLine();
        builder.addComponent(50, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(aufstellungoberirdischimfreien)", "abschnitt11.formular11.2.imfreien"));
        builder.nextLine();
        builder.addComponent(50, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(aufstellungoberirdischimgebaeude)", "abschnitt11.formular11.2.imgebaeude"));
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(aufstellungunterirdisch)", "abschnitt11.formular11.2.unterirdisch"));
        builder.nextLine();

        // Second heading block, same 15/50 pattern: einwandig and flachbodentank each get two
        // sub-options at 50, doppelwandig has none.
        builder.addLabel("abschnitt11.formular11.2.behaelterausfuehrung");
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(behaelterausfuehrungeinwandig)", "abschnitt11.formular11.2.einwandig"));
        builder.nextLine();
        builder.addComponent(50, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(behaelterausfuehrungeinwandigmitauffangraum)",
                "abschnitt11.formular11.2.mitauffangraum"));
        builder.nextLine();
        builder.addComponent(50, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(behaelterausfuehrungeinwandigohneauffangraum)",
                "abschnitt11.formular11.2.ohneauffangraum"));
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(behaelterausfuehrungdoppelwandig)", "abschnitt11.formular11.2.doppelwandig"));
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(behaelterausfuehrungflachbodentank)", "abschnitt11.formular11.2.flachbodentank"));
        builder.nextLine();
        builder.addComponent(50, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(behaelterausfuehrungflachbodentankkontrollierbar)",
                "abschnitt11.formular11.2.kontrollierbar"));
        builder.nextLine();
        builder.addComponent(50, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(behaelterausfuehrungflachbodentanknichtkontrollierbar)",
                "abschnitt11.formular11.2.nichtkontrollierbar"));
        builder.nextLine();

    }

}
