package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element aggregating all basic procedure data.
 */
public class Grunddaten {
    /**
     * Sole child, so this class only adds the grunddaten level around verfahrensdaten.
     */
    @XmlElement(name = "verfahrensdaten")
    private final Verfahrensdaten verfahrensdaten;

    /**
     * Constructs a new basic data element.
     *
     * @param verfahrensdaten the procedure data
     */
    public Grunddaten(Verfahrensdaten verfahrensdaten) {
        this.verfahrensdaten = verfahrensdaten;
    }
}
