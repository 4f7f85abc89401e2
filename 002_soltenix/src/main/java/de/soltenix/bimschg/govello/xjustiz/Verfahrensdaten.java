package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element aggregating all procedure data.
 */
@SuppressWarnings({"unused"})
public class Verfahrensdaten {
    // Sole child, so this class only adds the verfahrensdaten level around instanzdaten.
    @XmlElement(name = "instanzdaten")
    private final Instanzdaten instanzdaten;

    /**
     * Constructs a new procedure data element.
     *
     * @param instanzdaten the instance data
     */
    public Verfahrensdaten(Instanzdaten instanzdaten) {
        this.instanzdaten = instanzdaten;
    }
}
