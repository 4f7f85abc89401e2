package de.soltenix.bimschg.ui.components.autocomplete;

import javax.swing.JComboBox;

/**
 * Interface f√ºr ein Model-Zugriffsobjekt, das einen angefragten String aus dem
 * Model ermittelt.
 *
 */
public interface ElementFetcher {

    /**
     * The shown implementations hold no fields, so one shared instance of each can serve every
     * combo box. Default expects String items, the table fetchers String[] rows.
     */
    public final static ElementFetcher DEFAULT_FETCHER = new DefaultComboBoxElementFetcher();
    public final static ElementFetcher TABLE_FETCHER = new TableElementFetcher();
    public final static ElementFetcher TABLE_MULTI_FETCHER = new TableMultiElementFetcher();

    /**
     * Liest den aktuellen String an der angefragten Stelle aus dem Model aus.
     *
     * @param comboBox ComboBox, dessen Model verarbeitet werden soll
     * @param i angefragter Eintrag in der Liste
     * @return Eintrag als String
     */
    public String getStringElementAt(JComboBox comboBox, int i);

    /**
     * Konvertiert einen Datensatz in den korrekten Wert, der sich mit dem
     * Combobox-Model vertr√§gt.
     *
     * @param anObject aktuelles Objekt zur Konvertierung
     * @return konvertierter Wert
     */
    public Object convertItem(Object anObject);
}
