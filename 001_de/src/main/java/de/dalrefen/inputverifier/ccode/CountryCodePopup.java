/*
 * A combo box listing every country code the JVM knows, sorted by code, with an optional hint
 * entry placed first. The model builds one Country per ISO code, and the renderer turns each
 * Country into its label and tooltip. Country equality, hashing and ordering all use only the id,
 * so selection checks and searches match entries by code rather than by instance.
 */
package de.dalrefen.inputverifier.ccode;

import java.awt.Component;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.MutableComboBoxModel;

/**
 * <p>
 * The country code popup is a {@link JComboBox} which describes all available
 * countries of the jvm and presents them with the country code and the
 * country-name in the current country language.
 * 
 * 
 */
public class CountryCodePopup extends JComboBox {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param _hint
     *            optional first entry shown before all countries, or
     *            <code>null</code> for none
     */
    public CountryCodePopup(String _hint) {
        // The model is built before the renderer is set, so the list is already filled when the
        // first cell is drawn.
        super(new CountryComboBoxModel(_hint));
        setRenderer(new CountryRenderer());
    }

    public Country getDefaultCountry() {
        return ((CountryComboBoxModel) getModel()).getDefaultCountry();
    }

    /**
     * An id-keyed entry. A hint entry has the id "hint" and a null locale, so any two hint entries
     * compare equal.
     */
    public static class Country implements Comparable<Country> {

        public final String id;
        public final Locale locale;
        public final String label;
        public final String tooltip;

        private Country(String _hint) {
            super();
            this.locale = null;
            this.id = "hint";
            this.label = _hint;
            this.tooltip = null;
        }

        /**
         * The id is the locale's country code. The label adds the country name as rendered for
         * that same locale. The tooltip holds the name in the JVM default locale.
         */
        private Country(Locale _locale) {
            super();
            this.locale = _locale;
            this.id = locale.getCountry();
            this.label = locale.getCountry() + " (" + locale.getDisplayCountry(locale) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            this.tooltip = locale.getDisplayCountry();
        }

        /**
         * Ordering by id only is what lets the model's sort arrange entries alphabetically by
         * code.
         */
        @Override
        public int compareTo(Country _o) {
            return this.id.compareTo(_o.id);
        }

        /**
         * Equality checks only the id, so getDefaultCountry() equals the list entry with the same
         * code even though it is a separate object.
         */
        @Override
        public boolean equals(Object _o) {
            if (!(_o instanceof Country)) {
                return false;
            }
            Country c = (Country) _o;
            return this.id.equals(c.id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return this.id;
        }

    }// class Country

    private static class CountryRenderer extends DefaultListCellRenderer {

        private static final long serialVersionUID = 1L;

        @Override
        public Component getListCellRendererComponent(JList _list, Object _value, int _index,
                        boolean _isSelected, boolean _cellHasFocus) {
            // Casts without a type check, so the model must hold only Country values or null.
            Country c = (Country) _value;
            super.getListCellRendererComponent(_list, c == null ? null : c.label, _index, _isSelected,
                            _cellHasFocus);
            if (c != null) {
                setToolTipText(c.tooltip);
            }
            return this;
        }

    }

    private static class CountryComboBoxModel extends AbstractListModel
        implements MutableComboBoxModel, Serializable {

        private static final long serialVersionUID = 1L;

        private final List<Country> countries = new Vector<Country>();
        private Country selectedObject;
        private final Country defaultCountry;

        public CountryComboBoxModel(String _hint) {
            super();
            // Each code is used as both language and country, so new Locale("DE", "DE") yields the
            // entry with id "DE".
            String[] list = Locale.getISOCountries();
            for (int i = 0; i < list.length; i++) {
                String v = list[i];
                countries.add(new Country(new Locale(v, v)));
            }
            // Built from the default locale and never added to the list. Callers compare it with
            // entries through equals.
            defaultCountry = new Country(Locale.getDefault());
            // Sorting runs before the hint is inserted, so the hint stays at index 0 instead of
            // being sorted in among the codes.
            Collections.sort(countries);
            if (_hint != null) {
                countries.add(0, new Country(_hint));
            }
        }

        public Country getDefaultCountry() {
            return defaultCountry;
        }

        @Override
        public void setSelectedItem(Object anObject) {
            // A change event fires only when the id-based selection actually changes. Reselecting
            // an equal entry does nothing. Any non-Country argument makes the cast throw.
            if ((selectedObject != null && !selectedObject.equals(anObject))
                            || (selectedObject == null && anObject != null)) {
                selectedObject = (Country) anObject;
                fireContentsChanged(this, -1, -1);
            }
        }

        @Override
        public Object getSelectedItem() {
            return selectedObject;
        }

        @Override
        public int getSize() {
            return countries.size();
        }

        @Override
        public Object getElementAt(int index) {
            if (index >= 0 && index < countries.size()) {
                return countries.get(index);
            }
            return null;
        }

        @Override
        public void addElement(Object anObject) {
            countries.add((Country) anObject);
            fireIntervalAdded(this, countries.size() - 1, countries.size() - 1);
            // An element added to an empty model becomes the selection, matching the usual combo
            // box behaviour.
            if (countries.size() == 1 && selectedObject == null && anObject != null) {
                setSelectedItem(anObject);
            }
        }

        @Override
        public void insertElementAt(Object anObject, int index) {
            countries.add(index, (Country) anObject);
            fireIntervalAdded(this, index, index);
        }

        @Override
        public void removeElementAt(int index) {
            // Uses identity, not equals. If the selected entry is being removed, the selection
            // first moves to the previous entry. At index 0 it moves to the next entry, or to null
            // when it is the last one left. Example: removing selected index 0 of three entries
            // selects the entry at index 1, which then becomes index 0.
            if (getElementAt(index) == selectedObject) {
                if (index == 0) {
                    setSelectedItem(getSize() == 1 ? null : getElementAt(index + 1));
                } else {
                    setSelectedItem(getElementAt(index - 1));
                }
            }
            countries.remove(index);
            fireIntervalRemoved(this, index, index);
        }

        @Override
        public void removeElement(Object anObject) {
            int index = countries.indexOf(anObject);
            if (index != -1) {
                removeElementAt(index);
            }
        }

    }// class CountryComboBoxModel

}
