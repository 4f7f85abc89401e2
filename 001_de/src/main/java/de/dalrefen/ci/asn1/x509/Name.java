/*
 * Models an X.509 distinguished name as an ordered list of relative distinguished names (RDNs),
 * each holding attribute type/value entries. A name is built either by parsing ASN.1 bytes from a
 * Run or by splitting an RFC 2253-style string on unescaped commas. Lookups such as getCommonName
 * scan the RDNs for the first entry with a given attribute OID. getName serializes the list into a
 * string that is cached in a field and also backs equals, hashCode and toString. Two lazily filled
 * static tables map between attribute names and OIDs, and a comparator built once from a class
 * resource orders entries for flatten. The add methods change the list and reset the cached
 * string, and encode writes the list back out as bytes.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.FlattableUtil;
import de.dalrefen.ci.Hex;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.AbstractString;
import de.dalrefen.ci.asn1.BITSTRING;
import de.dalrefen.ci.asn1.BOOLEAN;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.INTEGER;
import de.dalrefen.ci.asn1.NULL;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.Time;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.security.Principal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Represents a DN as per RFC 3280.
 * 
 */
@SuppressWarnings("javadoc")
public class Name extends ANY implements GeneralName, Principal {

    /**
     * Attribute type OIDs; the getters compare them with equals against each entry's type, and the
     * two static tables below map names to them.
     */
    public static final OBJECTIDENTIFIER UID = OBJECTIDENTIFIER.valueOf("0.9.2342.19200300.100.1.1"); // 0x09 92 26 89 93 f2 2c 64 01 01
    public static final OBJECTIDENTIFIER DC = OBJECTIDENTIFIER.valueOf("0.9.2342.19200300.100.1.25"); // 0x09 92 26 89 93 f2 2c 64 01 19
    public static final OBJECTIDENTIFIER EMAILADDRESS = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.1"); // 0x2A 86 48 86 f7 0d 01 09 01
    /**
     * E holds the same OID as EMAILADDRESS, so the two constants match the same entries in equals
     * checks.
     */
    public static final OBJECTIDENTIFIER E = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.1"); // 0x2A 86 48 86 f7 0d 01 09 01
    public static final OBJECTIDENTIFIER CN = OBJECTIDENTIFIER.valueOf("2.5.4.3");
    public static final OBJECTIDENTIFIER SURNAME = OBJECTIDENTIFIER.valueOf("2.5.4.4");
    public static final OBJECTIDENTIFIER SN = OBJECTIDENTIFIER.valueOf("2.5.4.5");
    public static final OBJECTIDENTIFIER C = OBJECTIDENTIFIER.valueOf("2.5.4.6");
    public static final OBJECTIDENTIFIER L = OBJECTIDENTIFIER.valueOf("2.5.4.7");
    public static final OBJECTIDENTIFIER ST = OBJECTIDENTIFIER.valueOf("2.5.4.8");
    public static final OBJECTIDENTIFIER STREET = OBJECTIDENTIFIER.valueOf("2.5.4.9");
    public static final OBJECTIDENTIFIER O = OBJECTIDENTIFIER.valueOf("2.5.4.10");
    public static final OBJECTIDENTIFIER OU = OBJECTIDENTIFIER.valueOf("2.5.4.11");
    public static final OBJECTIDENTIFIER T = OBJECTIDENTIFIER.valueOf("2.5.4.12");
    public static final OBJECTIDENTIFIER DESCRIPTION = OBJECTIDENTIFIER.valueOf("2.5.4.13");
    public static final OBJECTIDENTIFIER SH = OBJECTIDENTIFIER.valueOf("2.5.4.14");
    public static final OBJECTIDENTIFIER BRANCHE = OBJECTIDENTIFIER.valueOf("2.5.4.15");
    public static final OBJECTIDENTIFIER POSTALADDRESS = OBJECTIDENTIFIER.valueOf("2.5.4.16");
    public static final OBJECTIDENTIFIER PLZ = OBJECTIDENTIFIER.valueOf("2.5.4.17");
    public static final OBJECTIDENTIFIER POBOX = OBJECTIDENTIFIER.valueOf("2.5.4.18");
    public static final OBJECTIDENTIFIER PhysicalDeliveryOfficeName = OBJECTIDENTIFIER.valueOf("2.5.4.19");
    public static final OBJECTIDENTIFIER TEL = OBJECTIDENTIFIER.valueOf("2.5.4.20");
    public static final OBJECTIDENTIFIER Fax = OBJECTIDENTIFIER.valueOf("2.5.4.23");
    /**
     * This field has the same simple name as the class, so in expressions such as Name.equals(...)
     * or Name.getOID() it means this OID, while Name.class still means the type.
     */
    public static final OBJECTIDENTIFIER Name = OBJECTIDENTIFIER.valueOf("2.5.4.41");
    public static final OBJECTIDENTIFIER GIVENNAME = OBJECTIDENTIFIER.valueOf("2.5.4.42");
    public static final OBJECTIDENTIFIER INITIALS = OBJECTIDENTIFIER.valueOf("2.5.4.43");
    public static final OBJECTIDENTIFIER GENERATION = OBJECTIDENTIFIER.valueOf("2.5.4.44");
    public static final OBJECTIDENTIFIER Pseudonym = OBJECTIDENTIFIER.valueOf("2.5.4.65");

