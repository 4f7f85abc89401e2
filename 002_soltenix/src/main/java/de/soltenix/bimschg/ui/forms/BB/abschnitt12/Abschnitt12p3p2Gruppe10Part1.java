/*
 * Builds a panel of three labelled multi-line text areas, one per row through UIBuilder, each
 * bound to a felder(...) entry under the sheet prefix that initComponent cuts from the bound
 * property. initComponentInternal is left empty, so all layout happens in initComponent.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Abschnitt12p3p2Gruppe10Part1 extends AbschnittPanel {
    /**
     * Base height unit for the text areas, so each preferred height is 10 * 8 + 4 = 84 pixels.
     */
    private static final int DEFAULT_TEXT_SIZE = 10;

    public Abschnitt12p3p2Gruppe10Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
        // nichts
    }

    @Override
    public void initComponent() {
        // Keeps everything before the first "gruppen", so a bound property such as "x.gruppen(10)"
        // gives "x." and the fields bind at sheet level rather than inside the group. Without
        // "gruppen", indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        // Aufbau des Panels
        UIBuilder builder = new UIBuilder(this, 5, 5);

        // Art, Menge, Zeiteinheit Textfeld
        builder.addLabelComponent("abschnitt12.formular12.3.2.artmengezeiteinheit",
                new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(artmengezeiteinheit)", 5, 8,
                        new Dimension(400, DEFAULT_TEXT_SIZE * 8 + 4))});
        builder.nextLine();

        // Artortbehandlung Textfeld  
        builder.addLabelComponent("abschnitt12.formular12.3.2.artortbehandlung",
                new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(artortbehandlung)", 5, 8,
                        new Dimension(150, DEFAULT_TEXT_SIZE * 8 + 4))});
        builder.nextLine();

        // Entsorgung Rueckstaende Textfeld
        builder.addLabelComponent("abschnitt12.formular12.3.2.entsorgungrueckstaendeart",
                new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(entsorgungrueckstaendeart)", 5, 8,
                        new Dimension(150, DEFAULT_TEXT_SIZE * 8 + 4))});
        builder.nextLine();
    }
}
