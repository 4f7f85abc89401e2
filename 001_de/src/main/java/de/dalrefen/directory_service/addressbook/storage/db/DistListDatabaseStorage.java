/*
 * Reads distribution lists from the distributionlist and distributionlist_account tables over a
 * connection taken from the UserDatabaseStorage's DBM, and keeps a cache of DistList objects in
 * distLists. forID and forIds look in the cache before querying, and only forIds adds what it
 * reads to the cache; storageContextChanged and release empty it. Every query closes its
 * ResultSet, then its Statement, then frees the connection in finally blocks, ignoring close
 * errors. Any SQLException from the queries becomes a DirectoryServiceException with
 * DB_NO_CONNECTION.
 */
package de.dalrefen.directory_service.addressbook.storage.db;

import de.dalrefen.directory_service.DirectoryServiceError;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.addressbook.DistList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DistListDatabaseStorage {

  private static final Log LOG = LogFactory.getLog(DistListDatabaseStorage.class);

  private UserDatabaseStorage abStorage;

  /**
   * Keyed by DistList equality, that is by id, so adding a list whose id is already cached keeps
   * the old object.
   */
  protected final Set<DistList> distLists;

  public DistListDatabaseStorage(final UserDatabaseStorage _abStorage) {
    this.abStorage = _abStorage;
    this.distLists = new HashSet<DistList>();
  }

  private List<DistList> loadDB() throws DirectoryServiceException {
    try {
      Connection conn = this.abStorage.getDBM().getConnection();
      try {
        Statement st = conn.createStatement();
        try {

          String sql = "SELECT * FROM distributionlist";
          ResultSet rs = st.executeQuery(sql);
          try {
            List<DistList> result = new ArrayList<DistList>();
            while (rs.next()) {
              DistList dl = new DistList(rs.getString("ID"));
              // The fresh DistList has no listeners yet, so these setters fire no events; the same
              // holds in forID and forIds.
              dl.setDescription(rs.getString("Description"));
              dl.setName(rs.getString("Name"));
              result.add(dl);
            }
            return result;
          } finally {
            try {
              rs.close();
            } catch (SQLException e) {
            }
          }

        } finally {
          try {
            st.close();
          } catch (SQLException e) {
          }
        }
      } finally {
        // Freed in finally so the connection is returned even when the query or a close throws.
        this.abStorage.getDBM().freeConnection(conn);
      }
    } catch (SQLException t) {
      throw new DirectoryServiceException(DirectoryServiceError.DB_NO_CONNECTION, t);
    }
  }

  public List<DistList> getDistLists() throws DirectoryServiceException {
    // Cached lists come first, then every table row read anew; a list both cached and stored
    // appears twice, as the cached object and as a new one with the same id.
    List<DistList> result = new ArrayList<DistList>(this.distLists);
    result.addAll(loadDB());
    return result;
  }

  public DistList forID(final String _id) throws DirectoryServiceException {
    for (DistList dl : this.distLists) {
      // A cache hit returns the shared object; a database hit returns a new DistList that is not
      // cached, so two calls may give different objects for one id. No row gives null.
      if (dl.getId().equals(_id)) {
        return dl;
      }
    }

    try {
      Connection conn = this.abStorage.getDBM().getConnection();
      try {
        String sql = "SELECT * FROM distributionlist WHERE ID=?";
        PreparedStatement st = conn.prepareStatement(sql);
        try {

          st.setString(1, _id);
          ResultSet rs = st.executeQuery();
          try {
            if (rs.next()) {
              DistList dl = new DistList(rs.getString("ID"));
              dl.setDescription(rs.getString("Description"));
              dl.setName(rs.getString("Name"));
              return dl;
            }
            return null;
          } finally {
            try {
              rs.close();
            } catch (SQLException e) {
            }
          }

        } finally {
          try {
            st.close();
          } catch (SQLException e) {
          }
        }

      } finally {
        this.abStorage.getDBM().freeConnection(conn);
      }
    } catch (SQLException t) {
      throw new DirectoryServiceException(DirectoryServiceError.DB_NO_CONNECTION, t);
    }
  }

  public void storageContextChanged() {
    // Empties the cache one element at a time, with the same effect as release.
    for (Iterator<DistList> it = this.distLists.iterator(); it.hasNext();) {
      it.remove();
    }
  }

  public void loadUserIDs(final DistList _distList) throws DirectoryServiceException {
    // Cleared before the query, so if the query fails the list is left with no user IDs. Ids go
    // into the live set directly, so no DLListener sees them.
    _distList.getUserIDs().clear();
    try {
      Connection conn = this.abStorage.getDBM().getConnection();
      try {
        String sql = "SELECT UserID FROM distributionlist_account WHERE ID=?";
        PreparedStatement st = conn.prepareStatement(sql);
        try {

          st.setString(1, _distList.getId());
          ResultSet rs = st.executeQuery();
          try {
            while (rs.next()) {
              _distList.getUserIDs().add(rs.getString("UserID"));
            }
          } finally {
            try {
              rs.close();
            } catch (SQLException e) {
            }
          }

        } finally {
          try {
            st.close();
          } catch (SQLException e) {
          }
        }

      } finally {
        this.abStorage.getDBM().freeConnection(conn);
      }
    } catch (SQLException t) {
      throw new DirectoryServiceException(DirectoryServiceError.DB_NO_CONNECTION, t);
    }
  }

  public void forIds(final List<String> _dls, final List<DistList> _result)
      throws DirectoryServiceException {

    // Works on a copy so the caller's list is not changed when cached ids are removed.
    List<String> dls = new ArrayList<String>(_dls);

    // cached lists are taken directly and need no database lookup
    for (Iterator<DistList> it = this.distLists.iterator(); it.hasNext();) {
      DistList dl = it.next();
      if (dls.contains(dl.getId())) {
        _result.add(dl);
        dls.remove(dl.getId());
      }
    }

    // Empty input, or every id found in the cache, ends here without taking a connection.
    if (dls.isEmpty()) {
      return;
    }

    StringBuilder sb = new StringBuilder("SELECT * FROM distributionlist WHERE ID");
    // Example: ids a, b, c with b cached leave a and c, giving WHERE ID IN (?,?) bound to a then
    // c; a single remaining id uses WHERE ID=?.
    if (dls.size() == 1) {
      sb.append('=');
      sb.append('?');
    } else {
      sb.append(" IN (");
      for (Iterator<String> it1 = dls.iterator(); it1.hasNext();) {
        it1.next();
        sb.append('?');
        if (it1.hasNext()) {
          sb.append(',');
        }
      }
      sb.append(')');
    }
    String sql = sb.toString();
    if (LOG.isDebugEnabled()) {
      LOG.debug("SQL: " + sql);
    }

    try {
      Connection conn = this.abStorage.getDBM().getConnection();
      try {
        PreparedStatement st = conn.prepareStatement(sql);
        try {
          for (int i = 0; i < dls.size(); i++) {
            st.setString(i + 1, dls.get(i));
          }
          ResultSet rs = st.executeQuery();
          try {
            while (rs.next()) {
              DistList dl = new DistList(rs.getString("ID"));
              dl.setDescription(rs.getString("Description"));
              dl.setName(rs.getString("Name"));
              // Rows go into the cache and into _result after the cached lists; ids with no row
              // are simply missing from _result.
              this.distLists.add(dl);
              _result.add(dl);
            }
          } finally {
            try {
              rs.close();
            } catch (SQLException e) {
            }
          }
        } finally {
          try {
            st.close();
          } catch (SQLException e) {
          }
        }

      } finally {
        this.abStorage.getDBM().freeConnection(conn);
      }
    } catch (SQLException t) {
      throw new DirectoryServiceException(DirectoryServiceError.DB_NO_CONNECTION, t);
    }
  }

  public void release() {
    // Drops only the cache; the database is untouched.
    this.distLists.clear();
  }

}
