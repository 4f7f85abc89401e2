/*
 * Lays out a table comparing an ist and a ziel column for the form of the business. It covers
 * full-time status as radio buttons, side income as text and formatted fields, and part-time
 * status as checkboxes, followed by two-way choices for the economic calculation, continuation and
 * the successor's training. As in the workforce part, one anonymous JPanel and its own UIBuilder
 * place every cell in call order. Text is bound to felder(...) properties and boolean controls to
 * wahrheitswerte(...) properties, all under the sheet prefix cut from the bound property.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe12Part1 extends AbschnittPanel {
    /**
     * Field width here is 30, three times the 10 used in the workforce part. The two trailing text
     * fields use a literal 20 instead.
     */
    private static final int DEFAULT_TEXT_SIZE = 30;

    public Abschnitt12p3p2Gruppe12Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
        // nichts
    }

    @Override
    public void initComponent() {
        // Sheet prefix. A bound property without "gruppen" makes substring throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        // Aufbau des Panels
        UIBuilder builder = new UIBuilder(this, 5, 5);

        // Components
        builder.addComponent(new JPanel() {{
            UIBuilder b = new UIBuilder(this, true, 20);

            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.ist", 0, 2, 1);
            b.addLabel("abschnitt12.formular12.3.2.ziel", 0, 1, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.vollerwerbsbetrieb", 0, 1, 1);
            b.nextColumn();
            // The ist and ziel radio buttons each get their own new ButtonGroup, so neither shares
            // a group with any other control. Each is bound to a separate wahrheitswerte property.
            ButtonGroup bgIstVollNebenerwerb = new ButtonGroup();
            b.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(istvollerwerbsbetrieb)", "empty", bgIstVollNebenerwerb, true), 1, 1);
            ButtonGroup bgZielVollNebenerwerb = new ButtonGroup();
            b.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zielvollerwerbsbetrieb)", "empty", bgZielVollNebenerwerb, true), 2, 1);
            b.nextLine();

            // The next row starts with two nextColumn calls, so its fields fall under the two
            // arttaetigkeit captions rather than under this label, whose last argument is 2 where
            // every other call uses 1.
            b.addLabel("abschnitt12.formular12.3.2.zuerwerbaus", 0, 2, 2);
            b.addLabel("abschnitt12.formular12.3.2.arttaetigkeit", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.arttaetigkeit", 0, 2, 1);
            b.nextLine();

            b.nextColumn();
            b.nextColumn();
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istzuerwerbaus)", DEFAULT_TEXT_SIZE));
            b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(zielzuerwerbaus)", DEFAULT_TEXT_SIZE), 2, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.anteilzuerwerbs", 0, 2, 1);
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanteilzuerwerbs)", DEFAULT_TEXT_SIZE));
            b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanteilzuerwerbs)", DEFAULT_TEXT_SIZE), 2, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.nebenerwerbsbetrieb", 0, 2, 1);
            // Part-time status uses two independent checkboxes, one per column, with no
            // ButtonGroup.
            b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(istnebenerwerbsbetrieb)"), 1, 1);
            b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(zielnebenerwerbsbetrieb)"), 1, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.arthaupterwerbs", 0, 2, 1);
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istarthaupterwerbs)", DEFAULT_TEXT_SIZE));
            b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(zielarthaupterwerbs)", DEFAULT_TEXT_SIZE), 2, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.jahreseinkuenftehaupterwerb", 0, 2, 1);
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahreseinkuenftehaupterwerb)", DEFAULT_TEXT_SIZE));
            b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahreseinkuenftehaupterwerb)", DEFAULT_TEXT_SIZE), 2, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.jahreseinkuenftenebenerwerb", 0, 2, 1);
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahreseinkuenftenebenerwerb)", DEFAULT_TEXT_SIZE));
            b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahreseinkuenftenebenerwerb)", DEFAULT_TEXT_SIZE), 2, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.wirtschaftlichkeitsberechnung", 0, 2, 1);
            // Both buttons receive this one ButtonGroup, while each stays bound to its own
            // property, beigefuegt or nichtbeigefuegt.
            ButtonGroup bgWirtschaftlichkeitsberBeigefuegt = new ButtonGroup();
            b.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(wirtschaftlichkeitsberechnungbeigefuegt)", "abschnitt12.formular12.3.2.beigefuegt", bgWirtschaftlichkeitsberBeigefuegt, true), 1, 1);
            b.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(wirtschaftlichkeitsberechnungnichtbeigefuegt)", "abschnitt12.formular12.3.2.nichtbeigefuegt", bgWirtschaftlichkeitsberBeigefuegt, true), 1, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.fortbestand", 0, 2, 1);
            // Same pairing for erbfolge or durch, followed in the same row by a 20-wide text field
            // bound to fortbestanddurchname, right after the durch button.
            ButtonGroup bgFortbestand = new ButtonGroup();
            b.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(fortbestanderbfolge)", "abschnitt12.formular12.3.2.durcherbfolge", bgFortbestand, true), 1, 1);
            b.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(fortbestanddurch)", "abschnitt12.formular12.3.2.durch", bgFortbestand, true), 1, 1);
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(fortbestanddurchname)", 20));
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.betriebsnachfolger", 0, 2, 1);
            // abgeschlossen and wirdabgeschlossen share one group, then a 20-wide field bound to
            // datumwirdabgeschlossen follows the second option.
            ButtonGroup bgAusbildungAbschluss = new ButtonGroup();
            b.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(ausbildungabgeschlossen)", "abschnitt12.formular12.3.2.ausbildungabgeschlossen", bgAusbildungAbschluss, true), 1, 1);
            b.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(wirdabgeschlossen)", "abschnitt12.formular12.3.2.wirdabgeschlossen", bgAusbildungAbschluss, true), 1, 1);
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(datumwirdabgeschlossen)", 20));
            b.nextLine();
        }});
    }
}
