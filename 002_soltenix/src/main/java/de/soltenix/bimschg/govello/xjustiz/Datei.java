package de.soltenix.bimschg.govello.xjustiz;

import de.soltenix.bimschg.govello.xjustiz.codelists.Bestandteil;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element representing the file metadata for a document object.
 * <p>
 * Associates a file name with the corresponding {@link Bestandteil} codelist entry.
 *
 * @see Dokument
 */
public class Datei {
    /**
     * Filled from the display name when built by FachspezifischeDaten; the bestandteil entry below
     * is fixed and cannot be set.
     */
    @XmlElement(name = "dateiname")
    private final String dateiname;
    @XmlElement(name = "bestandteil")
    private final Bestandteil bestandteil = new Bestandteil();

    /**
     * Constructs a new file metadata element.
     *
     * @param dateiname the file name
     */
    public Datei(String dateiname) {
        this.dateiname = dateiname;
    }
}
