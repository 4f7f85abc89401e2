/*
 * JAXB type zeile, one table row: field and boolean-value elements, fields first, plus an optional
 * row number attribute. Both list getters create their list on first call, so callers never see
 * null and add entries through the returned list.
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
@XmlType(name = "zeile", propOrder = {
    "feldList",
    "wahrheitswertList"
})
public class Zeile {

    @XmlElement(name = "feld")
    protected List<Feld> feldList;
    @XmlElement(name = "wahrheitswert")
    protected List<Wahrheitswert> wahrheitswertList;
    // BigInteger from an XML integer has no fixed range; it stays null when the attribute is
    // absent.
    @XmlAttribute
    protected BigInteger zeilenNummer;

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

    public BigInteger getZeilenNummer() {
        return zeilenNummer;
    }

    public void setZeilenNummer(BigInteger value) {
        this.zeilenNummer = value;
    }

}
