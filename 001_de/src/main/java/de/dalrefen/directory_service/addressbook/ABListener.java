/*
 * Receives address-book notifications: an entry added to or removed from a given book, and the
 * start and end of updates.
 */
package de.dalrefen.directory_service.addressbook;

import de.dalrefen.directory_service.DSEntry;

import java.util.EventListener;

public interface ABListener extends EventListener {
    void entryAdded(AddressBook _addressBook, DSEntry _ai);

    void entryRemoved(AddressBook _addressBook, DSEntry _ai);

    void updateStarted();

    void updateFinished();
}
