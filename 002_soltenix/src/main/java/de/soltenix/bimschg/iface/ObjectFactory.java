/*
 * JAXB registry with thirteen no-argument create methods, each returning a new instance of one
 * type of the package. A JAXBContext created from the package name finds the classes through this
 * factory.
 */
package de.soltenix.bimschg.iface;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{

    public Tabelle createTabelle() {
        return new Tabelle();
    }

    public Gruppe createGruppe() {
        return new Gruppe();
    }

    public Attachment createAttachment() {
        return new Attachment();
    }

    public Zeile createZeile() {
        return new Zeile();
    }

    public Freiform createFreiform() {
        return new Freiform();
    }

    public Notiz createNotiz() {
        return new Notiz();
    }

    public Bild createBild() {
        return new Bild();
    }

    public Blatt createBlatt() {
        return new Blatt();
    }

    public Formular createFormular() {
        return new Formular();
    }

    public Version createVersion() {
        return new Version();
    }

    public Antrag createAntrag() {
        return new Antrag();
    }

    public Wahrheitswert createWahrheitswert() {
        return new Wahrheitswert();
    }

    public Feld createFeld() {
        return new Feld();
    }
}
