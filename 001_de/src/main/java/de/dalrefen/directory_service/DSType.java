package de.dalrefen.directory_service;

/**
 * VerzeichnisDienstTypen
 * 
 * 
 * 
 */
public enum DSType
{
    /** Safe basierend auf WS-Addressing */
    REG_SERVER,
    /** der Safedienst */
    SAFE,
    /** DVDV */
    DVDV;

    /**
     * @return the component version
     */
    public static String getComponentVersion()
    {
        return "DS_1_2_0_0";
    }

    /**
     * @return the module name
     */
    public static String getComponentName()
    {
        return "DirectoryService";
    }

}
