/*
 * Lays out group 5 of form 12.3.2 in two stacked blocks: a grid of label/ist/ziel triples and a
 * Fischzucht block with its own header. Both are anonymous JPanels whose instance initializers
 * fill them through their own UIBuilder, and every input binds to getBoundParent() under a key
 * formed from the bound property's text before "gruppen" plus "felder(...)". In the grid each row
 * carries two triples, the right one opened either by a three-argument addLabel or by a label with
 * a free-text name field. The outer builder places the grid, ends the line, adds a gap and places
 * the Fischzucht block below.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe5Part1 extends AbschnittPanel {

    /**
     * Size argument shared by every numeric ist/ziel field; name fields pass 18 in the grid and 12
     * in the Fischzucht block.
     */
    private static final int DEFAULT_TEXT_SIZE = 6;

    public Abschnitt12p3p2Gruppe5Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // Same prefix rule as the other parts: "a.b.gruppen(5)" gives "a.b.", so
        // "felder(istmilchkuehe)" becomes "a.b.felder(istmilchkuehe)"; a bound property without
        // "gruppen" makes substring throw StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen")); //finde (Teil)Blatt
        UIBuilder builder = new UIBuilder(this, 5, 5);
        // The grid is filled in the instance initializer during construction; getBoundParent()
        // here resolves to the enclosing panel and blattProperty is captured as an effectively
        // final local.
        builder.addComponent(new JPanel() {
            {
                // This builder gets the same (this, 5, 5) arguments as the outer builder, unlike
                // the (this, true, 20) builder of the Fischzucht block.
                UIBuilder b = new UIBuilder(this, 5,5);
                // Caption row: both halves go into one line with no nextColumn between them, and
                // the second art1 caption uses the three-argument form also used by the right-hand
                // labels below, except the two sonstigetiere rows.
                b.addLabel("abschnitt12.formular12.3.2.art1");
                b.addLabel("abschnitt12.formular12.3.2.ist");
                b.addLabel("abschnitt12.formular12.3.2.ziel");
                b.addLabel("abschnitt12.formular12.3.2.art1", 0,2,1);
                b.addLabel("abschnitt12.formular12.3.2.ist");
                b.addLabel("abschnitt12.formular12.3.2.ziel");
                b.nextLine();

                // Every row follows this order: left label, ist field, ziel field, right label,
                // ist field, ziel field, nextLine; an ist key and its ziel key share one suffix,
                // so both must change together.
                b.addLabel("abschnitt12.formular12.3.2.milchkuehe");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istmilchkuehe)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielmilchkuehe)",
                        DEFAULT_TEXT_SIZE));
                b.addLabel("abschnitt12.formular12.3.2.mastgefluegel", 0,2,1);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istmastgefluegel)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielmastgefluegel)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.mastrinder");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istmastrinder)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielmastrinder)",
                        DEFAULT_TEXT_SIZE));
                b.addLabel("abschnitt12.formular12.3.2.kaefighaltung", 0,2,1);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istkaefighaltung)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielkaefighaltung)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.zuchtsauen");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istzuchtsauen)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielzuchtsauen)",
                        DEFAULT_TEXT_SIZE));
                b.addLabel("abschnitt12.formular12.3.2.legehennenkaefighaltung", 0,2,1);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istlegehennenkaefighaltung)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(ziellegehennenkaefighaltung)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.mastschweine");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istmastschweine)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielmastschweine)",
                        DEFAULT_TEXT_SIZE));
                b.addLabel("abschnitt12.formular12.3.2.legehennenbodenhaltung", 0,2,1);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istlegehennenbodenhaltung)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(ziellegehennenbodenhaltung)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.ziegenschafe");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istziegenschafe)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielziegenschafe)",
                        DEFAULT_TEXT_SIZE));
                b.addLabel("abschnitt12.formular12.3.2.legehennenfreilaufend", 0,2,1);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istlegehennenfreilaufend)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(ziellegehennenfreilaufend)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.arbeitspferde");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istarbeitspferde)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielarbeitspferde)",
                        DEFAULT_TEXT_SIZE));
                // The text field stores the typed name under "sonstigetiere1", paired by suffix
                // with the ist/ziel fields that follow.
                b.addLabelComponent("abschnitt12.formular12.3.2.sonstigetiere", new JComponent[]{new FeldTextField(getBoundParent(),
                        blattProperty + "felder(sonstigetiere1)", 18)});
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istsonstigetiere1)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielsonstigetiere1)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.zuchtpferde");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istzuchtpferde)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielzuchtpferde)",
                        DEFAULT_TEXT_SIZE));
                // Same caption key as the row above; the suffix 2 keeps this row's name and
                // numbers separate from sonstigetiere1.
                b.addLabelComponent("abschnitt12.formular12.3.2.sonstigetiere", new JComponent[]{new FeldTextField(getBoundParent(),
                        blattProperty + "felder(sonstigetiere2)", 18)});
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istsonstigetiere2)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielsonstigetiere2)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.reitpferde");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istreitpferde)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielreitpferde)",
                        DEFAULT_TEXT_SIZE));
                // Back to the three-argument label form for the last two right-hand items,
                // hauptfutterflaeche and zusatzfutterflaeche.
                b.addLabel("abschnitt12.formular12.3.2.hauptfutterflaeche", 0,2,1);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(isthauptfutterflaeche)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielhauptfutterflaeche)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.pensionstiere");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istpensionstiere)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielpensionstiere)",
                        DEFAULT_TEXT_SIZE));
                b.addLabel("abschnitt12.formular12.3.2.zusatzfutterflaeche", 0,2,1);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istzusatzfutterflaeche)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielzusatzfutterflaeche)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();
            }
        });
        // Ending the outer line puts the Fischzucht block below the grid rather than beside it;
        // the row gap then separates the two blocks.
        builder.nextLine();
        builder.addRowGap(20);

        // Spezialpanel Fischzucht
        builder.addComponent(new JPanel() {
            {
                // This builder uses the same (this, true, 20) arguments as the grid builder in
                // Abschnitt12p3p2Gruppe4Part1.
                UIBuilder b = new UIBuilder(this, true, 20);
                // The header takes its own line, so the captions start on the next one.
                b.addHeader("abschnitt12.formular12.3.2.fischzucht");
                b.nextLine();
                // Two nextColumn calls leave the first positions empty, matching the art label and
                // name field that open each triple below, so the ist and ziel captions sit over
                // the numeric fields; the second half repeats the same skip.
                b.nextColumn();
                b.nextColumn();
                b.addLabel("abschnitt12.formular12.3.2.ist");
                b.addLabel("abschnitt12.formular12.3.2.ziel");
                b.nextColumn();
                b.nextColumn();
                b.addLabel("abschnitt12.formular12.3.2.ist");
                b.addLabel("abschnitt12.formular12.3.2.ziel");
                b.nextLine();

                // Two triples per row, both captioned with the art1 key; each has a name field of
                // size 12, and the suffixes 1 and 2 keep art1/istart1/zielart1 apart from
                // art2/istart2/zielart2.
                b.addLabelComponent("abschnitt12.formular12.3.2.art1", new JComponent[]{new FeldTextField(getBoundParent(),
                        blattProperty + "felder(art1)", 12)});
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istart1)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielart1)",
                        DEFAULT_TEXT_SIZE));

                b.addLabelComponent("abschnitt12.formular12.3.2.art1", new JComponent[]{new FeldTextField(getBoundParent(),
                        blattProperty + "felder(art2)", 12)});
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istart2)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielart2)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                // The jahresproduktion label is followed by nextColumn in place of a name field,
                // so the ist/ziel fields for suffix 1 stay under the matching columns of the row
                // above.
                b.addLabel("abschnitt12.formular12.3.2.jahresproduktion");
                b.nextColumn();
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istjahresproduktion1)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zieljahresproduktion1)",
                        DEFAULT_TEXT_SIZE));

                // The second half repeats the skip for suffix 2, opening with addLabelComponent
                // given only the caption key.
                b.addLabelComponent("abschnitt12.formular12.3.2.jahresproduktion");
                b.nextColumn();
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istjahresproduktion2)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zieljahresproduktion2)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();
            }
        });
        // Closes the outer line after the Fischzucht block.
        builder.nextLine();
    }
}
