package de.soltenix.bimschg.govello.xjustiz;

import java.util.UUID;

import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ element providing a unique identification for a document object.
 * <p>
 * The unique ID ({@code id}) is generated at construction time as a random UUID.
 * The {@code nummerImUebergeordnetenContainer} is always {@code "1"}.
 */
public class Identifikation {
    @XmlElement(name = "id")
    private final String id;
    @XmlElement(name = "nummerImUebergeordnetenContainer")
    private final String nummer = "1";

    /**
     * Constructs a new identification element with a freshly generated UUID.
     */
    public Identifikation() {
        // Each instance gets a new random UUID, so separate instances get distinct ids in
        // practice, while marshalling the same instance twice repeats its id.
        this.id = UUID.randomUUID().toString();
    }
}
