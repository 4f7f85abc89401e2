/*
 * Lays out one block of form 12.3.1 as a grid of labelled input fields. Each field is a
 * FeldTextFormattedField bound to getBoundParent() at a property path built from the panel's own
 * bound property. initComponent first cuts that property down to the part before "gruppen", then
 * fills one anonymous JPanel whose instance initialiser runs a second UIBuilder, while small
 * nested panels pair a field with its unit label. Rows cover pausenraeume, sanitaetsraeume,
 * umkleideraeume, waschraeume and toilettenraeume, each with columns for the arbeitsstaette and
 * the bauvorhaben. initComponentInternal is left empty, so all building happens in initComponent.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe6Part1 extends AbschnittPanel {

    /**
     * Every formatted field in this panel takes this value as its size argument, so changing it
     * resizes all of them together; Abschnitt12p3p1Gruppe7Part2 keeps its own value of 10.
     */
    private static final int DEFAULT_TEXT_SIZE = 7;

    public Abschnitt12p3p1Gruppe6Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // The bound property must contain "gruppen": otherwise indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException. Everything before it is kept verbatim, including
        // any trailing dot. For example, "blatt.gruppen(6)" gives "blatt.", so the first field
        // below binds to "blatt.felder(pausenraeumearbeitsstaettem2)".
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5);

        // The panel is an anonymous JPanel subclass configured in its instance initialiser. JPanel
        // has no getBoundParent, so those calls inside resolve to the enclosing AbschnittPanel,
        // and blattProperty can be used because it is final.
        builder.addComponent(new JPanel() {
            {

                // This inner builder shadows the outer one, so every add call up to the end of the
                // initialiser targets this anonymous panel, not the AbschnittPanel itself.
                UIBuilder builder = new UIBuilder(this, true, 20);

                // Skipping the first cell leaves the corner above the row labels empty, so the two
                // column headings start over the field cells. Each heading is added with 2 as its
                // third argument, the same number of field cells that sit beneath it in the next
                // row.
                builder.nextColumn();
                builder.addLabel("abschnitt12.formular12.3.1.inderarbeitsstaette", 0, 2, 1);
                builder.addLabel("abschnitt12.formular12.3.1.imgeplantenbauvorhaben", 0, 2, 1);

                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.1.pausenraeume");

                // Each of the four small panels in this row pairs one field with its unit label
                // through its own UIBuilder, so field and unit share a single cell of the outer
                // grid. The order is m2 then anzahl for the arbeitsstaette, then the same for the
                // bauvorhaben, matching the two headings above.
                builder.addComponent(new JPanel() {
                    {

                        UIBuilder builder = new UIBuilder(this, 1, 1);

                        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumearbeitsstaettem2)", DEFAULT_TEXT_SIZE));
                        builder.addLabel("abschnitt12.formular12.3.1.m2");
                    }
                });

                builder.addComponent(new JPanel() {
                    {

                        UIBuilder builder = new UIBuilder(this, 1, 1);
                        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumearbeitsstaetteanzahl)", DEFAULT_TEXT_SIZE));
                        builder.addLabel("abschnitt12.formular12.3.1.anzahl");

                    }
                });

                builder.addComponent(new JPanel() {
                    {

                        UIBuilder builder = new UIBuilder(this, 1, 1);
                        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumebauvorhabenm2)", DEFAULT_TEXT_SIZE));
                        builder.addLabel("abschnitt12.formular12.3.1.m2");
                    }
                });

                builder.addComponent(new JPanel() {
                    {

                        UIBuilder builder = new UIBuilder(this, 1, 1);
                        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumebauvorhabenanzahl)", DEFAULT_TEXT_SIZE));
                        builder.addLabel("abschnitt12.formular12.3.1.anzahl");
                    }
                });

                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.1.sanitaetsraeume");
                builder.addComponent(new JPanel() {
                    {

                        UIBuilder builder = new UIBuilder(this, 1, 1);
                        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(sanitaetsraeumearbeitsstaetteanzahl)", DEFAULT_TEXT_SIZE));
                        builder.addLabel("abschnitt12.formular12.3.1.anzahl");
                    }
                });

                // The skipped cell keeps the bauvorhaben count under the second heading. Without
                // it, that field would land in the second cell under the first heading, since this
                // row has only one arbeitsstaette field.
                builder.nextColumn();

                builder.addComponent(new JPanel() {
                    {

                        UIBuilder builder = new UIBuilder(this, 1, 1);
                        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(sanitaetsraeumebauvorhabenanzahl)", DEFAULT_TEXT_SIZE));
                        builder.addLabel("abschnitt12.formular12.3.1.anzahl");
                    }
                });

                builder.nextLine();
                builder.addRowGap(10);

                // Sub-headings run maenner, frauen for the arbeitsstaette and then maenner, frauen
                // for the bauvorhaben. The four fields in each following row are added in that
                // same order, so reordering either side puts data under the wrong heading.
                builder.addLabel("abschnitt12.formular12.3.1.umkleideraeume", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.maenner", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.frauen", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.maenner", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.frauen", 0, 1, 1);

                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.1.grundflaeche", 20, 1, 1);
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumegrundflaechemaennerarbeitsstaette)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumegrundflaechefrauenarbeitsstaette)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumegrundflaechemaennerbauvorhaben)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumegrundflaechefrauenbauvorhaben)", DEFAULT_TEXT_SIZE));

                builder.nextLine();
                builder.addRowGap(10);

                builder.addLabel("abschnitt12.formular12.3.1.waschraeume", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.maenner", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.frauen", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.maenner", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.frauen", 0, 1, 1);

                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.1.zahlwaschbecken", 20, 1, 1);
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlwaschbeckenmaennerarbeitsstaette)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlwaschbeckenfrauenarbeitsstaette)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlwaschbeckenmaennerbauvorhaben)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlwaschbeckenfrauenbauvorhaben)", DEFAULT_TEXT_SIZE));

                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.1.zahlduschen", 20, 1, 1);
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlduschenmaennerarbeitsstaette)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlduschenfrauenarbeitsstaette)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlduschenmaennerbauvorhaben)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlduschenfrauenbauvorhaben)", DEFAULT_TEXT_SIZE));

                builder.nextLine();
                builder.addRowGap(10);

                builder.addLabel("abschnitt12.formular12.3.1.toilettenraeume", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.maenner", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.frauen", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.maenner", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.frauen", 0, 1, 1);

                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.1.zahltoiletten", 20, 1, 1);
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenmaennerarbeitsstaette)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenfrauenarbeitsstaette)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenmaennerbauvorhaben)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenfrauenbauvorhaben)", DEFAULT_TEXT_SIZE));

                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.1.zahlurinale", 20, 1, 1);
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahlurinalemaennerarbeitsstaette)", DEFAULT_TEXT_SIZE));

                // Only maenner fields exist for this row. The nextColumn calls leave the frauen
                // cell empty under both headings, so the bauvorhaben field still lands in the
                // third field column: label, field, skip, field, skip.
                builder.nextColumn();
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahlurinalemaennerbauvorhaben)", DEFAULT_TEXT_SIZE));

                builder.nextColumn();

                builder.nextLine();
                builder.addRowGap(10);

            }
        });
    }
}
