package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element representing the choice-box selection for the file reference.
 * <p>
 * The free-text value is fixed to {@code "unbekannt"}.
 */
public class AuswahlAktenzeichen {
    /**
     * Constant value; no constructor or setter changes it, so every instance marshals identically.
     */
    @XmlElement(name = "aktenzeichen.freitext")
    private final String aktenzeichenFreitext = "unbekannt";
}
