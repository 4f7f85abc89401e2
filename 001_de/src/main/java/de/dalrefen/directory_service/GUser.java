package de.dalrefen.directory_service;

import de.dalrefen.stable.table.SortableRow;

/**
 * Ein Interface, das den Betrag zum Adressbucheintrages erleichtert.
 * 
 * 
 */
public interface GUser<T> extends SortableRow<T>
{
    /**
     * gibt die UserID zurueck
     * @return die UserID
     */
    @Override
    public String getId();

    /**
     * Gibt den gut lesbaren Namen zum Benutzer zurueck
     * @return den Name
     */
    public String getName();
    /**
     * Gibt eine multilinezeilige Beschreibung des Benutzers zurueck.
     * Er enthaelt meistens alle Graphischen Darstellungen der Identitaet des Benutzers.
     * @return die Beschreibung des Benutzers
     */
    public String getDescription();
    

}
