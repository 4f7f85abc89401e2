package de.dalrefen.businesscard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.event.EventListenerList;

/** bundles contact data
 * 
 */
public class BusinessCard implements Serializable {


    /** serial version */
    static final long serialVersionUID = -6585029359984762666L;
    /** dirty flag */
    private boolean dirty = false;
    /** supports an event mechanism for changing the businesscard */
    private final EventListenerList listenerList = new EventListenerList();
    /** the internal map containing this businesscard */
    protected final Map<String, String> card = new HashMap<String, String>();

    /** constructor
     * 
     */
    public BusinessCard() {
    }

    /**
     * @param _props the properties to be copied into this businesscard
     */
    public BusinessCard(final Properties _props) {
        // Entries with null or blank values are dropped. A non-String key or value throws
        // ClassCastException.
        this();
        final Set<Map.Entry<Object, Object>> entrySet = _props.entrySet();
        for (final Map.Entry<Object, Object> entry : entrySet) {
            final String k = (String) entry.getKey();
            final String v = (String) entry.getValue();
            if (v == null || v.trim().isEmpty()) {
                continue;
            }
            card.put(k, v);
        }
    }

    /**
     * @param _copy the businesscard to copy
     */
    public BusinessCard(final BusinessCard _copy) {
        this();
        // Only the entries are copied. The new card has no listeners and is not dirty.
        final Set<Map.Entry<String, String>> entrySet = _copy.card.entrySet();
        for (final Map.Entry<String, String> entry : entrySet) {
            final String k = entry.getKey();
            final String v = entry.getValue();
            if (v == null || v.trim().isEmpty()) {
                continue;
            }
            card.put(k, v);
        }
    }

    /**
     * @return true if the businesscard has changed recently
     */
    public boolean isDirty() {
        return dirty;
    }

    /** mark as clean. No event is fired */
    public void clean() {
        dirty = false;
    }

    /**
     * @param _key the key from which the value is demanded
     * @return the value
     */
    public String get(final BCKey _key) {
        // Cards are keyed by the enum constant name, not by its SQL or XML name.
        return card.get(_key.name());
    }

    /**
     * @param _key the key from which the value is demanded
     * @return the value
     */
    public String get(final String _key) {
        return card.get(_key);
    }

    /**
     * @param _key the key to set the value
     * @param _value the new value of the businesscard
     * @return the old value
     */
    public String set(final BCKey _key, final String _value) {
        return set(_key.name(), _value);
    }

    /**
     * @param _key the key to set the value
     * @param _value the new value of the businesscard
     * @return the old value
     */
    public String set(final String _key, final String _value) {
        // A value equal to the current one returns early, without an event and without setting
        // dirty.
        final String oldValue = card.get(_key);
        boolean changed;
        if (oldValue != null) {
            changed = !oldValue.equals(_value);
        } else {
            changed = _value != null;
        }
        if (!changed) {
            return oldValue;
        }
        // A null value removes the key, so no entry ever holds null. Blank strings are stored as
        // given.
        if (_value != null) {
            card.put(_key, _value);
        } else {
            card.remove(_key);
        }
        // Fired after the map is updated, so listeners already see the new value.
        firePropertyChangeEvent(new PropertyChangeEvent(this, _key, oldValue, _value));
        return oldValue;
    }

    /**
     * @param _bcKey the key to be removed
     * @return the removed value
     */
    public String remove(final BCKey _bcKey) {
        return remove(_bcKey.name());
    }

    /**
     * @param _key the key to be removed
     * @return the removed value
     */
    public String remove(final String _key) {
        // Removing an absent key fires nothing.
        final String value = card.remove(_key);
        if (value != null) {
            firePropertyChangeEvent(new PropertyChangeEvent(this, _key, value, null));
        }
        return value;
    }

    /**
     * clear the businesscard. Clearing an empty businesscard will not fire
     * an event
     */
    public void clear() {
        if (card.isEmpty()) {
            return;
        }
        card.clear();
        // The null property name means the whole card changed.
        firePropertyChangeEvent(new PropertyChangeEvent(this, null, null, null));
    }

    /** add a PropertyChangeListener to this businesscard.
     * @param l the listener to be added
     */
    public void addPropertyChangeListener(final PropertyChangeListener l) {
        this.listenerList.add(PropertyChangeListener.class, l);
    }

    /** remove a property change listener
     * @param l the listener to be removed
     */
    public void removePropertyChangeListener(final PropertyChangeListener l) {
        this.listenerList.remove(PropertyChangeListener.class, l);
    }

    /** sets dirty to true and fires a PropertyChangeEvent to all listeners
     * @param _event the event to be fired
     */
    private void firePropertyChangeEvent(final PropertyChangeEvent _event) {

        // Set before dispatch, so listeners observe isDirty() as true. It is set even when no
        // listener is registered.
        dirty = true;
        // getListeners returns a new array, so a listener may add or remove listeners during
        // dispatch.
        for (final PropertyChangeListener l : listenerList.getListeners(PropertyChangeListener.class)) {
            l.propertyChange(_event);
        }
    }

    /**
     * @return a properties object containing the data of this businesscard
     */
    public Properties asProperties() {
        final Properties p = new Properties();
        final Set<Map.Entry<String, String>> entrySet = card.entrySet();
        for (final Map.Entry<String, String> entry : entrySet) {
            // Blank values, which set can store, are left out of the result.
            if (entry.getValue() != null && !entry.getValue().trim().isEmpty()) {
                p.put(entry.getKey(), entry.getValue());
            }
        }
        return p;
    }

    /**
     * @return the xls used to convert to businesscard to xhtml
     */
    public static InputStream getBCXSLAsStream() {
        String path = BusinessCard.class.
                getName();
        path = path.substring(0, path.lastIndexOf('.') + 1);
        final ResourceBundle bundle = ResourceBundle.getBundle(path + "bc");
        // The path is built after the bundle name, giving "/de/dalrefen/businesscard/" followed
        // by the value of the "xsl" key.
        path = "/" + path.replace('.', '/');
        path += bundle.getString("xsl");
        return BusinessCard.class.
                getResourceAsStream(path);
    }

    /**
     * @return the name of the rootelement in the xml document 
     */
    public static String getBCXMLDocumentElementTagName() {
        String bundleName = BusinessCard.class.
                getName();
        bundleName = bundleName.substring(0, bundleName.lastIndexOf('.') + 1);
        bundleName = bundleName + "bc";
        // The root element name is the "ROOT" entry of the same bundle.
        bundleName = ResourceBundle.getBundle(bundleName).getString("ROOT");
        return bundleName;
    }
}
