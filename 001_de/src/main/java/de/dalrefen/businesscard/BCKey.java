package de.dalrefen.businesscard;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Each constant carries its table-qualified and its short SQL column name. USER_CERTIFICATE has
 * neither, so getSQLColumnName returns null for it.
 */
public enum BCKey {

    ORGANIZATION("account.Organization", "Organization"),
    ADDRESS("account.Address", "Address"),
    TITLE("account.Title", "Title"),
    CHRISTIANNAME("account.ChristianName", "ChristianName"),
    NAME("account.Name", "Name"),
    STREET("account.Street", "Street"),
    STREETNUMBER("account.StreetNumber", "StreetNumber"),
    ZIPCODE("account.ZipCode", "ZipCode"),
    CITY("account.City", "City"),
    FEDERAL_STATE("account.FederalState", "FederalState"),
    COUNTRY("account.Country", "Country"),
    EMAIL("account.Email", "Email"),
    CELLPHONE("account.CellPhone", "CellPhone"),
    PHONE("account.Phone", "Phone"),
    FAX("account.Fax", "Fax"),
    USER_ID("account.UserID", "UserID"),
    FINGERPRINT("account.CertificateHash", "CertificateHash"),
    FILTER_ID("account.FilterID", "FilterID"),
    ROLE("account.Role", "Role"),
    GROUP("account.AccountGroup", "AccountGroup"),
    USER_CERTIFICATE(null, null);
    /**
     * CVS keyword strings. getComponentVersion and getRevision strip their fixed prefix and
     * suffix, so the surrounding format must stay intact.
     */
    public static final String CVS_VERSION = "$Name: GCF_BC_1_0_0_0 $";
    public static final String CVS_REVISION = "$Revision: 1.2 $";
    /** the resrouceBundle for this enum */
    private static final ResourceBundle resourceBundle = ResourceBundle.getBundle(BCKey.class.
            getName());
    /** the fully qualified sql name of this constant */
    private final String sqlTableAndColumnName;
    /** the short sql name of this constant */
    private final String sqlColumnName;

    /** constructor
     * @param _sqlColumnName the  sql name of the column, like account.name
     * @param _tmpSQLColumnName the sql name of the column without prepended table, like name
     */
    private BCKey(final String _sqlColumnName, final String _tmpSQLColumnName) {
        sqlTableAndColumnName = _sqlColumnName;
        sqlColumnName = _tmpSQLColumnName;
    }

    /** get the string to view in a labe or textfield
     */
    public String getViewString() {
        // The bundle is looked up by constant name, so renaming a constant needs a matching bundle
        // key. Otherwise getString throws MissingResourceException.
        return resourceBundle.getString(this.name());
    }

    /** get the SQL column Name
     * @param _short returns the short SQL column Name
     * @return the SQL column
     */
    public String getSQLColumnName(final boolean _short) {
        return _short ? sqlColumnName : sqlTableAndColumnName;
    }

    /** get the substitute name
     * @return the substitute name
     */
    public String getSubstitute() {

        // Only NAME has a substitute; every other constant yields null.
        if (this == NAME) {
            return "A_Name";
        }
        return null;
    }

    /**
     * @param _keys the keys to add a substitute
     * @param _short if it short or not
     * @return the key
     */
    public static String asterisc(final List<BCKey> _keys,
            final boolean _short) {
        // Lists every constant with a column in declaration order, not just _keys. _keys only
        // chooses which entries get an alias. With _short and [NAME] the result is
        // "Organization,Address,Title,ChristianName,Name AS A_Name,Street,...".
        final StringBuilder sb = new StringBuilder();
        final BCKey[] values = values();
        for (final BCKey key : values) {
            // USER_CERTIFICATE has no column and is left out.
            if (key.getSQLColumnName(_short) == null) {
                continue;
            }
            // Separator before every entry except the first, so there is no trailing comma.
            if (sb.length() > 0)  {
                sb.append(',');
            }
            sb.append(key.getSQLColumnName(_short));
            if (_keys != null && _keys.contains(key) && key.getSubstitute() != null) {
                sb.append(" AS ");
                sb.append(key.getSubstitute());
            }
        }
        return sb.toString();
    }

