package de.soltenix.bimschg.iface;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wahrheitswert", propOrder = {
    "wert"
})
public class Wahrheitswert {

    // Boxed, so a value that was never set stays null and is not written.
    @XmlElement
    protected Boolean wert;
    @XmlAttribute
    protected String id;

    public Boolean isWert() {
        return wert;
    }

    public void setWert(Boolean value) {
        this.wert = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
