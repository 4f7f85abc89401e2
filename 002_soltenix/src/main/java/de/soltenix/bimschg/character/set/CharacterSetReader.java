/*
 * Loads the allowed-character list from the classpath resource characterSet/characterSet1_1.xml
 * via JAXB when constructed. The result is a map keyed by code point whose value lists record what
 * that code point may follow. A standalone entry maps a code point to a list holding itself. An
 * entry of two hexadecimal code points joined by '+' adds the first to the list of the second.
 * CharacterValidator reads the map through getCharacterMap.
 */
package de.soltenix.bimschg.character.set;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CharacterSetReader {

    private static final Logger logger = LogManager.getLogger(CharacterSetReader.class);

    private Map<Integer, List<Integer>> characterMap = new HashMap<>();

    public CharacterSetReader() {
        this.readAllowedCharactersFromXMLFile();
    }

    public void readAllowedCharactersFromXMLFile() {
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(CharacterSet.class);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            CharacterSet characterSet = (CharacterSet) jaxbUnmarshaller
                    .unmarshal(this.getClass().getClassLoader().getResourceAsStream("characterSet/characterSet1_1.xml"));
            for (CharacterDescription desc : characterSet.getCharacterDescriptions()) {
                String[] codepoints;
                // Example: "0061+0301" splits into "0061" and "0301", giving key 0x301 with 0x61
                // added to its list.
                if (desc.getCodepoints().contains("+")) {
                    codepoints = desc.getCodepoints().split("\\+");
                } else {
                    codepoints = new String[] {desc.getCodepoints()};
                }
                List<Integer> values = new ArrayList<>();
                if (codepoints.length > 1) {
                    // A combination entry appends to any list already stored for its second code
                    // point, so several base characters can share one mark.
                    if (this.characterMap.get(Integer.parseInt(codepoints[1], 16)) != null) {
                        values = this.characterMap.get(Integer.parseInt(codepoints[1], 16));
                    }
                    values.add(Integer.parseInt(codepoints[0], 16));
                    this.characterMap.put(Integer.parseInt(codepoints[1], 16), values);
                } else {
                    // A standalone entry always stores a fresh one-element list, replacing
                    // whatever list the key held before.
                    values.add(Integer.parseInt(codepoints[0], 16));
                    this.characterMap.put(Integer.parseInt(codepoints[0], 16), values);
                }
            }
            logger.debug("Liste der erlaubten Zeichen geladen.");

        } catch (JAXBException e) {
            // On a parse failure the error is only logged; with the map left empty,
            // CharacterValidator rejects every character.
            logger.error(e.getMessage(), e);
        }
    }

    public Map<Integer, List<Integer>> getCharacterMap() {
        return characterMap;
    }

    public void setCharacterMap(Map<Integer, List<Integer>> characterMap) {
        this.characterMap = characterMap;
    }
}
