/*
 * Serves address-book lookups from the relational account table: searches, a user's certificate
 * and the URL of a user's home directory service are read through pooled JDBC connections. The
 * constructor takes the database type and connection settings from the controller's sync module,
 * and that type then picks the SQL dialect. searchEntry builds a paged query with buildSQL and
 * getWhereClause and turns each row into a business card. It then runs a count with the same WHERE
 * clause to report the total number of hits. Each database method borrows a connection and hands
 * it back in a finally block, while store, load, addEntry and the address-list setters have empty
 * bodies.
 */
package de.dalrefen.directory_service.addressbook.storage.db;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.businesscard.BusinessCard;
import de.dalrefen.ci.BSource;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.dbm.DBConnectionManager;
import de.dalrefen.dbm.DBType;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.BCSearchableKey;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DSEntryFilter;
import de.dalrefen.directory_service.DSType;
import de.dalrefen.directory_service.DirectoryServiceError;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.SyncModule;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.directory_service.addressbook.storage.UserStorage;
import de.dalrefen.observable_server.ServiceData;
import de.dalrefen.search.Search;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchMode;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Speichert und verwaltet AddressInformationen von Kommunikationspartnern, die
 * mit diesem HomeDirectoryService kommunizieren mit Hilfe einer Datenbank.
 */
public final class UserDatabaseStorage implements UserStorage {

    private static final Log LOG = LogFactory
            .getLog(UserDatabaseStorage.class);

    /**
     * Connection pool built once in the constructor from the sync module's settings; every query
     * borrows from it, and release empties it.
     */
    private DBConnectionManager dbm;

    /**
     * Chooses the SQL dialect in buildSQL and getWhereClause, and whether searchEntry pages rows
     * itself.
     */
    private final DBType dbtype;

    /**
     * Owning address book, used to reach the controller's sync module and the directory service
     * description.
     */
    private AddressBook ab;

    public UserDatabaseStorage(AddressBook _ab) {
        LOG.info("");
        ab = _ab;
        SyncModule syncModule = ab.getController().getSyncModule();
        // valueOf needs the configured name to match a DBType constant exactly, otherwise
        // construction fails with an IllegalArgumentException.
        dbtype = DBType.valueOf(syncModule.getDBType());
        dbm = new DBConnectionManager(dbtype, syncModule.getDBHost(),
                syncModule.getDBPort(), syncModule.getDBName(), syncModule
                        .getDBUser(), syncModule.getDBPassword(), syncModule
                        .getDBMaxConnections());
    }

    public DBConnectionManager getDBM() {
        return dbm;
    }

