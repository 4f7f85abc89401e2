package de.dalrefen.directory_service;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.inputverifier.Property;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.event.EventListenerList;

/**
 * Implements a BusinessCard for a Benutzer (GUser) of the Greens Directory
 * Service
 * 
 * 
 */
class BusinessCard implements Property, Serializable
{
    /**
     * Must stay unchanged, or DSEntry.readObject can no longer read older streams that contain
     * this class.
     */
    static final long serialVersionUID = -6585029359984762666L;

    private boolean dirty = false;

    private final EventListenerList listenerList = new EventListenerList();
    protected final Map<String, String> card = new HashMap<String, String>();

    /**
     * Create the businesscard object
     */
    public BusinessCard()
    {
    }

    public BusinessCard(Properties _props)
    {
        this();
        // Every key and value must be a String, otherwise the cast throws ClassCastException.
        Set<Map.Entry<Object, Object>> entrySet = _props.entrySet();
        for (Map.Entry<Object, Object> entry : entrySet)
        {
            card.put((String) entry.getKey(), (String) entry.getValue());
        }
    }

    public BusinessCard(BusinessCard _copy)
    {
        this();
        // Only the entries are copied; listeners and the dirty flag start fresh.
        card.putAll(_copy.card);
    }

    /**
     * the businesscard has been changed in a some way
     * 
     * @return true if the data has been changed
     */
    public boolean isDirty()
    {
        return dirty;
    }

    /**
     * no changes for the property will be reported
     */
    public void clean()
    {
        dirty = false;
    }

    /**
     * @see Property#setProperty(String, String)
     */
    @Override
    public Object setProperty(final String _key, final String _value)
    {
        // A null key is ignored and yields null.
        if (_key == null)
            return null;
        final String oldValue = getProperty(_key);
        boolean changed = false;
        if (_value != null)
        {
            changed = !_value.equals(oldValue);
        } else
        {
            changed = oldValue != null;
        }

        // If nothing changed, this returns the new value and leaves dirty untouched; otherwise it
        // returns the previous value from set.
        if (!changed)
            return _value;

        dirty = true;

        return set(_key, _value);
    }

    /**
     * returns the value of the element
     * 
     * @param _key
     *            the key
     * @return the value
     */
    public String get(final BCKey _key)
    {
        // Entries are stored under the enum constant's name.
        return card.get(_key.name());
    }

    /**
     * @see Property#getProperty(String)
     */
    @Override
    public String getProperty(String _key)
    {
        return card.get(_key);
    }

    public String set(final BCKey _key, final String _value)
    {
        return set(_key.name(), _value);
    }

    public String set(final String _key, final String _value)
    {
        final String oldValue = card.get(_key);
        // An absent key is always stored. A present value is only replaced by a different non-null
        // value, so passing null leaves it in place and fires nothing.
        if (oldValue == null || _value != null && !oldValue.equals(_value))
        {
            card.put(_key, _value);
            firePropertyChangeEvent(new PropertyChangeEvent(this, _key,
                    oldValue, _value));
        }
        return oldValue;
    }

    public void clear()
    {
        if (card.isEmpty())
            return;
        card.clear();
        // A null property name tells listeners that the whole card changed; an already empty card
        // fires nothing.
        firePropertyChangeEvent(new PropertyChangeEvent(this, null, null, null));
    }

    /**
     * add a listener that gets informed about a property change
     * 
     * @param l
     *            the listner
     */
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        listenerList.add(PropertyChangeListener.class, l);
    }

    /**
     * removes the listener
     * 
     * @param l
     *            the listener
     */
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        listenerList.remove(PropertyChangeListener.class, l);
    }

    private void firePropertyChangeEvent(PropertyChangeEvent _event)
    {
        // getListeners returns a snapshot array, so adding or removing listeners during an event
        // does not affect this loop.
        for (PropertyChangeListener l : listenerList
                .getListeners(PropertyChangeListener.class))
        {
            l.propertyChange(_event);
        }
    }

    /**
     * returns a java.util.Properties object that contains all businesscarddata
     * with its BCKey names as keys
     * 
     * @return Properties object
     */
    public Properties asProperties()
    {
        Properties p = new Properties();
        Set<Map.Entry<String, String>> entrySet = card.entrySet();
        for (Map.Entry<String, String> entry : entrySet)
        {
            // Properties is a Hashtable and rejects null values, so those entries are skipped.
            if (entry.getValue() == null)
                continue;
            p.put(entry.getKey(), entry.getValue());
        }
        return p;
    }
}
