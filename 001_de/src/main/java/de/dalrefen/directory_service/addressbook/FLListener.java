/*
 * Callback interface that receives the affected GUser when one is added to or removed from
 * favourites.
 */
package de.dalrefen.directory_service.addressbook;

import de.dalrefen.directory_service.GUser;

import java.util.EventListener;

public interface FLListener extends EventListener {

  void favouriteAdded(GUser<?> _user);

  void favouriteRemoved(GUser<?> _user);

}