    /**
     * Adds one page of matching entries to _visibleEntries and returns the total number of
     * matches, not the page size. On any SQLException it logs and returns 0.
     */
    public int searchEntry(BCSearch _search, int _offset, int _limit,
            Collection<DSEntry> _visibleEntries, DSEntryFilter _filter) {

        // A search restricted to an empty subset cannot match anything, so no database call is
        // made and nothing is added.
        if (_search.doesSearchSubSet() && _search.isEmptySubSet())
            return 0;

        try {
            Connection conn = dbm.getConnection();
            try {
                Statement st = conn.createStatement();
                try {
                    String sql = buildSQL(dbtype, _search, _offset, _limit);
                    // Java DB has no LIMIT clause: the page is cut out of the ordered result here.
                    int skip = 0;
                    if (dbtype == DBType.JavaDB && _offset >= 0 && _limit > 0) {
                        // Worked example: offset 20 and limit 10 fetch at most 30 rows, and the
                        // first 20 are skipped, so rows 21 to 30 are kept.
                        st.setMaxRows(_offset + _limit);
                        skip = _offset;
                    }
                    ResultSet rs = st.executeQuery(sql);
                    try {
                        List<DSEntry> ais = new ArrayList<DSEntry>();
                        while (rs.next()) {
                            if (skip > 0) {
                                skip--;
                                continue;
                            }
                            BusinessCard bc 
                                = new BusinessCard();
                            // Each key is read from its primary column, then from its substitute,
                            // then from its alternative column name. If the third read also fails,
                            // the exception ends the whole search in the outer catch.
                            for (BCKey key : BCKey.values2()) {
                                try {
                                    bc.set(key, 
                                            rs.getString(key.getSQLColumnName(true)));
                                } catch (SQLException ex) {
                                    try {
                                        bc.set(key, rs.getString(key.getSubstitute()));
                                    } catch (SQLException ex1) {
                                        bc.set(key, rs.getString(key.getSQLColumnName(false)));
                                    }
                                }
                            }
                            
                            DSEntry ai = new DSEntry(bc, null);

                            // Rows are gathered in a local list and handed over only after the
                            // loop, so a failure while reading leaves _visibleEntries unchanged.
                            ais.add(ai);
                        }
                        _visibleEntries.addAll(ais);
                    } finally {
                        try {
                            rs.close();
                        }
                        catch(SQLException ex) {}
                    }

                    // The count reuses the statement after the page's result set is closed.
                    // Because it applies the same WHERE clause without paging, it yields the total
                    // number of hits.
                    sql = "SELECT COUNT(account.UserID) FROM account ";
                    sql += getWhereClause(_search, dbtype);
                    rs = st.executeQuery(sql);
                    try {
                        if (rs.next())
                            return rs.getInt(1);
                        return 0;
                    } finally {
                        try {
                            rs.close();
                        }
                        catch(SQLException ex) {}
                    }
                } finally {
                    try {
                        st.close();
                    }
                    catch(SQLException ex) {}
                }
            }
            finally {
                dbm.freeConnection(conn);
            }
        } catch (SQLException t) {
            LOG.error("", t);
            return 0;
        }
    }

    /**
     * Returns null when no account row has the entry's id or when the stored bytes do not parse as
     * a certificate. Database failures become DB_NO_CONNECTION.
     */
    public Certificate getUserCertificate(DSEntry _ai)
            throws DirectoryServiceException {

        try {
            Connection conn = dbm.getConnection();
            try {
                String sql = "SELECT Certificate FROM account WHERE "
                        + "UserID=?";
                PreparedStatement st = conn.prepareStatement(sql);
                try {
                    Certificate certificate = null;

                    // The numeric id is bound as text to match the UserID column.
                    st.setString(1, String.valueOf(_ai.getId()));
                    ResultSet rs = st.executeQuery();
                    try {
                        if (rs.next()) {
                            try {
                                certificate = new Certificate(new BSource(rs
                                        .getBytes(1)));
                            } catch (ParseException ex) {
                                LOG.debug(ex);
                            }
                        }
                        return certificate;
                    } finally {
                        try {
                            rs.close();
                        }
                        catch(SQLException ex) {}
                    }
                } finally {
                    try {
                        st.close();
                    }
                    catch(SQLException ex) {}
                }
            }
            finally {
                dbm.freeConnection(conn);
            }
        } catch (SQLException t) {
            throw new DirectoryServiceException(
                    DirectoryServiceError.DB_NO_CONNECTION, t);
        }
    }

    /**
     * Only a registration server looks users up in the database; any other directory service type
     * answers with the URI of its own first service.
     */
    public URL getHomeDirectoryService(String _userId)
            throws DirectoryServiceException {

        if (ab.getDirectoryService().getType() != DSType.REG_SERVER) {
            URI uri = ((ServiceData) ab.getDirectoryService().getServices().get(0)).getURI();
            try {
                return uri.toURL();
            } catch (MalformedURLException ex) {
                LOG.debug(ex);
                // A URI that cannot be turned into a URL gives null rather than an exception.
                return null;
            }
        }

        try {
            Connection conn = dbm.getConnection();
            try {
                // Joins each account to its directory service by DirectoryServiceID, so the URL
                // returned is that of the service the user belongs to.
                String sql = "SELECT directoryservice.Url FROM directoryservice, account WHERE "
                        + "directoryservice.ID = account.DirectoryServiceID AND "
                        + "account.UserID=?";
                PreparedStatement st = conn.prepareStatement(sql);
                try {
                    URL url = null;

                    st.setString(1, _userId);
                    ResultSet rs = st.executeQuery();
                    try {
                        if (rs.next())
                            try {
                                url = new URL(rs.getString(1));
                            } catch (MalformedURLException e) {
                                LOG.debug(e);
                            }
                        return url;
                    } finally {
                        try {
                            rs.close();
                        }
                        catch(SQLException ex) {}
                    }
                } finally {
                    try {
                        st.close();
                    }
                    catch(SQLException ex) {}
                }
            }
            finally {
                dbm.freeConnection(conn);
            }
        } catch (SQLException t) {
            throw new DirectoryServiceException(
                    DirectoryServiceError.DB_NO_CONNECTION, t);
        }
    }

