package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element representing an individual document in the exchange package.
 * <p>
 * Each document carries an {@link Identifikation} element and its
 * {@link FachspezifischeDaten} element containing the document class and filename.
 *
 * @see Schriftgutobjekte
 */
@SuppressWarnings({"unused"})
@XmlAccessorType(XmlAccessType.FIELD)
public class Dokument {
    // Supplied by the caller, so one Identifikation passed to two documents gives both the same
    // id.
    @XmlElement(name = "identifikation")
    private final Identifikation identifikation;
    @XmlElement(name = "xjustiz.fachspezifischeDaten")
    private final FachspezifischeDaten fachspezifischeDaten;

    /**
     * Constructs a new document element.
     *
     * @param identifikation the document identification
     * @param anzeigename    the display name, also used as the filename in the nested elements
     */
    public Dokument(Identifikation identifikation, String anzeigename) {
        this.identifikation = identifikation;
        // The display name feeds both anzeigename and the nested dateiname, so the two cannot
        // differ in the output.
        this.fachspezifischeDaten = new FachspezifischeDaten(anzeigename);
    }
}