    /** some values to show */
    public static BCKey[] viewValues(final boolean _withUserID, final boolean _withFilterID) {
        if (_withUserID && _withFilterID) {
            return new BCKey[] {USER_ID, ORGANIZATION, ADDRESS, TITLE, NAME,
                    CHRISTIANNAME, STREET, STREETNUMBER, ZIPCODE, CITY, EMAIL, PHONE, CELLPHONE, FAX,
                    FILTER_ID};
        } else if (_withUserID) {
            return new BCKey[] {USER_ID, ORGANIZATION, ADDRESS, TITLE, NAME,
                    CHRISTIANNAME, STREET, STREETNUMBER, ZIPCODE, CITY, EMAIL, PHONE, CELLPHONE, FAX};
        } else if (_withFilterID) {
            return new BCKey[] {ORGANIZATION, ADDRESS, TITLE, NAME,
                    CHRISTIANNAME, STREET, STREETNUMBER, ZIPCODE, CITY, EMAIL, PHONE, CELLPHONE, FAX, FILTER_ID};
        }
        return new BCKey[] {ORGANIZATION, ADDRESS, TITLE, NAME,
                CHRISTIANNAME, STREET, STREETNUMBER, ZIPCODE, CITY, EMAIL, PHONE, CELLPHONE, FAX};
    }

    /** get all values
     * @return the enum-array
     */
    public static final BCKey[] values2() {
        // Declaration order without FINGERPRINT, GROUP and USER_CERTIFICATE.
        return new BCKey[] {ORGANIZATION, ADDRESS, TITLE,
                CHRISTIANNAME, NAME, STREET, STREETNUMBER, ZIPCODE,
                CITY, FEDERAL_STATE, COUNTRY, EMAIL, CELLPHONE, PHONE, FAX, USER_ID, FILTER_ID, ROLE};
    }

    /** holds a map from zipcodes to federal states */
    private static Properties zipcode2federalstate;

    /**@return the map from zip code to federalstate */
    private static Properties getMap() {
        // Loaded once on first use. If loading throws IOException, the map stays empty and every
        // later lookup returns null without retrying.
        if (zipcode2federalstate == null) {
            zipcode2federalstate = new Properties();
            String path = BCKey.class.
                    getName();
            // Turns the class name into the package folder. "de.dalrefen.businesscard.BCKey"
            // becomes "/de/dalrefen/businesscard/zipcode2federalstate.properties". The leading
            // slash makes the resource path absolute.
            path = "/"
                    + path.substring(0, path.lastIndexOf('.'));
            path = path.
                    replace('.', '/');
            path += "/zipcode2federalstate.properties";
            try {
                final InputStream in = BCKey.class.
                        getResourceAsStream(path);
                try {
                    zipcode2federalstate.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return zipcode2federalstate;
    }

    /** check the federal state from zipcode if not yet present
     * @param _bc the businesscard to check. 
     */
    public static void checkFederalState(final BusinessCard _bc) {
        String fState = _bc.get(FEDERAL_STATE);
        // An existing federal state is kept unless it is blank or contains '?'; such a value is
        // overwritten.
        if (fState != null && !fState.trim().isEmpty() && fState.indexOf('?') == -1) {
            return;
        }
        final String zipCode = _bc.get(ZIPCODE);
        if (zipCode == null || zipCode.isEmpty()) {
            return;
        }
        // The lookup uses the exact zip code string. With no match, set receives null, which
        // removes FEDERAL_STATE and fires an event.
        fState = getMap().getProperty(zipCode);
        _bc.set(FEDERAL_STATE, fState);
    }

    /** the federal state depending on the zipcode */
    public static String federalState4zipcode(final String _zipcode) {
        if (_zipcode == null || _zipcode.isEmpty()) {
            return null;
        }
        return getMap().getProperty(_zipcode);
    }

    /** get the key used in the xmlfile Businesscard.xml
     * @return the tagname
     */
    public String getBCXMLTagName() {
        String bundleName = BusinessCard.class.
                getName();
        // Keeps the trailing dot, so the bundle becomes "de.dalrefen.businesscard.bc". The tag
        // name is the entry keyed by the constant name.
        bundleName = bundleName.substring(0, bundleName.lastIndexOf('.') + 1);
        bundleName = bundleName + "bc";
        bundleName = ResourceBundle.getBundle(bundleName).getString(this.
                name());
        return bundleName;
    }

    /**
     * @return logical name (version) of this component
     */
    public static String getComponentVersion() {
        // "$Name: " is 7 characters and " $" is 2. "$Name: GCF_BC_1_0_0_0 $" yields
        // "GCF_BC_1_0_0_0".
        if (CVS_VERSION.length() <= 9) {
            return "Untagged Version";
        }
        return CVS_VERSION.substring(7, CVS_VERSION.length() - 2);
    }

    /**
     * @return internal revision for this file
     */
    public static String getRevision() {
        // "$Revision: " is 11 characters. "$Revision: 1.2 $" yields "1.2".
        if (CVS_REVISION.length() <= 13) {
            return "No revision available";
        }
        return CVS_REVISION.substring(11, CVS_REVISION.length() - 2);
    }

    /**
     * @return descriptive name of this component or type library
     */
    public static String getComponentName() {
        return "GCFBusinesscard";
    }
}
