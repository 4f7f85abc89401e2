/*
 * Lays out group 4 of form 12.3.2 as a grid in which every row holds two label/ist/ziel triples,
 * separated by nextColumn and closed by nextLine. Each input binds to the object from
 * getBoundParent() under a key built by appending "felder(...)" to the part of the bound property
 * before "gruppen", so that property must contain "gruppen" when initComponent runs. Four
 * right-hand triples pair their label with a free-text name field stored under its own key. The
 * grid is an anonymous JPanel filled while it is constructed, then added through an outer
 * UIBuilder and followed by a row gap.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe4Part1 extends AbschnittPanel {

    /**
     * Size argument shared by every numeric ist/ziel field, so all of them match; the free-text
     * name fields pass 18 instead.
     */
    private static final int DEFAULT_TEXT_SIZE = 6;

    public Abschnitt12p3p2Gruppe4Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // Keeps everything before the first "gruppen", e.g. "x.gruppen(4)" gives "x.", so
        // appending "felder(istgetreide)" yields "x.felder(istgetreide)"; if "gruppen" is absent,
        // indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen")); //finde (Teil)Blatt
        // Outer builder on this panel; it receives only the inner grid panel and the trailing gap.
        UIBuilder builder = new UIBuilder(this, 5, 5);
        // The anonymous subclass builds the grid in its instance initializer, so the grid is
        // complete once the panel is constructed; getBoundParent() inside it resolves to the
        // enclosing panel, and blattProperty is captured as an effectively final local.
        builder.addComponent(new JPanel() {
            {
                // A separate builder for the inner panel keeps the grid's columns independent of
                // the outer builder.
                UIBuilder b = new UIBuilder(this, true, 20);
                // Caption row: art, ist and ziel appear once per half so they stand over both
                // triples of every row below.
                b.addLabel("abschnitt12.formular12.3.2.art");
                b.addLabel("abschnitt12.formular12.3.2.ist");
                b.addLabel("abschnitt12.formular12.3.2.ziel");

                b.nextColumn();

                b.addLabel("abschnitt12.formular12.3.2.art", 0, 2, 1);
                b.addLabel("abschnitt12.formular12.3.2.ist");
                b.addLabel("abschnitt12.formular12.3.2.ziel");
                b.nextLine();

                // Each row keeps the same order: left label, its ist field, its ziel field,
                // nextColumn, right label, ist, ziel, nextLine; an ist key and its ziel key differ
                // only by prefix, so renaming one without the other splits the pair.
                b.addLabel("abschnitt12.formular12.3.2.getreide");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istgetreide)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielgetreide)",
                        DEFAULT_TEXT_SIZE));

                b.nextColumn();

                // The name typed into this text field is stored under "obstart", while its numeric
                // fields use the same suffix with the ist/ziel prefixes.
                b.addLabelComponent("abschnitt12.formular12.3.2.obstart", new JComponent[]{new FeldTextField(getBoundParent(),
                        blattProperty + "felder(obstart)", 18)});
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istobstart)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielobstart)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.oelfruechte");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istoelfruechte)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zieloelfruechte)",
                        DEFAULT_TEXT_SIZE));

                b.nextColumn();

                b.addLabelComponent("abschnitt12.formular12.3.2.gemueseart", new JComponent[]{new FeldTextField(getBoundParent(),
                        blattProperty + "felder(gemueseart)", 18)});
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istgemueseart)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielgemueseart)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();


                b.addLabel("abschnitt12.formular12.3.2.kartoffeln");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istkartoffeln)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielkartoffeln)",
                        DEFAULT_TEXT_SIZE));

                b.nextColumn();

                // Both sonstigeart rows share one caption key; the trailing 1 and 2 in the
                // property keys keep their values apart.
                b.addLabelComponent("abschnitt12.formular12.3.2.sonstigeart", new JComponent[]{new FeldTextField(getBoundParent(),
                        blattProperty + "felder(sonstigeart1)", 18)});
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istsonstigeart1)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielsonstigeart1)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.zuckerrueben");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istzuckerrueben)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielzuckerrueben)",
                        DEFAULT_TEXT_SIZE));

                b.nextColumn();

                b.addLabelComponent("abschnitt12.formular12.3.2.sonstigeart", new JComponent[]{new FeldTextField(getBoundParent(),
                        blattProperty + "felder(sonstigeart2)", 18)});
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istsonstigeart2)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielsonstigeart2)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.ackerfutter");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istackerfutter)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielackerfutter)",
                        DEFAULT_TEXT_SIZE));

                b.nextColumn();

                // The summebodennutzung caption uses the three-argument label call, like the
                // second-half art caption and the unterglas label.
                b.addLabel("abschnitt12.formular12.3.2.summebodennutzung", 0, 2, 1);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istsummebodennutzung)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielsummebodennutzung)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                b.addLabel("abschnitt12.formular12.3.2.weide");
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istweide)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielweide)",
                        DEFAULT_TEXT_SIZE));

                b.nextColumn();

                b.addLabel("abschnitt12.formular12.3.2.unterglas", 0, 2, 1);
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(istunterglas)",
                        DEFAULT_TEXT_SIZE));
                b.addComponent(new FeldTextFormattedField(getBoundParent(),
                        blattProperty + "felder(zielunterglas)",
                        DEFAULT_TEXT_SIZE));
                b.nextLine();

                // Gap inside the inner panel after its last row; the outer builder adds its own
                // gap after the panel.
                b.addRowGap(20);
            }
        });
        builder.addRowGap(20);
    }
}
