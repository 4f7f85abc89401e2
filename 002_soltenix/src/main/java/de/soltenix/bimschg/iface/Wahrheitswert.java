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

    // Unset means false: the check boxes bind it as "selected" and the lists read it unboxed.
    @XmlElement
    protected Boolean wert = Boolean.FALSE;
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
