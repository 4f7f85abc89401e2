package de.soltenix.bimschg.list;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste
 *
 * <p>Java-Klasse für anonymous complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten
 * ist.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="header" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="eintrag" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="genehmigungsbehoerde" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"headerList", "eintraege", "genehmigungsbehoerdeList"})
@XmlRootElement(name = "datalist")
public class Datalist {

  // With FIELD access JAXB binds these fields directly. Their XML order follows propOrder, so
  // header elements come before eintrag, which come before genehmigungsbehoerde.
  @XmlElement(name = "header")
  protected List<String> headerList;

  @XmlElement(name = "eintrag")
  protected List<String> eintraege;

  // Unmarshalled entries are created as GenehmigungsbehoerdeImpl, the class
  // ObjectFactory.createGenehmigungsbehoerde also returns, even though the list is typed with the
  // base class.
  @XmlElement(
      name = "genehmigungsbehoerde",
      type = GenehmigungsbehoerdeImpl.class)
  protected List<Genehmigungsbehoerde> genehmigungsbehoerdeList;

  /**
   * Gets the value of the headerList property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the headerList property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getHeaderList().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link String }
   */
  public List<String> getHeaderList() {
    // JAXB leaves the field null when no header element occurs (minOccurs 0). Creating it here
    // means callers never see null, and an empty list marshals to no elements.
    if (headerList == null) {
      headerList = new ArrayList<>();
    }
    return this.headerList;
  }

  /**
   * Gets the value of the eintraege property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the eintraege property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getEintraege().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link String }
   */
  public List<String> getEintraege() {
    // Lazily created for the same reason as headerList; eintrag is optional too.
    if (eintraege == null) {
      eintraege = new ArrayList<>();
    }
    return this.eintraege;
  }

  /**
   * Gets the value of the genehmigungsbehoerdelist property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the genehmigungsbehoerdelist property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getGenehmigungsbehoerdeList().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link Genehmigungsbehoerde }
   */
  public List<Genehmigungsbehoerde> getGenehmigungsbehoerdeList() {
    // Lazily created like the other lists; entries added here are marshalled as
    // genehmigungsbehoerde elements.
    if (genehmigungsbehoerdeList == null) {
      genehmigungsbehoerdeList = new ArrayList<>();
    }
    return this.genehmigungsbehoerdeList;
  }
}
