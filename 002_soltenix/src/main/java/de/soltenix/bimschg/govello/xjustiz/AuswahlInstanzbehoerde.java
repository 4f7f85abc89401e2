package de.soltenix.bimschg.govello.xjustiz;

import de.soltenix.bimschg.govello.xjustiz.codelists.Gericht;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element representing the choice-box selection for the competent authority.
 * <p>
 * Wraps a {@link de.soltenix.bimschg.govello.xjustiz.codelists.Gericht} element.
 *
 * @see Instanzdaten
 */
public class AuswahlInstanzbehoerde {
    /**
     * Always a default Gericht; the authority cannot be chosen through this class.
     */
    @XmlElement(name = "gericht")
    private final Gericht gericht = new Gericht();
}
