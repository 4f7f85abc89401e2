package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element representing the file reference (Aktenzeichen) for a case.
 * <p>
 * This element wraps an {@link AuswahlAktenzeichen} choice element, which carries
 * a free-text Aktenzeichen of {@code "unbekannt"}.
 */
public class Aktenzeichen {
    /**
     * Created per instance and not settable, so every message carries the same fixed free text.
     */
    @XmlElement(name = "auswahl_aktenzeichen")
    private final AuswahlAktenzeichen auswahlAktenzeichen = new AuswahlAktenzeichen();
}
