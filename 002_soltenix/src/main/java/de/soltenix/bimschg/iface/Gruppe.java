/*
 * JAXB mapping of a gruppe element that carries only attributes: an optional id and a required
 * erledigt flag.
 */
package de.soltenix.bimschg.iface;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gruppe")
public class Gruppe {

    @XmlAttribute
    protected String id;
    /**
     * A primitive boolean, so a gruppe unmarshalled without this attribute reads as false.
     */
    @XmlAttribute(required = true)
    protected boolean erledigt;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isErledigt() {
        return erledigt;
    }

    public void setErledigt(boolean value) {
        this.erledigt = value;
    }
}
