/*
 * Enumerates the kinds of selection lists and records, for each kind, how its entries are
 * described. A kind carries either a resource path to an XML list file, or a key property, an
 * indicator property and further field names. Every constructor funnels into the four-argument
 * one. Which constructor Java picks at each constant decides whether additionalFields ends up
 * empty, null or filled. A fixed list of the constants with selection dependencies is also kept
 * here.
 */
package de.soltenix.bimschg.list;

import java.util.Arrays;
import java.util.List;

public enum ListType {
  /**
   * A String as third argument fits only the varargs constructor, so these constants get a
   * resource path, a null key and indicator, and an empty additionalFields array.
   */
  ABLEITUNG(null, null, "Lists/ableitung.xml"),
  AGGREGATZUSTAND(null, null, "Lists/aggregatzustand.xml"),
  ANLAGEART_16_2(null, null, "Lists/anlageart_16_2.xml"),
  AN_SCHLUESSEL(null, null, "Lists/an_schluessel.xml"),
  AVV(null, null, "Lists/avv.xml"),
  BAUAUFSICHTSBEHOERDE(null, null, "Lists/bauaufsichtsbehoerde.xml"),
  BETRIEBSMODUS(null, null, "Lists/betriebsmodus.xml"),
  BNK_FUNKTIONSART(null, null, "Lists/bnk_funktionsart.xml"),
  BRENNSTOFF_UMSTELLUNG(null, null, "Lists/brennstoff_umstellung.xml"),
  BVT(null, null, "Lists/bvt.xml"),
  CAS(null, null, "Lists/cas.xml"),
  EINHEITEN_01_1(null, null, "Lists/einheiten_01_1.xml"),
  EINHEITEN_03_4(null, null, "Lists/einheiten_03_4.xml"),
  EINHEITEN_03_5(null, null, "Lists/einheiten_03_5.xml"),
  ERMITTLUNGSART(null, null, "Lists/ermittlungsart.xml"),
  FEUERUNGSANLAGE_ART(null, null, "Lists/feuerungsanlage_art.xml"),
  FINANZAMT(null, null, "Lists/finanzamt.xml"),
  GEFAEHRDUNGSSTUFE(null, null, "Lists/gefaehrdungsstufe.xml"),
  GENEHMIGUNGSBEHOERDE(null, null, "Lists/genehmigungsbehoerde.xml"),
  INTERVALL_16_2(null, null, "Lists/intervall_16_2.xml"),
  KRWG(null, null, "Lists/krwg.xml"),
  LEISTUNGEN(null, null, "Lists/leistungen11.xml"),
  NACE_CODE(null, null, "Lists/nace_codes.xml"),
  NUMMER_DER_ANLAGE_32(null, null, "Lists/tehg.xml"),
  /**
   * Uses the same resource path as AN_SCHLUESSEL, so both constants read the same file.
   */
  NUMMER_DER_ANLAGE_42(null, null, "Lists/an_schluessel.xml"),
  QUELLEN_ART(null, null, "Lists/quellenart.xml"),
  REACHROLLE(null, null, "Lists/reachrolle.xml"),
  STOFFNUMMER(null, null, "Lists/stoffnummer.xml"),
  UMGANGSMOEGLICHKEITEN_WASSERGEFAEHRDEND_STOFFE(
      null,
      null,
      "Lists/umgangsmoeglichkeiten_wassergefaehrdende_stoffe.xml"),
  UVPNR(null, null, "Lists/uvpnr.xml"),
  /**
   * A String[] third argument matches the three-argument array constructor exactly, so
   * resourcePath stays null and the array becomes additionalFields.
   */
  ABFAELLE("bezeichnung", "abfall", new String[] {"avvnr", "kompanteil", "minanteil", "maxanteil"}),
  ABFALLENTSORGERANGABEN(
      "entsorgerfirma",
      null,
      new String[] {
        "entsorgerstrasse",
        "entsorgerhausnr",
        "entsorgerplz",
        "entsorgerort"
      }),
  ABFALLLFDNUMMERN(
      null, null, new String[] {"bezeichnung", "avvnr", "jahresmenge", "anfallhaeufigkeit", "konsistenz"}),
  /**
   * One-argument form: only the indicator property is set, while key, resource path and
   * additionalFields all stay null.
   */
  ABWASSER("abwasser"),
  ANNR(null),
  ANNR_NAME(null),
  AZBRELEVANT(null, null, new String[] {"casnr", "aggregatzustand", "gefaehrdungsklasse"}),
  BENR(null),
  BENR_NAME(null),
  /**
   * Two-argument form: key and indicator are set, and both resourcePath and additionalFields stay
   * null.
   */
  BENR_WASSERGEFAEHRDEND_UMSCHLAGEN_ABFUELLEN("umgang", null),
  BENR_WASSERGEFAEHRDEND_HBV("umgang", null),
  BENR_WASSERGEFAEHRDEND_FEST("umgang", "fest", new String[] {"bezeichnung"}),
  BENR_WASSERGEFAEHRDEND_FLÜSSIG("umgang", "flüssig"),
  EINSATZSTOFF("avvnr", "einsatzstoff", new String[] {"bezeichnung"}),
  EMISSIONSSTOFFE("emission"),
  ENTSORGUNGSANLAGENANGABEN(
      "anlagebezeichnung",
      null,
      new String[] {
        "anlagestrasse",
        "anlagehausnr",
        "anlagestaat",
        "anlageplz",
        "anlageort",
        "anlageansprechpartner",
        "anlagetelefon",
        "anlagetelefax",
        "anlageemail"
      }),
  FEUERUNGSANLAGE_QUELLEN(
      "quellenr", null, new String[] {"bauausfuehrung", "lagerechtswert", "lagehochwert", "hoehe"}),
  GEFAHRSTOFFE("gefahrstoff"),
  GEMARKUNG_FLUR_FLURSTUECKE(
      "gemarkungflurflurstuecke_gemarkung",
      null,
      new String[] {
        "gemarkungflurflurstuecke_flur",
        "gemarkungflurflurstuecke_flurstuecke"
      }),
  INPUTLAGER("bezeichnung", null, new String[] {"avvnr", "verwertungbeseitigung"}),
  KLIMASCHAEDLICH("klimaschaedigend"),
  LAGER(null),
  OUTPUTLAGER("bezeichnung", null, new String[] {"avvnr", "verwertungbeseitigung"}),
  QUELLENVERZEICHNIS_EMISSIONEN(null),
  REACH("bezeichnung", "reach", new String[] {"kompanteil", "casnr", "minanteil", "maxanteil"}),
  VORPRUEFUNG(null),
  WASSERGEFAEHRDENDE_STOFFE("wassergefaehrdend"),
  WASSERGEFAEHRDENDE_STOFFE_BE(null),
  WINDENERGIEANLAGENSTANDORTE(
      null,
      null,
      new String[] {
        "etrsost",
        "etrsnord",
        "gemarkungflurflurstuecke_gemarkung",
        "gemarkungflurflurstuecke_flur",
        "gemarkungflurflurstuecke_flurstuecke"
      }),
  WINDENERGIEANLAGENBEZEICHNUNGEN(null),
  WINDENERGIEANLAGENBEZEICHNUNGEN_16_1_1(null),

