package de.dalrefen.directory_service;

/**
 * Enthaelt Informationen zur lokalen Mirror-Datenbank
 *
 */
public interface SyncModule 
{
    /**
     * Gibt den DBType der Mirror-Datenbank zurueck. Unser Verzeichnisdienst
     * unterstuetzt derzeit: "postgres"
     * 
     * @return
     *      einen Konstante fuer den DBType
     */
    public String getDBType();
    
    /**
     * Liefert den Datenbanknamen
     * @return
     *      der Datenbankname
     */
    public String getDBName();
    
    /**
     * Liefert den Namen des Datenbankbenutzers
     * @return
     *      der Dateniank-Benutzername
     */
    public String getDBUser();
    
    /**
     * Liefert das Passwort des Datenbankbenutzers
     * @return
     *      das Passwort des Datenbankbenutzers
     */
    public String getDBPassword();
    
    /**
     * Liefert den Hostnamen der Datenbank
     * @return
     *      der Hostname der Datenbank
     */
    public String getDBHost();
    
    /**
     * Liefert den Port der Datenbank
     * @return
     *      der Port der Datenbank
     */
    public String getDBPort();
    
    /**
     * Liefert die maximale Anzhal der Connections zur Datenbank
     * @return
     *      die maximale Anzahl der Connections zur Datenbank
     */
    public int getDBMaxConnections();
}
