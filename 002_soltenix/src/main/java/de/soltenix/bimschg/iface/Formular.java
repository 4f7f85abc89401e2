/*
 * JAXB type formular, one form in an Antrag: a list of Blatt sheets plus id, name and remarks
 * attributes and required and done flags. Antrag.removeAttachments reaches the sheets through
 * getBlattList.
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
@XmlType(name = "formular", propOrder = {
    "blattList"
})
public class Formular {

    @XmlElement(name = "blatt")
    protected List<Blatt> blattList;
    @XmlAttribute
    protected String id;
    @XmlAttribute
    protected String name;
    // Required flags are primitives, so a missing attribute reads as false after unmarshalling.
    @XmlAttribute(required = true)
    protected boolean notwendig;
    @XmlAttribute
    protected String bemerkungen;
    @XmlAttribute(required = true)
    protected boolean erledigt;

    // Creates the list on first call, so a form with no sheets yields an empty list, never null;
    // there is no setter, so sheets are added through this list.
    public List<Blatt> getBlattList() {
        if (blattList == null) {
            blattList = new ArrayList<Blatt>();
        }
        return this.blattList;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isNotwendig() {
        return notwendig;
    }

    public void setNotwendig(boolean value) {
        this.notwendig = value;
    }

    public String getBemerkungen() {
        return bemerkungen;
    }

    public void setBemerkungen(String value) {
        this.bemerkungen = value;
    }

    public boolean isErledigt() {
        return erledigt;
    }

    public void setErledigt(boolean value) {
        this.erledigt = value;
    }
}
