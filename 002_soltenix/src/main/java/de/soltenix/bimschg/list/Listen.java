/*
 * Builds and caches the selection lists (Datalist objects keyed by ListType) that the form screens
 * of one Antrag offer. Fixed catalogs are loaded once from classpath resources in the constructor.
 * Lists that depend on form data are rebuilt from the current Antrag on every getList call.
 * updateList picks a builder for those types, and each builder reads one table or sheet, turns
 * qualifying rows into "|"-separated entries, optionally adds header captions and overwrites the
 * previous list in the shared listen map. The AVV and CAS lookups at the end search the loaded
 * catalog entries for a matching number.
 */
package de.soltenix.bimschg.list;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.iface.Wahrheitswert;
import de.soltenix.bimschg.iface.Zeile;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.util.compare.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * An instance serves exactly one Antrag. Because every getList call for a dynamic type replaces
 * the stored list, a Datalist obtained earlier is not updated by later edits to the form.
 */
public class Listen {

   /** Der Logger. */
   private final static Logger logger = LogManager.getLogger(Listen.class);

   /**
    * Keys into Antrag.getFormulare(). Each builder fetches its form by one of these keys and then
    * reads sheet "Blatt1", except for form 9.2, where every sheet is scanned.
    */
   private static String FORMULAR1_1 = "Formular1-1";
   private static String FORMULAR3_3 = "Formular3-3";
   private static String FORMULAR3_5 = "Formular3-5";
   private static String FORMULAR4_2 = "Formular4-2";
   private static String FORMULAR4_3 = "Formular4-3";
   private static String FORMULAR9_1 = "Formular9-1";
   private static String FORMULAR9_2 = "Formular9-2";
   private static String FORMULAR9_3 = "Formular9-3";
   private static String FORMULAR11_1 = "Formular11-1";
   private static String FORMULAR13_2 = "Formular13-2";
   private static String FORMULAR16_1_1 = "Formular16-1-1";

   /**
    * Joins a designation and its component share inside one column, e.g. "Stoff" and "20%" give
    * "Stoff / 20%". It is distinct from the "|" placed between columns.
    */
   private static final String SEPARATOR = " / ";

   /**
    * Table names inside the sheets read by the builders below.
    */
   private static final String STOFFE = "stoffe";

   private static final String WASSERGEFAEHRDENDE_STOFFE = "wassergefaehrdendestoffe";

   private static final String BETRIEBSZUSTAND = "betriebszustand";

   private static final String BETROFFENEGEBIETE = "betroffenenatura2000gebiete";

   private static final String WINDANLAGENSTANDORTE = "windanlagenstandorte";

   private static final String QUELLENVERZEICHNIS = "quellenverzeichnis";

   /**
    * Every dynamic list is read from this object anew on each request, so edits to the form appear
    * on the next getList call.
    */
   private final Antrag currentAntrag;

   /**
    * Holds the latest list per type. Static catalogs are put here once by the constructor and
    * dynamic lists are replaced on request. A type handled by neither stays absent, so getList
    * returns null for it.
    */
   private final Map<ListType, Datalist> listen = new HashMap<>();

   /**
    * The argument is cast to Antrag, so any other type throws ClassCastException here. All static
    * catalogs are loaded eagerly. The two authority lists pass the land from Messages as a
    * resource folder prefix; all others load from their plain resource path.
    */
   public Listen(Object antrag) {
      this.currentAntrag = (Antrag) antrag;
      initStaticList(ListType.ABLEITUNG, null);
      initStaticList(ListType.AGGREGATZUSTAND, null);
      initStaticList(ListType.ANLAGEART_16_2, null);
      initStaticList(ListType.AN_SCHLUESSEL, null);
      initStaticList(ListType.AVV, null);
      initStaticList(ListType.BAUAUFSICHTSBEHOERDE, Messages.getInstance().getLand());
      initStaticList(ListType.BETRIEBSMODUS, null);
      initStaticList(ListType.BNK_FUNKTIONSART, null);
      initStaticList(ListType.BVT, null);
      initStaticList(ListType.CAS, null);
      initStaticList(ListType.EINHEITEN_01_1, null);
      initStaticList(ListType.EINHEITEN_03_4, null);
      initStaticList(ListType.EINHEITEN_03_5, null);
      initStaticList(ListType.ERMITTLUNGSART, null);
      initStaticList(ListType.FINANZAMT, null);
      initStaticList(ListType.GENEHMIGUNGSBEHOERDE, Messages.getInstance().getLand());
      initStaticList(ListType.GEFAEHRDUNGSSTUFE, null);
      initStaticList(ListType.INTERVALL_16_2, null);
      initStaticList(ListType.KRWG, null);
      initStaticList(ListType.LEISTUNGEN, null);
      initStaticList(ListType.NUMMER_DER_ANLAGE_32, null);
      initStaticList(ListType.NUMMER_DER_ANLAGE_42, null);
      initStaticList(ListType.QUELLEN_ART, null);
      initStaticList(ListType.REACHROLLE, null);
      initStaticList(ListType.STOFFNUMMER, null);
      initStaticList(ListType.UMGANGSMOEGLICHKEITEN_WASSERGEFAEHRDEND_STOFFE, null);
      initStaticList(ListType.UVPNR, null);
      initStaticList(ListType.NACE_CODE, null);
      initStaticList(ListType.FEUERUNGSANLAGE_ART, null);
      initStaticList(ListType.BRENNSTOFF_UMSTELLUNG, null);
   }

   /**
    * Same as calling getList with no parameter and no extra additional fields.
    */
   public Datalist getList(final ListType listType) {
      return getList(listType, null);
   }

   /**
    * Rebuilds the list first when its type is form-driven, then returns the stored instance.
    * Dynamic types therefore yield a new Datalist on each call, while static types return the same
    * shared instance. param is read only for WASSERGEFAEHRDENDE_STOFFE_BE, and additionalFields
    * only for ABFAELLE, EINSATZSTOFF and REACH.
    */
   public Datalist getList(final ListType listType, final String param, String... additionalFields) {
      updateList(listType, param, additionalFields);
      return listen.get(listType);
   }