  // Spezialfälle
  LISTNAME(null);

  protected final String keyProperty;
  protected final String indicatorProperty;
  protected final String resourcePath;

  /**
   * Null for constants built through the one- or two-argument constructors, empty for the
   * resource-path constants, otherwise the given field names; each constant holds one array shared
   * by all its users.
   */
  public final String[] additionalFields;

  /**
   * list types with selection dependencies
   */
  public static final List<ListType> LISTTYPESWITHSELECTIONDEPENDENCIES =
      Arrays.asList(
          REACH,
          ABFAELLE,
          ANNR_NAME,
          EINSATZSTOFF,
          AZBRELEVANT,
          LAGER,
          INPUTLAGER,
          OUTPUTLAGER,
          GEMARKUNG_FLUR_FLURSTUECKE,
          BENR_WASSERGEFAEHRDEND_FEST);

  ListType(String indicatorProperty) {
    // With a null third argument, the array constructor is the only fixed-arity match, so
    // additionalFields reaches it as null.
    this(null, indicatorProperty, null);
  }

  ListType(String keyProperty, String indicatorProperty) {
    this(keyProperty, indicatorProperty, null);
  }

  ListType(String keyProperty, String indicatorProperty, String[] additionalFields) {
    // Four arguments select the varargs constructor with the array passed as it is, so a null
    // array stays null instead of being wrapped.
    this(keyProperty, indicatorProperty, null, additionalFields);
  }

  /**
   * All other constructors end here; when a constant passes a plain String as third argument, Java
   * builds the varargs array itself, which is empty when no field names follow.
   */
  ListType(
      String keyProperty, String indicatorProperty, String resourcePath, String... additionalFields) {
    this.keyProperty = keyProperty;
    this.indicatorProperty = indicatorProperty;
    this.resourcePath = resourcePath;
    this.additionalFields = additionalFields;
  }
}
