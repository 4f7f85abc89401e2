package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element aggregating the document objects in the exchange package.
 * <p>
 * Each package contains exactly one document.
 *
 * @see Dokument
 */
@SuppressWarnings({"unused"})
public class Schriftgutobjekte {
    // A single field rather than a list, so each package marshals at most one dokument element.
    @XmlElement(name = "dokument")
    private final Dokument dokument;

    /**
     * Constructs a new container element for a single document.
     *
     * @param dokument the document element to include
     */
    public Schriftgutobjekte(Dokument dokument) {
        this.dokument = dokument;
    }
}
