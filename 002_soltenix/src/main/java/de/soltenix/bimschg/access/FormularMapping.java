package de.soltenix.bimschg.access;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for formularMapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="formularMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="feld" type="feldMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="wahrheitswert" type="wahrheitswertMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="freiform" type="freiformMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="tabelle" type="tabelleMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="detail" type="detailMapping" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="abschnittid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="tablename" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mehrblattcolumn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mehrblattsimple" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formularMapping", propOrder = {
    "felder",
    "wahrheitswerte",
    "freiforms",
    "tabellen",
    "details"
})
public class FormularMapping {

    // Feld children; the propOrder above puts them first among the child elements.
    @XmlElement(name = "feld")
    protected List<FeldMapping> felder;
    // Wahrheitswert children, after all feld elements.
    @XmlElement(name = "wahrheitswert")
    protected List<WahrheitswertMapping> wahrheitswerte;
    // Freiform children, after the truth values.
    @XmlElement(name = "freiform")
    protected List<FreiformMapping> freiforms;
    // Tabelle children, each with its own feld and wahrheitswert lists.
    @XmlElement(name = "tabelle")
    protected List<TabelleMapping> tabellen;
    // Detail children, last in the sequence.
    @XmlElement(name = "detail")
    protected List<DetailMapping> details;
    // id, abschnittid and tablename are required only in the schema. Each is null when missing and
    // unmarshalling does not validate.
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute(required = true)
    protected String abschnittid;
    @XmlAttribute(required = true)
    protected String tablename;
    // Optional; null when the attribute is absent.
    @XmlAttribute
    protected String mehrblattcolumn;
    // Kept boxed so an absent attribute differs from false; isMehrblattsimple folds both into
    // false.
    @XmlAttribute
    protected Boolean mehrblattsimple;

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
        // Same lazy creation as getFelder.
        if (wahrheitswerte == null) {
            wahrheitswerte = new ArrayList<WahrheitswertMapping>();
        }
        return this.wahrheitswerte;
    }

    /**
     * Gets the value of the freiforms property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the freiforms property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFreiforms().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FreiformMapping }
     * 
     * 
     */
    public List<FreiformMapping> getFreiforms() {
        // Same lazy creation as getFelder.
        if (freiforms == null) {
            freiforms = new ArrayList<FreiformMapping>();
        }
        return this.freiforms;
    }

    /**
     * Gets the value of the tabellen property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tabellen property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTabellen().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TabelleMapping }
     * 
     * 
     */
    public List<TabelleMapping> getTabellen() {
        // Same lazy creation as getFelder.
        if (tabellen == null) {
            tabellen = new ArrayList<TabelleMapping>();
        }
        return this.tabellen;
    }

    /**
     * Gets the value of the details property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the details property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDetails().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DetailMapping }
     * 
     * 
     */
    public List<DetailMapping> getDetails() {
        // Same lazy creation as getFelder.
        if (details == null) {
            details = new ArrayList<DetailMapping>();
        }
        return this.details;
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
     * Gets the value of the abschnittid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAbschnittid() {
        return abschnittid;
    }

    /**
     * Sets the value of the abschnittid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAbschnittid(String value) {
        this.abschnittid = value;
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
     * Gets the value of the mehrblattcolumn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMehrblattcolumn() {
        return mehrblattcolumn;
    }

    /**
     * Sets the value of the mehrblattcolumn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMehrblattcolumn(String value) {
        this.mehrblattcolumn = value;
    }

    /**
     * Gets the value of the mehrblattsimple property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isMehrblattsimple() {
        // An absent attribute reads as false, so callers cannot tell it from an explicit false.
        if (mehrblattsimple == null) {
            return false;
        } else {
            return mehrblattsimple;
        }
    }

    /**
     * Sets the value of the mehrblattsimple property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMehrblattsimple(Boolean value) {
        // Null clears the attribute. It is then left out on marshal and read back as false.
        this.mehrblattsimple = value;
    }

}
