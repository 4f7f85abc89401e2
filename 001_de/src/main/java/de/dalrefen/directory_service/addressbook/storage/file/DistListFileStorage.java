/*
 * Keeps an in-memory set of distribution lists and saves it by Java serialization to a file named
 * "aidl" in the controller's active account folder. load replaces the set with the DistList
 * objects found in the file's serialized collection. store writes only the lists whose id
 * DistList.isLocal accepts, so other lists live in memory but are never saved. Both methods look
 * up the folder on every call, so the file used follows the controller's current account.
 */
package de.dalrefen.directory_service.addressbook.storage.file;

import de.dalrefen.directory_service.DirectoryServiceError;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.addressbook.ABController;
import de.dalrefen.directory_service.addressbook.DistList;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DistListFileStorage {

	private static final String AIDL_FILENAME = "aidl";

	private static final Log LOG = LogFactory
			.getLog(DistListFileStorage.class);

	private ABController controller;
	/**
	 * A HashSet, so DistList equals and hashCode decide what counts as a duplicate for add and
	 * remove.
	 */
	protected final Set<DistList> distLists;

	public DistListFileStorage(final ABController _controller) {

		this.controller = _controller;
		this.distLists = new HashSet<DistList>();
	}

	public boolean add(final DistList _dl) {
		return this.distLists.add(_dl);
	}

	public boolean remove(final DistList _dl) {
		return this.distLists.remove(_dl);
	}

	public void load() throws DirectoryServiceException {
		// Cleared first, so a missing folder or file leaves an empty set rather than lists from an
		// earlier account.
		this.distLists.clear();

		final File f = this.controller.getActiveAccountFolder();
		if (f == null || !f.exists())
			return;

		final File localDL = new File(f, AIDL_FILENAME);
		if (!localDL.exists())
			return;

		try {
			InputStream fis = new FileInputStream(localDL);
			fis = new BufferedInputStream(fis, 8192);
			try {
				final ObjectInputStream r = new ObjectInputStream(fis);

				try {
					final Object dls = r.readObject();
					// Content that is not a collection, and elements that are not DistList, are
					// skipped without error.
					if (dls instanceof Collection<?>) {
						final Collection<?> dlsc = (Collection<?>) dls;
						for (final Object o : dlsc) {
							if (o instanceof DistList) {
								final DistList dl = (DistList) o;
								this.distLists.add(dl);
							}
						}
					}
				} finally {
					try {
						r.close();
					} catch (final IOException ex) {
					}
				}
			} finally {
				try {
					fis.close();
				} catch (final IOException ex) {
				}
			}
		} catch (final Exception ioe) {
			// Catching Exception also covers ClassNotFoundException from readObject; lists added
			// before the failure stay in the set.
			LOG.error("", ioe);
			throw new DirectoryServiceException(
					DirectoryServiceError.COULDNT_READ_DISTLISTSTORAGE, ioe);
		}
	}

	public void store() throws DirectoryServiceException {
		final File f = this.controller.getActiveAccountFolder();
		// With no folder, store does nothing, while a folder that cannot be created throws.
		if (f == null)
			return;

		if (!f.exists() && !f.mkdirs()) {
			throw new DirectoryServiceException(
					DirectoryServiceError.COULDNT_CREATE_DIRECTORY,
					f.getAbsolutePath());
		}

		final File ff = new File(f, AIDL_FILENAME);
		try {
			final FileOutputStream fos = new FileOutputStream(ff);

			try {
				final ObjectOutputStream w = new ObjectOutputStream(fos);
				try {
					// Example: of three lists where two ids pass isLocal, a two-element ArrayList
					// is written.
					final Collection<DistList> d = new ArrayList<DistList>();
					for (final DistList dl : this.distLists) {
						if (DistList.isLocal(dl.getId()))
							d.add(dl);
					}

					w.writeObject(d);
					w.flush();
				} finally {
					try {
						w.close();
					} catch (final IOException ex) {
					}
				}
			} finally {
				try {
					fos.close();
				} catch (final IOException ex) {
				}
			}
		} catch (final IOException ioe) {
			LOG.error("", ioe);
			throw new DirectoryServiceException(
					DirectoryServiceError.COULDNT_WRITE_DISTLISTSTORAGE, ioe);
		}
	}

	/**
	 * Scans the whole set and returns null when no id equals _id.
	 */
	public DistList forID(final String _id) {

		for (final DistList dl : this.distLists) {
			if (dl.getId().equals(_id))
				return dl;
		}
		return null;
	}

	public List<DistList> getDistLists() {
		// Returns a copy, so callers can change the list without touching the stored set.
		return new ArrayList<DistList>(this.distLists);
	}

	/**
	 * Appends matches to the caller's list without clearing it; List.contains is linear, so cost
	 * grows with both sizes.
	 */
	public void forIds(final List<String> _localDLs, final List<DistList> _result) {
		for (final DistList dl : this.distLists) {
			if (_localDLs.contains(dl.getId()))
				_result.add(dl);
		}
	}
}
