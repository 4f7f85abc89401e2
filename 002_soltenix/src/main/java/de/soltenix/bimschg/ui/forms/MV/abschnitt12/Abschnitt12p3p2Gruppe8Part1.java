/*
 * Lays out one entry grid of form 12.3.2 inside a single nested panel: rows for betriebsleiter and
 * ehegatte, three mithelfendefamilienangehoerige rows, then staendigearbeitnehmer, teilzeitkraefte
 * and nichtstaendigearbeitnehmer, and the anzahlarbeitskraefte and arbeitenfremdvergeben totals,
 * each split into ist and ziel columns. Every input binds to the enclosing panel's bound parent
 * under the sheet prefix plus "felder(name)", so the values land under the sheet path rather than
 * under the group path. The constructor only hands the binding to the superclass, and all widgets
 * are created in initComponent.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe8Part1 extends AbschnittPanel {

    /**
     * Width passed to every field constructor below, so changing it resizes all inputs of this
     * grid at once.
     */
    private static final int DEFAULT_TEXT_SIZE = 10;

    /**
     * boundProperty must contain "gruppen", because initComponent cuts the sheet prefix at that
     * point.
     */
    public Abschnitt12p3p2Gruppe8Part1(Object boundParent, String boundProperty){
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    /**
     * Example: a bound property "blaetter(3).gruppen(8)" yields blattProperty "blaetter(3).", so a
     * field binds to "blaetter(3).felder(istproehegatte)". If "gruppen" is missing, indexOf
     * returns -1 and substring throws StringIndexOutOfBoundsException before any component is
     * built.
     */
    @Override
    public void initComponent() {
        // property path of the sheet, i.e. everything before the "gruppen" part
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        // This outer builder targets this panel and receives only the nested grid panel created
        // next.
        UIBuilder builder = new UIBuilder(this, 5, 5);
        // The grid is built in the anonymous panel's instance initializer, so it runs while that
        // panel is constructed and before addComponent attaches it. blattProperty is captured from
        // the enclosing method, so it must stay effectively final.
        builder.addComponent(new JPanel() {
            {
                // This builder shadows the outer one and targets the anonymous panel, since "this"
                // here is the new JPanel. getBoundParent still resolves to the enclosing
                // AbschnittPanel, because JPanel has no such method.
                UIBuilder builder = new UIBuilder(this, true, 20);
                // Header row for the betriebsleiter and ehegatte block; the leading nextColumn
                // keeps the row-label column free.
                builder.nextColumn();builder.addLabel("abschnitt12.formular12.3.2.ausbildungals", 0, 1, 1);
                                      builder.addLabel("abschnitt12.formular12.3.2.ist", 0, 2, 1);
                                      builder.addLabel("abschnitt12.formular12.3.2.ziel", 0, 2, 1);
                                                    builder.nextLine();
                // Sub-header row whose two proanteilje labels are positioned only by these
                // nextColumn calls; adding or removing one shifts the labels against the field
                // columns.
                builder.nextColumn(); builder.nextColumn();
                                     builder.nextColumn();
                                     builder.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
                                     builder.nextColumn();
                                     builder.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.2.betriebsleiter", 0, 1, 1);
                // The ausbildungals entries of this row and the ehegatte row are the only plain
                // FeldTextField inputs; all others use FeldTextFormattedField.
                builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betriebsleiterausbildungals)", DEFAULT_TEXT_SIZE));
                builder.nextColumn();
                // Fields in this row and in the ehegatte row are separated by nextColumn calls,
                // unlike the later rows, whose fields are added back to back.
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istprobetriebsleiter)", DEFAULT_TEXT_SIZE));
                builder.nextColumn();
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielprobetriebsleiter)", DEFAULT_TEXT_SIZE));
                builder.nextLine();
                // Six nextColumn calls followed by nextLine give a row with no components between
                // the betriebsleiter and ehegatte rows.
                builder.nextColumn(); builder.nextColumn();
                builder.nextColumn(); builder.nextColumn();
                builder.nextColumn(); builder.nextColumn();
                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.2.ehegatte", 0, 1, 1);
                builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(ehegatteausbildungals)", DEFAULT_TEXT_SIZE));
                builder.nextColumn();
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istproehegatte)", DEFAULT_TEXT_SIZE));
                builder.nextColumn();
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielproehegatte)", DEFAULT_TEXT_SIZE));
                builder.nextLine();
                // A 15 row gap opens the second block, which has its own ist and ziel headers and
                // a different column arrangement from the first block.
                builder.addRowGap(15);
                builder.nextColumn(); builder.nextColumn();
                builder.addLabel("abschnitt12.formular12.3.2.ist", 0, 2, 1);
                builder.addLabel("abschnitt12.formular12.3.2.ziel", 0, 2, 1); builder.nextLine();
                builder.nextColumn(); builder.nextColumn();
                builder.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
                builder.nextLine();
                // The label appears only on the first of the three mithelfendefamilienangehoerige
                // rows. Rows 2 and 3 start with two nextColumn calls instead, so their fields line
                // up under this one, and their bindings end in 2 and 3.
                builder.addLabel("abschnitt12.formular12.3.2.mithelfendefamilienangehoerige", 0, 2, 1);
                // Each of these rows binds four properties in a fixed order (ist anzahl, ist pro,
                // ziel anzahl, ziel pro), matching the anzahl/proanteilje header pairs above.
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlmithelfendefamilienangehoerige1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istpromithelfendefamilienangehoerige1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlmithelfendefamilienangehoerige1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielpromithelfendefamilienangehoerige1)", DEFAULT_TEXT_SIZE));
                builder.nextLine();
                builder.nextColumn(); builder.nextColumn();
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlmithelfendefamilienangehoerige2)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istpromithelfendefamilienangehoerige2)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlmithelfendefamilienangehoerige2)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielpromithelfendefamilienangehoerige2)", DEFAULT_TEXT_SIZE));
                builder.nextLine();
                builder.nextColumn(); builder.nextColumn();
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlmithelfendefamilienangehoerige3)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istpromithelfendefamilienangehoerige3)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlmithelfendefamilienangehoerige3)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielpromithelfendefamilienangehoerige3)", DEFAULT_TEXT_SIZE));
                builder.nextLine();
                // The header for the staendigearbeitnehmer row has only two anzahl labels,
                // separated by nextColumn calls.
                builder.nextColumn();
                builder.nextColumn();
                builder.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
                builder.nextColumn();
                builder.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
                builder.nextColumn();
                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.2.staendigearbeitnehmer", 0, 2, 1);
                // Here both ist columns hold staendigearbeitnehmer counts numbered 1 and 2, and
                // the two ziel columns do the same.
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlstaendigearbeitnehmer1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlstaendigearbeitnehmer2)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlstaendigearbeitnehmer1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlstaendigearbeitnehmer2)", DEFAULT_TEXT_SIZE));
                builder.nextLine();
                builder.nextColumn(); builder.nextColumn();
                builder.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
                builder.nextLine();
                // The teilzeitkraefte and nichtstaendigearbeitnehmer rows each bind one anzahl and
                // one jahrstunden field per side, under the repeated anzahl/jahresarbeitsstunden
                // headers.
                builder.addLabel("abschnitt12.formular12.3.2.teilzeitkraefte", 0, 2, 1);
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlteilzeitkraefte)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahrstundenteilzeitkraefte)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlteilzeitkraeftes)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahrstundenteilzeitkraefte)", DEFAULT_TEXT_SIZE));
                builder.nextLine();
                builder.nextColumn(); builder.nextColumn();
                builder.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.2.nichtstaendigearbeitnehmer", 0, 2, 1);
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlnichtstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahrstundennichtstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlnichtstaendigearbeitnehmers)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahrstundennichtstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
                builder.nextLine();
                // The totals rows call the addComponent overload with 0 before and 2, 1 after the
                // field, the same trailing values the row labels pass, so ist and ziel each get
                // one field instead of two.
                builder.addLabel("abschnitt12.formular12.3.2.anzahlarbeitskraefte", 0, 2, 1);
                builder.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlarbeitskraefte)", DEFAULT_TEXT_SIZE), 2, 1);
                builder.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlarbeitskraefte)", DEFAULT_TEXT_SIZE), 2, 1);
                builder.nextLine();
                // arbeitenfremdvergeben repeats the totals layout and is the last row of the grid.
                builder.addLabel("abschnitt12.formular12.3.2.arbeitenfremdvergeben", 0, 2, 1);
                builder.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istarbeitenfremdvergeben)", DEFAULT_TEXT_SIZE), 2, 1);
                builder.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielarbeitenfremdvergeben)", DEFAULT_TEXT_SIZE), 2, 1);
                builder.nextLine();

            }
        });
    }
}
