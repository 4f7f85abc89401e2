/*
 * Callback interface the address book uses to reach its host: current user, sync module,
 * search-mode control, error display, confirming a distribution-list deletion, folders and the
 * favourite limit. A null sync module makes AddressBook choose online or file storage instead of
 * database storage.
 */
package de.dalrefen.directory_service.addressbook;

import de.dalrefen.directory_service.DSUser;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.SyncModule;
import de.dalrefen.directory_service.UserSearchModeController;

import java.io.File;

/**
 * The AddresbookController provides interaction from the user interface to the
 * functional module.
 *
 */
public interface ABController {

    DSUser getDSUser();

	SyncModule getSyncModule();

	boolean usesDistLists();

	UserSearchModeController getUserSearchModeController();

	void showMessage(Object parent, DirectoryServiceException ex);

	boolean shouldDeleteDistList(DistList _aidl);

	File getActiveAccountFolder();

	File getApplicationFolder();

	int getMaxFavouriteCount();
}
