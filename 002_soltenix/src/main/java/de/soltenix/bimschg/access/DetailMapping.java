package de.soltenix.bimschg.access;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for detailMapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="detailMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="feld" type="feldMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="wahrheitswert" type="wahrheitswertMapping" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="tablename" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="columnname" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detailMapping", propOrder = {
    "felder",
    "wahrheitswerte"
})
public class DetailMapping {

    // Feld children. Null until one is read or getFelder creates the list.
    @XmlElement(name = "feld")
    protected List<FeldMapping> felder;
    // Wahrheitswert children, which the schema places after all feld elements.
    @XmlElement(name = "wahrheitswert")
    protected List<WahrheitswertMapping> wahrheitswerte;
    // Required only in the schema; without schema validation a missing attribute leaves this null.
    @XmlAttribute(required = true)
    protected String tablename;
    // Same rule as tablename: null when the attribute is absent and no validation runs.
    @XmlAttribute(required = true)
    protected String columnname;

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
        // Created on first access so callers never receive null.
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
        // Same lazy creation; changes to the returned list change this object's data.
        if (wahrheitswerte == null) {
            wahrheitswerte = new ArrayList<WahrheitswertMapping>();
        }
        return this.wahrheitswerte;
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

    /**
     * Gets the value of the columnname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColumnname() {
        return columnname;
    }

    /**
     * Sets the value of the columnname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColumnname(String value) {
        this.columnname = value;
    }

}