    public static final OBJECTIDENTIFIER DATE_OF_BIRTH = OBJECTIDENTIFIER.valueOf("1.3.6.1.5.5.7.9.1"); // 0x2B 06 01 05 05 07 09 01
    public static final OBJECTIDENTIFIER PLACE_OF_BIRTH = OBJECTIDENTIFIER.valueOf("1.3.6.1.5.5.7.9.2"); // 0x2B 06 01 05 05 07 09 02
    public static final OBJECTIDENTIFIER GENDER = OBJECTIDENTIFIER.valueOf("1.3.6.1.5.5.7.9.3"); // 0x2B 06 01 05 05 07 09 03
    public static final OBJECTIDENTIFIER COUNTRY_OF_CITIZENSHIP = OBJECTIDENTIFIER.valueOf("1.3.6.1.5.5.7.9.4"); // 0x2B 06 01 05 05 07 09 04
    public static final OBJECTIDENTIFIER COUNTRY_OF_RESIDENCE = OBJECTIDENTIFIER.valueOf("1.3.6.1.5.5.7.9.5"); // 0x2B 06 01 05 05 07 09 05

    public static final OBJECTIDENTIFIER NAME_DISTINGUISHER = OBJECTIDENTIFIER.valueOf("0.2.262.1.10.7.20");

    private final static Map<String, OBJECTIDENTIFIER> KNOWN_OID = new HashMap<String, OBJECTIDENTIFIER>();

    /**
     * Fills the map only while it is empty; being static synchronized, concurrent first calls
     * through this method cannot fill the HashMap at the same time. The shared map itself is
     * returned, so anything a caller puts into it is seen by every later caller.
     */
    public final static synchronized Map<String, OBJECTIDENTIFIER> getKnownOIDs() {
        if (KNOWN_OID.isEmpty()) {
            KNOWN_OID.put("UID", UID);
            KNOWN_OID.put("DC", DC);
            KNOWN_OID.put("EMAILADDRESS", EMAILADDRESS);
            KNOWN_OID.put("E", E);
            KNOWN_OID.put("CN", CN);
            KNOWN_OID.put("SURNAME", SURNAME);
            KNOWN_OID.put("SN", SN);
            // Some keys differ from the field names: SERIALNUMBER is an alias for SN, ZC stands
            // for PLZ, FAX for Fax and PN for Pseudonym.
            KNOWN_OID.put("SERIALNUMBER", SN);
            KNOWN_OID.put("C", C);
            KNOWN_OID.put("L", L);
            KNOWN_OID.put("ST", ST);
            KNOWN_OID.put("STREET", STREET);
            KNOWN_OID.put("O", O);
            KNOWN_OID.put("OU", OU);
            KNOWN_OID.put("T", T);
            KNOWN_OID.put("DESCRIPTION", DESCRIPTION);
            KNOWN_OID.put("SH", SH);
            KNOWN_OID.put("BRANCHE", BRANCHE);
            KNOWN_OID.put("POSTALADDRESS", POSTALADDRESS);
            KNOWN_OID.put("ZC", PLZ);
            KNOWN_OID.put("POBOX", POBOX);
            KNOWN_OID.put("PhysicalDeliveryOfficeName", PhysicalDeliveryOfficeName);
            KNOWN_OID.put("TEL", TEL);
            KNOWN_OID.put("FAX", Fax);
            KNOWN_OID.put("NAME", Name);
            KNOWN_OID.put("GIVENNAME", GIVENNAME);
            KNOWN_OID.put("INITIALS", INITIALS);
            KNOWN_OID.put("GENERATION", GENERATION);
            KNOWN_OID.put("PN", Pseudonym);

            KNOWN_OID.put("dateOfBirth", DATE_OF_BIRTH);
            KNOWN_OID.put("placeOfBirth", PLACE_OF_BIRTH);
            KNOWN_OID.put("gender", GENDER);
            KNOWN_OID.put("countryOfCitizenship", COUNTRY_OF_CITIZENSHIP);
            KNOWN_OID.put("countryOfResidence", COUNTRY_OF_RESIDENCE);

            KNOWN_OID.put("nameDistinguisher", NAME_DISTINGUISHER);

            // the same entries again, keyed by the OID strings
            KNOWN_OID.put(UID.getOID(), UID);
            KNOWN_OID.put(DC.getOID(), DC);
            KNOWN_OID.put(EMAILADDRESS.getOID(), EMAILADDRESS);
            KNOWN_OID.put(E.getOID(), E);
            KNOWN_OID.put(CN.getOID(), CN);
            KNOWN_OID.put(SURNAME.getOID(), SURNAME);
            KNOWN_OID.put(SN.getOID(), SN);
            KNOWN_OID.put(C.getOID(), C);
            KNOWN_OID.put(L.getOID(), L);
            KNOWN_OID.put(ST.getOID(), ST);
            KNOWN_OID.put(STREET.getOID(), STREET);
            KNOWN_OID.put(O.getOID(), O);
            KNOWN_OID.put(OU.getOID(), OU);
            KNOWN_OID.put(T.getOID(), T);
            KNOWN_OID.put(DESCRIPTION.getOID(), DESCRIPTION);
            KNOWN_OID.put(SH.getOID(), SH);
            KNOWN_OID.put(BRANCHE.getOID(), BRANCHE);
            KNOWN_OID.put(POSTALADDRESS.getOID(), POSTALADDRESS);
            KNOWN_OID.put(PLZ.getOID(), PLZ);
            KNOWN_OID.put(POBOX.getOID(), POBOX);
            KNOWN_OID.put(PhysicalDeliveryOfficeName.getOID(), PhysicalDeliveryOfficeName);
            KNOWN_OID.put(TEL.getOID(), TEL);
            KNOWN_OID.put(Fax.getOID(), Fax);
            KNOWN_OID.put(Name.getOID(), Name);
            KNOWN_OID.put(GIVENNAME.getOID(), GIVENNAME);
            KNOWN_OID.put(INITIALS.getOID(), INITIALS);
            KNOWN_OID.put(GENERATION.getOID(), GENERATION);
            KNOWN_OID.put(Pseudonym.getOID(), Pseudonym);

            KNOWN_OID.put(DATE_OF_BIRTH.getOID(), DATE_OF_BIRTH);
            KNOWN_OID.put(PLACE_OF_BIRTH.getOID(), PLACE_OF_BIRTH);
            KNOWN_OID.put(GENDER.getOID(), GENDER);
            KNOWN_OID.put(COUNTRY_OF_CITIZENSHIP.getOID(), COUNTRY_OF_CITIZENSHIP);
            KNOWN_OID.put(COUNTRY_OF_RESIDENCE.getOID(), COUNTRY_OF_RESIDENCE);

            KNOWN_OID.put(NAME_DISTINGUISHER.getOID(), NAME_DISTINGUISHER);
        }

        return KNOWN_OID;
    }

