/*
 * JAXB mapping of a tabelle element: an id attribute and any number of zeile children,
 * unmarshalled in document order into a list.
 */
package de.soltenix.bimschg.iface;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tabelle", propOrder = {
    "zeilen"
})
public class Tabelle {

    // The Java name differs from the element name; the annotation maps each zeile element to one
    // list entry. The field stays null until JAXB or getZeilen fills it.
    @XmlElement(name = "zeile")
    protected List<Zeile> zeilen;
    @XmlAttribute
    protected String id;

    // Never returns null. The live list is created on first access.
    public List<Zeile> getZeilen() {
        if (zeilen == null) {
            zeilen = new ArrayList<Zeile>();
        }
        return this.zeilen;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
