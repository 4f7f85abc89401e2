/*
 * SAX handler that builds one AIConfig per AlgorithmIdentifier element, in document order. The
 * digestAlgorithm, cipherAlgorithm and xmlDSigIdentifier elements fill in the most recently added
 * entry, so they must come after their AlgorithmIdentifier.
 */
package de.dalrefen.ci.asn1;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class AIContentHandler extends DefaultHandler {

    List<AIConfig> configs = new ArrayList<AIConfig>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        if (qName.equals("AlgorithmIdentifier")) {
            AIConfig e = new AIConfig();
            e.oid = atts.getValue("id");
            e.name = atts.getValue("name");
            String useForName = atts.getValue("useForName");
            // An absent attribute gives true, and any value other than "true" gives false.
            e.useForName = useForName == null || useForName.equals("true");
            configs.add(e);
        } else if (qName.equals("digestAlgorithm")) {
            // If no AlgorithmIdentifier has been seen yet, the list is empty and get(-1) throws
            // IndexOutOfBoundsException.
            configs.get(configs.size() - 1).digestOID = atts.getValue("idref");
        } else if (qName.equals("cipherAlgorithm")) {
            configs.get(configs.size() - 1).cipherOID = atts.getValue("idref");
        } else if (qName.equals("xmlDSigIdentifier")) {
            configs.get(configs.size() - 1).xmlDSigIdentifier = atts.getValue("value");
        }
    }
}
