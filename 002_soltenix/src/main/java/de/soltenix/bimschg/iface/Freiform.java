/*
 * JAXB mapping of a freiform element that holds editor text, a path to a Word document,
 * attachments and images as child elements, plus an id and a modification time stamp as
 * attributes. Field access means JAXB reads and writes the fields directly, without the accessors.
 * The propOrder fixes the child order on output: text, then wordDocPfad, then the attachment
 * entries, then the bild entries.
 */
package de.soltenix.bimschg.iface;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "freiform", propOrder = {
    "text",
    "wordDocPfad",
    "attachments",
    "bildList"
})
public class Freiform {

    // HTML of the editor, stored as element text.
    @XmlElement
    protected String text;
    @XmlElement
    protected String wordDocPfad;
    // Direct children of freiform, each with pfad and dateiname.
    @XmlElement(name = "attachment")
    protected List<Attachment> attachments;
    // Each bild child becomes one entry. When there are no such children, the field stays null
    // until getBildList creates the list.
    @XmlElement(name = "bild")
    protected List<Bild> bildList;
    @XmlAttribute
    protected String id;
    // Mapped as an xs:dateTime attribute. It is null when the attribute is missing, and a null
    // value is left out on output.
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar modificationTimeStamp;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public String getWordDocPfad() {
        return wordDocPfad;
    }

    public void setWordDocPfad(String value) {
        this.wordDocPfad = value;
    }

    // The list getters never return null. Each one creates an empty live list on first access.
    public List<Attachment> getAttachments() {
        if (attachments == null) {
            attachments = new ArrayList<Attachment>();
        }
        return this.attachments;
    }

    public List<Bild> getBildList() {
        if (bildList == null) {
            bildList = new ArrayList<Bild>();
        }
        return this.bildList;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public XMLGregorianCalendar getModificationTimeStamp() {
        return modificationTimeStamp;
    }

    public void setModificationTimeStamp(XMLGregorianCalendar value) {
        this.modificationTimeStamp = value;
    }
}
