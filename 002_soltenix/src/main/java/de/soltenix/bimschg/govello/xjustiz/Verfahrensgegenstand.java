package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element describing the subject of the procedure.
 */
public class Verfahrensgegenstand {
    /**
     * Free text, written verbatim as the gegenstand element; a null value omits it.
     */
    @XmlElement(name = "gegenstand")
    private final String gegenstand;

    /**
     * Constructs a new procedure subject element.
     *
     * @param gegenstand the subject description string
     */
    public Verfahrensgegenstand(String gegenstand) {
        this.gegenstand = gegenstand;
    }
}
