package de.soltenix.bimschg.access;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="formular" type="formularMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="version" type="versionMapping" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "formulare",
    "versions"
})
@XmlRootElement(name = "config")
public class Config {

    // Collects every formular child element in document order. Stays null until one is read or the
    // getter runs.
    @XmlElement(name = "formular")
    protected List<FormularMapping> formulare;
    // The same for version elements, which the schema places after all formular elements.
    @XmlElement(name = "version")
    protected List<VersionMapping> versions;

    /**
     * Gets the value of the formulare property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the formulare property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFormulare().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FormularMapping }
     * 
     * 
     */
    public List<FormularMapping> getFormulare() {
        // Created on first access so callers never receive null, even for a config with no
        // formular elements.
        if (formulare == null) {
            formulare = new ArrayList<FormularMapping>();
        }
        return this.formulare;
    }

    /**
     * Gets the value of the versions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the versions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVersions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VersionMapping }
     * 
     * 
     */
    public List<VersionMapping> getVersions() {
        // Same lazy creation; an empty list means the config has no version elements.
        if (versions == null) {
            versions = new ArrayList<VersionMapping>();
        }
        return this.versions;
    }

}
