/*
 * Notified by AddressBook after a distribution list is added to or removed from local storage.
 */
package de.dalrefen.directory_service.addressbook;

import java.util.EventListener;

public interface DLListListener extends EventListener {
    public void distListAdded(DistList _dl);

    public void distListRemoved(DistList _dl);
}
