package de.soltenix.bimschg.govello.xjustiz;

import de.soltenix.bimschg.govello.xjustiz.codelists.Dokumentklasse;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element containing domain-specific metadata for one document.
 * <p>
 * The display name is also used as the file name of the nested {@link Datei}.
 *
 * @see Dokument
 * @see Datei
 */
public class FachspezifischeDaten {
    /**
     * Default codelist entry; the document class is fixed and cannot be passed in.
     */
    @XmlElement(name = "dokumentklasse")
    private final Dokumentklasse dokumentklasse = new Dokumentklasse();
    @XmlElement(name = "anzeigename")
    private final String anzeigename;
    @XmlElement(name = "datei")
    private final Datei datei;

    /**
     * Constructs a new domain-specific metadata element.
     *
     * @param anzeigename the display name of the document, also used as its file name
     */
    public FachspezifischeDaten(String anzeigename) {
        this.anzeigename = anzeigename;
        // Reuses the display name as the file name. For example, "antrag.pdf" yields both
        // anzeigename and dateiname "antrag.pdf".
        this.datei = new Datei(anzeigename);
    }
}
