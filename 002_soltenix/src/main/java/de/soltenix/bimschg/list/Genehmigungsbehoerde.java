package de.soltenix.bimschg.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für genehmigungsbehoerde complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten
 * ist.
 *
 * <pre>
 * &lt;complexType name="genehmigungsbehoerde">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="abteilung" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="strasse" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="plz" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ort" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "genehmigungsbehoerde")
public class Genehmigungsbehoerde {

  /**
   * All five values are XML attributes, not child elements. An attribute missing from the document
   * leaves its field null, so every getter may return null.
   */
  @XmlAttribute
  protected String name;

  @XmlAttribute
  protected String abteilung;

  @XmlAttribute
  protected String strasse;

  /**
   * Kept as a String, so a postal code with a leading zero such as "01067" survives unchanged.
   */
  @XmlAttribute
  protected String plz;

  /**
   * The explicit name equals the default derived from the field, so renaming the field does not
   * change the attribute name.
   */
  @XmlAttribute(name = "ort")
  protected String ort;

  /**
   * Ruft den Wert der name-Eigenschaft ab.
   *
   * @return possible object is {@link String }
   */
  public String getName() {
    return name;
  }

  /**
   * Legt den Wert der name-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setName(String value) {
    // Setters accept null; a null value leaves the attribute out when marshalling.
    this.name = value;
  }

  /**
   * Ruft den Wert der abteilung-Eigenschaft ab.
   *
   * @return possible object is {@link String }
   */
  public String getAbteilung() {
    return abteilung;
  }

  /**
   * Legt den Wert der abteilung-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setAbteilung(String value) {
    this.abteilung = value;
  }

  /**
   * Ruft den Wert der strasse-Eigenschaft ab.
   *
   * @return possible object is {@link String }
   */
  public String getStrasse() {
    return strasse;
  }

  /**
   * Legt den Wert der strasse-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setStrasse(String value) {
    this.strasse = value;
  }

  /**
   * Ruft den Wert der plz-Eigenschaft ab.
   *
   * @return possible object is {@link String }
   */
  public String getPlz() {
    return plz;
  }

  /**
   * Legt den Wert der plz-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setPlz(String value) {
    this.plz = value;
  }

  /**
   * Ruft den Wert der ort-Eigenschaft ab.
   *
   * @return possible object is {@link String }
   */
  public String getOrt() {
    return ort;
  }

  /**
   * Legt den Wert der ort-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setOrt(String value) {
    this.ort = value;
  }
}