   /**
    * Each case stores its own result in listen. Static catalog types have no case and reach
    * default, which leaves their cached entry untouched.
    */
   private void updateList(final ListType listType, final String param, String... additionalFields) {
      switch (listType) {
         case ABFAELLE: {
            // Five captions are given here. The entry columns come from the key property followed
            // by the additional fields, and the caller may replace those fields.
            String[] header = new String[] { Messages.getString("abschnitt11.formular11.1.bezeichnungkurz"), Messages.getString("abschnitt09.formular9.1.avvnr.auswahl"),
                  Messages.getString("abschnitt11.formular11.1.komponente"), Messages.getString("abschnitt03.formular3.5.min"), Messages.getString("abschnitt03.formular3.5.max") };
            // Caller fields are used only when non-empty. A null or zero-length varargs array
            // falls back to the defaults declared on the enum constant.
            updateStoffAdditionalFields(ListType.ABFAELLE.keyProperty, ListType.ABFAELLE.indicatorProperty, ListType.ABFAELLE, header,
                  additionalFields != null && additionalFields.length != 0 ? additionalFields : ListType.ABFAELLE.additionalFields);
            break;
         }
         case ABFALLENTSORGERANGABEN:
            updateAbfallentsorgerangaben();
            break;
         case ABFALLLFDNUMMERN:
            updateAbfaelleLfdNr();
            break;
         case ABWASSER:
            // Several types share updateStoff and differ only in which boolean column of form 3.5
            // selects the rows.
            updateStoff(ListType.ABWASSER.indicatorProperty, ListType.ABWASSER);
            break;
         case ANNR:
            updateANNr();
            break;
         case ANNR_NAME:
            updateANNrName();
            break;
         case AZBRELEVANT:
            updateAZBRelevanteStoffe();
            break;
         case BENR:
            updateBENr();
            break;
         case BENR_NAME:
            updateBENrName();
            break;
         case BENR_WASSERGEFAEHRDEND_HBV: {
            // The message holds a comma-separated list of permitted handling types, and each item
            // becomes a separate accepted value.
            String umgangsarten = Messages.getString("abschnitt11.formular11.5.erlaubte.umgangsarten");
            updateBeNrWassergefaehrdende(listType, Arrays.asList(umgangsarten.split(",")));
            break;
         }
         case BENR_WASSERGEFAEHRDEND_UMSCHLAGEN_ABFUELLEN: {
            String umgangsarten = Messages.getString("abschnitt11.formular11.4.erlaubte.umgangsarten");
            updateBeNrWassergefaehrdende(listType, Arrays.asList(umgangsarten.split(",")));
            break;
         }
         case BENR_WASSERGEFAEHRDEND_FEST:
         case BENR_WASSERGEFAEHRDEND_FLÜSSIG: {
            // Unlike the two cases above, the text is not split: singletonList makes the whole
            // message string the only accepted handling value.
            String umgangsarten = Messages.getString("abschnitt11.formular11.2.erlaubte.umgangsarten");
            updateBeNrWassergefaehrdende(listType, Collections.singletonList(umgangsarten));
            break;
         }
         case EINSATZSTOFF: {
            String[] header = new String[] { Messages.getString("abschnitt09.formular9.1.avvnr.auswahl"), Messages.getString("abschnitt11.formular11.1.bezeichnungkurz") };
            // The same defaulting applies here; EINSATZSTOFF differs only in that the component
            // share is attached to the designation column.
            updateStoffAdditionalFields(ListType.EINSATZSTOFF.keyProperty, ListType.EINSATZSTOFF.indicatorProperty, ListType.EINSATZSTOFF, header,
                  additionalFields != null && additionalFields.length != 0 ? additionalFields : ListType.EINSATZSTOFF.additionalFields);
            break;
         }
         case EMISSIONSSTOFFE:
            updateStoff(ListType.EMISSIONSSTOFFE.indicatorProperty, ListType.EMISSIONSSTOFFE);
            break;
         case ENTSORGUNGSANLAGENANGABEN:
            updateEntsorgungsanlagenangaben();
            break;
         case GEFAHRSTOFFE:
            updateStoff(ListType.GEFAHRSTOFFE.indicatorProperty, ListType.GEFAHRSTOFFE);
            break;
         case GEMARKUNG_FLUR_FLURSTUECKE:
            updateGemarkungFlurFlurstuecke();
            break;
         case INPUTLAGER:
            // INPUTLAGER and OUTPUTLAGER share one builder, which chooses its source table from
            // the type.
            updateLagerstoffe(ListType.INPUTLAGER.keyProperty, ListType.INPUTLAGER);
            break;
         case KLIMASCHAEDLICH:
            updateStoff(ListType.KLIMASCHAEDLICH.indicatorProperty, ListType.KLIMASCHAEDLICH);
            break;
         case LAGER:
            updateLager();
            break;
         case OUTPUTLAGER:
            updateLagerstoffe(ListType.OUTPUTLAGER.keyProperty, ListType.OUTPUTLAGER);
            break;
         case QUELLENVERZEICHNIS_EMISSIONEN:
            updateQuellenverzeichnis();
            break;
         case FEUERUNGSANLAGE_QUELLEN:
            updateFeuerungsanlageQuellen();
            break;
         case REACH: {
            String[] header = new String[] { Messages.getString("abschnitt11.formular11.1.bezeichnungkurz"), Messages.getString("abschnitt11.formular11.1.komponente"),
                  Messages.getString("abschnitt13.formular13.4.casnr"), Messages.getString("abschnitt03.formular3.5.min"), Messages.getString("abschnitt03.formular3.5.max") };
            updateStoffAdditionalFields(ListType.REACH.keyProperty, ListType.REACH.indicatorProperty, ListType.REACH, header,
                  additionalFields != null && additionalFields.length != 0 ? additionalFields : ListType.REACH.additionalFields);
            break;
         }
         case VORPRUEFUNG:
            updateVorpruefung();
            break;
         case WASSERGEFAEHRDENDE_STOFFE:
            updateStoff(ListType.WASSERGEFAEHRDENDE_STOFFE.indicatorProperty, ListType.WASSERGEFAEHRDENDE_STOFFE);
            break;
         case WASSERGEFAEHRDENDE_STOFFE_BE:
            // Only this type uses param. A null param leaves the stored list empty.
            updateWassergefaehrdendeStoffeBE(param);
            break;
         case WINDENERGIEANLAGENSTANDORTE:
            updateWindenergieanlagenstandorte();
            break;
         case WINDENERGIEANLAGENBEZEICHNUNGEN:
            updateWindenergieanlagenbezeichnungen();
            break;
         case WINDENERGIEANLAGENBEZEICHNUNGEN_16_1_1:
            updateWindenergieanlagenbezeichnungen_16_1_1();
            break;
         default:
            break;
      }
   }

   /**
    * Collects the main plant number from form 1.1, followed by each sub-plant number of the form
    * "A" plus exactly three digits, e.g. "A007". Values such as "A07" or "a007" are skipped.
    * Entries keep table order and are not deduplicated, and no header is set.
    */
   private void updateANNr() {
      Blatt blatt = currentAntrag.getFormulare().get(FORMULAR1_1).getBlaetter().get("Blatt1");

      Datalist result = new Datalist();

      String hauptanlageNrWert = blatt.getFelder().get("nummerderanlage").getWert();
      // A blank main number is left out instead of being added as an empty entry.
      if (hauptanlageNrWert != null && !hauptanlageNrWert.trim().isEmpty()) {
         result.getEintraege().add(hauptanlageNrWert);
      }

      List<Zeile> zeilen1_1 = blatt.getTabellen().get("anlagenteile").getZeilen();

      for (Zeile zeile : zeilen1_1) {
         // Rows are cast to the concrete Zeile class to reach getFelder. A row of another class
         // throws ClassCastException.
         de.soltenix.bimschg.iface.Feld anNr = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("anlagenteile_nr");
         String anNrWert = anNr.getWert();
         if (null != anNrWert && anNrWert.matches("A[0-9]{3}")) {
            result.getEintraege().add(anNrWert);
         }
      }
      if (logger.isDebugEnabled()){
         logger.debug(Messages.getString("log.listen.annr", result.getEintraege()));
      }
      listen.put(ListType.ANNR, result);

   }

