/*
 * Builds a form panel of yes/no radio-button pairs: a top-level question under the
 * barrierefreiheit.wohnungen keys with four sub-questions, one under barrierefreiheit.oeffentlich
 * with five, then a footnote label and a stand-alone question under barrierefreiheit.abweichungen.
 * initComponent cuts a sheet-level prefix from the bound property and binds every button to a path
 * under that prefix. It places labels and buttons row by row through one UIBuilder. While
 * building, the sub-question groups are collected into two lists, which go to abhaengigeFelder
 * with the matching Ja button only once both lists are complete. initComponentInternal is left
 * empty, so all building happens in initComponent.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;

public class Abschnitt12p3Gruppe10Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    /**
     * Group shared by the top-level Ja/Nein pair of the first question; assigned only in
     * initComponent, so it is null until that runs.
     */
    private ButtonGroup bgWohnungen;
    /**
     * Holds the four sub-question groups of the first question in order 1 to 4; its contents
     * become the array handed to abhaengigeFelder at the end.
     */
    private List<ButtonGroup> bgWohnungenOptionen;

    private ButtonGroup bgOeffentlich;
    private List<ButtonGroup> bgOeffentlichOptionen;

    /**
     * Kept as a field rather than a local because it is the first argument of abhaengigeFelder
     * after the whole layout has been built.
     */
    private WahrheitswertMultipleRadioButton wohnungenJa;
    private WahrheitswertMultipleRadioButton oeffentlichJa;

    public Abschnitt12p3Gruppe10Part1(Object root, String gruppe) {
        super(root, gruppe);
    }


    /**
     * Left empty; this class overrides initComponent directly and does all of its building there.
     */
    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // Cuts the bound property just before "gruppen", e.g. "blatt.gruppen(10)" gives "blatt."
        // and then "blatt.wahrheitswerte(barrierefreiheitWohnungenJa)"; if "gruppen" is absent,
        // indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        String blattProperty = this.getBoundProperty()
                .substring(0, this.getBoundProperty().indexOf("gruppen"));

        
        // A single builder receives every add, nextLine and nextColumn call below, so the order of
        // those calls decides where each component is placed.
        UIBuilder builder = new UIBuilder(this, 5, 5, 5);
        // Both lists are created fresh on each run, so a second call to initComponent does not
        // keep groups from an earlier one.
        bgWohnungenOptionen = new ArrayList<>();
        bgOeffentlichOptionen = new ArrayList<>();


        // 1. Auswahl für Wohnungen
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.wohnungen", 0, 3, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        bgWohnungen = new ButtonGroup();
        // Ja and Nein are both given bgWohnungen; their property names differ only in the Ja/Nein
        // suffix inside wahrheitswerte(...).
        wohnungenJa = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitWohnungenJa)", "abschnitt12.formular12.3.barrierefreiheit.wohnungen.ja", bgWohnungen, true);
        builder.addComponent(wohnungenJa);
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitWohnungenNein)", "abschnitt12.formular12.3.barrierefreiheit.wohnungen.nein", bgWohnungen, true));
        builder.nextLine();
        // The step to the next column here, and before each later sub-label and button pair, is
        // the difference between sub-question rows and the top-level rows, which start without it.
        builder.nextColumn();




        // 1.1 abhängige Felder für Wohnungen
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.wohnungen.1", 0, 2, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        ButtonGroup bgWohnungen1 = new ButtonGroup();
        // Each sub-group is added right after it is created, so list index 0 to 3 matches
        // sub-question 1 to 4.
        bgWohnungenOptionen.add(bgWohnungen1);
        builder.nextColumn();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitWohnungen1Ja)", "abschnitt12.formular12.3.barrierefreiheit.wohnungen.1.ja", bgWohnungen1, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitWohnungen1Nein)", "abschnitt12.formular12.3.barrierefreiheit.wohnungen.1.nein", bgWohnungen1, true));
        builder.nextLine();



        // 1.2 abhängige Felder für Wohnungen
        builder.nextColumn();
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.wohnungen.2", 0, 2, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        ButtonGroup bgWohnungen2 = new ButtonGroup();
        bgWohnungenOptionen.add(bgWohnungen2);
        builder.nextColumn();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitWohnungen2Ja)", "abschnitt12.formular12.3.barrierefreiheit.wohnungen.2.ja", bgWohnungen2, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitWohnungen2Nein)", "abschnitt12.formular12.3.barrierefreiheit.wohnungen.2.nein", bgWohnungen2, true));
        builder.nextLine();



        // 1.3 abhängige Felder für Wohnungen
        builder.nextColumn();
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.wohnungen.3", 0, 2, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        ButtonGroup bgWohnungen3 = new ButtonGroup();
        bgWohnungenOptionen.add(bgWohnungen3);
        builder.nextColumn();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitWohnungen3Ja)", "abschnitt12.formular12.3.barrierefreiheit.wohnungen.3.ja", bgWohnungen3, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitWohnungen3Nein)", "abschnitt12.formular12.3.barrierefreiheit.wohnungen.3.nein", bgWohnungen3, true));
        builder.nextLine();



        // 1.4 abhängige Felder für Wohnungen
        builder.nextColumn();
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.wohnungen.4", 0, 2, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        ButtonGroup bgWohnungen4 = new ButtonGroup();
        bgWohnungenOptionen.add(bgWohnungen4);
        builder.nextColumn();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitWohnungen4Ja)", "abschnitt12.formular12.3.barrierefreiheit.wohnungen.4.ja", bgWohnungen4, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitWohnungen4Nein)", "abschnitt12.formular12.3.barrierefreiheit.wohnungen.4.nein", bgWohnungen4, true));
        builder.nextLine();
        // A row gap separates the block of the first question from that of the second.
        builder.addRowGap(5);

        // 2. Auswahl für öffentlich zugänglich
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.oeffentlich", 0, 3, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        bgOeffentlich = new ButtonGroup();
        // Kept as a field for the same reason as wohnungenJa: it is paired with
        // bgOeffentlichOptionen at the end.
        oeffentlichJa = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlichJa)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.ja", bgOeffentlich, true);
        builder.addComponent(oeffentlichJa);
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlichNein)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.nein", bgOeffentlich, true));
        builder.nextLine();

        // Sub-questions 1 to 5 of the second question follow the same label, nextLine, nextColumn,
        // button-pair pattern as the four above.
        builder.nextColumn();
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.oeffentlich.1", 0, 2, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        ButtonGroup bgOeffentlich1 = new ButtonGroup();
        bgOeffentlichOptionen.add(bgOeffentlich1);
        builder.nextColumn();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlich1Ja)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.1.ja", bgOeffentlich1, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlich1Nein)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.1.nein", bgOeffentlich1, true));
        builder.nextLine();



        builder.nextColumn();
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.oeffentlich.2", 0, 2, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        ButtonGroup bgOeffentlich2 = new ButtonGroup();
        bgOeffentlichOptionen.add(bgOeffentlich2);
        builder.nextColumn();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlich2Ja)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.2.ja", bgOeffentlich2, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlich2Nein)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.2.nein", bgOeffentlich2, true));
        builder.nextLine();



        builder.nextColumn();
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.oeffentlich.3", 0, 2, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        ButtonGroup bgOeffentlich3 = new ButtonGroup();
        bgOeffentlichOptionen.add(bgOeffentlich3);
        builder.nextColumn();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlich3Ja)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.3.ja", bgOeffentlich3, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlich3Nein)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.3.nein", bgOeffentlich3, true));
        builder.nextLine();



        builder.nextColumn();
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.oeffentlich.4", 0, 2, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        ButtonGroup bgOeffentlich4 = new ButtonGroup();
        bgOeffentlichOptionen.add(bgOeffentlich4);
        builder.nextColumn();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlich4Ja)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.4.ja", bgOeffentlich4, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlich4Nein)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.4.nein", bgOeffentlich4, true));
        builder.nextLine();



        builder.nextColumn();
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.oeffentlich.5", 0, 2, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        ButtonGroup bgOeffentlich5 = new ButtonGroup();
        // The fifth group makes this list one longer than bgWohnungenOptionen.
        bgOeffentlichOptionen.add(bgOeffentlich5);
        builder.nextColumn();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlich5Ja)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.5.ja", bgOeffentlich5, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitOeffentlich5Nein)", "abschnitt12.formular12.3.barrierefreiheit.oeffentlich.5.nein", bgOeffentlich5, true));
        builder.nextLine();
        builder.addRowGap(5);



        // Fußnote
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.fussnote", 0, 3, 1);
        builder.nextLine();
        // The footnote key is placed as a label only, with no input bound to it.
        builder.addRowGap(5);




        // Abweichungen
        builder.addLabel("abschnitt12.formular12.3.barrierefreiheit.abweichungen", 0, 3, 1);
        builder.nextLine();

        // wahrheitswertauswahl
        ButtonGroup bgAbweichungen = new ButtonGroup();
        // bgAbweichungen stays a local and goes into no list, so this pair is not passed to
        // abhaengigeFelder.
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitAbweichungenJa)", "abschnitt12.formular12.3.barrierefreiheit.abweichungen.ja", bgAbweichungen, true));
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(barrierefreiheitAbweichungenNein)", "abschnitt12.formular12.3.barrierefreiheit.abweichungen.nein", bgAbweichungen, true));
        builder.nextLine();

        
        // Zuweisen der abhängigen Felder
        builder.abhaengigeFelder(wohnungenJa, bgWohnungenOptionen.toArray());
        builder.abhaengigeFelder(oeffentlichJa, bgOeffentlichOptionen.toArray());
    }


	
}
