package de.dalrefen.directory_service;

/**
 * Interface zum pruefen, ob eine Mirror-Datenbank benutzt wird
 *
 */
public interface SyncModuleController 
{
    /**
     * Wird eine lokale Mirror-Datenbank benutzt
     * @return
     *      true, wenn eine lokale Mirror-Datenbank benuzt wird, sonst false.
     */
    public boolean useSyncModule();
    
    /**
     * Liefert Informaitonen zur lokalen Mirror-Datenbank
     * @return
     *      Informaitonen zur lokalen Mirror-Datenbank oder null
     */
    public SyncModule getSyncModule();
}
