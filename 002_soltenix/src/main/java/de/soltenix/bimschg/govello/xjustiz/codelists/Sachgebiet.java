/*
 * Fixed JAXB code-list reference: marshalling emits the list URI and version as attributes and the
 * item code as a code child element.
 */
package de.soltenix.bimschg.govello.xjustiz.codelists;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class Sachgebiet {
    @XmlAttribute(name = "listURI")
    private final String listURI = "urn:xoev-de:xjustiz:codeliste:gds.sachgebiet";
    @XmlAttribute(name = "listVersionID")
    private final String listVersionID = "2.3";
    @XmlElement(name = "code")
    private final String listItemCode = "034";
}
