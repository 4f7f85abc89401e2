/*
 * JAXB type blatt, one sheet of a form: groups, fields, boolean values, free-form entries, tables
 * and a note, written in propOrder order, plus id, number and done attributes. Each list getter
 * creates its list on first call, so callers such as Antrag.removeAttachments can stream over it
 * or add to it without null checks.
 */
package de.soltenix.bimschg.iface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "blatt", propOrder = {
    "gruppeList",
    "feldList",
    "wahrheitswertList",
    "freiformList",
    "tabelleList",
    "notiz"
})
public class Blatt {

    // The lists have no setters; JAXB fills them through field access, and other code changes them
    // through the getters.
    @XmlElement(name = "gruppe")
    protected List<Gruppe> gruppeList;
    @XmlElement(name = "feld")
    protected List<Feld> feldList;
    @XmlElement(name = "wahrheitswert")
    protected List<Wahrheitswert> wahrheitswertList;
    @XmlElement(name = "freiform")
    protected List<Freiform> freiformList;
    @XmlElement(name = "tabelle")
    protected List<Tabelle> tabelleList;
    // This element name is capitalised, unlike the other children, so the XML must spell it Notiz
    // exactly.
    @XmlElement(name = "Notiz")
    protected Notiz notiz;
    @XmlAttribute
    protected String id;
    // BigInteger maps an XML integer, so the number has no fixed overflow limit; it stays null
    // when the attribute is absent.
    @XmlAttribute
    protected BigInteger blattNummer;
    // The required attribute is held as a primitive, so an unset value reads as false and is still
    // written out.
    @XmlAttribute(required = true)
    protected boolean erledigt;

    public List<Gruppe> getGruppeList() {
        if (gruppeList == null) {
            gruppeList = new ArrayList<Gruppe>();
        }
        return this.gruppeList;
    }

    public List<Feld> getFeldList() {
        if (feldList == null) {
            feldList = new ArrayList<Feld>();
        }
        return this.feldList;
    }

    public List<Wahrheitswert> getWahrheitswertList() {
        if (wahrheitswertList == null) {
            wahrheitswertList = new ArrayList<Wahrheitswert>();
        }
        return this.wahrheitswertList;
    }

    public List<Freiform> getFreiformList() {
        if (freiformList == null) {
            freiformList = new ArrayList<Freiform>();
        }
        return this.freiformList;
    }

    public List<Tabelle> getTabelleList() {
        if (tabelleList == null) {
            tabelleList = new ArrayList<Tabelle>();
        }
        return this.tabelleList;
    }

    public Notiz getNotiz() {
        return notiz;
    }

    public void setNotiz(Notiz value) {
        this.notiz = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public BigInteger getBlattNummer() {
        return blattNummer;
    }

    public void setBlattNummer(BigInteger value) {
        this.blattNummer = value;
    }

    public boolean isErledigt() {
        return erledigt;
    }

    public void setErledigt(boolean value) {
        this.erledigt = value;
    }
}
