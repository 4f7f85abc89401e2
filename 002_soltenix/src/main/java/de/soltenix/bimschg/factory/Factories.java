/*
 * Groups creation strategies for the Antrag object tree. Each HierarchyFactory builds one element,
 * takes its id from args[0] and, for most types, appends it to the list of the given parent, so
 * the new object is already linked when returned. Callers must pass a String as first argument and
 * a parent of the expected type, otherwise the casts throw ClassCastException. Attachment and
 * Version objects are created without being attached to any parent.
 */
package de.soltenix.bimschg.factory;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Attachment;
import de.soltenix.bimschg.Bild;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.Gruppe;
import de.soltenix.bimschg.Tabelle;
import de.soltenix.bimschg.Wahrheitswert;
import de.soltenix.bimschg.iface.Version;
import de.soltenix.bimschg.iface.Zeile;
import de.soltenix.util.Factory;
import de.soltenix.util.HierarchyFactory;

import java.math.BigInteger;

/**
 * Factories for the antrag hierarchy and associated concepts
 * 
 */
public class Factories {

	public static class FormularFactory implements HierarchyFactory<Formular> {

		@Override
		public Formular createInstance(Object parent, Object... args) {
			Formular formular = new Formular();
			formular.setId((String) args[0]);
			((Antrag) parent).getFormularList().add(formular);
			return formular;
		}
	}

	public static class BlattFactory implements HierarchyFactory<Blatt> {

		@Override
		public Blatt createInstance(Object parent, Object... args) {
			Blatt blatt = new Blatt();
			blatt.setId((String) args[0]);
			// Numbers the sheet from the parent's current count before adding it, so the first
			// Blatt gets 1 and a formular that already holds two sheets gives the new one number
			// 3.
			blatt.setBlattNummer(BigInteger.valueOf(((Formular) parent).getBlattList().size() + 1));
			((Formular) parent).getBlattList().add(blatt);

			return blatt;
		}
	}

	public static class BildFactory implements HierarchyFactory<Bild> {

		@Override
		public Bild createInstance(Object parent, Object... args) {
			Bild bild = new Bild();
			bild.setId((String) args[0]);
			((Freiform) parent).getBildList().add(bild);
			return bild;
		}
	}

	public static class GruppeFactory implements HierarchyFactory<Gruppe> {

		@Override
		public Gruppe createInstance(Object parent, Object... args) {
			Gruppe gruppe = new Gruppe();
			gruppe.setId((String) args[0]);
			((Blatt) parent).getGruppeList().add(gruppe);
			return gruppe;
		}
	}

	public static class FeldFactory implements HierarchyFactory<Feld> {

		@Override
		public Feld createInstance(Object parent, Object... args) {
			Feld feld = new Feld();
			feld.setId((String) args[0]);
			// Fields may hang directly on a Blatt or on a table Zeile; for any other parent the
			// Feld is created but added to no list.
			if (parent instanceof Blatt) {
				((Blatt) parent).getFeldList().add(feld);
			} else if (parent instanceof Zeile) {
				((Zeile) parent).getFeldList().add(feld);
			}
			return feld;
		}
	}

	public static class WahrheitswertFactory implements HierarchyFactory<Wahrheitswert> {

		@Override
		public Wahrheitswert createInstance(Object parent, Object... args) {
			Wahrheitswert wahrheitswert = new Wahrheitswert();
			wahrheitswert.setId((String) args[0]);
			// Same parent rule as for Feld: Blatt or Zeile, while any other parent leaves the
			// value unattached.
			if (parent instanceof Blatt) {
				((Blatt) parent).getWahrheitswertList().add(wahrheitswert);
			} else if (parent instanceof Zeile) {
				((Zeile) parent).getWahrheitswertList().add(wahrheitswert);
			}
			return wahrheitswert;
		}
	}

	public static class FreiformFactory implements HierarchyFactory<Freiform> {

		@Override
		public Freiform createInstance(Object parent, Object... args) {
			Freiform freiform = new Freiform();
			freiform.setId((String) args[0]);
			// Only a Blatt can hold a Freiform; other parents get an unattached instance.
			if (parent instanceof Blatt) {
				((Blatt) parent).getFreiformList().add(freiform);
			}
			return freiform;
		}
	}

	public static class TabelleFactory implements HierarchyFactory<Tabelle> {

		@Override
		public Tabelle createInstance(Object parent, Object... args) {
			Tabelle tabelle = new Tabelle();
			tabelle.setId((String) args[0]);
			// As with Freiform, only a Blatt parent receives the table.
			if (parent instanceof Blatt) {
				((Blatt) parent).getTabelleList().add(tabelle);
			}
			return tabelle;
		}
	}

	public static class AttachmentFactory implements Factory<Attachment> {

		@Override
		public Attachment createInstance() {
			return new Attachment();
		}
	}

	public static class VersionFactory implements HierarchyFactory<Version> {

		@Override
		public Version createInstance(Object parent, Object... args) {
			// The parent argument is ignored; the version only records the formular id from
			// args[0] and is not added anywhere here.
			Version version = new Version();
			version.setFormularId((String) args[0]);
			return version;
		}
	}
}
