/*
 * Adapts a business card key to the generic search framework: SQL column, display text and value
 * reads are delegated to the wrapped BCKey. This class decides which keys offer a value list,
 * which editor type and search modes they get, and which localized label belongs to each editor
 * and mode pair. Instances are compared, hashed and ordered by their BCKey alone, and values2
 * caches one wrapper per BCKey.
 */
package de.dalrefen.directory_service;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.inputverifier.ccode.CountryCodePopup;
import de.dalrefen.search.Pair;
import de.dalrefen.search.SearchKey;
import de.dalrefen.search.SearchMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

/**
 * SearchKey passend zur {@link BCKey}
 * 
 * 
 */

public class BCSearchableKey implements SearchKey<DSEntry>,
        Comparable<BCSearchableKey>
{

    private static final long serialVersionUID = 1L;

    private static final ResourceBundle resourceBundle = ResourceBundle
            .getBundle(BCSearchableKey.class.getName());

    public final BCKey key;

    /**
     * Lazily filled cache behind values2(), guarded by the class lock of that synchronized static
     * method.
     */
    private static BCSearchableKey[] values2;

    public BCSearchableKey(BCKey _key)
    {
        key = _key;
    }

    @Override
    public String getSQLColumnName(boolean _short)
    {
        return key.getSQLColumnName(_short);
    }

    @Override
    public String getViewString()
    {
        return key.getViewString();
    }

    @Override
    public boolean usesValueList()
    {
        // COUNTRY, FEDERAL_STATE and FILTER_ID get a value list; all other keys are entered as
        // free text.
        return key == BCKey.COUNTRY || key == BCKey.FEDERAL_STATE
                || key == BCKey.FILTER_ID;
    }

    @Override
    public List<Pair> getValueList()
    {
        // FEDERAL_STATE values come from the comma-separated bundle entry; every other key reads
        // the colon-separated system property instead, e.g. "a:b" yields the pairs (a,a) and
        // (b,b), and an unset property yields an empty list.
        if (key == BCKey.FEDERAL_STATE)
        {
            List<Pair> result = new ArrayList<Pair>();
            for (String s : resourceBundle.getString("FEDERAL_STATE.valuelist")
                    .split(","))
            {
                result.add(new Pair(s, s));
            }
            return result;
        } else
        {
            List<Pair> result = new ArrayList<Pair>();
            String list = System.getProperty("jnlp.receiver.filter.list");
            if (list != null)
            {
                List<String> l = Arrays.asList(list.split(":"));
                for (String s : l)
                {
                    result.add(new Pair(s, s));
                }
                return result;
            }
            return result;
        }
    }

    @Override
    public Class<?> getEditorType()
    {
        if (key == BCKey.COUNTRY)
        {
            return CountryCodePopup.Country.class;
        }
        return usesValueList() ? List.class : String.class;
    }

    @Override
    public SearchMode[] getModes()
    {
        // Value-list keys, USER_ID and ROLE allow only EXACT matching; every other key allows only
        // CONTAINS.
        if (usesValueList() || key == BCKey.USER_ID || key == BCKey.ROLE)
            return new SearchMode[]
            { SearchMode.EXACT };
        return new SearchMode[]
        { SearchMode.CONTAINS };
    }

    @Override
    public String getViewString(SearchMode _mode)
    {
        // The bundle key is the class name after the last dot plus the mode, e.g. String with
        // CONTAINS gives "String.CONTAINS", List with EXACT gives "List.EXACT", and the nested
        // country class gives "CountryCodePopup$Country.EXACT".
        Class<?> editorType = getEditorType();
        String key = editorType.getName();
        key = key.substring(key.lastIndexOf('.') + 1);
        key = key + '.';
        key = key + _mode.name();
        return resourceBundle.getString(key);
    }

    @Override
    public String getValueFrom(DSEntry _element)
    {
        return _element.getBusinessCard().get(key);
    }

    public synchronized static BCSearchableKey[] values2()
    {
        if (values2 == null)
        {
            BCKey[] bcKeys = BCKey.values2();
            values2 = new BCSearchableKey[bcKeys.length];
            int i = 0;
            for (BCKey bcKey : bcKeys)
            {
                values2[i++] = new BCSearchableKey(bcKey);
            }
        }
        return values2;
    }

    @Override
    public boolean equals(Object _o)
    {
        if (_o == null || !(_o instanceof BCSearchableKey))
            return false;
        BCSearchableKey o = (BCSearchableKey) _o;
        return o.key == key;
    }

    @Override
    public int hashCode()
    {
        return key.hashCode();
    }

    @Override
    public String toString()
    {
        return key.toString();
    }

    @Override
    public int compareTo(BCSearchableKey _o)
    {
        if (_o == null)
            return 0;
        return key.compareTo(_o.key);
    }
}
