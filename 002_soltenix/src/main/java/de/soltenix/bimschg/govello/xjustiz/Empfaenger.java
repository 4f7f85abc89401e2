package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element representing the intended recipient of a message,
 * described as free text via the {@code empfaenger.sonstige} element.
 */
public class Empfaenger {
    /**
     * Only the free-text recipient choice is modeled; JAXB leaves the element out when the value
     * is null.
     */
    @XmlElement(name = "empfaenger.sonstige")
    private final String empfaengerSonstige;

    /**
     * Constructs a new recipient element.
     *
     * @param empfaengerSonstige the free-text recipient description
     */
    public Empfaenger(String empfaengerSonstige) {
        this.empfaengerSonstige = empfaengerSonstige;
    }
}
