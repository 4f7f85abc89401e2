/*
 * Builds a two-sided grid of land-use types, each with an ist and a ziel formatted field, bound to
 * properties under the prefix that comes before "gruppen" in this panel's bound property.
 * initComponent derives that prefix once, creates an outer UIBuilder on this panel, and adds one
 * anonymous JPanel whose instance initializer fills a second builder row by row. Every row gives
 * the builder the same sequence: a left label and its two fields, nextColumn, then a right label
 * (or a label plus a text field) and its two fields. The call order alone decides which cell each
 * component lands in.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe5Part1 extends AbschnittPanel {

    /**
     * Size argument given to all 24 formatted ist/ziel fields; the four free-text type fields pass
     * 18 instead.
     */
    private final static int DEFAULT_TEXT_SIZE = 6;

    public Abschnitt12p3p2Gruppe5Part1(Object parent, String path) {
        super(parent, path);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // Keeps everything before the first "gruppen", so for a bound property like x.y.gruppen(5)
        // the prefix is x.y. and a key becomes x.y.felder(istgetreide); if the property lacks
        // "gruppen", indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        final String stringField = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        final UIBuilder builder = new UIBuilder(this, 5, 5);
        // Double-brace initialization: the anonymous JPanel's instance initializer runs while it
        // is constructed, so the whole table is built before the outer builder adds it. Inside it,
        // getBoundParent resolves to the enclosing panel, and stringField is captured as a final
        // local.
        builder.addComponent(new JPanel() {{
            // Shadows the outer builder and targets the anonymous panel, so every call below lays
            // out the inner table rather than this AbschnittPanel.
            final UIBuilder builder = new UIBuilder(this, true, 20);

            // 1. Spaltenheaders
            builder.addLabel("abschnitt12.formular12.3.2.art");
            builder.addLabel("abschnitt12.formular12.3.2.ist");
            builder.addLabel("abschnitt12.formular12.3.2.ziel");
            builder.nextColumn();
            // Only the right-hand header uses the 0, 2, 1 overload, and the right-hand fixed
            // labels further down (summebodennutzung, unterglas) use it too.
            builder.addLabel("abschnitt12.formular12.3.2.art", 0, 2, 1);
            builder.addLabel("abschnitt12.formular12.3.2.ist");
            builder.addLabel("abschnitt12.formular12.3.2.ziel");
            builder.nextLine();

            // zweite Zeile
            builder.addLabel("abschnitt12.formular12.3.2.getreide");
            // Left-column rows pair a fixed label with ist and ziel keys built from one stem;
            // getreide gives felder(istgetreide) and felder(zielgetreide).
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istgetreide)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielgetreide)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            // Right-hand rows whose type the user types in bind that name to felder(obstart)
            // through an 18-wide text field. The quantities go to keys that put ist and ziel
            // before the same stem.
            builder.addLabelComponent("abschnitt12.formular12.3.2.obstart",
                    new JComponent[]{new FeldTextField(getBoundParent(), stringField + "felder(obstart)", 18)}
            );
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istobstart)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielobstart)", DEFAULT_TEXT_SIZE));

            // dritte Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.oelfruechte");
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istoelfruechte)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zieloelfruechte)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addLabelComponent("abschnitt12.formular12.3.2.gemueseart",
                    new JComponent[]{new FeldTextField(getBoundParent(), stringField + "felder(gemueseart)", 18)}
            );
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istgemueseart)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielgemueseart)", DEFAULT_TEXT_SIZE));

            // vierte Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.kartoffeln");
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istkartoffeln)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielkartoffeln)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addLabelComponent("abschnitt12.formular12.3.2.sonstigeart",
                    new JComponent[]{new FeldTextField(getBoundParent(), stringField + "felder(sonstigeart1)", 18)}
            );
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istsonstigeart1)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielsonstigeart1)", DEFAULT_TEXT_SIZE));

            // fünfte Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.zuckerrueben");
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istzuckerrueben)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielzuckerrueben)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            // Reuses the sonstigeart label key of the row above; the suffix 2 on all three field
            // keys keeps this row's properties apart from sonstigeart1.
            builder.addLabelComponent("abschnitt12.formular12.3.2.sonstigeart",
                    new JComponent[]{new FeldTextField(getBoundParent(), stringField + "felder(sonstigeart2)", 18)}
            );
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istsonstigeart2)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielsonstigeart2)", DEFAULT_TEXT_SIZE));

            // sechste Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.ackerfutter");
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istackerfutter)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielackerfutter)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            // The total is just another pair of editable fields; nothing in this class adds the
            // rows above into it.
            builder.addLabel("abschnitt12.formular12.3.2.summebodennutzung", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istsummebodennutzung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielsummebodennutzung)", DEFAULT_TEXT_SIZE));

            // siebte Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.weide");
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istweide)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielweide)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.2.unterglas", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istunterglas)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielunterglas)", DEFAULT_TEXT_SIZE));
            builder.nextLine();

        }});
    }
}