    /**
     * Builds the page query for searchEntry. Callers must supply at least one search entry,
     * because the first one is read without a size check.
     */
    public static String buildSQL(DBType _dbtype, BCSearch _search,
            int _offset, int _limit) {

        // The flag passed with the name key is true when there is no subset or the subset is a
        // local distribution list, and a subset is cast to DistList here.
        String selectClause = BCKey.asterisc(Arrays.asList(new BCKey[] {
                BCKey.NAME}), _search.getSubSet() == null ||
                DistList.isLocal(((DistList) _search.getSubSet()).getId()));

        List<SearchEntry<DSEntry>> entries = _search.entries();
        SearchEntry<DSEntry> searchEntry = entries.get(0);
        BCSearchableKey key = (BCSearchableKey) searchEntry.getKey();
        
        // A single exact match on the user id gets a direct lookup with no ordering or paging. Its
        // value may hold several ids separated by spaces.
        if (entries.size() == 1 &&
            key.key == BCKey.USER_ID &&
            entries.get(0).getMode() == SearchMode.EXACT) {

            String[] userIDs = entries.get(0).getValue().asString().split(" ");
            if (userIDs.length == 1) {
                return "SELECT " + selectClause
                    + " from account WHERE UserID='" + userIDs[0].replace("'", "''") + "'";
            } else {
                StringBuilder sb = new StringBuilder("SELECT ");
                sb.append(selectClause);
                sb.append(" from account WHERE UserID IN (");
                for (int i = 0; i < userIDs.length; i++) {
                    String userID = userIDs[i];
                    sb.append('\'');
                    sb.append(userID.replace("'", "''"));
                    sb.append('\'');
                    if (i + 1 < userIDs.length)
                        sb.append(',');
                }
                sb.append(')');
                return sb.toString();
            }
        } else if (_dbtype == DBType.Oracle) {
            String sql = "SELECT *";
            sql += " FROM";
            sql += " (SELECT ";
            sql += selectClause;
            // Oracle pages with a row number over the sort order, so offset 20 and limit 10 keep
            // row_num 21 to 30.
            sql += ", row_number() over ";
            sql += "(ORDER BY " + _search.getSortOrder() + ") ";
            sql += "row_num FROM account ";
            sql += getWhereClause(_search, _dbtype) + ")";
            sql += " WHERE row_num between " + (_offset + 1) + " AND " + (_limit + _offset) + "";

            return sql;
        } else {
            String sql = "SELECT ";
            sql += selectClause;
            sql += " FROM";
            sql += " account ";
            // getWhereClause ends non-empty output with a space, and ORDER BY can be appended
            // directly.
            sql += getWhereClause(_search, _dbtype);
            sql += "ORDER BY " + _search.getSortOrder();
            // Java DB knows no LIMIT; searchEntry takes the page from the ordered rows.
            if (_dbtype == DBType.JavaDB)
                return sql;
            // The LIMIT clause takes the offset first and then the row count.
            sql += " LIMIT " + _offset + ", " + _limit;
            return sql;
        }
    }

    @Override
    public DSEntry deleteEntryWithUserID(String _userID, Set<DistList> _distLists) throws DirectoryServiceException {
        return null;
    }

    @Override
    public void release() {
        // Hands every pooled connection back to the manager, ending this storage's database use.
        dbm.freeAll();
    }

