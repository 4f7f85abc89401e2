/*
 * Beans-binding converter between a stored identifier and the full row of a select-box list. The
 * rows are loaded once in the constructor through TableFeldSelectBox.getData. Forward returns the
 * first row whose cell at columnIndex equals the value, or an empty array when none does. Reverse
 * returns that cell of the given row.
 */
package de.soltenix.bimschg.converter;

import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.ListenContainer;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;

import org.jdesktop.beansbinding.Converter;

public class TableFeldSelectBoxConverter extends Converter<String, String[]> {

    private final String[][] liste;
    private final int size;
    private final int columnIndex;

    public TableFeldSelectBoxConverter(Object boundParent, ListType listName, int columnIndex) {
        String[][] liste = TableFeldSelectBox.getData(boundParent, listName, "");
        Datalist list = ((ListenContainer) boundParent).getListen().getList(listName);
        // The row count comes from the Datalist entries, so liste needs at least that many rows,
        // each with a non-null cell at columnIndex.
        int size = list.getEintraege().size();
        this.liste = liste;
        this.size = size;
        this.columnIndex = columnIndex;
    }

    @Override
    public String[] convertForward(String value) {
        String[] result = new String[0];
        for (int i = 0; i < size; i++) {
            String identifier = liste[i][columnIndex];
            if (identifier.equals(value)) {
                result = liste[i];
                break;
            }
        }
        return result;
    }
    

    @Override
    public String convertReverse(String[] value) {
      if (value != null) {
        return value[columnIndex];
      }
      return null;
    }

}
