/*
 * Lays out group 1 of sheet 12.0 as an etched panel with 5-pixel padding, stacked vertically with
 * BoxLayout. It holds a linked HTML hint, one checkbox and a closing label. The checkbox is bound
 * to the sheet path cut from the group path rather than to the group path, so its value sits
 * beside the other sheet-level values.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p0Gruppe1 extends GruppePane {

    public Abschnitt12p0Gruppe1(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.0.gruppe1", boundParent, boundProperty);
    }

    public void initComponent() {
        JPanel content = new JPanel();

        Border etched = BorderFactory.createEtchedBorder();
        Border empty = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        content.setBorder(BorderFactory.createCompoundBorder(etched, empty));
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

        // Keeps everything before "gruppen", trailing dot included. For example,
        // ...blaetter(Blatt1).gruppen(Gruppe1) becomes ...blaetter(Blatt1). If the path has no
        // "gruppen", indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(content, 2, 2, 2, 2);
        builder.addHTMLEditorPaneWithLink(0, "abschnitt12.formular12.0.gruppe1.hinweis.bauordnungsrechtliche.antragsunterlagen", 1, 1);
        builder.nextLine();

        // Bauordnungsrechtliche Antragsunterlagen
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(unterlagenbeigefuegt)", "abschnitt12.formular12.0.gruppe1.unterlagenbeigefuegt"));
        builder.nextLine();
        builder.addLabel("abschnitt12.formular12.0.gruppe1.hinweis.alter.antrag");

        add(content);

    }

}