   /**
    * Produces two-column "number|designation" entries under two captions. The main plant entry is
    * always first and is added even when both fields are blank, giving " | ".
    */
   private void updateANNrName() {
      Blatt blatt = currentAntrag.getFormulare().get(FORMULAR1_1).getBlaetter().get("Blatt1");
      Datalist result = new Datalist();
      String[] header = new String[] { Messages.getString("abschnitt09.formular9.3.anlagenr"), Messages.getString("abschnitt09.formular9.3.bezeichnunganlage") };
      setUpListheader(result, header);

      // Blank values become a single space so that each entry keeps two non-empty columns.
      String hauptanlageNr = " ", hauptanlageBez = " ";

      String hauptanlageNrWert = blatt.getFelder().get("nummerderanlage").getWert();
      if (hauptanlageNrWert != null && !hauptanlageNrWert.trim().isEmpty()) {
         hauptanlageNr = hauptanlageNrWert;
      }

      String hauptanlageBezWert = blatt.getFelder().get("betriebsinternebezeichnung").getWert();
      if (hauptanlageBezWert != null && !hauptanlageBezWert.trim().isEmpty()) {
         hauptanlageBez = hauptanlageBezWert;
      }
      result.getEintraege().add(hauptanlageNr + "|" + hauptanlageBez);

      List<Zeile> zeilen1_1 = blatt.getTabellen().get("anlagenteile").getZeilen();

      for (Zeile zeile : zeilen1_1) {
         de.soltenix.bimschg.iface.Feld anNr = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("anlagenteile_nr");
         de.soltenix.bimschg.iface.Feld anBez = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("anlagenteile_intBez");

         // The initial space is never added on its own. Only rows whose number matches the pattern
         // produce an entry.
         String eintrag = " ";
         String anNrWert = anNr.getWert();
         if (null != anNrWert && anNrWert.matches("A[0-9]{3}")) {
            eintrag = anNrWert + "|";
            String anBezWert = anBez.getWert();
            if (null != anBezWert && !anBezWert.trim().isEmpty()) {
               eintrag += anBezWert;
            } else {
               eintrag += " ";
            }
            result.getEintraege().add(eintrag);
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.annrname", result.getEintraege()));
      }
      listen.put(ListType.ANNR_NAME, result);
   }

   /**
    * Lists operating-unit numbers from form 3.3. getFeldMatrix groups the field ids, the main
    * plant's units (key "an0") are read from haupt_beN_nr, and each sub-plant's units from
    * anM_beN_nr. Blank values are skipped, and the final sort decides the output order regardless
    * of visiting order.
    */
   private void updateBENr() {
      Blatt blatt = currentAntrag.getFormulare().get(FORMULAR3_3).getBlaetter().get("Blatt1");

      List<de.soltenix.bimschg.iface.Feld> feldList = blatt.getFeldList();
      TreeMap<String, TreeSet<String>> rowColumnMatrix = getFeldMatrix(feldList);

      Datalist result = new Datalist();

      TreeSet<String> hauptBeValues = rowColumnMatrix.get("an0");
      if (hauptBeValues != null) {
         for (String hauptBeValue : hauptBeValues) {
            // Set members look like "be3". substring(2) drops "be" and Integer.valueOf normalises
            // the rest, so "be03" maps to field "haupt_be3_nr". A non-numeric suffix throws
            // NumberFormatException.
            Integer nr = Integer.valueOf(hauptBeValue.substring(2));
            de.soltenix.bimschg.iface.Feld feld = (de.soltenix.bimschg.iface.Feld) blatt.getFelder().get("haupt_be" + nr + "_nr");
            if (feld.getWert() != null && !feld.getWert().trim().isEmpty()) {
               result.getEintraege().add(feld.getWert());
            }
         }
      }

      // The main plant was handled above and is skipped here. The remaining keys come in natural
      // order, e.g. "an2" before "an10".
      for (String anValue : rowColumnMatrix.keySet()) {
         if ("an0".equals(anValue)) {
            continue;
         }
         // For key "an12", substring(2) yields "12".
         Integer anNr = Integer.valueOf(anValue.substring(2));
         hauptBeValues = rowColumnMatrix.get(anValue);
         for (String hauptBeValue : hauptBeValues) {
            Integer beNr = Integer.valueOf(hauptBeValue.substring(2));
            de.soltenix.bimschg.iface.Feld feld = (de.soltenix.bimschg.iface.Feld) blatt.getFelder().get("an" + anNr + "_be" + beNr + "_nr");
            if (feld.getWert() != null && !feld.getWert().trim().isEmpty()) {
               result.getEintraege().add(feld.getWert());
            }
         }
      }
      // This is a plain lexical sort, so "10" comes before "2".
      Collections.sort(result.getEintraege());
      if (logger.isDebugEnabled()){
         logger.debug(Messages.getString("log.listen.benr", result.getEintraege()));
      }
      listen.put(ListType.BENR, result);
   }

   /**
    * Uses the same traversal as updateBENr, but each entry is "number|name" under two captions.
    * The name is concatenated as read, which renders a null value as the text "null".
    */
   private void updateBENrName() {

      Blatt blatt = currentAntrag.getFormulare().get(FORMULAR3_3).getBlaetter().get("Blatt1");
      List<de.soltenix.bimschg.iface.Feld> feldList = blatt.getFeldList();
      TreeMap<String, TreeSet<String>> rowColumnMatrix = getFeldMatrix(feldList);

      Datalist result = new Datalist();
      String[] header = new String[] { Messages.getString("abschnitt03.formular3.3.be"), Messages.getString("abschnitt03.formular3.3.bezeichung") };
      setUpListheader(result, header);

      TreeSet<String> hauptBeValues = rowColumnMatrix.get("an0");
      if (hauptBeValues != null) {
         for (String hauptBeValue : hauptBeValues) {
            Integer nr = Integer.valueOf(hauptBeValue.substring(2));
            de.soltenix.bimschg.iface.Feld feld = (de.soltenix.bimschg.iface.Feld) blatt.getFelder().get("haupt_be" + nr + "_nr");
            if (feld.getWert() != null && !feld.getWert().trim().isEmpty()) {
               String bename = blatt.getFelder().get("haupt_be" + nr + "_name").getWert();
               result.getEintraege().add(feld.getWert() + "|" + bename);
            }
         }
      }

      for (String anValue : rowColumnMatrix.keySet()) {
         if ("an0".equals(anValue)) {
            continue;
         }
         Integer anNr = Integer.valueOf(anValue.substring(2));
         hauptBeValues = rowColumnMatrix.get(anValue);
         for (String hauptBeValue : hauptBeValues) {
            Integer beNr = Integer.valueOf(hauptBeValue.substring(2));
            de.soltenix.bimschg.iface.Feld feld = (de.soltenix.bimschg.iface.Feld) blatt.getFelder().get("an" + anNr + "_be" + beNr + "_nr");
            if (feld.getWert() != null && !feld.getWert().trim().isEmpty()) {
               String bename = blatt.getFelder().get("an" + anNr + "_be" + beNr + "_name").getWert();
               result.getEintraege().add(feld.getWert() + "|" + bename);
            }
         }
      }
      // The number leads each entry, so sorting the whole strings orders them by number first.
      Collections.sort(result.getEintraege());
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.benrname", result.getEintraege()));
      }
      listen.put(ListType.BENR_NAME, result);

   }

