package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * XJUSTIZ message header element.
 * <p>
 * Mutable: the fields are set after construction using setter methods.
 */
public class Nachrichtenkopf {
    /**
     * Non-final default, written as an attribute on the header element; no setter exists, so every
     * header reports this version.
     */
    @XmlAttribute(name = "xjustizVersion")
    private String xjustizVersion = "3.4.1";
    @XmlElement(name = "aktenzeichen.absender")
    private String aktenzeichenAbsender;
    /**
     * Stored as a plain string with no format applied here, so callers must pass the timestamp
     * already formatted.
     */
    @XmlElement(name = "erstellungszeitpunkt")
    private String erstellungszeitpunkt;
    @XmlElement(name = "auswahl_absender")
    private Absender absender;
    @XmlElement(name = "auswahl_empfaenger")
    private Empfaenger empfaenger;

    /**
     * Setters may be called in any order or not at all; any field left null is omitted from the
     * marshalled header.
     */
    @XmlElement(name = "eigeneNachrichtenID")
    private String eigeneNachrichtenID;

    /**
     * Sets the sender file reference.
     *
     * @param aktenzeichenAbsender the internal reference of the sending system
     */
    public void setAktenzeichenAbsender(String aktenzeichenAbsender) {
        this.aktenzeichenAbsender = aktenzeichenAbsender;
    }

    /**
     * Sets the creation timestamp.
     *
     * @param erstellungszeitpunkt the creation timestamp
     */
    public void setErstellungszeitpunkt(String erstellungszeitpunkt) {
        this.erstellungszeitpunkt = erstellungszeitpunkt;
    }

    /**
     * Associates the sender with the message.
     *
     * @param absender the sender element to set
     */
    public void setAbsender(Absender absender) {
        this.absender = absender;
    }

    /**
     * Associates the recipient with the message.
     *
     * @param empfaenger the recipient element to set
     */
    public void setEmpfaenger(Empfaenger empfaenger) {
        this.empfaenger = empfaenger;
    }

    /**
     * Sets the own message ID.
     *
     * @param eigeneNachrichtenID the message ID to assign
     */
    public void setEigeneNachrichtenID(String eigeneNachrichtenID) {
        this.eigeneNachrichtenID = eigeneNachrichtenID;
    }
}
