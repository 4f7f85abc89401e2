package de.soltenix.jaxb.helper;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Attachment;
import de.soltenix.bimschg.Bild;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.Gruppe;
import de.soltenix.bimschg.Notiz;
import de.soltenix.bimschg.Tabelle;
import de.soltenix.bimschg.Wahrheitswert;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.iface.ObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Set as the unmarshaller's object factory in VersionConverter.convertTo27. Each override hands
 * back the application's own class from de.soltenix.bimschg, so unmarshalled trees are made of those
 * classes. The cast to Antrag there relies on this.
 */
@XmlRegistry
public class BImschGObjectFactory extends ObjectFactory {
	
	@Override
	public Antrag createAntrag() {
		return new Antrag();
	}
	@Override
	public Formular createFormular() {
		return new Formular();
	}
	@Override
	public Blatt createBlatt() {
		return new Blatt();
	}
	@Override
	public Feld createFeld() {
		return new Feld();
	}
	@Override
	public Wahrheitswert createWahrheitswert() {
		return new Wahrheitswert();
	}
	@Override
	public Attachment createAttachment() {
		return new Attachment();
	}
	@Override
	public Freiform createFreiform() {
		return new Freiform();
	}
	@Override
	public Tabelle createTabelle() {
		return new Tabelle();
	}
	@Override
	public Zeile createZeile() {
		return new Zeile();
	}
	@Override
	public Gruppe createGruppe() {
		return new Gruppe();
	}
	@Override
	public Bild createBild() {
		return new Bild();
	}
	@Override
	public Notiz createNotiz() {
		return new Notiz();
	}
	
}
