/*
 * Lays out one label with a multi-line text area beneath it. The text area binds to a field path
 * built from the sheet prefix of the bound property.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3p3Gruppe4Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12p3p3Gruppe4Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    protected void initComponentInternal() {

    }

    public void initComponent() {
        // Keeps everything before the first "gruppen". For example,
        // "antrag.blaetter(B).gruppen(Gruppe4)" gives "antrag.blaetter(B).", and
        // "felder(anschrifttragwerksplaners)" is then appended to it. If "gruppen" is absent,
        // indexOf returns -1 and substring throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 10, 5);

        builder.addLabel("abschnitt12.formular12.3.3.anschrifttragwerksplaners");

        //input field
        builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(anschrifttragwerksplaners)", 5, 58, new Dimension(400, 42))
                .setInternalName("abschnitt12.formular12.3.3.anschrifttragwerksplaners")
        );

        builder.nextLine();
    }
}
