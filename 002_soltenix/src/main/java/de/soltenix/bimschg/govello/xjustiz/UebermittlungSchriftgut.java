package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB root element for an XJUSTIZ "Übermittlung Schriftgutobjekte" message
 * ({@code nachricht.gds.uebermittlungSchriftgutobjekte.0005005}).
 */
@XmlRootElement(name = "nachricht.gds.uebermittlungSchriftgutobjekte.0005005")
@XmlAccessorType(XmlAccessType.FIELD)
public class UebermittlungSchriftgut {

    @XmlAttribute(name = "xsi:schemalocations")
    private String xsiSchemaLocation = "http://www.xjustiz.de xjustiz_0005_nachrichten_3_0.xsd";

    /**
     * Header, basic data and document objects start null and are set separately; a setter that is
     * not called yields a message without that element.
     */
    @XmlElement(name = "nachrichtenkopf")
    private Nachrichtenkopf nachrichtenkopf;

    @XmlElement(name = "grunddaten")
    private Grunddaten grunddaten;

    @XmlElement(name = "schriftgutobjekte")
    private Schriftgutobjekte schriftgutobjekte;

    /**
     * Associates the message header with this message.
     *
     * @param nachrichtenkopf the header element to set
     */
    public void setNachrichtenkopf(Nachrichtenkopf nachrichtenkopf) {
        // Stores the reference, not a copy; changes made to the header after this call still show
        // up when marshalling.
        this.nachrichtenkopf = nachrichtenkopf;
    }

    /**
     * Associates the basic data with this message.
     *
     * @param grunddaten the basic data element to set
     */
    public void setGrunddaten(Grunddaten grunddaten) {
        this.grunddaten = grunddaten;
    }

    /**
     * Associates the document objects with this message.
     *
     * @param schriftgutobjekte the container element to set
     */
    public void setSchriftgutobjekte(Schriftgutobjekte schriftgutobjekte) {
        this.schriftgutobjekte = schriftgutobjekte;
    }
}
