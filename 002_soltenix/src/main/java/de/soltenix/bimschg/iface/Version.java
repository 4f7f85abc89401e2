/*
 * JAXB type version that pairs a form id with a version value; both are required elements, written
 * in that order.
 */
package de.soltenix.bimschg.iface;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "version", propOrder = {
    "formularId",
    "wert"
})
public class Version {

    // The required flag affects only schema generation and validation; JAXB does not reject a null
    // here when marshalling.
    @XmlElement(required = true)
    protected String formularId;
    @XmlElement(required = true)
    protected String wert;

    public String getFormularId() {
        return formularId;
    }

    public void setFormularId(String value) {
        this.formularId = value;
    }

    public String getWert() {
        return wert;
    }

    public void setWert(String value) {
        this.wert = value;
    }
}
