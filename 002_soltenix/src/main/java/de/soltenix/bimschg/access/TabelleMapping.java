package de.soltenix.bimschg.access;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tabelleMapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tabelleMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="feld" type="feldMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="wahrheitswert" type="wahrheitswertMapping" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="tablename" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tabelleMapping", propOrder = {
    "felder",
    "wahrheitswerte"
})
public class TabelleMapping {

    // Feld children, listed before all wahrheitswert children.
    @XmlElement(name = "feld")
    protected List<FeldMapping> felder;
    // Wahrheitswert children, second in the sequence.
    @XmlElement(name = "wahrheitswert")
    protected List<WahrheitswertMapping> wahrheitswerte;
    // Required only in the schema; null when missing and unmarshalling does not validate.
    @XmlAttribute(required = true)
    protected String id;
    // Same rule as id.
    @XmlAttribute(required = true)
    protected String tablename;

    /**
     * Gets the value of the felder property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the felder property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFelder().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeldMapping }
     * 
     * 
     */
    public List<FeldMapping> getFelder() {
        // Created on first access so callers never receive null; changes to the list change this
        // object's data.
        if (felder == null) {
            felder = new ArrayList<FeldMapping>();
        }
        return this.felder;
    }

    /**
     * Gets the value of the wahrheitswerte property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the wahrheitswerte property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWahrheitswerte().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WahrheitswertMapping }
     * 
     * 
     */
    public List<WahrheitswertMapping> getWahrheitswerte() {
        // Same lazy creation as getFelder.
        if (wahrheitswerte == null) {
            wahrheitswerte = new ArrayList<WahrheitswertMapping>();
        }
        return this.wahrheitswerte;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the tablename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTablename() {
        return tablename;
    }

    /**
     * Sets the value of the tablename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTablename(String value) {
        this.tablename = value;
    }

}
