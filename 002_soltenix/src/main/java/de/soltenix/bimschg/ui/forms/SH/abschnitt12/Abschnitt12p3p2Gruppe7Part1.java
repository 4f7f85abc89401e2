/*
 * Builds a table with one row each for duengemittel, pflanzenschutz, kraftbetriebsstoffe and
 * abfallstoffe, then an ordnungsgemaessenentsorgung area and a block for besonders zu behandelnde
 * Abwaesser. Each of the four substance rows binds an art field, a menge field and an ort text
 * area to the same bound parent, under the sheet prefix cut from the bound property before gruppen
 * plus felder(name). The whole table lives in one nested JPanel that fills itself through its own
 * UIBuilder while it is constructed, and the outer builder then adds it to this panel.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;

import java.awt.Dimension;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe7Part1 extends AbschnittPanel {

    /**
     * Size argument shared by the eight art and menge text fields; the text areas get their sizes
     * through explicit arguments and a Dimension instead.
     */
    private static final int DEFAULT_TEXT_SIZE = 10;

    public Abschnitt12p3p2Gruppe7Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; the table is built in initComponent.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Same prefix rule as the group 6 part: everything before the first gruppen is kept, and a
        // bound property without gruppen makes substring throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);
        // Unlike the group 6 part, the nested panel is added with the single-argument
        // addComponent. Its initializer runs before that call, so the panel arrives fully
        // populated.
        builder.addComponent(new JPanel() {{
                    // This builder uses a different constructor from the outer one, a boolean and
                    // 20 instead of two 5s, and it shadows the outer builder inside the
                    // initializer.
                    UIBuilder builder = new UIBuilder(this, true, 20);
                    builder.nextColumn();
                    // The three column labels are added in the same order as the three inputs of
                    // every substance row below: the art field, the menge field, then the ort text
                    // area.
                    builder.addLabel("abschnitt12.formular12.3.2.art1");
                    builder.addLabel("abschnitt12.formular12.3.2.menge");
                    builder.addLabel("abschnitt12.formular12.3.2.ortlagerungschutzvorkehrungen");
                    builder.nextLine();
                    builder.addLabel("abschnitt12.formular12.3.2.duengemittel");
                    builder.addComponent(
                            new FeldTextField(getBoundParent(), blattProperty + "felder(artduengemittel)", DEFAULT_TEXT_SIZE)
                    );
                    builder.addComponent(
                            new FeldTextField(getBoundParent(), blattProperty + "felder(mengeduengemittel)", DEFAULT_TEXT_SIZE)
                    );
                    // Each ort input is a FeldTextArea with the same 5 and 8 arguments and a 400
                    // by 42 Dimension. The four substance rows differ only in their label key and
                    // in the name suffix of their three properties.
                    builder.addComponent(
                            new FeldTextArea(getBoundParent(), blattProperty + "felder(ortduengemittel)", 5, 8, new Dimension(400, 42))
                    );
                    builder.nextLine();
                    builder.addLabel("abschnitt12.formular12.3.2.pflanzenschutz");
                    builder.addComponent(
                            new FeldTextField(getBoundParent(), blattProperty + "felder(artpflanzenschutz)", DEFAULT_TEXT_SIZE)
                    );
                    builder.addComponent(
                            new FeldTextField(getBoundParent(), blattProperty + "felder(mengepflanzenschutz)", DEFAULT_TEXT_SIZE)
                    );
                    builder.addComponent(
                            new FeldTextArea(getBoundParent(), blattProperty + "felder(ortpflanzenschutz)", 5, 8, new Dimension(400, 42))
                    );
                    builder.nextLine();
                    builder.addLabel("abschnitt12.formular12.3.2.kraftbetriebsstoffe");
                    builder.addComponent(
                            new FeldTextField(getBoundParent(), blattProperty + "felder(artkraftbetriebsstoffe)", DEFAULT_TEXT_SIZE)
                    );
                    builder.addComponent(
                            new FeldTextField(getBoundParent(), blattProperty + "felder(mengekraftbetriebsstoffe)", DEFAULT_TEXT_SIZE)
                    );
                    builder.addComponent(
                            new FeldTextArea(getBoundParent(), blattProperty + "felder(ortkraftbetriebsstoffe)", 5, 8, new Dimension(400, 42))
                    );
                    builder.nextLine();
                    builder.addLabel("abschnitt12.formular12.3.2.abfallstoffe");
                    builder.addComponent(
                            new FeldTextField(getBoundParent(), blattProperty + "felder(artabfallstoffe)", DEFAULT_TEXT_SIZE)
                    );
                    builder.addComponent(
                            new FeldTextField(getBoundParent(), blattProperty + "felder(mengeabfallstoffe)", DEFAULT_TEXT_SIZE)
                    );
                    builder.addComponent(
                            new FeldTextArea(getBoundParent(), blattProperty + "felder(ortabfallstoffe)", 5, 8, new Dimension(400, 42))
                    );
                    builder.nextLine();
                    // The 0 before the text area and the 3, 1 after it are passed to the builder
                    // as they are, and the three waste water areas below use the same pattern.
                    // This area gets a narrower 150 by 42 Dimension.
                    builder.addLabelComponent("abschnitt12.formular12.3.2.ordnungsgemaessenentsorgung",
                            0,
                            new FeldTextArea(getBoundParent(), blattProperty + "felder(ordnungsgemaessenentsorgung)", 5, 8, new Dimension(150, 42)),
                            3, 1);
                    builder.nextLine();
                    builder.addHeader("abschnitt12.formular12.3.2.besonderszubehandelneabwaesser");
                    builder.nextLine();
                    //Dingefuer die besonderen Abwaesser

                    builder.addLabel("abschnitt12.formular12.3.2.artmengezeiteinheit");
                    // setInternalName is chained on the new area, and its result is what the
                    // builder receives. Each internal name in this block repeats the label key on
                    // the line above. This area is 400 by 84, twice the height of the substance
                    // areas.
                    builder.addComponent(
                            0,
                            new FeldTextArea(getBoundParent(), blattProperty + "felder(artmengezeiteinheit)", 5, 8, new Dimension(400, 84)).setInternalName("abschnitt12.formular12.3.2.artmengezeiteinheit"),
                            3, 1);
                    builder.nextLine();
                    builder.addLabel("abschnitt12.formular12.3.2.artortbehandlung");
                    builder.addComponent(
                            0,
                            new FeldTextArea(getBoundParent(), blattProperty + "felder(artortbehandlung)", 5, 8, new Dimension(150, 84)).setInternalName("abschnitt12.formular12.3.2.artortbehandlung"),
                            3, 1);
                    builder.nextLine();
                    builder.addLabel("abschnitt12.formular12.3.2.verbleibderrueckstaende");
                    // The label key is verbleibderrueckstaende, but the bound property is
                    // entsorgungrueckstaendeart, so the stored value has to be looked up under
                    // that property name.
                    builder.addComponent(
                            0,
                            new FeldTextArea(getBoundParent(), blattProperty + "felder(entsorgungrueckstaendeart)", 5, 8, new Dimension(150, 84)).setInternalName("abschnitt12.formular12.3.2.verbleibderrueckstaende"),
                            3, 1);
                    builder.nextLine();

                }}
        );
    }
}
