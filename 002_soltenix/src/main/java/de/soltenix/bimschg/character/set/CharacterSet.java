/*
 * JAXB root that maps a characterSet document to a list of character descriptions, which JAXB
 * reads and fills through the annotated getter and its setter.
 */
package de.soltenix.bimschg.character.set;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of characterSet/characterSet1_1.xml: one character element per allowed character or
 * character combination.
 */
@XmlRootElement(name = "characterSet")
public class CharacterSet {

    /**
     * Starts empty, so a document without character elements yields an empty list rather than
     * null. The setter replaces the list reference as given.
     */
    private List<CharacterDescription> characterDescriptions = new ArrayList<>();

    @XmlElement(name = "character")
    public List<CharacterDescription> getCharacterDescriptions() {
        return characterDescriptions;
    }

    public void setCharacterDescriptions(List<CharacterDescription> characterDescriptions) {
        this.characterDescriptions = characterDescriptions;
    }
}
