/*
 * Callbacks carrying the ID of an added or removed entry.
 */
package de.dalrefen.directory_service.addressbook;

import java.util.EventListener;

public interface DLListener extends EventListener {
    void aiAdded(String id);

    void aiRemoved(String id);
}
