/*
 * Lays out a workforce table as a grid of labels and input fields, each bound to a felder(...)
 * property under the sheet prefix taken from the bound property. The outer UIBuilder holds only
 * one component, an anonymous JPanel whose own UIBuilder places every cell in call order:
 * nextColumn leaves a cell empty and nextLine starts a new row. Each group of data rows is
 * preceded by a caption row whose skipped cells line up with the fields below. Moving or removing
 * a field therefore means adjusting its caption row as well.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe11Part1 extends AbschnittPanel {
    /**
     * Width passed to every field constructor in this part.
     */
    private static final int DEFAULT_TEXT_SIZE = 10;

    public Abschnitt12p3p2Gruppe11Part1(Object boundParent, String boundProperty) {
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

            // First caption row: an empty cell over the row labels, then ausbildungals, then ist
            // and ziel with 2 as middle argument. Counted that way, 1 + 1 + 2 + 2 = 6, the same
            // six cells as the betriebsleiter row.
            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.ausbildungals", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.ist", 0, 2, 1);
            b.addLabel("abschnitt12.formular12.3.2.ziel", 0, 2, 1);
            b.nextLine();

            // Three skips pass the label, ausbildungals and ist-count columns, so the two
            // proanteilje captions sit over istprobetriebsleiter and zielprobetriebsleiter.
            b.nextColumn();
            b.nextColumn();
            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
            b.nextLine();

            // Six cells in the order the captions assume: label, qualification, ist count, ist
            // share, ziel count, ziel share.
            b.addLabel("abschnitt12.formular12.3.2.betriebsleiter", 0, 1, 1);
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betriebsleiterausbildungals)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istbetriebsleiter)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istprobetriebsleiter)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielbetriebsleiter)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielprobetriebsleiter)", DEFAULT_TEXT_SIZE));
            b.nextLine();

            // The same captions are repeated for the ehegatte row.
            b.nextColumn();
            b.nextColumn();
            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.ehegatte", 0, 1, 1);
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(ehegatteausbildungals)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istehegatte)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istproehegatte)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielehegatte)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielproehegatte)", DEFAULT_TEXT_SIZE));
            b.nextLine();

            // From here on the qualification column is dropped. Two skips cover the row label,
            // which takes 2 as its middle argument in the rows below, so the label plus four
            // fields again fills six cells.
            b.nextColumn();
            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.mithelfendefamilienangehoerige", 0, 2, 1);
            // Counts use FeldTextFormattedField, while the share columns stay plain FeldTextField.
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlmithelfendefamilienangehoerige)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istpromithelfendefamilienangehoerige)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlmithelfendefamilienangehoerige)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielpromithelfendefamilienangehoerige)", DEFAULT_TEXT_SIZE));
            b.nextLine();

            // Only the count columns get captions. The skipped cells leave the share columns
            // empty, matching the gaps in the row below.
            b.nextColumn();
            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
            b.nextColumn();
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.staendigearbeitnehmer", 0, 2, 1);
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
            // The empty cell keeps zielanzahlstaendigearbeitnehmer under the second anzahl
            // caption.
            b.nextColumn();
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
            b.nextColumn();
            b.nextLine();

            // Part-time rows replace the share columns with annual working hours, and all four
            // fields are formatted fields.
            b.nextColumn();
            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.teilzeitkraefte", 0, 2, 1);
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlteilzeitkraefte)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahrstundenteilzeitkraefte)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlteilzeitkraeftes)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahrstundenteilzeitkraefte)", DEFAULT_TEXT_SIZE));
            b.nextLine();

            // The same captions are repeated for the non-permanent workers row.
            b.nextColumn();
            b.nextColumn();
            b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
            b.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.nichtstaendigearbeitnehmer", 0, 2, 1);
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlnichtstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahrstundennichtstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlnichtstaendigearbeitnehmers)", DEFAULT_TEXT_SIZE));
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahrstundennichtstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
            b.nextLine();

            // The total and contracted-out rows have no caption row of their own. They follow the
            // permanent-worker pattern: ist count, empty cell, ziel count, empty cell.
            b.addLabel("abschnitt12.formular12.3.2.anzahlarbeitskraefte", 0, 2, 1);
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlarbeitskraefte)", DEFAULT_TEXT_SIZE));
            b.nextColumn();
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlarbeitskraefte)", DEFAULT_TEXT_SIZE));
            b.nextColumn();
            b.nextLine();

            b.addLabel("abschnitt12.formular12.3.2.arbeitenfremdvergeben", 0, 2, 1);
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istarbeitenfremdvergeben)", DEFAULT_TEXT_SIZE));
            b.nextColumn();
            b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielarbeitenfremdvergeben)", DEFAULT_TEXT_SIZE));
            b.nextColumn();
            b.nextLine();

        }});
    }
}
