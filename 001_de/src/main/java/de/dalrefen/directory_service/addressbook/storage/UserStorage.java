/*
 * Declares what a user-entry store offers: storing and loading its content, adding, deleting and
 * searching DSEntry records, looking up a user's certificate and home directory service URL, and
 * keeping address lists per id. It also exposes the store's path and a settable transaction id.
 * Deleting by user ID also receives the caller's set of DistList objects.
 */
package de.dalrefen.directory_service.addressbook.storage;

import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DSEntryFilter;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.addressbook.DistList;

import java.io.File;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface UserStorage {

  void store() throws DirectoryServiceException;

  void load() throws DirectoryServiceException;

  void addEntry(DSEntry entry);

  public boolean isEmpty();

  DSEntry deleteEntryWithUserID(String _userID, Set<DistList> _distLists)
      throws DirectoryServiceException;

  Certificate getUserCertificate(DSEntry certificate) throws DirectoryServiceException;

  /**
   * The caller supplies a start offset, a count and the collection to fill; entries are searched
   * against a BCSearch and passed through a DSEntryFilter.
   */
  int searchEntry(BCSearch _pattern, int _start, int _count, Collection<DSEntry> _list,
      DSEntryFilter _filter);

  URL getHomeDirectoryService(String _userID) throws DirectoryServiceException;

  void setAddresses(String id, List<DSEntry> _addresses);

  Collection<DSEntry> getAddresses(String id);

  void clearAddresses(String id);

  void release();

  File getPath();
  void setTransactionID(long transactionID);
  long getTransactionID();

}
