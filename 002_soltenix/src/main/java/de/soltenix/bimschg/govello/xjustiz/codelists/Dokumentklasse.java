/*
 * Fixed JAXB code-list reference: the list URI and list version go out as attributes and the item
 * code as a code child element.
 */
package de.soltenix.bimschg.govello.xjustiz.codelists;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class Dokumentklasse {
    @XmlAttribute(name = "listURI")
    private final String listURI = "urn:xoev-de:xjustiz:codeliste:gds.dokumentklasse";
    @XmlAttribute(name = "listVersionID")
    private final String listVersionID = "1.3";
    @XmlElement(name = "code")
    private final String listItemCode = "016";
}
