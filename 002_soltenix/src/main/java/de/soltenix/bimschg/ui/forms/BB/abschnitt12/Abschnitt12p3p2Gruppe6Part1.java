/*
 * Builds the two-sided grid for group 6 of form 12.3.2: a header row, then nine data rows holding
 * 18 ist/ziel pairs of formatted fields plus four free-text type names. Abschnitt12p3p2Gruppe6
 * creates it with that pane's bound property. From that property, initComponent cuts the prefix
 * before "gruppen" and puts it in front of every felder(...) key. All layout goes through a
 * UIBuilder on an anonymous inner JPanel, where the order of addLabel, addComponent, nextColumn
 * and nextLine calls alone fixes each component's cell, so inserting or removing one call shifts
 * every later component.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe6Part1 extends AbschnittPanel {

    /**
     * Size argument for all 36 formatted ist/ziel fields; the four free-text type-name fields pass
     * 18 instead.
     */
    private final static int DEFAULT_TEXT_SIZE = 6;

    public Abschnitt12p3p2Gruppe6Part1(Object parent, String path) {
        super(parent, path);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // With a property such as a.gruppen(6), the prefix is a. and keys become
        // a.felder(istmilchkuehe); a property without "gruppen" makes indexOf return -1 and
        // substring throw StringIndexOutOfBoundsException.
        final String stringField = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        final UIBuilder builder = new UIBuilder(this, 5, 5);
        // The instance initializer of this anonymous JPanel runs during its construction, so the
        // table is fully filled before the outer builder receives it; stringField is read from the
        // enclosing method as a captured final local.
        builder.addComponent(new JPanel() {{
            // Shadows the outer builder and lays out the anonymous panel, not this AbschnittPanel.
            final UIBuilder builder = new UIBuilder(this, true, 20);

            // 1. Spaltenheaders
            builder.addLabel("abschnitt12.formular12.3.2.art", 0, 2, 1);
            builder.addLabel("abschnitt12.formular12.3.2.ist");
            builder.addLabel("abschnitt12.formular12.3.2.ziel");
            builder.nextColumn();
            // Unlike the group 5 table, both headers here use the 0, 2, 1 overload, and so does
            // every fixed row label on both sides.
            builder.addLabel("abschnitt12.formular12.3.2.art", 0, 2, 1);
            builder.addLabel("abschnitt12.formular12.3.2.ist");
            builder.addLabel("abschnitt12.formular12.3.2.ziel");
            builder.nextLine();

            // zweite Zeile
            builder.addLabel("abschnitt12.formular12.3.2.milchkuehe", 0, 2, 1);
            // Each fixed row takes its ist and ziel keys from one stem; milchkuehe gives
            // felder(istmilchkuehe) and felder(zielmilchkuehe).
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istmilchkuehe)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielmilchkuehe)", DEFAULT_TEXT_SIZE));
            // Every row calls nextColumn exactly once, between its left and right triples,
            // matching the header row.
            builder.nextColumn();
            // The right side of the first data row takes a typed type name in
            // felder(mastgefluegel) instead of a fixed label, with the quantities under
            // istmastgefluegel and zielmastgefluegel.
            builder.addLabelComponent("abschnitt12.formular12.3.2.mastgefluegel",
                    new JComponent[]{new FeldTextField(getBoundParent(), stringField + "felder(mastgefluegel)", 18)}
            );
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istmastgefluegel)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielmastgefluegel)", DEFAULT_TEXT_SIZE));

            // dritte Zeile
            builder.nextLine();
            // From here on each row begins with its own nextLine, so moving a row means moving the
            // nextLine above it along with it.
            builder.addLabel("abschnitt12.formular12.3.2.mutterkuehe", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istmutterkuehe)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielmutterkuehe)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.2.junghennen", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istjunghennen)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zieljunghennen)", DEFAULT_TEXT_SIZE));

            // vierte Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.mastrinder", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istmastrinder)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielmastrinder)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.2.legehennenfreilandhaltung", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istlegehennenfreilandhaltung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(ziellegehennenfreilandhaltung)", DEFAULT_TEXT_SIZE));

            // fünfte Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.kaelber", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istkaelber)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielkaelber)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.2.legehennenbodenhaltung", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istlegehennenbodenhaltung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(ziellegehennenbodenhaltung)", DEFAULT_TEXT_SIZE));

            // sechste Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.zuchtsauen", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istzuchtsauen)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielzuchtsauen)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.2.zuchtarbeitspferde", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istzuchtarbeitspferde)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielzuchtarbeitspferde)", DEFAULT_TEXT_SIZE));

            // siebte Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.mastschweine", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istmastschweine)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielmastschweine)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.2.reitpferde", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istreitpferde)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielreitpferde)", DEFAULT_TEXT_SIZE));

            // achte Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.ferkel", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istferkel)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielferkel)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.2.pensionstiere", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istpensionstiere)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielpensionstiere)", DEFAULT_TEXT_SIZE));

            // neunte Zeile
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.2.ziegenschafe", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istziegenschafe)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielziegenschafe)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            // First of three cells sharing the sonstigetiere label key. Suffixes 1 to 3 follow the
            // fill order (right, then left, then right), so each cell keeps separate name, ist and
            // ziel properties.
            builder.addLabelComponent("abschnitt12.formular12.3.2.sonstigetiere",
                    new JComponent[]{new FeldTextField(getBoundParent(), stringField + "felder(sonstigetiere1)", 18)}
            );
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istsonstigetiere1)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielsonstigetiere1)", DEFAULT_TEXT_SIZE));

            // zehnte Zeile
            builder.nextLine();
            // Only here is the left cell free text, so a label with an 18-wide name field takes
            // the place that a fixed addLabel fills in the other left-hand rows.
            builder.addLabelComponent("abschnitt12.formular12.3.2.sonstigetiere",
                    new JComponent[]{new FeldTextField(getBoundParent(), stringField + "felder(sonstigetiere2)", 18)}
            );
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istsonstigetiere2)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielsonstigetiere2)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addLabelComponent("abschnitt12.formular12.3.2.sonstigetiere",
                    new JComponent[]{new FeldTextField(getBoundParent(), stringField + "felder(sonstigetiere3)", 18)}
            );
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(istsonstigetiere3)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), stringField + "felder(zielsonstigetiere3)", DEFAULT_TEXT_SIZE));
            builder.nextLine();

        }});
    }
}
