package de.soltenix.bimschg.govello.xjustiz;

import de.soltenix.bimschg.govello.xjustiz.codelists.Sachgebiet;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element collecting all instance-related procedure data.
 * <p>
 * Aggregates sachgebiet, auswahl_instanzbehoerde, aktenzeichen, and
 * verfahrensgegenstand. The {@code instanznummer} is always {@code "1"}.
 */
public class Instanzdaten {
    /**
     * Fixed at "1"; together with the default sachgebiet, authority and aktenzeichen, every
     * instance differs only in verfahrensgegenstand.
     */
    @XmlElement(name = "instanznummer")
    private final String instanznummer = "1";
    @XmlElement(name = "sachgebiet")
    private final Sachgebiet sachgebiet = new Sachgebiet();
    @XmlElement(name = "auswahl_instanzbehoerde")
    private final AuswahlInstanzbehoerde auswahlInstanzbehoerde = new AuswahlInstanzbehoerde();
    @XmlElement(name = "aktenzeichen")
    private final Aktenzeichen aktenzeichen = new Aktenzeichen();
    @XmlElement(name = "verfahrensgegenstand")
    private final Verfahrensgegenstand verfahrensgegenstand;

    /**
     * Constructs a new instance data element.
     *
     * @param verfahrensgegenstand the subject of the procedure
     */
    public Instanzdaten(Verfahrensgegenstand verfahrensgegenstand) {
        // Not checked for null; a null subject omits the verfahrensgegenstand element, because
        // JAXB skips null fields.
        this.verfahrensgegenstand = verfahrensgegenstand;
    }
}
