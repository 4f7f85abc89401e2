/*
 * JAXB-bound holder for one character-set XML entry, whose codepoints attribute CharacterSetReader
 * parses as hexadecimal.
 */
package de.soltenix.bimschg.character.set;

import javax.xml.bind.annotation.XmlAttribute;

public class CharacterDescription {

    private String codepoints;

    @XmlAttribute
    public String getCodepoints() {
        return codepoints;
    }

    public void setCodepoints(String codepoints) {
        this.codepoints = codepoints;
    }
}
