/*
 * Builds the sonstigenachweise block: a heading, an explanatory text, a row gap of 5, then three
 * checkboxes bound under the parent of this panel's bound property. All three pass the same extra
 * key "formular11.2.sonstige". The last one, nachweisewerdennachgereicht, is disabled when
 * Messages reports the land as SACHSEN.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt11p2Gruppe2Part1 extends AbschnittPanel{

    public Abschnitt11p2Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent(){
        // Everything before the first "gruppen"; a bound property without it makes substring
        // throw.
        String parentProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this);
        builder.addLabel("abschnitt11.formular11.2.sonstigenachweise");
        builder.nextLine();
        builder.addText("abschnitt11.formular11.2.sonstigenachweisetext", 15);
        builder.nextLine();
        builder.addRowGap(5);
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(konstruktionsnachweise)", "abschnitt11.formular11.2.konstruktionsnachweise", "formular11.2.sonstige"));
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(korrosionsbestaendigkeit)", "abschnitt11.formular11.2.korrosionsbestaendigkeit", "formular11.2.sonstige"));
        builder.nextLine();

        WahrheitswertLabelCheckbox werdennachgereicht = new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(nachweisewerdennachgereicht)", "abschnitt11.formular11.2.nachweisewerdennachgereicht", "formular11.2.sonstige");
        // Disabled rather than omitted, so the row stays in place for SN and only input is
        // blocked.
        if (SACHSEN.equals(Messages.getInstance().getLand())) {
            werdennachgereicht.setEnabled(false);
        }
        builder.addComponent(15, werdennachgereicht);
        builder.nextLine();
    }
    /**
     * Land code compared with getLand(); calling equals on the constant means a null land never
     * matches.
     */
    private final String SACHSEN = "SN";
}
