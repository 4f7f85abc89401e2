/*
 * JAXB root element antrag: an application that holds a list of forms, with version, land and
 * last-form attributes. A Formular holds Blatt sheets and a Blatt holds Freiform entries, and
 * removeAttachments walks that tree to empty the attachment lists in place.
 */
package de.soltenix.bimschg.iface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "formularList"
})
@XmlRootElement(name = "antrag")
public class Antrag {

    @XmlElement(name = "formular")
    protected List<Formular> formularList;
    @XmlAttribute
    protected String programmVersion;
    @XmlAttribute
    protected Integer buildVersion;
    @XmlAttribute
    protected String land;
    @XmlAttribute
    protected String lastFormular;
    @XmlAttribute
    protected String antragVersion;

    // Creates the list on first call, so callers always get a live, mutable list. There is no
    // setter, so forms are added through the returned list.
    public List<Formular> getFormularList() {
        if (formularList == null) {
            formularList = new ArrayList<Formular>();
        }
        return this.formularList;
    }

    public String getProgrammVersion() {
        return programmVersion;
    }

    public void setProgrammVersion(String value) {
        this.programmVersion = value;
    }

    public String getAntragVersion() {
        return antragVersion;
    }

    public void setAntragVersion(String value) {
        this.antragVersion = value;
    }

    public String getLastFormular() {
        return lastFormular;
    }

    public void setLastFormular(String value) {
        this.lastFormular = value;
    }

    public Integer getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(Integer buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getLand() {
        return land;
    }

    public void setLand(String land) {
        this.land = land;
    }

    // Clears attachments in every Freiform of every Blatt of every Formular and skips lists that
    // are null. The lists stay in place but empty, so the tree keeps its structure. The getters
    // used here may create empty lists as a side effect.
    public void removeAttachments() {
        getFormularList().stream()
            .map(Formular::getBlattList)
            .flatMap(Collection::stream)
            .map(Blatt::getFreiformList)
            .flatMap(Collection::stream)
            .filter(f -> f.attachments != null)
            .forEach(f -> f.attachments.clear());
    }
}
