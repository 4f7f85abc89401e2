/*
 * Builds a grid of bound text fields for one group of a sheet, plus two small sub-panels at the
 * bottom. initComponent first cuts the sheet path out of the bound property, then fills one nested
 * JPanel row by row through UIBuilder. The grid has a header row with the ist and ziel captions,
 * then a row of four column captions repeated for each half, then seven rows of eight fields each.
 * The last row holds two three-field sub-panels, one for ist and one for ziel. Every field binds
 * to the sheet path plus "felder(" plus a key made of prefix, row key and column key.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel section whose whole layout is created in initComponent; the constructor only hands the
 * bound parent and property to AbschnittPanel.
 */
public class Abschnitt12p3p2Gruppe3Part1 extends AbschnittPanel {
    /**
     * Passed as the third constructor argument of every FeldTextFormattedField here, so all cells
     * on this form share one value and changing it affects every field at once.
     */
    private static final int DEFAULT_TEXT_SIZE = 9;

    public Abschnitt12p3p2Gruppe3Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Body is empty; every component of this panel is added in initComponent instead.
     */
    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // property path of the sheet, i.e. everything before the "gruppen" segment
        String blatt = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        // Outer builder for this panel; its only component is the grid JPanel created next.
        final UIBuilder uiBuilder = new UIBuilder(this, 10, 5);
        // The anonymous JPanel subclass fills itself in its instance initializer, so this inside
        // it is the new JPanel, while getBoundParent and the captured local blatt resolve to the
        // enclosing form panel and its method variable.
        uiBuilder.addComponent(new JPanel() {{
            final UIBuilder uiBuilder1 = new UIBuilder(this, true, 5);
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.betriebsflaechenha");
            // The ist and ziel captions get the same trailing 4, 1 arguments as the two sub-panels
            // on the pachtdauer row, and each half below has four fields per row.
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.ist", 0, 4, 1);
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.ziel", 0, 4, 1);
            uiBuilder1.nextLine();
            // Leaves the first cell of the caption row empty, matching the row caption that each
            // data row starts with; without it every column caption would sit one cell to the left
            // of its fields.
            uiBuilder1.nextColumn();
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.eigentum");
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.zupacht");
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.verpacht");
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.bewirtsch");
            // The same four caption keys repeat for the ziel half; their order must match the
            // order of the field calls in every row below.
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.eigentum");
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.zupacht");
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.verpacht");
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.bewirtsch");
            uiBuilder1.nextLine();
            // Each data row is a caption followed by eight fields: the ist prefix with the column
            // keys eigentum, zupacht, verpacht and bewirtsch, then the same four with the ziel
            // prefix. Here the first key is istackerlandeigentum and the last is
            // zielackerlandbewirtsch; adding the calls in another order would put values under the
            // wrong caption.
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.ackerland");
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istackerlandeigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istackerlandzupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istackerlandverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istackerlandbewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielackerlandeigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielackerlandzupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielackerlandverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielackerlandbewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.nextLine();
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.gruenland");
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istgruenlandeigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istgruenlandzupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istgruenlandverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istgruenlandbewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielgruenlandeigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielgruenlandzupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielgruenlandverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielgruenlandbewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.nextLine();
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.sonstlandwirtschnutzflaeche");
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsonstlandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsonstlandwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsonstlandwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsonstlandwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsonstlandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsonstlandwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsonstlandwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsonstlandwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.nextLine();
            // The sum rows are plain bound fields like the others; nothing in this panel adds up
            // the rows above them.
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.summelandwirtschnutzflaeche");
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsummelandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsummelandwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsummelandwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsummelandwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsummelandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsummelandwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsummelandwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsummelandwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.nextLine();
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.forstwirtschnutzflaeche");
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istforstwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istforstwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istforstwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istforstwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielforstwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielforstwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielforstwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielforstwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.nextLine();
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.sonstigeflaechen");
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsonstigeflaecheneigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsonstigeflaechenzupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsonstigeflaechenverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsonstigeflaechenbewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsonstigeflaecheneigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsonstigeflaechenzupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsonstigeflaechenverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsonstigeflaechenbewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.nextLine();
            // Same eight-field pattern, with summebetriebsflaechen between the prefix and the
            // column key.
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.summebetriebsflaechen");
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsummebetriebsflaecheneigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsummebetriebsflaechenzupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsummebetriebsflaechenverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(istsummebetriebsflaechenbewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsummebetriebsflaecheneigentum)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsummebetriebsflaechenzupacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsummebetriebsflaechenverpacht)", DEFAULT_TEXT_SIZE));
            uiBuilder1.addComponent(new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielsummebetriebsflaechenbewirtsch)", DEFAULT_TEXT_SIZE));
            uiBuilder1.nextLine();
            // The last row has no column grid: after its caption come two sub-panels, one holding
            // the three ist values and one the three ziel values, each added with the same 0 and
            // 4, 1 arguments.
            uiBuilder1.addLabel("abschnitt12.formular12.3.2.pachtdauer");
            uiBuilder1.addComponent(0, new JPanel() {{
                // This builder shadows the outer uiBuilder1, so the calls below lay out into the
                // sub-panel and not into the grid; it is created with 5, 5 rather than the true, 5
                // of the grid builder.
                final UIBuilder uiBuilder1 = new UIBuilder(this, 5, 5);
                // Each line is a caption, one field and a trailing ha caption; the three bound
                // keys are istunter12ha, istmindestensunter12ha and istverwandschaftspacht.
                uiBuilder1.addLabelComponent("abschnitt12.formular12.3.2.unter12", new JComponent[]{new FeldTextFormattedField(getBoundParent(), blatt + "felder(istunter12ha)", DEFAULT_TEXT_SIZE)});
                uiBuilder1.addLabel("abschnitt12.formular12.3.2.ha");
                uiBuilder1.nextLine();
                uiBuilder1.addLabelComponent("abschnitt12.formular12.3.2.mindestensunter12", new JComponent[]{new FeldTextFormattedField(getBoundParent(), blatt + "felder(istmindestensunter12ha)", DEFAULT_TEXT_SIZE)});
                uiBuilder1.addLabel("abschnitt12.formular12.3.2.ha");
                uiBuilder1.nextLine();
                uiBuilder1.addLabelComponent("abschnitt12.formular12.3.2.verwandschaftspacht", new JComponent[]{new FeldTextFormattedField(getBoundParent(), blatt + "felder(istverwandschaftspacht)", DEFAULT_TEXT_SIZE)});
                uiBuilder1.addLabel("abschnitt12.formular12.3.2.ha");
            }}, 4, 1);
            // Mirror of the ist sub-panel: the caption keys are the same, so only the
            // ziel-prefixed bound properties differ.
            uiBuilder1.addComponent(0, new JPanel() {{
                final UIBuilder uiBuilder1 = new UIBuilder(this, 5, 5);
                uiBuilder1.addLabelComponent("abschnitt12.formular12.3.2.unter12", new JComponent[]{new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielunter12ha)", DEFAULT_TEXT_SIZE)});
                uiBuilder1.addLabel("abschnitt12.formular12.3.2.ha");
                uiBuilder1.nextLine();
                uiBuilder1.addLabelComponent("abschnitt12.formular12.3.2.mindestensunter12", new JComponent[]{new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielmindestensunter12ha)", DEFAULT_TEXT_SIZE)});
                uiBuilder1.addLabel("abschnitt12.formular12.3.2.ha");
                uiBuilder1.nextLine();
                uiBuilder1.addLabelComponent("abschnitt12.formular12.3.2.verwandschaftspacht", new JComponent[]{new FeldTextFormattedField(getBoundParent(), blatt + "felder(zielverwandschaftspacht)", DEFAULT_TEXT_SIZE)});
                uiBuilder1.addLabel("abschnitt12.formular12.3.2.ha");
            }}, 4, 1);
            // Closes the last row of the grid before the outer initializer ends.
            uiBuilder1.nextLine();

        }});
    }

}
