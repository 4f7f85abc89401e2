package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element representing the sender of a message,
 * described as free text via the {@code absender.sonstige} element.
 */
public class Absender {
    /**
     * Only the free-text sender choice is modeled; JAXB omits this element when the value is null.
     */
    @XmlElement(name = "absender.sonstige")
    private final String absenderSonstige;

    /**
     * Constructs a new sender element.
     *
     * @param absenderSonstige the free-text sender description
     */
    public Absender(String absenderSonstige) {
        this.absenderSonstige = absenderSonstige;
    }
}
