/*
 * Tracks favourites as a set of ids plus a map from non-distribution-list ids to cached DSEntry
 * objects, saved by Java serialization to "favl" in the controller's active account folder. The
 * file holds the id set followed by the map. load reads both, then fetches missing or invalid
 * entries from the directory service through the AddressBook. Distribution-list ids live only in
 * the id set, and getUsers resolves them through the AddressBook when called. add and remove
 * change the set and the map together.
 */
package de.dalrefen.directory_service.addressbook.storage.file;

import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DirectoryServiceError;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.GUser;
import de.dalrefen.directory_service.addressbook.ABController;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.DistList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FavouriteFileStorage {

	private static final Log LOG = LogFactory
			.getLog(FavouriteFileStorage.class);

	private static final String FAVL_FILENAME = "favl";

	/**
	 * A plain HashSet; store locks on it while writing.
	 */
	private final Set<String> favouriteLists;

	private ABController controller;

	private final Map<String, DSEntry> addresses;

	public FavouriteFileStorage(final ABController _controller) {
		this.controller = _controller;
		this.favouriteLists = new HashSet<String>();
		this.addresses = new Hashtable<String, DSEntry>();
	}

	public void load(final AddressBook _ab) throws DirectoryServiceException {

		this.favouriteLists.clear();

		final File f = this.controller.getActiveAccountFolder();
		if (f == null || !f.exists())
			return;

		final File favlist = new File(f, FAVL_FILENAME);
		if (!favlist.exists())
			return;


		// Ids to fetch again from the directory service, gathered from invalid cached entries and
		// from favourites with no cached entry.
		final List<String> toUpdate = new ArrayList<String>();


		try {

			InputStream fis = new FileInputStream(favlist);
			fis = new BufferedInputStream(fis, 8192);
			try {
				final ObjectInputStream oin = new ObjectInputStream(fis);
				Object dls = oin.readObject();
				if (dls instanceof Set<?>) {
					final Set<?> dlsc = (Set<?>) dls;
					for (final Object o : dlsc) {
						if (o instanceof String) {
							this.favouriteLists.add((String) o);
						}
					}
				}

				// An EOFException on this second read leaves the ids loaded and the map as it was;
				// other errors reach the outer handlers.
				try {
					dls = oin.readObject();
					if (dls instanceof Map<?, ?>) {
						final Map<?, ?> m = (Map<?, ?>) dls;
						this.addresses.clear();
						final Iterator<?> it = m.entrySet().iterator();
						while (it.hasNext()) {
							final Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
							final DSEntry entry = (DSEntry) e.getValue();
							// Invalid entries are not cached but queued for refresh, and their id
							// stays a favourite.
							if (!entry.isValid()) {
								toUpdate.add(entry.getId());
								continue;
							}
							this.addresses.put((String) e.getKey(),
									(DSEntry) e.getValue());
						}
					}
				} catch (EOFException e) {
					// older files hold only the favourite ids
					LOG.info("old favourite list");
				}
			} finally {
				try {
					fis.close();
				} catch (final IOException ex) {
				}
			}
		} catch (final IOException ex) {

			// Read errors are logged, not thrown, so load goes on with whatever was read and still
			// runs the refresh below.
			LOG.error("can't read the object stream", ex);
		} catch (final ClassNotFoundException ex) {
			LOG.error("", ex);
		}
		// Example: favourites {a, b, some distribution list id} with only a cached adds b to
		// toUpdate.
		for (final String id : this.favouriteLists) {
			if (DistList.isDistList(id))
				continue;
			if (this.addresses.get(id) == null)
				toUpdate.add(id);
		}

		if (toUpdate.isEmpty())
			return;

		for (final String userId : toUpdate) {
			if (DistList.isDistList(userId))
				continue;
			LOG.info("update " + userId);
			try {
				final DSEntry ai = _ab.getDirectoryService().getDSEntry(
						_ab.getController().getDSUser(), userId);
				// When the directory returns null the id is dropped from favourites. An exception
				// leaves it a favourite with no cached entry, which getUsers then skips.
				if (ai == null) {
					this.favouriteLists.remove(userId);
					continue;
				}
				this.addresses.put(userId, ai);
			} catch (final DirectoryServiceException ex) {
				LOG.warn("could not update favourite", ex);
			}
		}

	}

	public void store() throws DirectoryServiceException {
		final File f = this.controller.getActiveAccountFolder();
		if (f == null)
			return;

		// Only a folder that cannot be created throws.
		if (!f.exists() && !f.mkdirs())
			throw new DirectoryServiceException(
					DirectoryServiceError.COULDNT_CREATE_DIRECTORY,
					f.getAbsolutePath());

		final File ff = new File(f, FAVL_FILENAME);

		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(
					new BufferedOutputStream(new FileOutputStream(ff), 8192));
			// Each collection is locked only while it is serialized, in the same order load reads
			// them.
			synchronized (this.favouriteLists) {
				out.writeObject(this.favouriteLists);
			}
			synchronized (this.addresses) {
				out.writeObject(this.addresses);
			}
		} catch (final IOException ex) {
			// Write errors are logged, not thrown.
			LOG.error("", ex);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (final IOException ex) {
					LOG.error("can't close the favourite list", ex);
				}
			}
		}
	}

	public void update(final DSEntry _ai) {
		if (_ai == null)
			return;

		this.addresses.put(_ai.getId(), _ai);
	}

	/**
	 * Returns false for null or an id that is already a favourite. Distribution lists go only into
	 * the id set; any other user is cast to DSEntry and cached.
	 */
	public boolean add(final GUser<?> _ai, final AddressBook _ab) {
		if (_ai == null)
			return false;

		if (this.favouriteLists.contains(_ai.getId()))
			return false;

		this.favouriteLists.add(_ai.getId());
		if (DistList.isDistList(_ai.getId()))
			return true;

		this.addresses.put(_ai.getId(), (DSEntry) _ai);

		return true;
	}

	/**
	 * Mirrors add: the map is only touched for ids that are not distribution lists.
	 */
	public boolean remove(final String _id) {

		if (_id == null)
			return false;

		if (!this.favouriteLists.contains(_id))
			return false;

		this.favouriteLists.remove(_id);

		if (DistList.isDistList(_id))
			return true;

		this.addresses.remove(_id);

		return true;
	}

	/**
	 * _ai must not be null.
	 */
	public boolean contains(final GUser<?> _ai) {
		return this.favouriteLists.contains(_ai.getId());
	}

	public Set<String> getFavouriteLists() {

		// Returns the live set, so changes made by callers change the stored favourites.
		return this.favouriteLists;
	}

	public List<GUser<?>> getUsers(final AddressBook _ab)
			throws DirectoryServiceException {

		final List<GUser<?>> result = new ArrayList<GUser<?>>();

		// Result order follows HashSet iteration, not the order favourites were added.
		for (final String id : this.favouriteLists) {
			if (DistList.isDistList(id)) {
				final DistList distList = _ab.getDistList(id);
				if (distList != null)
					result.add(distList);
			} else {
				final DSEntry ai = this.addresses.get(id);
				if (ai == null) {
					LOG.debug("FAVORITE NOT IN ADDRESSES: " + id);
					continue;
				}
				result.add(ai);
			}
		}

		return result;
	}

	public boolean isEmpty() {
		return this.favouriteLists.isEmpty();
	}

	public int getFavouriteCount() {
		return this.favouriteLists.size();
	}

}
