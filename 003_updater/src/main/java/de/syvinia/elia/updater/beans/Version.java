package de.syvinia.elia.updater.beans;

/**
 * Version eines Moduls, wie sie in der versioninfo.json steht.
 */
public class Version {

    /**
     * Name des Moduls (Dateiname ohne Datum und Endung).
     */
    private String modul;

    /**
     * Release-Datum im Format yyyy-MM-dd_HH:mm:ss.
     */
    private String releaseDate;

    public String getModul() {
        return modul;
    }

    public void setModul(String modul) {
        this.modul = modul;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    @Override
    public String toString() {
        return modul + " (" + releaseDate + ")";
    }
}
