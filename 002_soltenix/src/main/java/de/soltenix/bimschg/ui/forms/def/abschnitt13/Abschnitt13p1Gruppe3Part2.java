/*
 * Builds a small form section: a yes/no radio pair for one boolean property and a labelled text
 * area for an explanation. Like its sibling part, initComponent derives the sheet prefix by
 * cutting the bound property at "gruppen" and binds every control below that prefix.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;

public class Abschnitt13p1Gruppe3Part2 extends AbschnittPanel {
    public Abschnitt13p1Gruppe3Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {}

    @Override
    public void initComponent() {
        // Strips the group part of the path; if "gruppen" does not occur, substring throws because
        // indexOf returns -1.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5);

        uiBuilder.addLabel(
            "abschnitt13.formular13.1.artenschutzrechtlicheausnahmegenehmigung", 0, 2, 1);
        uiBuilder.nextLine();

        // Groups the two radio buttons so at most one is selected; both write the same property
        // and differ only in their last argument.
        ButtonGroup gruppe1 = new ButtonGroup();
        uiBuilder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(),
            blattProperty + "wahrheitswerte(artenschutzrechtlicheausnahmegenehmigung)", gruppe1, false));
        uiBuilder.nextLine();

        uiBuilder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(),
            blattProperty + "wahrheitswerte(artenschutzrechtlicheausnahmegenehmigung)", gruppe1, true));
        uiBuilder.nextLine();

        uiBuilder.addLabel(
            "abschnitt13.formular13.1.artenschutzrechtlicheausnahmegenehmigungerlaeuterung", 15);
        // The text area's value goes to "felder(...)" under the same name as the label key. It is
        // given a fixed Dimension of 320 by 48 alongside its other size arguments.
        uiBuilder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
            + "felder(artenschutzrechtlicheausnahmegenehmigungerlaeuterung)", 5, 40, new Dimension(320,
                48)).setInternalName("abschnitt13.formular13.1.artenschutzrechtlicheausnahmegenehmigungerlaeuterung"));
        uiBuilder.nextLine();
    }

}