    /**
     * Returns an empty string or a WHERE clause ending in a space. With subset ids u1 and u2,
     * fragments A and B, and operator AND, the result is WHERE (account.UserID IN ('u1','u2')) AND
     * (A AND B).
     */
    public static String getWhereClause(Search<?> _search, DBType _type) {
        // The set drops duplicate fragments, but it also gives them no fixed order, so their order
        // in the clause can change between runs.
        Set<String> sqls = new HashSet<String>();

        for (SearchEntry<?> entry : _search.entries()) {
            // The flag tells the fragment builder whether Java DB syntax is needed, and entries
            // that produce no SQL are skipped.
            String sql = SearchEntry.getSQL(entry, _type == DBType.JavaDB);
            if (sql.length() == 0)
                continue;
            sqls.add(sql);
        }

        if (_search.doesSearchSubSet() && _search.isEmptySubSet())
            return "";

        if (!_search.doesSearchSubSet() && sqls.isEmpty())
            return "";

        StringBuilder sb = new StringBuilder();

        // The WHERE keyword is written only if a subset filter or at least one fragment follows.
        if ((_search.getSubSet() != null && _search.doesSearchSubSet())
                || !sqls.isEmpty())
            sb.append("WHERE ");
        if (_search.getSubSet() != null && _search.doesSearchSubSet()) {
            int count = _search.getSubSet().size();
            sb.append('(');
            sb.append("account.UserID IN (");
            int i = 0;
            // Commas rely on the subset's size matching the number of ids its list returns.
            for (String userID : _search.getSubSet().list()) {
                sb.append('\'');
                sb.append(userID.replace("'", "''"));
                sb.append('\'');
                if (++i < count)
                    sb.append(',');
            }
            sb.append(')');
            sb.append(')');
            sb.append(' ');
            if (!sqls.isEmpty())
                sb.append("AND ");
        }
        
        if (!sqls.isEmpty())
            sb.append('(');
        Iterator<String> it = sqls.iterator();
        String sql;
        while (it.hasNext()) {
            sql = it.next();
            sb.append(sql);
            if (it.hasNext()) {
                sb.append(' ');
                // All fragments are joined with the single operator taken from the search.
                sb.append(_search.getSearchOP());
                sb.append(' ');
            }
        }
        if (!sqls.isEmpty()) {
            sb.append(')');
            sb.append(' ');
        }

        return sb.toString();
    }

    public void store() throws DirectoryServiceException {
        // Wird nicht benötigt
    }

    public void load() throws DirectoryServiceException {
        // Wird nicht benötigt
    }

    public void addEntry(DSEntry _ai) {
        // Wird nicht benötigt
    }

    /**
     * An empty account table, a count with no row and any database error all report the storage as
     * empty.
     */
    public boolean isEmpty() {

        try {
            Connection conn = dbm.getConnection();
            try {                
                Statement st = conn.createStatement();
                try {
                    String sql = "SELECT COUNT(UserID) FROM account";
                    ResultSet rs = st.executeQuery(sql);
                    try {
                        if (rs.next())
                            return rs.getInt(1) < 1;
                        return true;
                    } finally {
                        try {
                            rs.close();
                        }
                        catch(SQLException ex) {}
                    }
                } finally {
                    try {
                        st.close();
                    }
                    catch(SQLException ex) {}
                }
            }
            finally {
                dbm.freeConnection(conn);
            }
        } catch (SQLException ex) {
            LOG.error("", ex);
            return true;
        }
    }

    @Override
    public Collection<DSEntry> getAddresses(String _identifier) {
        // Wird nicht benötigt
        return null;
    }

    @Override
    public void setAddresses(String _identifier, List<DSEntry> aiList) {
        // Wird nicht benötigt
    }

    @Override
    public void clearAddresses(String _identifier) {
        // Wird nicht benötigt
    }

    @Override
    public File getPath() {
        // Wird nicht benötigt
        return null;
    }

    @Override
    public void setTransactionID(final long _id) {
    }

    @Override
    public long getTransactionID() {
        // Transaction ids are not kept: the setter discards its argument and the getter always
        // reports 0.
        return 0;
    }
}
