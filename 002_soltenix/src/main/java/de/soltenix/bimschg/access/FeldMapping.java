package de.soltenix.bimschg.access;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for feldMapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="feldMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="columnname" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="detailRestrict" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="referTable" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="referColumn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="resultColumn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="datatype" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="defaultvalue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feldMapping")
public class FeldMapping {

    /**
     * Required in the schema, but null if the attribute is missing and unmarshalling does not
     * validate.
     */
    @XmlAttribute(required = true)
    protected String id;
    /**
     * Same rule as id.
     */
    @XmlAttribute(required = true)
    protected String columnname;
    /**
     * Boxed so an absent attribute stays null instead of reading as 0.
     */
    @XmlAttribute
    protected Integer detailRestrict;
    /**
     * This and the attributes below are optional; each is null when absent in the document.
     */
    @XmlAttribute
    protected String referTable;
    @XmlAttribute
    protected String referColumn;
    @XmlAttribute
    protected String resultColumn;
    @XmlAttribute
    protected String datatype;
    @XmlAttribute
    protected String defaultvalue;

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

    /**
     * Gets the value of the detailRestrict property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDetailRestrict() {
        // Null when the attribute is absent; unboxing it without a check throws
        // NullPointerException.
        return detailRestrict;
    }

    /**
     * Sets the value of the detailRestrict property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDetailRestrict(Integer value) {
        // Null drops the attribute from the next marshalled output.
        this.detailRestrict = value;
    }

    /**
     * Gets the value of the referTable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferTable() {
        return referTable;
    }

    /**
     * Sets the value of the referTable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferTable(String value) {
        this.referTable = value;
    }

    /**
     * Gets the value of the referColumn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferColumn() {
        return referColumn;
    }

    /**
     * Sets the value of the referColumn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferColumn(String value) {
        this.referColumn = value;
    }

    /**
     * Gets the value of the resultColumn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResultColumn() {
        return resultColumn;
    }

    /**
     * Sets the value of the resultColumn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResultColumn(String value) {
        this.resultColumn = value;
    }

    /**
     * Gets the value of the datatype property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDatatype() {
        return datatype;
    }

    /**
     * Sets the value of the datatype property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDatatype(String value) {
        this.datatype = value;
    }

    /**
     * Gets the value of the defaultvalue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultvalue() {
        // Returned exactly as read; no fallback is applied here when it is null.
        return defaultvalue;
    }

    /**
     * Sets the value of the defaultvalue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultvalue(String value) {
        this.defaultvalue = value;
    }

}
