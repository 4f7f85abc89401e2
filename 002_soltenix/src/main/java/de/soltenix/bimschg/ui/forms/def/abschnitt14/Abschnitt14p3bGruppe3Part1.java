/*
 * Builds the panel for group 3 of form 14.3b: a header, a column label, then six rows, each a
 * label and a two-row text area bound to "felder(<key>)" under the sheet prefix. The builder is
 * kept in a field so createLine can use it, so createLine works only after initComponent has set
 * it. The panel and all six areas use the help ID "formular14.3b.3".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import javax.help.CSH;

/**
 * Abschnitt14p3bGruppe3Part1 ist Panel fuer Gruppe 3 von Formular 14.3b
 */
public class Abschnitt14p3bGruppe3Part1 extends AbschnittPanel {
private static final String HELP_ID = "formular14.3b.3";
/**
 * Null until initComponent creates it; createLine depends on it being set.
 */
UIBuilder builder;

    /**
     * Konstruktor mit String als Namen fuer das Datenobjekt
     *
     * @param boundParent Referenz auf Hauptfenster
     * @param boundProperty Name des zugehörigen Objektes in Datenmodell
     */
    public Abschnitt14p3bGruppe3Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
        CSH.setHelpIDString(this, HELP_ID);

	}

    /**
     * Methode zum Initialisieren des Layouts
     *
     */
    @Override
    public void initComponent() {

        // Same prefix rule: the bound property must contain "gruppen", and "x.gruppen(3)" gives
        // "x.".
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        builder = new UIBuilder(this, 5, 10, 5);

        builder.addHeader("abschnitt14.formular14.3b.gruppe3", 0, 6, 1);
        builder.nextLine();
        // A single column step is enough here, because these rows place the label in the first
        // column with no step before it.
        builder.nextColumn();
        builder.addLabel("abschnitt14.formular14.3b.gruppe3.ueberschlaegigedarstellung");
        builder.nextLine();

        createLine("mensch", blattProperty, HELP_ID);
        createLine("tiere", blattProperty, HELP_ID);
        createLine("boden", blattProperty, HELP_ID);
        createLine("luft", blattProperty, HELP_ID);
        createLine("landschaft", blattProperty, HELP_ID);
        createLine("sachgueter", blattProperty, HELP_ID);
    }

    private void createLine(String key, String blattProperty, String helpId) {
        // For key "boden", the label and internal name are
        // "abschnitt14.formular14.3b.gruppe3.boden" and the area binds to prefix +
        // "felder(boden)".
        builder.addLabel("abschnitt14.formular14.3b.gruppe3."+key, true);
        builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(" + key + ")", 2, 1, helpId).setInternalName("abschnitt14.formular14.3b.gruppe3."+key));
        builder.nextLine();
    }
}
