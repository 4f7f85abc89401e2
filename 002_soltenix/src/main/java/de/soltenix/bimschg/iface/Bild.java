/*
 * JAXB type bild: binary image data as a required element plus an optional id attribute. JAXB
 * writes the byte array as base64 in the XML.
 */
package de.soltenix.bimschg.iface;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bild", propOrder = {
    "data"
})
public class Bild
{

    @XmlElement(required = true)
    protected byte[] data;
    @XmlAttribute
    protected String id;

    // Returns the stored array itself, not a copy, so changes made by callers affect this object.
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