    /**
     * Reverse table from a dotted OID string to its preferred name, filled lazily by
     * getShortcutFor.
     */
    private final static Map<String, String> shortcuts = new HashMap<String, String>();
    /**
     * Comparator built once by getComparator and cached here for every later call.
     */
    private static Comparator<AttributeTypeAndValue> dnOrderer;

    /**
     * Returns null for an OID missing from the table, and _oid itself must be non-null because
     * getOID() is called on it.
     */
    public final static synchronized String getShortcutFor(OBJECTIDENTIFIER _oid) {
        if (shortcuts.isEmpty()) {
            shortcuts.put(UID.getOID(), "UID");
            shortcuts.put(DC.getOID(), "DC");
            shortcuts.put(EMAILADDRESS.getOID(), "EMAILADDRESS");
            // E shares its OID with EMAILADDRESS and is put afterwards, so that OID maps to "E"
            // and the earlier "EMAILADDRESS" value is overwritten.
            shortcuts.put(E.getOID(), "E");
            shortcuts.put(CN.getOID(), "CN");
            shortcuts.put(SURNAME.getOID(), "SURNAME");
            shortcuts.put(SN.getOID(), "SN");
            shortcuts.put(C.getOID(), "C");
            shortcuts.put(L.getOID(), "L");
            shortcuts.put(ST.getOID(), "ST");
            shortcuts.put(STREET.getOID(), "STREET");
            shortcuts.put(O.getOID(), "O");
            shortcuts.put(OU.getOID(), "OU");
            shortcuts.put(T.getOID(), "T");
            shortcuts.put(DESCRIPTION.getOID(), "DESCRIPTION");
            shortcuts.put(SH.getOID(), "SH");
            shortcuts.put(BRANCHE.getOID(), "BRANCHE");
            shortcuts.put(POSTALADDRESS.getOID(), "POSTALADDRESS");
            shortcuts.put(PLZ.getOID(), "ZC");
            shortcuts.put(POBOX.getOID(), "POBOX");
            shortcuts.put(PhysicalDeliveryOfficeName.getOID(), "PhysicalDeliveryOfficeName");
            shortcuts.put(TEL.getOID(), "TEL");
            shortcuts.put(Fax.getOID(), "FAX");
            shortcuts.put(Name.getOID(), "NAME");
            shortcuts.put(GIVENNAME.getOID(), "GIVENNAME");
            shortcuts.put(INITIALS.getOID(), "INITIALS");
            shortcuts.put(GENERATION.getOID(), "GENERATION");
            shortcuts.put(Pseudonym.getOID(), "PN");

            shortcuts.put(DATE_OF_BIRTH.getOID(), "dateOfBirth");
            shortcuts.put(PLACE_OF_BIRTH.getOID(), "placeOfBirth");
            shortcuts.put(GENDER.getOID(), "gender");
            // These two names are shorter than the countryOfCitizenship and countryOfResidence
            // keys used in getKnownOIDs.
            shortcuts.put(COUNTRY_OF_CITIZENSHIP.getOID(), "citizenship");
            shortcuts.put(COUNTRY_OF_RESIDENCE.getOID(), "residence");

            shortcuts.put(NAME_DISTINGUISHER.getOID(), "nameDistinguisher");
        }
        return shortcuts.get(_oid.getOID());
    }

