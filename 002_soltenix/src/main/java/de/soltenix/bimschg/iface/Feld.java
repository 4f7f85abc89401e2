/*
 * JAXB mapping of a feld element: the value is a wert child element and the id an attribute, both
 * kept as plain strings with field access.
 */
package de.soltenix.bimschg.iface;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feld", propOrder = {
    "wert"
})
public class Feld {

    // Null when the element is absent in the XML, as id is when its attribute is missing.
    @XmlElement
    protected String wert;
    @XmlAttribute
    protected String id;

    public String getWert() {
        return wert;
    }

    public void setWert(String value) {
        this.wert = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
