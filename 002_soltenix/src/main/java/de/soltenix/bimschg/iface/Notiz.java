/*
 * JAXB mapping of a notiz element whose only content is the wert child element, kept as a string.
 * Unlike feld, it has no id attribute.
 */
package de.soltenix.bimschg.iface;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notiz", propOrder = {
    "wert"
})
public class Notiz {

    @XmlElement
    protected String wert;

    public String getWert() {
        return wert;
    }

    public void setWert(String value) {
        this.wert = value;
    }
}
