/*
 * JAXB type attachment that pairs a path with a file name; both are required elements, written
 * path first.
 */
package de.soltenix.bimschg.iface;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attachment", propOrder = {
    "pfad",
    "dateiname"
})
public class Attachment {

    @XmlElement(required = true)
    protected String pfad;
    @XmlElement(required = true)
    protected String dateiname;

    public String getPfad() {
        return pfad;
    }

    public void setPfad(String value) {
        this.pfad = value;
    }

    public String getDateiname() {
        return dateiname;
    }

    public void setDateiname(String value) {
        this.dateiname = value;
    }

    // Returns only the file name, so string output shows the name without the path; it returns
    // null when no name is set.
    @Override
    public String toString() {
        return dateiname;
    }
}
