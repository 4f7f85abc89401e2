/*
 * Builds two blocks of rows with one UIBuilder, the second (keys and properties containing
 * Fahrrad) mirroring the first row for row. Each block starts with a formatted field that is
 * passed to nothing else. It then has three checkbox options whose fields go to abhaengigeFelder
 * with their checkbox: one with a single formatted field, one with a formatted field plus two text
 * fields on rows of their own, and one with a formatted field followed by a unit label. Checkboxes
 * bind under wahrheitswerte(...) and fields under felder(...) of the prefix cut from the bound
 * property before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p3Gruppe11Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12p3Gruppe11Part1(Object root, String gruppe) {
        super(root, gruppe);
    }



    /**
     * Left empty; all rows are built in initComponent.
     */
    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // Same prefix rule as elsewhere: "blatt.gruppen(11)" gives "blatt."; the bound property
        // must contain "gruppen", or substring receives -1 and throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5, 5, 5);

        // Stellplätze
        uiBuilder.addLabel("abschnitt12.formular12.3.stellplaetze.erforderlich");
        // This field is the only input of its row and is never passed to abhaengigeFelder.
        uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(stellplaetzeErforderlich)", 6));
        uiBuilder.nextLine();
        // The checkbox and its field use the same name, stellplaetzeAufGrundstueck, but in
        // different collections, wahrheitswerte(...) and felder(...), so the two bindings stay
        // apart.
        WahrheitswertLabelCheckbox wnAufGrundstueck = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(stellplaetzeAufGrundstueck)", "abschnitt12.formular12.3.stellplaetze.auf.grundstueck");
        FeldTextFormattedField tfAufGrundstueck = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(stellplaetzeAufGrundstueck)", 6);
        // Here abhaengigeFelder is called before the components are added; for the Anderes option
        // it is called after all four are placed, and this method uses both orders.
        uiBuilder.abhaengigeFelder(wnAufGrundstueck, tfAufGrundstueck);
        uiBuilder.addComponent(wnAufGrundstueck);
        uiBuilder.addComponent(tfAufGrundstueck);
        uiBuilder.nextLine();

        // stellplätze andere
        WahrheitswertLabelCheckbox wnAufGrundstueckAnderes = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(stellplaetzeAufGrundstueckAnderes)", "abschnitt12.formular12.3.stellplaetze.auf.grundstueck.anderes");
        FeldTextFormattedField tfAufGrundstueckAnderes = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(stellplaetzeAufGrundstueckAnderes)", 6);
        uiBuilder.addComponent(wnAufGrundstueckAnderes);
        uiBuilder.addComponent(tfAufGrundstueckAnderes);
        uiBuilder.nextLine();

        // The Lage label and text field take a row of their own and are added through the
        // four-argument addComponent, unlike the formatted fields above.
        uiBuilder.addLabel("abschnitt12.formular12.3.stellplaetze.auf.grundstueck.anderes.lage", 20);
        FeldTextField tfAufGrundstueckAnderesLage = new FeldTextField(getBoundParent(), blattProperty + "felder(stellplaetzeAufGrundstueckAnderesLage)", 57);
        uiBuilder.addComponent(0, tfAufGrundstueckAnderesLage, 2, 1);
        uiBuilder.nextLine();

        uiBuilder.addLabel("abschnitt12.formular12.3.stellplaetze.auf.grundstueck.anderes.sicherungsart", 20);
        FeldTextField tfAufGrundstueckAnderesSicherungsart = new FeldTextField(getBoundParent(), blattProperty + "felder(stellplaetzeAufGrundstueckAnderesSicherungsart)", 65);
        uiBuilder.addComponent(0, tfAufGrundstueckAnderesSicherungsart, 2, 1);

        // One call covers the checkbox, its formatted field and both text fields, so this grouping
        // spans three rows.
        uiBuilder.abhaengigeFelder(wnAufGrundstueckAnderes, tfAufGrundstueckAnderes, tfAufGrundstueckAnderesLage, tfAufGrundstueckAnderesSicherungsart);


        // Ends the Sicherungsart row only after the abhaengigeFelder call; the next option starts
        // on a new row.
        uiBuilder.nextLine();

        // stellplätze ablösen
        WahrheitswertLabelCheckbox wnAbloesen = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(stellplaetzeAbloesen)", "abschnitt12.formular12.3.stellplaetze.abloesen");
        FeldTextFormattedField tfAbloesen = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(stellplaetzeAbloesen)", 6);
        uiBuilder.abhaengigeFelder(wnAbloesen, tfAbloesen);
        uiBuilder.addComponent(wnAbloesen);
        uiBuilder.addComponent(tfAbloesen);
        // The unit label follows the field on the same row, before nextLine.
        uiBuilder.addLabel("abschnitt12.formular12.3.stellplaetze.abloesen.einheit");
        uiBuilder.nextLine();

        // A row gap separates the first block from the Fahrrad block.
        uiBuilder.addRowGap(5);

        // Fahrradstellplätze
        uiBuilder.addLabel("abschnitt12.formular12.3.stellplaetze.fahrrad.erforderlich");
        // From here each key and property repeats the block above with Fahrrad inserted, e.g.
        // stellplaetzeErforderlich becomes stellplaetzeFahrradErforderlich.
        uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(stellplaetzeFahrradErforderlich)", 6));
        uiBuilder.nextLine();
        WahrheitswertLabelCheckbox wnFahrradAufGrundstueck = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(stellplaetzeFahrradAufGrundstueck)", "abschnitt12.formular12.3.stellplaetze.fahrrad.auf.grundstueck");
        FeldTextFormattedField tfFahrradAufGrundstueck = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(stellplaetzeFahrradAufGrundstueck)", 6);
        uiBuilder.abhaengigeFelder(wnFahrradAufGrundstueck, tfFahrradAufGrundstueck);
        uiBuilder.addComponent(wnFahrradAufGrundstueck);
        uiBuilder.addComponent(tfFahrradAufGrundstueck);
        uiBuilder.nextLine();

        // Fahrradstellplätze andere
        WahrheitswertLabelCheckbox wnFahrradAufGrundstueckAnderes = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(stellplaetzeFahrradAufGrundstueckAnderes)", "abschnitt12.formular12.3.stellplaetze.fahrrad.auf.grundstueck.anderes");
        FeldTextFormattedField tfFahrradAufGrundstueckAnderes = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(stellplaetzeFahrradAufGrundstueckAnderes)", 6);
        uiBuilder.addComponent(wnFahrradAufGrundstueckAnderes);
        uiBuilder.addComponent(tfFahrradAufGrundstueckAnderes);
        uiBuilder.nextLine();

        uiBuilder.addLabel("abschnitt12.formular12.3.stellplaetze.fahrrad.auf.grundstueck.anderes.lage", 20);
        FeldTextField tfFahrradAufGrundstueckAnderesLage = new FeldTextField(getBoundParent(), blattProperty + "felder(stellplaetzeFahrradAufGrundstueckAnderesLage)", 57);
        uiBuilder.addComponent(0, tfFahrradAufGrundstueckAnderesLage, 2, 1);
        uiBuilder.nextLine();

        uiBuilder.addLabel("abschnitt12.formular12.3.stellplaetze.fahrrad.auf.grundstueck.anderes.sicherungsart", 20);
        FeldTextField tfFahrradAufGrundstueckAnderesSicherungsart = new FeldTextField(getBoundParent(), blattProperty + "felder(stellplaetzeFahrradAufGrundstueckAnderesSicherungsart)", 65);
        uiBuilder.addComponent(0, tfFahrradAufGrundstueckAnderesSicherungsart, 2, 1);

        // As in the first block, all four Fahrrad Anderes components are passed together after
        // being placed.
        uiBuilder.abhaengigeFelder(wnFahrradAufGrundstueckAnderes, tfFahrradAufGrundstueckAnderes, tfFahrradAufGrundstueckAnderesLage, tfFahrradAufGrundstueckAnderesSicherungsart);
        uiBuilder.nextLine();

        // Fahrradstellplätze ablösen
        WahrheitswertLabelCheckbox wnFahrradAbloesen = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(stellplaetzeFahrradAbloesen)", "abschnitt12.formular12.3.stellplaetze.fahrrad.abloesen");
        FeldTextFormattedField tfFahrradAbloesen = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(stellplaetzeFahrradAbloesen)", 6);
        // The last option again calls abhaengigeFelder before adding its checkbox and field,
        // mirroring the first block.
        uiBuilder.abhaengigeFelder(wnFahrradAbloesen, tfFahrradAbloesen);
        uiBuilder.addComponent(wnFahrradAbloesen);
        uiBuilder.addComponent(tfFahrradAbloesen);
        uiBuilder.addLabel("abschnitt12.formular12.3.stellplaetze.fahrrad.abloesen.einheit");
        uiBuilder.nextLine();
    }
    
}
