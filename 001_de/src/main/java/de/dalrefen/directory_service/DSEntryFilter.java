package de.dalrefen.directory_service;

/**
 * F&auml;hige einen DSEntry zu akzeptieren oder nicht
 * 
 * 
 */
public interface DSEntryFilter
{
    /**
     * Akzeptiert den Eintrag oder nicht
     * 
     * @param _entry
     *            den zu &uuml;perpruefenden Eintrag
     * 
     * @return true, wenn der Eintrag akzeptiert werden soll, ansonsten false
     */
    boolean accept(DSEntry _entry);
}