    /**
     * Creates a new instance.
     * 
     * @param _bytes raw data
     * @param _implicit <code>true</code> if it follows an implicit tag
     * @throws ParseException if the data could not be parsed
     */
    public Name(byte[] _bytes, boolean _implicit) throws ParseException {
        // Wraps the bytes in a Run and hands it to the parsing constructor.
        this(Run.create(new BSource(_bytes)), _implicit);
    }

    /**
     * @param _run input
     * @throws ParseException if the data could not be parsed
     */
    public Name(Run _run) throws ParseException {
        // Treats the input as explicitly tagged, so the outer tag must pass the DirectoryName
        // check in the parsing constructor.
        this(_run, false);
    }

    /**
     * Instances are parsed.
     * 
     * @param _run data to extrapolate instance from
     * @param _implicit <code>true</code> if it follows an implicit tag
     * @throws ParseException if something went wrong with parsing <i>_run</i>
     */
    public Name(Run _run, boolean _implicit) throws ParseException {
        super(_run, _implicit);
        byte tag = _run.next();
        // Unless the caller reports an implicit tag, the low four bits of the outer tag byte must
        // equal 4, the DirectoryName case named in the message. With _implicit set, the tag byte
        // is consumed without any check.
        if (!_implicit && (tag & 0xf) != 0x04) {
            throw new ParseException(this, "explicit DirectoryName expected at index " + _run.pos(), _run.pos());
        }
        // readLength gives the content length after the tag; adding the current position turns it
        // into an absolute end index. For example, 20 content bytes starting at position 2 end at
        // 22.
        int end = _run.readLength();
        end += _run.pos(); // end index
        setEnd(end);

        // Created before the empty check so that an empty name still has a non-null, empty list.
        relativeDistinguishedNames = new ArrayList<RelativeDistinguishedName>();

        if (_run.pos() >= getEnd()) {
            // it's an empty name, ignore
            return;
        }
        // get peeks at the next tag without consuming it, as the SEQUENCE branch must call next to
        // skip it. In the SET case nothing is consumed, so the RDN constructor in the loop reads
        // its own tag.
        tag = _run.get();
        // 0x30 is a constructed SEQUENCE wrapping the RDNs. Its tag and length are consumed, and a
        // first RDN is read here only when that length is above zero. The remaining RDNs are read
        // by the loop below up to the outer end, not up to the inner length.
        if (tag == (0x0 | 0x20 | 0x10)) {
            // an additional sequence tag wraps the RDNs
            _run.next(); // skip the tag
            int length = _run.readLength();
            if (length > 0) {
                RelativeDistinguishedName relativeDistinguishedName = new RelativeDistinguishedName(_run);
                relativeDistinguishedNames.add(relativeDistinguishedName);
            }
        } else if (tag == (0x1 | 0x20 | 0x10) || tag == (0x0 | 0x20 | 0x10)) {
            // got RDN
        } else {
            // Any first tag other than 0x30 or 0x31 ends parsing, and the message names the
            // constructed SEQUENCE tag 0x30.
            throw new ParseException(this, ASN1.Factory.toString((byte) (0x10 | 0x20)) + " expected at index " + _run.pos(), _run.pos());
        }

        // Each RelativeDistinguishedName constructor advances the run past one RDN, and reading
        // stops once the position reaches the end computed from the outer length.
        while (_run.pos() < end) {
            RelativeDistinguishedName relativeDistinguishedName = new RelativeDistinguishedName(_run);
            relativeDistinguishedNames.add(relativeDistinguishedName);
        }
    }

    /**
     * RDNs in parse or insertion order; dump, getName, flatten and encode walk them in this order.
     * Every constructor shown sets it to a non-null ArrayList.
     */
    List<RelativeDistinguishedName> relativeDistinguishedNames;

    /**
     * Creates a new name.
     */
    public Name() {
        relativeDistinguishedNames = new ArrayList<RelativeDistinguishedName>();
    }

    /**
     * Splits the string into RDNs at commas that are neither backslash-escaped nor inside a
     * double-quoted section, and hands each piece unchanged to the RelativeDistinguishedName
     * string constructor. A null argument throws NullPointerException, and an empty string gives a
     * name with no RDNs.
     */
    public Name(String dn) throws ParseException {
        this();
        if (dn == null) {
            throw new NullPointerException("passed null");
        }

        // RFC 2253: Any character may be escaped by preceding it with a backslash.
        // we ingnore this quite coarse right now and just consider ',' as seperator of rdn

        int offset = 0;
        int i = 0;
        // Example: for CN="Doe, J",O=X the quote at index 3 makes jumpToQuotationEnd return 10,
        // the closing quote. The loop's increment moves on to the comma at 11, which yields
        // CN="Doe, J", and the tail O=X is added after the loop.
        for (; i < dn.length(); i++) {
            if (isUnescapedDoubleQuote(dn, i)) {
                i = jumpToQuotationEnd(dn, i);
            } else if (isUnescapedRDNSeparator(dn, i)) {
                String rdn = dn.substring(offset, i);
                relativeDistinguishedNames.add(new RelativeDistinguishedName(rdn));
                offset = i + 1;
            }
        }
        // After the loop i equals the string length, and the tail is added only if it is
        // non-empty. A trailing comma, as in CN=A, therefore gives one RDN and no empty one.
        if (i > offset) {
            String rdn = dn.substring(offset);
            RelativeDistinguishedName relativeDistinguishedName = new RelativeDistinguishedName(rdn);
            relativeDistinguishedNames.add(relativeDistinguishedName);
        }
    }