   /**
    * Lists operating units from form 11.1 rows whose physical state equals the type's
    * indicatorProperty, ignoring case; a null indicator accepts any state. The handling field
    * named by keyProperty must hold one of the permitted handling types. Each kept row yields the
    * unit number plus the type's additional fields, and identical entries are stored once.
    */
   private void updateBeNrWassergefaehrdende(ListType listType, List<String> umgangsarten) {
      List<Zeile> zeilen11_1 = currentAntrag.getFormulare().get(FORMULAR11_1).getBlaetter().get("Blatt1").getTabellen().get(WASSERGEFAEHRDENDE_STOFFE).getZeilen();
      String zustand = listType.indicatorProperty;
      String umgangFeldName = listType.keyProperty;

      Datalist result = new Datalist();
      for (Zeile zeile : zeilen11_1) {
         de.soltenix.bimschg.iface.Feld feld = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("be");
         de.soltenix.bimschg.iface.Feld aggregatzustand = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("aggregatzustand");
         de.soltenix.bimschg.iface.Feld umgang = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get(umgangFeldName);
         String wert = feld.getWert();
         // contains compares exact strings. split(",") does not trim, so a message item " X"
         // matches only a field value " X". A row without the handling field is skipped.
         if ((zustand == null || zustand.equalsIgnoreCase(aggregatzustand.getWert())) && umgangsarten != null && umgang != null && umgangsarten.contains(umgang.getWert())
               && (wert != null) && !wert.trim().isEmpty()) {
            wert = addAdditionalFields(wert, listType, (de.soltenix.bimschg.Zeile) zeile);
            // Duplicates are checked after the additional fields are appended, so one unit appears
            // twice if its additional columns differ.
            if (!result.getEintraege().contains(wert)) {
               result.getEintraege().add(wert);
            }
         }
      }
      // The header is built after the rows: the "be" caption first, then one caption per
      // additional field looked up as abschnitt11.formular11.1 plus the field name. This matches
      // the column order produced by addAdditionalFields.
      ArrayList<String> header = new ArrayList<>();
      header.add(Messages.getString("abschnitt11.formular11.1.be"));
      if (listType.additionalFields != null) {
         for (String additionalField : listType.additionalFields) {
            header.add(Messages.getString("abschnitt11.formular11.1." + additionalField));
         }
      }
      setUpListheader(result, header.toArray(new String[] {}));
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.wassergefaehrdendestoffebe", result.getEintraege()));
      }
      listen.put(listType, result);
   }

   /**
    * Appends "|value" for each additional field of the type in declared order, turning blank
    * values into a space. For example, "BE1" with fields holding "fest" and nothing gives
    * "BE1|fest| ". When the type has no additional fields, the value is returned unchanged.
    */
   private String addAdditionalFields(String wert, ListType listType, de.soltenix.bimschg.Zeile zeile) {
      String[] additionalFields = listType.additionalFields;
      if (additionalFields != null) {
         StringBuilder wertBuilder = new StringBuilder(wert);
         for (String additionalField : additionalFields) {
            String additionalFieldWert = zeile.getFelder().get(additionalField).getWert();
            if (additionalFieldWert == null || additionalFieldWert.trim().isEmpty()) {
               additionalFieldWert = " ";
            }
            wertBuilder.append("|").append(additionalFieldWert);
         }
         wert = wertBuilder.toString();
      }
      return wert;
   }

   /**
    * Builds storage entries. INPUTLAGER reads the waste acceptance catalog of form 9.3; every
    * other type reads the waste table of form 9.1. Each row with a non-blank key value yields the
    * key, which OUTPUTLAGER extends with " / " and the component share, followed by one column per
    * additional field.
    */
   private void updateLagerstoffe(String keyProperty, ListType listType) {
      List<Zeile> zeilen = listType.equals(ListType.INPUTLAGER)
            ? currentAntrag.getFormulare().get(FORMULAR9_3).getBlaetter().get("Blatt1").getTabellen().get("abfallannahmekatalog").getZeilen()
            : currentAntrag.getFormulare().get(FORMULAR9_1).getBlaetter().get("Blatt1").getTabellen().get("abfaelle").getZeilen();

      Datalist result = new Datalist();
      String[] header = new String[] { Messages.getString("abschnitt11.formular11.1.bezeichnungkurz"), Messages.getString("abschnitt09.formular9.1.avvnr.auswahl"),
            Messages.getString("abschnitt09.formular9.4.verwertungbeseitigungliste") };
      // The three captions correspond to the key column and the two additional columns built
      // below.
      setUpListheader(result, header);
      for (Zeile zeile : zeilen) {
         de.soltenix.bimschg.iface.Feld schluesselWert = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get(keyProperty);
         if (schluesselWert.getWert() != null && !schluesselWert.getWert().trim().isEmpty()) {
            String wert = schluesselWert.getWert();
            if (listType.equals(ListType.OUTPUTLAGER)) {
               String komponente = ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("kompanteil").getWert();
               if ((komponente != null) && !komponente.trim().isEmpty()) {
                  wert += SEPARATOR + komponente;
               }
            }
            // additionalFields is iterated without a null check, so both storage types need a
            // non-null array.
            for (String additionalField : listType.additionalFields) {
               // This pseudo-field is not read from the row. It becomes a localized disposal or
               // recovery label.
               if (additionalField.equals("verwertungbeseitigung")) {
                  boolean isBeseitigung = false;
                  if (listType.equals(ListType.INPUTLAGER)) {
                     de.soltenix.bimschg.iface.Feld rd = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("beseitigungsverfahren");
                     // For input, a procedure code starting with "D" marks disposal. Any other
                     // code, including a blank one, counts as recovery.
                     if (rd.getWert() != null && !rd.getWert().trim().isEmpty() && rd.getWert().startsWith("D")) {
                        isBeseitigung = true;
                     }
                  } else {
                     // For output, the row's boolean beseitigung_ja decides.
                     Wahrheitswert d = (Wahrheitswert) ((de.soltenix.bimschg.Zeile) zeile).getWahrheitswerte().get("beseitigung_ja");
                     isBeseitigung = d.isWert();
                  }
                  if (isBeseitigung) {
                     wert += "|" + Messages.getString("abschnitt09.formular9.4.beseitigung");
                  } else {
                     wert += "|" + Messages.getString("abschnitt09.formular9.4.verwertung");
                  }
               } else {
                  String feld = ((de.soltenix.bimschg.Zeile) zeile).getFelder().get(additionalField).getWert();
                  if (feld == null || feld.trim().isEmpty()) {
                     feld = " ";
                  }
                  wert += "|" + feld;
               }
            }
            result.getEintraege().add(wert);
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.lagerstoffe", listType.name(), result.getEintraege()));
      }
      listen.put(listType, result);
   }

   /**
    * Lists substances from the form 3.5 substance table whose boolean column named by
    * indicatorProperty is set. Each entry is the designation, followed by " / " and the component
    * share when a share is given. All entries share one generic caption.
    */
   private void updateStoff(String indicatorProperty, ListType listType) {
      List<Zeile> zeilen35 = currentAntrag.getFormulare().get(FORMULAR3_5).getBlaetter().get("Blatt1").getTabellen().get(STOFFE).getZeilen();

      Datalist result = new Datalist();
      setUpListheader(result, new String[] { Messages.getString("listen.stoff.header") });
      // bez persists across rows but is updated only by flagged rows with a non-blank designation.
      String bez = "";
      for (Zeile zeile : zeilen35) {
         Wahrheitswert wahrheitswert = (Wahrheitswert) ((de.soltenix.bimschg.Zeile) zeile).getWahrheitswerte().get(indicatorProperty);
         de.soltenix.bimschg.iface.Feld bezeichnung = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("bezeichnung");
         if (wahrheitswert.isWert()) {
            // leere Bezeichnung: die zuletzt gesetzte Bezeichnung wird weiterverwendet
            if (bezeichnung.getWert() != null && !bezeichnung.getWert().trim().isEmpty()) {
               bez = bezeichnung.getWert();
            }

            // For example, flagged rows ("Stoff", "20%") and ("", "80%") give "Stoff / 20%" and
            // "Stoff / 80%".
            String wert = bez;
            de.soltenix.bimschg.iface.Feld kompAnteil = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("kompanteil");
            if (kompAnteil.getWert() != null && !kompAnteil.getWert().trim().isEmpty()) {
               // While no designation has been seen yet, the separator is left out and only the
               // share is listed.
               if (!wert.isEmpty()) {
                  wert += SEPARATOR;
               }
               wert += kompAnteil.getWert();
            }
            // A flagged row with neither a designation nor a share adds nothing.
            if (!wert.isEmpty()) {
               result.getEintraege().add(wert);
            }
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.stoffe", listType.name(), result.getEintraege()));
      }
      listen.put(listType, result);
   }

   /**
    * Generalises updateStoff: the leading column comes from keyProperty, followed by "|"-joined
    * additional fields. Only when keyProperty is "bezeichnung" does a blank key inherit the
    * previous designation. For any other key, a blank value leaves the row out.
    */
   private void updateStoffAdditionalFields(String keyProperty, String indicatorProperty, ListType listType, String[] header, String... additionalFields) {
      List<Zeile> zeilen35 = currentAntrag.getFormulare().get(FORMULAR3_5).getBlaetter().get("Blatt1").getTabellen().get(STOFFE).getZeilen();

      Datalist result = new Datalist();
      setUpListheader(result, header);
      String bez = "";
      // Carries the last non-blank "bezeichnung" seen as an additional column, starting as a
      // space. A blank designation column in a later row is filled from it.
      String additionalBez = " ";
      for (Zeile zeile : zeilen35) {
         Wahrheitswert wahrheitswert = (Wahrheitswert) ((de.soltenix.bimschg.Zeile) zeile).getWahrheitswerte().get(indicatorProperty);
         de.soltenix.bimschg.iface.Feld schluesselWert = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get(keyProperty);
         if (wahrheitswert.isWert()) {
            String wert = "";
            if (schluesselWert.getWert() != null && !schluesselWert.getWert().trim().isEmpty()) {

               if (keyProperty.equals("bezeichnung")) {
                  bez = schluesselWert.getWert();
               } else {
                  wert = schluesselWert.getWert();
               }
            }
            // Trace for key "bezeichnung": rows "A" then "" both give "A". For another key, a
            // blank value leaves wert empty and the row is skipped.
            wert = keyProperty.equals("bezeichnung") ? bez : wert;
            if (!wert.isEmpty()) {
               if (additionalFields != null) {
                  for (String additionalField : additionalFields) {
                     String feld = ((de.soltenix.bimschg.Zeile) zeile).getFelder().get(additionalField).getWert();
                     if (feld == null || feld.trim().isEmpty()) {
                        if (additionalField.equals("bezeichnung")) {
                           feld = additionalBez;
                        } else {
                           feld = " ";
                        }
                     } else {
                        if (additionalField.equals("bezeichnung")) {
                           additionalBez = feld;
                        }
                     }
                     wert += "|" + feld;

                     // Only EINSATZSTOFF attaches the component share to the designation column
                     // itself, e.g. "|A / 10%" instead of a separate column.
                     if (additionalField.equals("bezeichnung") && listType.equals(ListType.EINSATZSTOFF)) {
                        de.soltenix.bimschg.iface.Feld kompAnteil = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("kompanteil");
                        if (kompAnteil.getWert() != null && !kompAnteil.getWert().trim().isEmpty()) {
                           if (!wert.isEmpty()) {
                              wert += SEPARATOR;
                           }
                           wert += kompAnteil.getWert();
                        }
                     }
                  }
               }
               result.getEintraege().add(wert);
            }
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.stoffe", listType.name(), result.getEintraege()));
      }
      listen.put(listType, result);
   }

   /**
    * Builds entries for form 3.5 substances flagged azbrelevant, composed as in updateStoff, and
    * then appends the AZBRELEVANT additional fields. Each field is taken from the 3.5 row when it
    * is not null. Otherwise it comes from each form 11.1 row whose designation equals the composed
    * entry text, producing one entry per such row. With no such rows, the 3.5 value or a space is
    * used.
    */
   private void updateAZBRelevanteStoffe() {
      List<Zeile> zeilen35 = currentAntrag.getFormulare().get(FORMULAR3_5).getBlaetter().get("Blatt1").getTabellen().get(STOFFE).getZeilen();
      List<Zeile> zeilen11_1 = currentAntrag.getFormulare().get(FORMULAR11_1).getBlaetter().get("Blatt1").getTabellen().get(WASSERGEFAEHRDENDE_STOFFE).getZeilen();

      Datalist result = new Datalist();
      String[] header = new String[] { Messages.getString("abschnitt13.formular13.4.stoffbezkurz"), Messages.getString("abschnitt13.formular13.4.casnr"),
            Messages.getString("abschnitt13.formular13.4.aggzstzeile"), Messages.getString("abschnitt13.formular13.4.wgk") };
      setUpListheader(result, header);
      String bez = "";

      for (Zeile zeile3_5 : zeilen35) {
         Wahrheitswert wahrheitswert = (Wahrheitswert) ((de.soltenix.bimschg.Zeile) zeile3_5).getWahrheitswerte().get("azbrelevant");
         de.soltenix.bimschg.iface.Feld bezeichnung = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile3_5).getFelder().get("bezeichnung");
         if (wahrheitswert.isWert()) {
            if (bezeichnung.getWert() != null && !bezeichnung.getWert().trim().isEmpty()) {
               bez = bezeichnung.getWert();
            }

            String wert = bez;
            de.soltenix.bimschg.iface.Feld kompAnteil = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile3_5).getFelder().get("kompanteil");
            if (kompAnteil.getWert() != null && !kompAnteil.getWert().trim().isEmpty()) {
               if (!wert.isEmpty()) {
                  wert += SEPARATOR;
               }
               wert += kompAnteil.getWert();
            }
            if (!wert.isEmpty()) {

               // passende Zeilen aus Formular 11.1 ergaenzen fehlende Angaben aus Formular 3.5
               List<Zeile> relZeilen11_1 = new ArrayList<>();
               for (Zeile zeile : zeilen11_1) {
                  String bez11_1 = ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("bezeichnung").getWert();
                  // The comparison uses the composed text, so a 3.5 row with a component share
                  // matches only 11.1 rows whose designation contains the same " / share" suffix.
                  if ((bez11_1 != null) && (bez != null) && bez11_1.equals(wert)) {
                     relZeilen11_1.add(zeile);
                  }
               }
               if (relZeilen11_1.size() == 0) {
                  for (String field : ListType.AZBRELEVANT.additionalFields) {
                     String feld = ((de.soltenix.bimschg.Zeile) zeile3_5).getFelder().get(field).getWert();
                     // Only null is replaced here. An empty string is kept as is, unlike the blank
                     // checks in the other builders.
                     if (feld == null) {
                        feld = " ";
                     }
                     wert += "|" + feld;
                  }
                  result.getEintraege().add(wert);
               } else {
                  for (Zeile zeile11_1 : relZeilen11_1) {
                     // Each matching 11.1 row starts from the same base text, so the columns of
                     // different rows do not accumulate.
                     String tmpWert = "" + wert;
                     for (String field : ListType.AZBRELEVANT.additionalFields) {
                        String feld = ((de.soltenix.bimschg.Zeile) zeile3_5).getFelder().get(field).getWert();
                        if (feld == null) {
                           feld = ((de.soltenix.bimschg.Zeile) zeile11_1).getFelder().get(field).getWert();
                           if (feld == null) {
                              feld = " ";
                           }
                        }
                        tmpWert += "|" + feld;
                     }
                     result.getEintraege().add(tmpWert);
                  }
               }
            }
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.stoffe", ListType.AZBRELEVANT.name(), result.getEintraege()));
      }
      listen.put(ListType.AZBRELEVANT, result);

   }

   /**
    * Collects distinct non-blank source numbers from the operating-state table of form 4.2 in
    * first-seen order. contains on the list is linear, so the pass is quadratic in the number of
    * rows.
    */
   private void updateQuellenverzeichnis() {
      List<Zeile> zeilen42 = currentAntrag.getFormulare().get(FORMULAR4_2).getBlaetter().get("Blatt1").getTabellen().get(BETRIEBSZUSTAND).getZeilen();
      Datalist result = new Datalist();

      for (Zeile zeile : zeilen42) {
         de.soltenix.bimschg.iface.Feld feld = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("quellenr");
         if (feld.getWert() != null && !feld.getWert().trim().isEmpty() && !result.getEintraege().contains(feld.getWert())) {
            result.getEintraege().add(feld.getWert());
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.quellenverzeichnis", result.getEintraege()));
      }
      listen.put(ListType.QUELLENVERZEICHNIS_EMISSIONEN, result);
   }

   /**
    * Lists rows of the form 4.3 source directory whose key value is non-blank, as the key followed
    * by the additional fields under five captions. Blank additional values become a space.
    */
   private void updateFeuerungsanlageQuellen() {
      List<Zeile> zeilen43 = currentAntrag.getFormulare().get(FORMULAR4_3).getBlaetter().get("Blatt1").getTabellen().get(QUELLENVERZEICHNIS).getZeilen();
      Datalist result = new Datalist();
      String[] header = new String[] { Messages.getString("abschnitt16.formular16.3.table.header.quelle"),
            Messages.getString("abschnitt16.formular16.3.table.header.bezeichnung"), Messages.getString("abschnitt16.formular16.3.table.header.ostwert"),
            Messages.getString("abschnitt16.formular16.3.table.header.nordwert"), Messages.getString("abschnitt16.formular16.3.table.header.hoehe") };
      setUpListheader(result, header);

      for (Zeile zeile4_3 : zeilen43) {
         StringBuilder wert = new StringBuilder();
         String indicator = ((de.soltenix.bimschg.Zeile) zeile4_3).getFelder().get(ListType.FEUERUNGSANLAGE_QUELLEN.keyProperty).getWert();
         if (indicator != null && !indicator.trim().isEmpty()) {
            wert.append(indicator);
            for (String field : ListType.FEUERUNGSANLAGE_QUELLEN.additionalFields) {
               String feld = ((de.soltenix.bimschg.Zeile) zeile4_3).getFelder().get(field).getWert();
               if (feld == null || feld.trim().isEmpty()) {
                  feld = " ";
               }
               wert.append("|").append(feld);
            }
            result.getEintraege().add(wert.toString());
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.feuerungsanlagen.quellen", result.getEintraege()));
      }
      listen.put(ListType.FEUERUNGSANLAGE_QUELLEN, result);
   }

   /**
    * Copies the running number of every row in the affected-areas table of form 13.2 as is,
    * without a blank check, header or deduplication.
    */
   private void updateVorpruefung() {
      List<Zeile> zeilen = currentAntrag.getFormulare().get(FORMULAR13_2).getBlaetter().get("Blatt1").getTabellen().get(BETROFFENEGEBIETE).getZeilen();
      Datalist result = new Datalist();

      for (Zeile zeile : zeilen) {
         de.soltenix.bimschg.iface.Feld feld = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("lfdnr");
         result.getEintraege().add(feld.getWert());
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.vorpruefung", result.getEintraege()));
      }
      listen.put(ListType.VORPRUEFUNG, result);
   }

   /**
    * Filters form 11.1 rows by the operating unit, state and handling types packed into param, and
    * lists the designations of the matching rows.
    */
   private void updateWassergefaehrdendeStoffeBE(final String param) {
      List<Zeile> zeilen11_1 = currentAntrag.getFormulare().get(FORMULAR11_1).getBlaetter().get("Blatt1").getTabellen().get(WASSERGEFAEHRDENDE_STOFFE).getZeilen();
      Datalist result = new Datalist();

      if (param != null) {
         // Aufbau des Parameters: BE-Nr|Aggregatzustand|Umgangsarten (kommagetrennt)
         String[] params = param.split("\\|");
         // "BE1" filters by unit only, and "BE1|fest" also by state. "BE1||X,Y" filters by unit
         // and by handling type X or Y, because an empty state counts as no filter. A trailing "|"
         // is dropped by split.
         String benr = params[0];
         String zustand = null;
         List<String> umgaenge = new ArrayList<>();
         if (params.length > 1) {
            zustand = params[1];
            if (params.length > 2) {
               umgaenge.addAll(Arrays.asList(params[2].split(",")));
            }
         }

         for (Zeile zeile : zeilen11_1) {
            de.soltenix.bimschg.iface.Feld feldBenr = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("be");
            de.soltenix.bimschg.iface.Feld feldZustand = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("aggregatzustand");
            de.soltenix.bimschg.iface.Feld umgangsArt = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("umgang");
            // The unit and state comparisons are exact and case-sensitive, unlike the state check
            // in updateBeNrWassergefaehrdende, which ignores case.
            if (feldBenr.getWert() != null && feldBenr.getWert().equals(benr) && (zustand == null || zustand.isEmpty() || zustand.equals(feldZustand.getWert()))
                  && (umgaenge.isEmpty() || umgaenge.contains(umgangsArt.getWert()))) {
               de.soltenix.bimschg.iface.Feld feldStoff = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("bezeichnung");
               result.getEintraege().add(feldStoff.getWert());
            }
         }
         if (logger.isDebugEnabled()) {
            logger.debug(Messages.getString("log.listen.wassergefaehrdendestoffebe", result.getEintraege()));
         }
      }
      // The list is stored even when param is null, so a request without a parameter yields an
      // empty list.
      listen.put(ListType.WASSERGEFAEHRDENDE_STOFFE_BE, result);
   }

   /**
    * Adds one entry per row of the form 9.1 waste table. A null running number becomes a space but
    * still produces an entry, and the additional fields follow with blanks turned into spaces.
    */
   private void updateAbfaelleLfdNr() {
      List<Zeile> zeilen = currentAntrag.getFormulare().get(FORMULAR9_1).getBlaetter().get("Blatt1").getTabellen().get("abfaelle").getZeilen();
      Datalist result = new Datalist();

      for (Zeile zeile : zeilen) {
         String werte = ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("lfdnr").getWert();
         if (werte == null) {
            werte = " ";
         }
         for (String feldProperty : ListType.ABFALLLFDNUMMERN.additionalFields) {
            String feld = ((de.soltenix.bimschg.Zeile) zeile).getFelder().get(feldProperty).getWert();
            if (feld == null || feld.trim().isEmpty()) {
               feld = " ";
            }
            werte += "|" + feld;
         }
         result.getEintraege().add(werte);
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.abfallstoffe", result.getEintraege()));
      }
      listen.put(ListType.ABFALLLFDNUMMERN, result);
   }

   /**
    * Lists wind turbine sites from form 16.1.1 as the designation plus the additional location
    * fields under six captions. As in the substance lists, a blank designation reuses the previous
    * one, and rows before the first designation are left out.
    */
   private void updateWindenergieanlagenstandorte() {
      List<Zeile> zeilen = currentAntrag.getFormulare().get(FORMULAR16_1_1).getBlaetter().get("Blatt1").getTabellen().get(WINDANLAGENSTANDORTE).getZeilen();
      Datalist result = new Datalist();
      String[] header = new String[] { Messages.getString("abschnitt16.formular16.1.1.anlagenbez"), Messages.getString("abschnitt16.formular16.1.1.etrsost"),
            Messages.getString("abschnitt16.formular16.1.1.etrsnord"), Messages.getString("abschnitt16.formular16.1.1.gemarkung"), Messages.getString("abschnitt16.formular16.1.1.flur"),
            Messages.getString("abschnitt16.formular16.1.1.flurstuecke") };
      setUpListheader(result, header);
      String bez = "";

      for (Zeile zeile : zeilen) {

         de.soltenix.bimschg.iface.Feld anlagenbez = (de.soltenix.bimschg.iface.Feld) ((de.soltenix.bimschg.Zeile) zeile).getFelder().get("anlagenbez");
         if (anlagenbez.getWert() != null && !anlagenbez.getWert().trim().isEmpty()) {
            bez = anlagenbez.getWert();
         }
         String wert = bez;

         for (String field : ListType.WINDENERGIEANLAGENSTANDORTE.additionalFields) {
            String feld = ((de.soltenix.bimschg.Zeile) zeile).getFelder().get(field).getWert();
            if (feld == null || feld.trim().isEmpty()) {
               feld = " ";
            }
            wert += "|" + feld;
         }
         if (bez != null && !bez.isEmpty()) {
            result.getEintraege().add(wert);
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.windenergieanlagenstandorte", result.getEintraege()));
      }
      listen.put(ListType.WINDENERGIEANLAGENSTANDORTE, result);
   }

   /**
    * Combines the plant list and the operating-unit list into storage locations. Both are rebuilt
    * through getList, so this also refreshes the ANNR_NAME and BENR_NAME entries in the cache.
    * Plant entries come first, then units, each already in "number|name" form to match the two
    * captions.
    */
   private void updateLager() {
      Datalist result = new Datalist();
      String[] header = new String[] { Messages.getString("abschnitt09.formular9.4.lagerort_nr"), Messages.getString("abschnitt09.formular9.4.lagerort_bez") };
      setUpListheader(result, header);
      Datalist an = getList(ListType.ANNR_NAME);
      Datalist be = getList(ListType.BENR_NAME);
      result.getEintraege().addAll(an.getEintraege());
      result.getEintraege().addAll(be.getEintraege());
      listen.put(ListType.LAGER, result);
   }

   /**
    * Lists the main plant's internal designation, as an empty string when null, followed by the
    * internal designations of form 1.1 sub-plants whose anlagenteile_4bimschv value is one of the
    * two codes in valideAnlagenTypen.
    */
   private void updateWindenergieanlagenbezeichnungen() {
      Blatt blatt = currentAntrag.getFormulare().get(FORMULAR1_1).getBlaetter().get("Blatt1");
      List<String> valideAnlagenTypen = Arrays.asList("1.6.1G", "1.6.2V");

      Datalist result = new Datalist();

      String hauptanlageBezWert = blatt.getFelder().get("betriebsinternebezeichnung").getWert();
      // The main entry is added unconditionally, so the list is never empty.
      result.getEintraege().add((hauptanlageBezWert != null ? hauptanlageBezWert : ""));

      List<Zeile> nebenanlagen = blatt.getTabellen().get("anlagenteile").getZeilen();

      for (Zeile nebenanlage : nebenanlagen) {
         String nr4BImSchV = ((de.soltenix.bimschg.Zeile) nebenanlage).getFelder().get("anlagenteile_4bimschv").getWert();
         if (valideAnlagenTypen.contains(nr4BImSchV)) {
            String interneBezeichnung = ((de.soltenix.bimschg.Zeile) nebenanlage).getFelder().get("anlagenteile_intBez").getWert();
            // isEmpty is used without trim, so a designation made only of spaces is still listed.
            if (interneBezeichnung != null && !interneBezeichnung.isEmpty()) {
               result.getEintraege().add(interneBezeichnung);
            }
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.windenergieanlagen.bez", result.getEintraege()));
      }
      listen.put(ListType.WINDENERGIEANLAGENBEZEICHNUNGEN, result);
   }

   /**
    * Lists every non-empty anlagenbez of the form 16.1.1 site table in row order, without carrying
    * designations forward and without removing duplicates.
    */
   private void updateWindenergieanlagenbezeichnungen_16_1_1() {
      Blatt blatt = currentAntrag.getFormulare().get(FORMULAR16_1_1).getBlaetter().get("Blatt1");

      Datalist result = new Datalist();

      List<Zeile> windenergieanlagen = blatt.getTabellen().get(WINDANLAGENSTANDORTE).getZeilen();

      for (Zeile windenergieanlage : windenergieanlagen) {
         String anlagenbezeichnung = ((de.soltenix.bimschg.Zeile) windenergieanlage).getFelder().get("anlagenbez").getWert();
         if (anlagenbezeichnung != null && !anlagenbezeichnung.isEmpty()) {
            result.getEintraege().add(anlagenbezeichnung);
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.windenergieanlagen.bez.16.1.1", result.getEintraege()));
      }
      listen.put(ListType.WINDENERGIEANLAGENBEZEICHNUNGEN_16_1_1, result);
   }

   /**
    * Lists parcels from form 1.1 as the key value plus the additional fields under three captions.
    * The entry is composed first, but only rows with a non-blank key are added.
    */
   private void updateGemarkungFlurFlurstuecke() {
      List<Zeile> zeilen = currentAntrag.getFormulare().get(FORMULAR1_1).getBlaetter().get("Blatt1").getTabellen().get("gemarkungflurflurstuecke").getZeilen();
      Datalist result = new Datalist();
      String[] header = new String[] { Messages.getString("abschnitt01.formular1.1.gruppe2.gemarkung"), Messages.getString("abschnitt01.formular1.1.gruppe2.flur"),
            Messages.getString("abschnitt01.formular1.1.gruppe2.flurstuecke") };
      setUpListheader(result, header);
      for (Zeile zeile : zeilen) {
         String gemarkung = ((de.soltenix.bimschg.Zeile) zeile).getFelder().get(ListType.GEMARKUNG_FLUR_FLURSTUECKE.keyProperty).getWert();
         String wert = gemarkung;

         for (String field : ListType.GEMARKUNG_FLUR_FLURSTUECKE.additionalFields) {
            String feld = ((de.soltenix.bimschg.Zeile) zeile).getFelder().get(field).getWert();
            if (feld == null || feld.trim().isEmpty()) {
               feld = " ";
            }
            wert += "|" + feld;
         }
         if (gemarkung != null && !gemarkung.trim().isEmpty()) {
            result.getEintraege().add(wert);
         }
      }
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.gemarkung.flur.flurstuecke", result.getEintraege()));
      }
      listen.put(ListType.GEMARKUNG_FLUR_FLURSTUECKE, result);
   }

   private void updateAbfallentsorgerangaben() {
      // The leading entry holds five space columns separated by "|", and the list has no header.
      Datalist result = buildListFormular9_2(ListType.ABFALLENTSORGERANGABEN, " | | | | ");
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.abfallentsorgerangaben", result.getEintraege()));
      }
      listen.put(ListType.ABFALLENTSORGERANGABEN, result);
   }

   private void updateEntsorgungsanlagenangaben() {
      // The leading entry here has ten space columns.
      Datalist result = buildListFormular9_2(ListType.ENTSORGUNGSANLAGENANGABEN, " | | | | | | | | | ");
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.entsorgungsanlagenangaben", result.getEintraege()));
      }
      listen.put(ListType.ENTSORGUNGSANLAGENANGABEN, result);
   }

   /**
    * Baut aus allen Blaettern des Formulars 9.2 eine Liste auf; der erste Eintrag ist immer der leere Eintrag,
    * jeder Schluesselwert wird nur einmal aufgenommen.
    */
   private Datalist buildListFormular9_2(ListType listType, String emptyEntry) {
      // Sheets are visited by index up to getBlattCount. A sheet whose key value is blank, or
      // already leads an entry as key followed by "|", is skipped, so the first sheet with a given
      // key supplies its columns.
      Datalist result = new Datalist();
      Formular formular9_2 = currentAntrag.getFormulare().get(FORMULAR9_2);
      result.getEintraege().add(emptyEntry);

      for (int i = 0; i < formular9_2.getBlattCount(); i++) {
         Blatt blatt = (Blatt) formular9_2.getBlattList().get(i);
         String keyValue = blatt.getFelder().get(listType.keyProperty).getWert();
         if (keyValue != null && !keyValue.trim().isEmpty() && !result.getEintraege().stream().anyMatch(eintrag -> eintrag.startsWith(keyValue + "|"))) {
            String wert = keyValue;
            for (String field : listType.additionalFields) {
               String feld = blatt.getFelder().get(field).getWert();
               if (feld == null || feld.trim().isEmpty()) {
                  feld = " ";
               }
               wert += "|" + feld;
            }
            result.getEintraege().add(wert);
         }
      }
      return result;
   }

   /**
    * Ordnet die Feld-IDs (z.B. "an1_be2_nr", "haupt_be1_nr") nach Anlage und Betriebseinheit; die Hauptanlage wird
    * unter "an0" gefuehrt.
    */
   private TreeMap<String, TreeSet<String>> getFeldMatrix(List<de.soltenix.bimschg.iface.Feld> feldList) {
      // Natural ordering puts "an2" before "an10" and "be2" before "be10".
      TreeMap<String, TreeSet<String>> rowColumnMatrix = new TreeMap<>(Strings.getNaturalComparator());

      for (de.soltenix.bimschg.iface.Feld feld : feldList) {
         String[] idArr = feld.getId().split("_");
         if (!(idArr[0].startsWith("an") || idArr[0].startsWith("haupt"))) {
            continue;
         }
         // && binds tighter than ||. An empty set is created for "an0" on the first haupt field,
         // or for an "an"-prefixed row key on its first field.
         if (idArr[0].startsWith("haupt") && !rowColumnMatrix.containsKey("an0") || idArr[0].startsWith("an") && !rowColumnMatrix.containsKey(idArr[0])) {
            rowColumnMatrix.put(idArr[0].startsWith("haupt") ? "an0" : idArr[0], new TreeSet<>(Strings.getNaturalComparator()));
         }
         TreeSet<String> beSet = rowColumnMatrix.get(idArr[0].startsWith("haupt") ? "an0" : idArr[0]);
         // Only segments starting with "be" become members, e.g. "an1_be2_nr" adds "be2" under
         // "an1". A field such as "an1_name" still creates the "an1" row but adds nothing to it.
         if (idArr[1].startsWith("be")) {
            beSet.add(idArr[1]);
         }
      }
      return rowColumnMatrix;
   }

   /**
    * Loads a catalog resource through FileSystemIO from the context class loader and casts the
    * result to Datalist. With a land, the path is prefixed by the land and "/".
    * getResourceAsStream returns null for a missing resource, and that null is passed on to
    * loadList.
    */
   private void initStaticList(final ListType listType, String land) {
      if (logger.isDebugEnabled()) {
         logger.debug(Messages.getString("log.listen.load", listType));
      }
      if (land != null) {
         listen.put(listType, (Datalist) FileSystemIO.loadList(Thread.currentThread().getContextClassLoader().getResourceAsStream(land + "/" + listType.resourcePath)));
      } else {
         listen.put(listType, (Datalist) FileSystemIO.loadList(Thread.currentThread().getContextClassLoader().getResourceAsStream(listType.resourcePath)));
      }
   }

   /**
    * Appends captions to the list's existing header. Each builder calls this at most once, on a
    * newly created Datalist.
    */
   private void setUpListheader(Datalist list, String[] header) {
      for (String headertext : header) {
         list.getHeaderList().add(headertext);
      }
   }

   /**
    * Returns the designation for an AVV number, or null when none matches.
    */
   public String getBezeichnungForAvvNr(String avvNr) {
      return getBezForAvvOrCasNr(ListType.AVV, avvNr);
   }

   public String getBezeichnungForCasNr(String casNr) {
      return getBezForAvvOrCasNr(ListType.CAS, casNr);
   }

   /**
    * Searches the static catalog, splitting each entry on a pipe with one space on each side, and
    * returns the second part of the first entry whose number matches. Null or blank input, or a
    * type other than AVV or CAS, gives null.
    */
   private String getBezForAvvOrCasNr(final ListType listType, final String number) {
      if ((listType.equals(ListType.AVV) || listType.equals(ListType.CAS)) && number != null) {
         String trimmedNumber = number.trim();
         if (!trimmedNumber.isEmpty()) {
            for (String element : getList(listType).getEintraege()) {
               // For example, "12 34 | Text" splits into "12 34" and "Text". Entries without that
               // separator give one part and are skipped.
               String[] data = element.split(" \\| ");
               if (data.length > 1) {
                  String numberEntry = data[0];
                  if (nrMatchesCatalogNr(trimmedNumber, numberEntry)) {
                     return data[1];
                  }
               }
            }
         }
      }
      return null;
   }

   private boolean nrMatchesCatalogNr(final String trimmedNumber, final String numberEntry) {
      // Input "123456" matches entry "12 34 56" through the space-stripped form, and input "12 34
      // 56" matches it through the trimmed form. Spaces inside the input itself are kept.
      return numberEntry.trim().equals(trimmedNumber) || numberEntry.replace(" ", "").equals(trimmedNumber);
   }

}
