/*
 * Builds the verwendbarkeitsnachweis panel: a bauaufsichtlichezulassung checkbox, a row with its
 * datum, aktenzeichen and behoerde fields, and further checkboxes, all bound under the parent of
 * this panel's bound property. Which rows appear depends on the land code from Messages: the
 * wirdbeantragt checkbox is left out for the BERLIN and THUERINGEN codes, and the
 * nachweisevorgelegt checkbox is shown but disabled for SACHSEN.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt11p2Gruppe1Part3 extends AbschnittPanel {

    /**
     * Land codes compared with Messages.getInstance().getLand(); equals is called on the constant,
     * so a null land matches none of them.
     */
    private final String BERLIN = "BE";
    private final String SACHSEN = "SN";
    private final String THUERINGEN = "TH";

    public Abschnitt11p2Gruppe1Part3(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Same cut as the other parts: everything before the first "gruppen"; throws if that word
        // is missing.
        String parentProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 15, 5, 15, 5);
        builder.addLabel("abschnitt11.formular11.2.verwendbarkeitsnachweis", 0, 6, 1);
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(bauaufsichtlichezulassung)", "abschnitt11.formular11.2.bauaufsichtlichezulassung"), 6,
                1);
        builder.nextLine();
        builder.addLabelComponent("abschnitt11.formular11.2.datum", 50, new FeldDateTextField(getBoundParent(),
                parentProperty + "felder(bauaufsichtlichezulassungdatum)", 10));
        builder.addLabelComponent("abschnitt11.formular11.2.aktenzeichen", 0, new FeldTextField(getBoundParent(),
                parentProperty + "felder(bauaufsichtlichezulassungaktenzeichen)", 10));
        builder.addLabelComponent("abschnitt11.formular11.2.behoerde", 0, new FeldTextField(getBoundParent(), parentProperty
                + "felder(bauaufsichtlichezulassungbehoerde)", 10));
        builder.nextLine();
        // Both the checkbox and its nextLine sit inside the ifs, so for BE or TH the whole row is
        // dropped rather than left empty.
        if (!BERLIN.equals(Messages.getInstance().getLand())){
         if (!THUERINGEN.equals(Messages.getInstance().getLand())){
        builder.addComponent(50, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(bauaufsichtlichezulassungwirdbeantragt)",
                "abschnitt11.formular11.2.wirdbeantragt"), 6, 1);
        builder.nextLine();
         }
        }
        builder.addComponent(50, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(bauaufsichtlichezulassungnachweisebeigefuegt)",
                "abschnitt11.formular11.2.nachweisebeigefuegt"),  2, 1);
        WahrheitswertLabelCheckbox nachweisevorgelegt = new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(bauaufsichtlichezulassungnachweisevorgelegt)",
                "abschnitt11.formular11.2.nachweisevorgelegt");
        // In SN the checkbox is disabled but still added, so it keeps its place beside
        // nachweisebeigefuegt and only input is blocked.
        if (SACHSEN.equals(Messages.getInstance().getLand()) ){
         nachweisevorgelegt.setEnabled(false);
        }
        builder.addComponent(0, nachweisevorgelegt, 4, 1);
        builder.nextLine();
    }

}