    static boolean isUnescapedDoubleQuote(String dn, int pos) {
        return dn.charAt(pos) == '"' && isUnescaped(dn, pos);
    }

    /**
     * Scans forward from an opening quote and returns the index of the next unescaped quote; the
     * caller's loop increment then steps past it. Reaching the end of the string without finding
     * one throws ParseException with the string length as position.
     */
    static int jumpToQuotationEnd(String dn, int pos) throws ParseException {
        do {
            pos++;
            if (pos >= dn.length()) {
                throw new ParseException(dn, "Non-closig quotation", pos);
            }
        } while (!isUnescapedDoubleQuote(dn, pos));
        return pos;
    }

    static boolean isUnescapedRDNSeparator(String dn, int pos) {
        return dn.charAt(pos) == ',' && isUnescaped(dn, pos);
    }

    /**
     * A character counts as escaped only when the single character right before it is a backslash,
     * and position 0 is always unescaped.
     */
    static boolean isUnescaped(String dn, int pos) {
        return pos <= 0 || dn.charAt(pos - 1) != '\\';
    }

    /**
     * @return the relativeDistinguishedNames of this Name
     */
    public List<RelativeDistinguishedName> getRelativeDistinguishedNames() {
        // Returns the field itself, not a copy, so changes made through it alter this name without
        // clearing the string cached by getName.
        return relativeDistinguishedNames;
    }

