/*
 * Holds a distribution list (an id, an optional name and description, and a set of address
 * strings) and tells listeners about changes. The name and description setters fire a
 * PropertyChangeEvent only when the value really changes. The add and remove methods fire
 * DLListener callbacks only when the set changed. Both listener kinds share one EventListenerList
 * keyed by listener class. Equality and hash code rest on the id alone, so sets of lists
 * deduplicate by id, and custom writeObject and readObject fix the serialized field order and
 * rebuild the transient listener list.
 */
package de.dalrefen.directory_service.addressbook;

import de.dalrefen.directory_service.GUser;
import de.dalrefen.search.SubSet;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.event.EventListenerList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DistList implements Serializable, SubSet, GUser<DistList> {

  private static final Log LOG = LogFactory.getLog(DistList.class);

  static final long serialVersionUID = -1118000000000000103L;

  public static final String NAME = "name";

  private static final String DESC = "desc";

  /**
   * Transient, so it is not serialized; readObject creates a new empty one, otherwise every fire
   * method would fail on a deserialized list.
   */
  protected transient EventListenerList listenerList = new EventListenerList();

  private String desc;

  private String id;

  private Set<String> addresses = new HashSet<String>();

  private String name;

  public DistList(final int _nr) {
    // Pads the number to at least four digits, so 7 gives local_distid_0007 and 12345 gives
    // local_distid_12345; isLocal recognises ids built this way.
    this("local_distid_" + new DecimalFormat("0000").format(_nr));
  }

  public DistList(final String _id) {
    this.id = _id;
  }

  public String getId() {
    return this.id;
  }

  @Override
  public int hashCode() {
    return getId().hashCode();
  }

  @Override
  public boolean equals(final Object _obj) {
    if (_obj == null || !(_obj instanceof DistList)) {
      return false;
    }
    DistList dl = (DistList) _obj;
    return getId().equals(dl.getId());
  }

  public String getName() {
    return this.name;
  }

  /**
   * @param _name
   *        The name to set.
   */
  public void setName(final String _name) {
    Object oldField = getName();
    boolean changed = false;
    // Null-aware comparison: null to null or "A" to "A" returns with no event, while null to "A"
    // or "A" to null fires one carrying those old and new values.
    if (oldField != null) {
      changed = !(oldField.equals(_name));
    } else {
      changed = _name != null;
    }
    if (!changed) {
      return;
    }
    this.name = _name;
    firePropertyChangeEvent(new PropertyChangeEvent(this, DistList.NAME, oldField, getName()));
  }

  /**
   * @return Returns the desc.
   */
  public String getDescription() {
    return this.desc;
  }

  public void setDescription(final String _desc) {
    // Same change test as setName; the event carries the private DESC property name.
    Object oldField = this.desc;
    boolean changed = false;
    if (this.desc != null) {
      changed = !(this.desc.equals(_desc));
    } else {
      changed = _desc != null;
    }
    if (!changed) {
      return;
    }
    this.desc = _desc;
    firePropertyChangeEvent(new PropertyChangeEvent(this, DESC, oldField, this.desc));
  }

  public void add(final String _ai) {
    if (_ai == null) {
      return;
    }
    // Set.add returns false for a duplicate, so adding an address already present fires no
    // aiAdded.
    if (!this.addresses.add(_ai)) {
      return;
    }
    fireAIAdded(_ai);
  }

  public void remove(final String _ai) {
    if (_ai == null) {
      return;
    }
    // Likewise no aiRemoved is fired for an address that was not in the set.
    if (!this.addresses.remove(_ai)) {
      return;
    }
    fireAIRemoved(_ai);
  }

  public void addPropertyChangeListener(final PropertyChangeListener l) {
    this.listenerList.add(PropertyChangeListener.class, l);
  }

  public void removePropertyChangeListener(final PropertyChangeListener l) {
    this.listenerList.remove(PropertyChangeListener.class, l);
  }

  public void firePropertyChangeEvent(final PropertyChangeEvent _e) {
    for (PropertyChangeListener l : this.listenerList.getListeners(PropertyChangeListener.class)) {
      l.propertyChange(_e);
    }
  }

  public void addDistListListener(final DLListener l) {
    this.listenerList.add(DLListener.class, l);
  }

  public void removeDistListListener(final DLListener l) {
    this.listenerList.remove(DLListener.class, l);
  }

  public void fireAIAdded(final String _ai) {
    for (DLListener l : this.listenerList.getListeners(DLListener.class)) {
      l.aiAdded(_ai);
    }
  }

  public void fireAIRemoved(final String _ai) {
    for (DLListener l : this.listenerList.getListeners(DLListener.class)) {
      l.aiRemoved(_ai);
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(getId() == null ? "null" : getId());
    sb.append('[');
    sb.append("name=");
    sb.append(getName());
    sb.append(',');
    sb.append(' ');
    sb.append("desc=");
    sb.append(this.desc);
    sb.append(',');
    sb.append(' ');
    // Each address is followed by ", ", so id x with addresses a and b prints as x[name=n,
    // desc=null, a, b, ] in HashSet order.
    for (String ai : this.addresses) {
      sb.append(ai);
      sb.append(',');
      sb.append(' ');
    }
    sb.append(']');
    return sb.toString();
  }

  public DistList getRowObject() {
    return this;
  }

  /**
   * Returns the live set, not a copy; changes made through it, as
   * DistListDatabaseStorage.loadUserIDs does, skip the DLListener events that add and remove fire.
   */
  public Set<String> getUserIDs() {
    return this.addresses;
  }

  /**
   * The field order must match readObject. A null name or description is written as "", so it reads
   * back as "" rather than null.
   */
  private void writeObject(final ObjectOutputStream out) throws IOException {
    out.writeUTF(getId());
    out.writeUTF(getName() == null ? "" : getName());
    out.writeUTF(this.desc == null ? "" : this.desc);
    out.writeObject(this.addresses);
  }

  private void readObject(final ObjectInputStream in) {
    try {
      this.id = in.readUTF();
      this.name = in.readUTF();
      this.desc = in.readUTF();
      this.addresses = new HashSet<String>();
      // The stored collection is read as any Collection and each element is cast to String into a
      // fresh HashSet; any failure, including a wrong element type, is logged and rethrown as
      // IllegalStateException.
      Object o = in.readObject();
      Collection<?> c = (Collection<?>) o;
      for (Object s : c) {
        this.addresses.add((String) s);
      }
      this.listenerList = new EventListenerList();
    } catch (Throwable t) {
      LOG.error("", t);
      throw new IllegalStateException(t);
    }

  }

  public boolean contains(final String _id) {
    return this.addresses.contains(_id);
  }

  public static boolean isLocal(final String _id) {
    // Null gives false; otherwise only the local_distid_ prefix counts, unlike isDistList, which
    // also accepts distid-.
    return _id == null ? false : _id.startsWith("local_distid_");
  }

  public static boolean isDistList(final String _id) {
    return _id.startsWith("local_distid_") || _id.startsWith("distid-");
  }

  /**
   * Same live set as getUserIDs.
   */
  public Set<String> list() {
    return this.addresses;
  }

  public int size() {
    return this.addresses.size();
  }

}
