package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.help.CSH;
import javax.swing.JPanel;

/**
 * Abschnitt14p3bGruppe3 enthaelt Panel fuer Gruppe 3 von Abschnitt 14
 */
public class Abschnitt14p3bGruppe3 extends GruppePane {

    private static final String HELP_ID = "formular14.3b.3";

    /**
     * Konstruktor mit String als Namen fuer das Datenobjekt
     *
     * @param boundParent Referenz auf Hauptfenster
     * @param boundProperty Name des zugehörigen Objektes in Datenmodell
     */
    public Abschnitt14p3bGruppe3(Object boundParent, String boundProperty) {
        // The same boundProperty is handed to the part panel, so it must contain "gruppen" or
        // building the part throws.
        super("abschnitt14.formular14.3b.gruppe3", boundParent, boundProperty);
        CSH.setHelpIDString(this, HELP_ID);

    }

    @Override
    public void initComponent() {
        JPanel part1 = new Abschnitt14p3bGruppe3Part1(getBoundParent(), getBoundProperty());
        // The single part fills the whole group through BorderLayout.CENTER.
        setLayout(new BorderLayout());
        add(part1, BorderLayout.CENTER);

    }

}