    /**
     * Writes the class name and a brace block, with each RDN dumping itself on its own indented
     * line. Newlines are written only between RDNs, so the closing brace follows the outdent on a
     * line of its own. A null or empty list gives just the two braces on separate lines.
     */
    @Override
    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        if (relativeDistinguishedNames != null && !relativeDistinguishedNames.isEmpty()) {
            w.indent();
            w.newLine();

            Iterator<RelativeDistinguishedName> iter = relativeDistinguishedNames.iterator();
            while (iter.hasNext()) {
                RelativeDistinguishedName relativeDistinguishedName = iter.next();
                relativeDistinguishedName.dump(w);
                if (iter.hasNext()) {
                    w.newLine();
                }
            }

            w.outdent();
        }
        w.newLine();
        w.write('}');
    }

    /**
     * @return the common name, or <code>null</code> if it does not contain one
     */
    public String getCommonName() {
        if (relativeDistinguishedNames == null) {
            return null;
        }

        // Takes the first CN found, walking the RDNs in list order and the entries of each RDN in
        // order. String types give getValue and any other value type gives getValueAsString.
        for (RelativeDistinguishedName relativeDistinguishedName : relativeDistinguishedNames) {
            for (AttributeTypeAndValue entry : relativeDistinguishedName.attributeTypeAndValues) {
                if (CN.equals(entry.type)) {
                    if (entry.value instanceof AbstractString) {
                        AbstractString cs = (AbstractString) entry.value;
                        return cs.getValue();
                    }
                    return entry.value.getValueAsString();
                }
            }
        }

        // If there is no CN, e.g. take 'Name' (=2.5.4.41)
        for (RelativeDistinguishedName relativeDistinguishedName : relativeDistinguishedNames) {
            for (AttributeTypeAndValue entry : relativeDistinguishedName.attributeTypeAndValues) {
                if (Name.equals(entry.type)) {
                    if (entry.value instanceof AbstractString) {
                        AbstractString cs = (AbstractString) entry.value;
                        return cs.getValue();
                    }
                    return entry.value.getValueAsString();
                }
            }
        }

        return null;
    }

    /**
     * @return the organisation (O), or <code>null</code> if it does not contain one
     */
    public String getOrganisation() {
        if (relativeDistinguishedNames == null) {
            return null;
        }

        for (RelativeDistinguishedName relativeDistinguishedName : relativeDistinguishedNames) {
            for (AttributeTypeAndValue entry : relativeDistinguishedName.attributeTypeAndValues) {
                if (O.equals(entry.type)) {
                    if (entry.value instanceof AbstractString) {
                        AbstractString cs = (AbstractString) entry.value;
                        return cs.getValue();
                    }
                    return entry.value.getValueAsString();
                }
            }
        }
        return null;
    }

    /**
     * @return the country (C), or <code>null</code> if it does not contain one
     */
    public String getCountry() {
        if (relativeDistinguishedNames == null) {
            return null;
        }

        for (RelativeDistinguishedName relativeDistinguishedName : relativeDistinguishedNames) {
            for (AttributeTypeAndValue entry : relativeDistinguishedName.attributeTypeAndValues) {
                if (C.equals(entry.type)) {
                    if (entry.value instanceof AbstractString) {
                        AbstractString cs = (AbstractString) entry.value;
                        return cs.getValue();
                    }
                    return entry.value.getValueAsString();
                }
            }
        }
        return null;
    }

    /**
     * @return the organisation units (OU), sorted and comma separated; empty if it does not contain one
     */
    public String getOrganisationUnit() {
        if (relativeDistinguishedNames == null) {
            return null;
        }

        List<String> l = new ArrayList<String>();

        for (RelativeDistinguishedName relativeDistinguishedName : relativeDistinguishedNames) {
            for (AttributeTypeAndValue entry : relativeDistinguishedName.attributeTypeAndValues) {
                if (OU.equals(entry.type)) {
                    if (entry.value instanceof AbstractString) {
                        AbstractString cs = (AbstractString) entry.value;
                        l.add(cs.getValue());
                    } else {
                        l.add(entry.value.getValueAsString());
                    }
                }
            }
        }

        // Unlike the single-valued getters this gathers every OU. Sorting by String natural order,
        // which is case-sensitive, makes the result independent of RDN order: OU=Sales followed by
        // OU=IT gives "IT, Sales". With no OU the result is the empty string, not null.
        Collections.sort(l);
        StringBuilder sb = new StringBuilder();

        Iterator<String> iter = l.iterator();
        while (iter.hasNext()) {
            sb.append(iter.next());
            if (iter.hasNext()) {
                sb.append(',');
                sb.append(' ');
            }
        }

        return sb.toString();
    }

    /**
     * Produces one key/value pair per attribute entry across all RDNs, with entries ordered by
     * getComparator and keys taken from the resource bundle where it has them.
     */
    @Override
    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();

        if (relativeDistinguishedNames == null) {
            return result;
        }

        // Entries are flattened out of their RDNs so that the comparator can reorder entries that
        // come from different RDNs.
        List<AttributeTypeAndValue> entries = new ArrayList<AttributeTypeAndValue>();
        for (RelativeDistinguishedName relativeDistinguishedName : relativeDistinguishedNames) {
            for (AttributeTypeAndValue entry : relativeDistinguishedName.attributeTypeAndValues) {
                entries.add(entry);
            }
        }

        // Collections.sort is stable, so entries of equal rank, such as two unranked OIDs, keep
        // their list order.
        Collections.sort(entries, getComparator());

        for (AttributeTypeAndValue entry : entries) {
            String key = entry.type.getOID();
            try {
                key = res.getString(key);
            } catch (MissingResourceException ex) {
                // well, seems that we do not have any nice description for this OID, so just print out the OID
            }

            String value;
            if (entry.value instanceof AbstractString) {
                AbstractString cs = (AbstractString) entry.value;
                value = cs.getValue();
            } else if (entry.value instanceof Time) {
                Time cs = (Time) entry.value;
                // Time values are formatted with the date format FlattableUtil builds from the
                // bundle and the _short flag; other non-string values use getValueAsString.
                DateFormat sdf = FlattableUtil.newDateFormat(res, _short);
                value = sdf.format(cs.getDate());
            } else {
                value = entry.value.getValueAsString();
            }

            result.add(new Flattable.Pair(key, value));
        }
        return result;
    }

    /**
     * @return a Comparator for ordering AttributeTypeAndValue entries by the order given in the resource "Name.order"
     */
    public static synchronized Comparator<AttributeTypeAndValue> getComparator() {
        // Built once and cached in dnOrderer under the class lock. The Name.order resource is
        // looked up next to this class, and for each line containing '=' the text before the first
        // '=' becomes a key ranked by its count among such lines. For example, lines a=x, a
        // comment and b=y give a rank 0 and b rank 1. The text is not trimmed, and a repeated key
        // keeps its later rank.
        if (dnOrderer == null) {
            final Map<String, Integer> order = new HashMap<String, Integer>();
            try {
                // If the resource is absent, the null stream makes the InputStreamReader
                // constructor throw NullPointerException, which the Throwable catch swallows. The
                // order map then stays empty, every entry ranks equal, and the comparator is still
                // cached, so loading is not tried again.
                InputStream is = Name.class.getResourceAsStream("Name.order");
                LineNumberReader r = new LineNumberReader(new InputStreamReader(is));
                try {
                    String line = r.readLine();
                    int n = 0;
                    while (line != null) {
                        int index = line.indexOf('=');
                        if (index != -1) {
                            order.put(line.substring(0, index), n++);
                        }
                        line = r.readLine();
                    }
                } finally {
                    try {
                        r.close();
                    } catch (IOException ex) {
                        // ignore
                    }
                }
            } catch (Throwable ex) {
                // ignore
            }

            // Comparator for ordering the DN; unknown types go last
            dnOrderer = new Comparator<AttributeTypeAndValue>() {

                @Override
                public int compare(AttributeTypeAndValue o1, AttributeTypeAndValue o2) {
                    // OIDs missing from the order get Integer.MAX_VALUE so they sort after every
                    // ranked one. compareTo is used because subtracting ranks could overflow with
                    // MAX_VALUE.
                    Integer i1 = order.get(o1.type.getOID());
                    if (i1 == null) {
                        i1 = Integer.MAX_VALUE;
                    }
                    Integer i2 = order.get(o2.type.getOID());
                    if (i2 == null) {
                        i2 = Integer.MAX_VALUE;
                    }
                    return i1.compareTo(i2);
                }
            };
        }
        return dnOrderer;
    }

    /**
     * Compares two instances on object level.
     * 
     * @param other instance to compare with
     * @return <code>true</code> if all components of the DNs are the same
     *         (this does not include the order of the entries)
     */
    public boolean matches(Name other) {
        // Compares only CN, O, OU and C, so names that differ just in other attributes such as L
        // or ST still match. For CN, O and C, null on both sides counts as equal and null on one
        // side as different.
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }

        String s1 = getCommonName();
        String s2 = other.getCommonName();
        if (s1 != null) {
            if (!s1.equals(s2)) {
                return false;
            }
        } else if (s2 != null) {
            return false;
        }

        s1 = getOrganisation();
        s2 = other.getOrganisation();
        if (s1 != null) {
            if (!s1.equals(s2)) {
                return false;
            }
        } else if (s2 != null) {
            return false;
        }

        // getOrganisationUnit gives null only when the list is null and otherwise a sorted join,
        // so the order of OU entries does not affect the result.
        s1 = getOrganisationUnit();
        s2 = other.getOrganisationUnit();
        if (!s1.equals(s2)) {
            return false;
        }

        s1 = getCountry();
        s2 = other.getCountry();
        if (s1 != null) {
            if (!s1.equals(s2)) {
                return false;
            }
        } else if (s2 != null) {
            return false;
        }

        return true;
    }

    /**
     * toString, hashCode and equals all go through the serialized getName string. Two names are
     * therefore equal exactly when they serialize identically, including RDN order, which keeps
     * hashCode consistent with equals. matches is the comparison that ignores order.
     */
    @Override
    public String toString() {
        return getName();
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Name)) {
            return false;
        }
        if (o == this) {
            return true;
        }

        // Any non-null Name is compared by its serialized form, so instances built from bytes and
        // from a string are equal when their getName output agrees.
        Name other = (Name) o;
        return getName().equals(other.getName());
    }

    /**
     * Result of getName, or null when it must be rebuilt; the two add methods reset it.
     */
    private String serialized;

    /**
     * Gives back DN string data in accordance with
     * <a href="http://www.ietf.org/rfc/rfc2253.txt">RFC 2253</a>,
     * the String equivalent to X.500 DN (X.520) [X.501] attribute types.
     */
    @Override
    public String getName() {
        // Returns the cached string when present. Otherwise it rebuilds the string, stores it, and
        // later calls reuse it until an add method clears it.
        if (serialized != null) {
            return serialized;
        }

        // The abbreviation table is read on every uncached call from the resource whose path is
        // the class name with dots replaced by slashes plus .abbr. An IOException leaves the table
        // empty.
        Properties res = new Properties();
        try {
            String s = Name.class.getName();
            s = s.replace('.', '/');
            InputStream is = Name.class.getResourceAsStream("/" + s + ".abbr");
            try {
                res.load(is);
            } finally {
                if (is != null) {
                    is.close();
                }
            }

        } catch (IOException ex) {
            // just ignore: we will get the straight oid then
        }

        StringBuilder sb = new StringBuilder();

        if (relativeDistinguishedNames != null) {
            Iterator<RelativeDistinguishedName> iter = relativeDistinguishedNames.iterator();
            while (iter.hasNext()) {
                RelativeDistinguishedName relativeDistinguishedName = iter.next();
                Iterator<AttributeTypeAndValue> iter2 = relativeDistinguishedName.attributeTypeAndValues.iterator();
                while (iter2.hasNext()) {
                    AttributeTypeAndValue atv = iter2.next();

                    String oidName = atv.type.getOID();
                    oidName = res.getProperty(oidName + ".abbr", oidName);
                    sb.append(oidName);
                    sb.append('=');
                    // Values whose toString begins with "ANY[" get a '#' and hex data instead of the
                    // escaped text.
                    if (atv.value.toString().startsWith("ANY[")) {
                        // we do not know how to represent this...
                        sb.append('#');
                        // The output is '#', then the text returned by Hex.hexify(4), then the
                        // value's length as written by INTEGER.writeLength, then the value's raw
                        // bytes in hex, re-read from its source at its offset.
                        sb.append(Hex.hexify(4));
                        Run run = Run.create(atv.value.getSource(), atv.value.getOffset());
                        byte[] bytes = run.next(atv.value.getLength());
                        INTEGER.writeLength(sb, bytes.length);
                        sb.append(Hex.hexify(bytes, false, false));
                    } else {
                        // Other values are written as their getValueAsString text with RFC 2253
                        // special characters backslash-escaped.
                        sb.append(escapeRFC2253(atv.value.getValueAsString()));
                    }
                    // '+' joins the entries of one RDN and ',' joins RDNs in list order. RDNs
                    // [C=DE] then [O=X, OU=Y] give C=DE,O=X+OU=Y when those OIDs are abbreviated
                    // as C, O and OU.
                    if (iter2.hasNext()) {
                        sb.append('+');
                    }
                }
                if (iter.hasNext()) {
                    sb.append(',');
                }
            }
        }

        serialized = sb.toString();
        return serialized;
    }

    /**
     * @return <code>true</code> if the argument has to be escaped according to <a
     *         href="http://www.ietf.org/rfc/rfc2253.txt">RFC 2253</a>
     */
    private static boolean needsEscaping(char c) {
        return c == ',' || c == '+' || c == '"' || c == '\\' || c == '<' || c == '>' || c == ';';
    }

    /**
     * Escape a String value according to <a href="http://www.ietf.org/rfc/rfc2253.txt">RFC 2253</a>
     * 
     * @param valueAsString to be escaped
     * @return escaped value
     */
    public static String escapeRFC2253(String valueAsString) {
        // Puts a backslash before each character needsEscaping reports, and before a space only in
        // the first position. For example, " a,b" becomes "\ a\,b". An empty input gives an empty
        // string, and a null input throws NullPointerException at length().
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int count = valueAsString.length();

        if (i < count) {
            char c = valueAsString.charAt(i++);
            if (needsEscaping(c) || c == ' ') {
                sb.append('\\');
            }
            sb.append(c);
        }

        while (i < count) {
            char c = valueAsString.charAt(i++);
            if (needsEscaping(c)) {
                sb.append('\\');
            }
            sb.append(c);
        }

        return sb.toString();
    }

    @Override
    public String getDisplayName() {
        String result = getCommonName();
        if (result == null || result.length() == 0) {
            result = getOrganisation();
        }
        return result;
    }

    /**
     * Parses the Run to build an ANY instance from it.
     * 
     * @param _run data to extrapolate instance from
     * @return an instance; never <code>null</code>
     * @throws ParseException when something went wrong (obviously)
     */
    public static ANY generate(Run _run) throws ParseException {
        // get peeks at the tag without consuming it, so the chosen constructor reads the tag
        // itself. Universal tags 1 to 6 select BOOLEAN, INTEGER, BIT STRING, OCTET STRING, NULL
        // and OBJECT IDENTIFIER. Any other tag is handed to AbstractString.generate.
        byte tag = _run.get();
        switch (tag) {
            case 1:
                return new BOOLEAN(_run);
            case 2:
                return new INTEGER(_run);
            case 3:
                return new BITSTRING(_run);
            case 4:
                return new OCTETSTRING(_run);
            case 5:
                return new NULL(_run);
            case 6:
                return new OBJECTIDENTIFIER(_run);
            default:
        }
        return AbstractString.generate(_run);
    }

    /**
     * Add an AttributeTypeAndValue for which the value expression is an ANY. We add a new RDN entry.
     * 
     * @param oid OID of the entry to add
     * @param value value of the entry to be added
     */
    public void addRelativeDistinguishedName(OBJECTIDENTIFIER oid, ANY value) {
        // Appends a new single-entry RDN, so it becomes the last component in getName. The cache
        // is cleared first so the next getName rebuilds the string.
        serialized = null; // clear the cached stuff (just to avoid inconsistency)
        RelativeDistinguishedName relativeDistinguishedName = new RelativeDistinguishedName(oid, value);
        relativeDistinguishedNames.add(relativeDistinguishedName);
    }

    /**
     * Add an AttributeTypeAndValue for which the value expression is an ANY.
     * 
     * @param index the index of the RDN to add this to
     * @param oid OID of the entry to add
     * @param value value of the entry to be added
     */
    public void addRelativeDistinguishedName(int index, OBJECTIDENTIFIER oid, ANY value) {
        serialized = null; // clear the cached stuff (just to avoid inconsistency)
        // Adds the entry to the existing RDN at index, which makes it multi-valued, so it is
        // joined with '+' in getName. An index outside the list makes ArrayList.get throw
        // IndexOutOfBoundsException before the RDN changes; the cache is already cleared by then,
        // which only costs a rebuild.
        RelativeDistinguishedName relativeDistinguishedName = relativeDistinguishedNames.get(index);
        relativeDistinguishedName.addAttributeTypeAndValue(new AttributeTypeAndValue(oid, value));
    }

    public byte[] encode() throws IOException {
        // Collects what encode(OutputStream) writes into a fresh byte array.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        encode(os);
        return os.toByteArray();
    }

    @Override
    public void encode(OutputStream os) throws IOException {
        // Writes tag 0x31, a constructed SET, then a length equal to the sum of each RDN's
        // getLength(), then each RDN's own encoding. The total is summed in a first pass because
        // the length has to precede the content.
        os.write((byte) (0x10 | 0x20 | 0x01));// set
        int length = 0;
        for (RelativeDistinguishedName rdn : relativeDistinguishedNames) {
            length += rdn.getLength();
        }
        INTEGER.writeLength(os, length);

        for (RelativeDistinguishedName rdn : relativeDistinguishedNames) {
            rdn.encode(os);
        }
    }

    public static boolean isHexDigit(int c) {
        // Checks ASCII code points: 0x30–0x39 are 0–9, 0x61–0x66 are a–f and 0x41–0x46 are A–F.
        // For example, 'F' (0x46) gives true and 'g' (0x67) gives false.
        if (c >= 0x30 && c <= 0x39) {
            return true;
        }
        if (c >= 0x61 && c <= 0x66) {
            return true;
        }
        if (c >= 0x41 && c <= 0x46) {
            return true;
        }
        return false;
    }
}
