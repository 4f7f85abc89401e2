/*
 * Builds sheet 13.2 of the form: general project data, the location checkboxes and a table of
 * affected areas. The constructor registers the help ID "formular13.2". initComponent then lays
 * out numbered headings with their indented controls through a UIBuilder on getPanel(). Every
 * binding uses the prefix "<boundProperty>.blaetter(<blatt>).", and the embedded
 * Abschnitt13p2Table1 appends its own table path to that same prefix.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BlattPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import javax.help.CSH;

public class Abschnitt13p2 extends BlattPanel {
    /**
     * Keeps the embedded table so the panel holds a reference to it after initComponent has built
     * it.
     */
    private Abschnitt13p2Table1 table;

    public Abschnitt13p2(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        // Registers the help ID with JavaHelp's context-sensitive help, so help requested on this
        // panel opens the "formular13.2" topic.
        CSH.setHelpIDString(this, "formular13.2");
    }

    @Override
    public void initComponent() {
        // For example, bound property "antrag" and blatt "2" give "antrag.blaetter(2).". The
        // trailing dot is needed because every key, including the table's "tabellen(...)", is
        // appended directly.
        String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
        UIBuilder uiBuilder = new UIBuilder(getPanel());
        // Formular 13.2, Abschnitt 1
        uiBuilder.addLabel("abschnitt13.formular13.2.1");

        uiBuilder.addLabel("abschnitt13.formular13.2.allgemeineangaben");
        uiBuilder.nextLine();
        uiBuilder.addRowGap(10);
        uiBuilder.addLabel("abschnitt13.formular13.2.1.1");
        uiBuilder.addLabel("abschnitt13.formular13.2.bezeichnungvorhaben");
        uiBuilder.nextLine();
        // After each heading row, nextColumn skips the cell under the section number, so the
        // control lines up under the heading text.
        uiBuilder.nextColumn();
        uiBuilder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
            + "felder(bezeichnungvorhaben)", 5, 20)
            .setInternalName("abschnitt13.formular13.2.bezeichnungvorhaben"));
        uiBuilder.nextLine();
        uiBuilder.addRowGap(15);
        uiBuilder.addLabel("abschnitt13.formular13.2.1.2");
        uiBuilder.addLabel("abschnitt13.formular13.2.lage");
        uiBuilder.nextLine();
        uiBuilder.nextColumn();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
            + "wahrheitswerte(natura2000ausserhalb)", "abschnitt13.formular13.2.natura2000ausserhalb"));
        uiBuilder.nextLine();
        uiBuilder.nextColumn();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
            + "wahrheitswerte(natura2000innerhalb)", "abschnitt13.formular13.2.natura2000innerhalb"));
        uiBuilder.nextLine();
        uiBuilder.nextColumn();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
            + "wahrheitswerte(rohrleitunginnerhalb)", "abschnitt13.formular13.2.rohrleitunginnerhalb"));
        uiBuilder.nextLine();
        uiBuilder.nextColumn();
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
            + "wahrheitswerte(freileitunginnerhalb)", "abschnitt13.formular13.2.freileitunginnerhalb"));
        uiBuilder.nextLine();
        uiBuilder.addRowGap(15);
        uiBuilder.addLabel("abschnitt13.formular13.2.1.3");
        uiBuilder.addLabel("abschnitt13.formular13.2.betroffenegebiete");
        uiBuilder.nextLine();
        uiBuilder.nextColumn();
        // Receives the sheet prefix rather than a table path; the table itself appends
        // "tabellen(betroffenenatura2000gebiete).zeilen".
        table = new Abschnitt13p2Table1(getBoundParent(), blattProperty);
        uiBuilder.addComponent(0, table, 1, 1);
        uiBuilder.nextLine();
        uiBuilder.nextColumn();
        uiBuilder.addText("abschnitt13.formular13.2.ausfuellhinweis");
    }
}
