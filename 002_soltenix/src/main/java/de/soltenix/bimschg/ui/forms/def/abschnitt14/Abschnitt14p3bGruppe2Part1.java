/*
 * Builds the Swing panel for group 2 of form 14.3b. It has three blocks, and each block has a
 * header, an explanatory text and a column label, followed by rows of a label and a two-row text
 * area. initComponent takes the sheet prefix from the bound property and passes it to createLine
 * for every row. createLine binds each text area to "felder(<key>)" under that prefix. The layout
 * depends on the UIBuilder cursor: a row's position is set by the nextColumn calls before it, and
 * createLine always ends the row with nextLine.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import javax.help.CSH;

/**
 * Abschnitt14p3bGruppe2Part1 ist Panel fuer Gruppe 2 von Formular 14.3b
 */
public class Abschnitt14p3bGruppe2Part1 extends AbschnittPanel {
    /**
     * Help ID registered for the panel as a whole; each text area gets its own help ID through
     * createLine, if one is passed.
     */
    private static final String HELP_ID = "nohelp";

    /**
     * Konstruktor mit String als Namen fuer das Datenobjekt
     *
     * @param boundParent Referenz auf Hauptfenster
     * @param boundProperty Name des zugehörigen Objektes in Datenmodell
     */
    public Abschnitt14p3bGruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
        CSH.setHelpIDString(this, HELP_ID);
    }

    /**
     * Methode zum Initialisieren des Layouts
     *
     */
    @Override
    public void initComponent() {
         // Keeps everything before "gruppen" as the sheet prefix, so "x.gruppen(2)" gives "x.".
         // The bound property must contain "gruppen", otherwise indexOf returns -1 and substring
         // throws.
         String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 10, 5);
        builder.addHeader("abschnitt14.formular14.3b.gruppe2.1", 0, 6, 1);
        builder.nextLine();

        builder.addText("abschnitt14.formular14.3b.gruppe2.bestehendenutzung", 0, 6, 1);

        builder.nextLine();
        // Two column steps put the column label over the text-area column, because each data row
        // below starts one column in and then places its label before the area.
        builder.nextColumn();
        builder.nextColumn();
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.ueberschlaegigedarstellung");
        builder.nextLine();
        // Each row in this block starts with one nextColumn, so its label lands in the second
        // column and the text area beside it.
        builder.nextColumn();
        createLine(builder, "nutzungsiedlung", blattProperty, "formular14.3b.21.siedlung");
        builder.nextColumn();
        createLine(builder, "nutzungoeffentlich", blattProperty, "formular14.3b.21.oeffentlich");
        builder.nextColumn();
        createLine(builder, "nutzungerholung", blattProperty, "formular14.3b.21.erholung");
        builder.nextColumn();
        // A null help ID sends createLine to its second branch, so this area and the three other
        // null rows of this block get no field help ID.
        createLine(builder, "nutzungforst", blattProperty, null);
        builder.nextColumn();
        createLine(builder, "nutzungentsorgung", blattProperty, "formular14.3b.21.verentsorgung");
        builder.nextColumn();
        createLine(builder, "nutzungverkehr", blattProperty, "formular14.3b.21.verkehr");
        builder.nextColumn();
        createLine(builder, "nutzungwirtschaftlich", blattProperty, "formular14.3b.21.wirtschaftlich");
        builder.nextColumn();
        createLine(builder, "nutzungvorbelastung", blattProperty, null);
        builder.nextColumn();
        createLine(builder, "nutzungkumulativ", blattProperty, null);
        builder.nextColumn();
        createLine(builder, "nutzungsonstige", blattProperty, null);
        
        // Gap of 20 separates block 1 from block 2; block 3 is separated the same way.
        builder.addRowGap(20);
        
        builder.addHeader("abschnitt14.formular14.3b.gruppe2.2", 0, 6, 1);
        builder.nextLine();

        builder.addText("abschnitt14.formular14.3b.gruppe2.quali1", 0, 6, 1);

        builder.nextLine();
        builder.nextColumn();
        builder.nextColumn();
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.ueberschlaegigedarstellung");
        builder.nextLine();
        builder.nextColumn();
        // All nine rows of this block share the help ID "formular14.3b.22".
        createLine(builder, "qualilebensraum", blattProperty, "formular14.3b.22");
        builder.nextColumn();
        createLine(builder, "qualiboden", blattProperty, "formular14.3b.22");
        builder.nextColumn();
        createLine(builder, "qualioberwasser", blattProperty, "formular14.3b.22");
        builder.nextColumn();
        createLine(builder, "qualiueberschwemmung", blattProperty, "formular14.3b.22");
        builder.nextColumn();
        createLine(builder, "qualigrundwasser", blattProperty, "formular14.3b.22");
        builder.nextColumn();
        createLine(builder, "qualilandschaft", blattProperty, "formular14.3b.22");
        builder.nextColumn();
        createLine(builder, "qualiklima", blattProperty, "formular14.3b.22");
        builder.nextColumn();
        createLine(builder, "qualinatschutz", blattProperty, "formular14.3b.22");
        builder.nextColumn();
        createLine(builder, "qualibimschg", blattProperty, "formular14.3b.22");
        
        builder.addRowGap(20);

        builder.addHeader("abschnitt14.formular14.3b.gruppe2.3", 0, 6, 1);
        builder.nextLine();

        builder.addText("abschnitt14.formular14.3b.gruppe2.erklaerung", 0, 6, 1);

        builder.nextLine();
        builder.nextColumn();
        builder.nextColumn();
        // Unlike the two earlier column labels, this one is given the same extra arguments as the
        // headers.
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.ueberschlaegigedarstellung3", 0,6, 1);
        builder.nextLine();
        // In block 3 each row starts with a numbered label instead of a nextColumn, so the number
        // fills the first column and createLine's label and area follow it on the same line.
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.1");
        createLine(builder, "schutznat2000", blattProperty, "formular14.3b.23");
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.2");
        createLine(builder, "schutznaturschutz", blattProperty, "formular14.3b.23");
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.3");
        createLine(builder, "schutznationalpark", blattProperty, "formular14.3b.23");
         builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.4");
        createLine(builder, "schutzbiosphaere", blattProperty, "formular14.3b.23");
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.5");
        createLine(builder, "schutznaturdenkmal", blattProperty, "formular14.3b.23");
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.6");
        createLine(builder, "schutzlandschaftsbestandteil", blattProperty, "formular14.3b.23");
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.7");
        createLine(builder, "schutzbiotop", blattProperty, "formular14.3b.23");
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.8");
        createLine(builder, "schutzwasser", blattProperty, "formular14.3b.23");
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.9");
        createLine(builder, "schutzumweltqualitaet", blattProperty, "formular14.3b.23");
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.10");
        createLine(builder, "schutzbevoelkerung", blattProperty, "formular14.3b.23");
        builder.addLabel("abschnitt14.formular14.3b.gruppe2.3.11");
        // The last row; createLine's closing nextLine leaves the cursor on a new line.
        createLine(builder, "schutzdenkmal", blattProperty, "formular14.3b.23");
    }

    /**
     * Adds one row: a label, a text area and then a line break. For key "nutzungforst" and prefix
     * "x.", the area is bound to "x.felder(nutzungforst)", and both the label key and the internal
     * name are "abschnitt14.formular14.3b.gruppe2.nutzungforst".
     */
    private void createLine(UIBuilder builder, String key, String blattProperty, String helpId) {
        builder.addLabel("abschnitt14.formular14.3b.gruppe2." + key, 30);
        // Ohne helpId wird das Feld ohne Hilfe-ID angelegt
        if (helpId != null && helpId.length() > 0) {
            builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(" + key + ")", 2, 1, helpId).setInternalName("abschnitt14.formular14.3b.gruppe2." + key));
        } else {
            // Reached both for null and for an empty helpId.
            builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(" + key + ")", 2, 1).setInternalName("abschnitt14.formular14.3b.gruppe2." + key));
        }
        // Ends the row so that the next label starts on a new line.
        builder.nextLine();
    }

}
