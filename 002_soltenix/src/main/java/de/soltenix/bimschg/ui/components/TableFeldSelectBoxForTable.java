/*
 * Shows a filterable, table-style drop-down whose selected first-column value is kept in sync,
 * read and write, with the parent's "wert" property. Rows come from a Datalist fetched through the
 * bound parent cast to ListenContainer; each pipe-separated entry becomes one String[] row. Typing
 * in the editor sets the shared filter and rebuilds the items after each key release. Every
 * selection passes through setSelectedItem into setSelectedValue, which flags a value that matches
 * no row as not selectable. Such a value is cleared when focus is lost. Callers run
 * prepareForEditing before a cell edit so the items match the current value.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.ListenContainer;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.help.CSH;
import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.beansbinding.AutoBinding;

public class TableFeldSelectBoxForTable extends TableComboBox
implements BoundComponent {

    private static final long serialVersionUID = 7487454935471537235L;
    private static final Logger LOG = LogManager
            .getLogger(TableFeldSelectBoxForTable.class);

    /**
     * The parent must implement ListenContainer, because getData and getHeader cast it to fetch
     * the list.
     */
    private final Object boundParent;
    private final String boundProperty;
    private final AutoBinding binding;

    private ListType listName;
    /**
     * Holds the first column of the chosen row, or free text that matches no row; its changes are
     * announced as "selectedValue" for the binding.
     */
    private String selectedValue;
    private JTextField tf;

    /**
     * False while selectedValue matches no row's first column; prepareForEditing and both
     * focus-loss paths read it to reset or clear the value.
     */
    private boolean selectable = true;

    /**
     * Captured once, at the first setSelectedValue call, so the +50 height is added to the
     * original size and does not grow on each call.
     */
    private Dimension basePreferredSize;
    private Dimension baseMinimumSize;

    /**
     * Passed unchanged to getList on every fetch; may be null.
     */
    private final String listDataParameter;

    private final String[] additionalFields;

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    public ListType getListName() {
        return listName;
    }

    public void setListName(final ListType listName) {
        this.listName = listName;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Also makes the value the current filter. The empty string counts as selectable without
     * searching; null never matches a row, so it ends as not selectable.
     */
    private void setSelectedValue(final String selectedValue) {
        final String old = this.selectedValue;
        this.selectedValue = selectedValue;
        filter = selectedValue;
        firePropertyChange("selectedValue", old, selectedValue);
        // Example: with an original preferred height of 20, every call sets 70, never 120.
        if (basePreferredSize == null) {
            basePreferredSize = new Dimension(getPreferredSize());
            baseMinimumSize = new Dimension(getMinimumSize());
        }
        setPreferredSize(new Dimension(basePreferredSize.width, basePreferredSize.height + 50));
        setMinimumSize(new Dimension(baseMinimumSize.width, baseMinimumSize.height + 50));
        if ("".equals(selectedValue)) {
            selectable = true;
        } else {
            // Compares only the first cell of each row; the first exact match selects the row
            // array itself and stops.
            for (int i = 0; i < getModel().getSize(); i++) {
                final String[] value = (String[]) getModel().getElementAt(i);
                if (value != null && value.length > 0) {
                    final String checkValue = value[0];
                    if (checkValue.equals(selectedValue)) {
                        getModel().setSelectedItem(value);
                        selectable = true;
                        return;
                    }
                }
            }
            // Value is not part of the list: show it, but mark it as not selectable
            getModel().setSelectedItem(selectedValue);
            selectable = false;
        }
    }

    /**
     * null is treated as "". An array is reduced to its first cell and an empty array passes null.
     * Any other object type reaches the model but leaves selectedValue unchanged.
     */
    @Override
    public void setSelectedItem(final Object anObject) {
        Object value = anObject;
        if (anObject == null) {
            value = "";
        }
        LOG.debug("anObject:" + value);
        super.setSelectedItem(value);
        if (value instanceof String[]) {
            final String[] s = (String[]) value;
            if (s.length > 0) {
                setSelectedValue(s[0]);
            } else {
                setSelectedValue(null);
            }
        } else if (value instanceof String) {
            setSelectedValue(((String) value));
        }
        // The extra event uses a null old value, so it is not suppressed as unchanged and fires on
        // every call for these list types.
        if (ListType.LISTTYPESWITHSELECTIONDEPENDENCIES.contains(listName)) {
            firePropertyChange("selectedValue" + listName.name(), null, value);
        }
    }

    /**
     * Reads selectable before setSelectedItem recomputes it, so it reflects the previous value. A
     * value that was off-list resets the filter to "" and shows all rows. Example: a selectable
     * "ab" keeps only rows containing "ab".
     */
    public void prepareForEditing(final Object value) {
        String stringValue = null;
        if (value instanceof String) {
            stringValue = value.toString();
        } else if (value instanceof String[]) {
            if (((String[]) value).length > 0) {
                stringValue = ((String[]) value)[0];
            }
        }
        if (selectable) {
            filter = stringValue != null ? stringValue : "";
        } else {
            filter = "";
        }
        rebuildItemList();
        setSelectedItem(value);
    }

    /**
     * Fetches with the current filter. getData never returns an empty array, so the box always
     * holds at least one item.
     */
    private void rebuildItemList() {
        removeAllItems();
        final String[][] datas = getData(boundParent, listName, filter,
                listDataParameter, additionalFields);
        for (final String[] data : datas) {
            addItem(data);
        }
    }

    /**
     * Shared by the key listener, setSelectedValue and prepareForEditing as the case-insensitive
     * substring filter.
     */
    private String filter = "";

    public TableFeldSelectBoxForTable(final Object boundParent,
            final String boundProperty,
            final ListType listName) {
        this(boundParent, boundProperty, listName, false);
    }

    public TableFeldSelectBoxForTable(final Object boundParent,
            final String boundProperty, final ListType listName,
            final boolean editable) {
        this(boundParent, boundProperty, listName, editable, null, false);
    }

    public TableFeldSelectBoxForTable(final Object boundParent,
            final String boundProperty, final ListType listName,
            final String helpId) {
        this(boundParent, boundProperty, listName, false, helpId, false);
    }

    /**
     * A call with exactly one trailing String resolves to the listDataParameter overload, because
     * Java picks a non-varargs constructor before a varargs one.
     */
    public TableFeldSelectBoxForTable(final Object boundParent,
            final String boundProperty, final ListType listName,
            final boolean editable, final String helpId,
            final String... additionalFields) {
        this(boundParent, boundProperty, listName, editable, helpId, false, null,
                additionalFields);
    }

    public TableFeldSelectBoxForTable(final Object boundParent,
            final String boundProperty, final ListType listName,
            final boolean editable, final String helpId,
            final String listDataParameter) {
        this(boundParent, boundProperty, listName, editable, helpId, false,
                listDataParameter, new String[0]);
    }

    public TableFeldSelectBoxForTable(final Object boundParent,
            final String boundProperty,
            final ListType listName, final boolean editable,
            final String helpId) {
        this(boundParent, boundProperty, listName, editable, helpId, false, null,
                new String[0]);
    }

    public TableFeldSelectBoxForTable(final Object boundParent,
            final String boundProperty, final ListType listName,
            final boolean editable, final String helpId, final boolean minSize) {
        this(boundParent, boundProperty, listName, editable, helpId, minSize, null,
                new String[0]);
    }

    /**
     * The initial items are fetched unfiltered. getData and getHeader are static because they run
     * inside the super call, before any field is assigned.
     */
    public TableFeldSelectBoxForTable(final Object boundParent,
            final String boundProperty, final ListType listName,
            final boolean editable, final String helpId, final boolean minSize,
            final String listDataParameter, final String... additionalFields) {
        super(getData(boundParent, listName, "",
                listDataParameter, additionalFields),
                getHeader(boundParent, listName, listDataParameter,
                        additionalFields),
                minSize);
        setEditable(editable);
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        this.listName = listName;
        this.listDataParameter = listDataParameter;
        this.additionalFields = additionalFields;

        // Binds READ_WRITE between the "wert" property under boundProperty on the parent and this
        // box's selectedValue, which setSelectedValue announces.
        binding = Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent,
                boundProperty, "wert", this, "selectedValue");
        initComponent();
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this, helpId);
            addFocusListener(((MainFrame) BImSchGApplication.getInstance()
                    .getMainFrame()).getHelpPanel().getHelpFocusListener());
        }

        // The box ends up editable whatever the editable argument was; the typing filter below
        // works through the editor's text field.
        setEditable(true);

        if (getEditor() != null) {
            tf = (JTextField) getEditor().getEditorComponent();

            if (tf != null) {

                // Any key opens the popup. Up, Down and Enter keep the filter. Delete clears it,
                // and every other key copies the editor text into it. Example: typing "k" then "l"
                // leaves the filter "kl" and only entries containing "kl".
                tf.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyReleased(final KeyEvent event) {
                        if (!isPopupVisible()) {
                            setPopupVisible(true);
                        }
                        if (event.getKeyCode() == KeyEvent.VK_UP
                                || event.getKeyCode() == KeyEvent.VK_DOWN
                                || event.getKeyCode() == KeyEvent.VK_ENTER) {
                            // navigation keys leave the filter untouched
                        } else {
                            if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE
                                    && filter.length() > 0) {
                                filter = tf.getText();
                            } else if (event.getKeyCode() == KeyEvent.VK_DELETE) {
                                filter = "";
                            } else {
                                filter = tf.getText();
                            }
                            rebuildItemList();
                            // Rebuilding the items can replace the editor text, so the typed
                            // filter is written back and the caret put at its end.
                            tf.setText(filter);
                            tf.setCaretPosition(filter.length());
                            // Hiding and reshowing makes the popup lay out again for the rebuilt
                            // item list.
                            hidePopup();
                            showPopup();
                        }

                    }
                });
                // Leaving the text field with an off-list value clears the text, the filter and
                // the model selection. It also sets selectedValue to "", which the binding passes
                // on.
                tf.addFocusListener(new FocusListener() {

                    @Override
                    public void focusLost(final FocusEvent e) {
                        if (!selectable) {
                            tf.setText("");
                            setSelectedValue("");
                            filter = "";
                            getModel().setSelectedItem(null);
                        }
                    }

                    @Override
                    public void focusGained(final FocusEvent e) {

                    }
                });

            }
        }
    }

    /**
     * Applies the same clearing as the editor's focus loss; the box's own focus listener calls it
     * too.
     */
    public void rebuildTextBox() {
        if (!selectable) {
            tf.setText("");
            setSelectedValue("");
            filter = "";
            getModel().setSelectedItem(null);
        }
    }

    /**
     * Column names from the same Datalist as the rows; their count sets the width of the
     * placeholder row.
     */
    private static String[] getHeader(final Object boundParent,
            final ListType listName, final String listDataParameter,
            final String... additionalFields) {
        final Datalist list = ((ListenContainer) boundParent).getListen().getList(
                listName, listDataParameter, additionalFields);
        return list.getHeaderList().toArray(new String[] {});
    }

    /**
     * Matches the filter against the whole entry, case-insensitively. A row whose first cell
     * equals the filter, ignoring case, is moved to the top. Several such rows are each put at
     * index 0, so later ones come first. Example: filter "AB" keeps "ab|Alpha" and "xab|Beta",
     * with "ab|Alpha" first.
     */
    private static String[][] getData(final Object boundParent,
            final ListType listName,
            final String filter, final String listDataParameter,
            final String... additionalFields) {
        final Datalist list = ((ListenContainer) boundParent).getListen().getList(
                listName, listDataParameter, additionalFields);
        final List<String[]> data = new ArrayList<>();

        for (final String wert : list.getEintraege()) {
            if (isWertIncluded(filter, wert)) {
                // String.split drops trailing empty fields, so "a|b|" yields two cells, not three.
                final String[] zeile = wert.split("\\|");
                final String abkz = getFirstValue(zeile);
                // exact match of the first column goes to the top
                if (filter != null && filter.toLowerCase().equals(abkz)) {
                    data.add(0, zeile);
                } else {
                    data.add(zeile);
                }
            }
        }

        // With no matches, one row of empty strings as wide as the header is added. Example: three
        // headers give {"", "", ""}.
        if (data.size() == 0) {
            fillDataWithDummyValues(boundParent, listName, listDataParameter, data,
                    additionalFields);
        }
        return data.toArray(new String[][] {});
    }

    /**
     * Returns the lower-cased first cell, or null when the row is empty or that cell is null.
     */
    private static String getFirstValue(final String[] zeile) {
        return zeile.length > 0 && zeile[0] != null ? zeile[0].toLowerCase()
                : null;
    }

    /**
     * A null or empty filter accepts every entry.
     */
    private static boolean isWertIncluded(final String filter, final String wert) {
        return filter == null || filter.equals("")
                || wert.toLowerCase().contains(filter.toLowerCase());
    }

    private static void fillDataWithDummyValues(final Object boundParent,
            final ListType listName,
            final String listDataParameter, final List<String[]> data,
            final String[] additionalFields) {
        final int cols = getHeader(boundParent, listName, listDataParameter,
                additionalFields).length;
        final String[] d = new String[cols];
        Arrays.fill(d, "");
        data.add(d);
    }

    /**
     * Losing focus clears an off-list value. Gaining focus opens the popup, but only while the box
     * is showing on screen.
     */
    @Override
    public void initComponent() {
        final TableFeldSelectBoxForTable me = this;
        addFocusListener(new FocusListener() {

            @Override
            public void focusLost(final FocusEvent e) {
                rebuildTextBox();
            }

            @Override
            public void focusGained(final FocusEvent e) {
                me.setVisible(true);
                if (!isPopupVisible() && me.isShowing()) {
                    setPopupVisible(true);
                }
            }
        });

    }

    /**
     * Sets the component name to the localized text for the key and returns this for chaining.
     */
    public TableFeldSelectBoxForTable setInternalName(final String key) {
        super.setName(Messages.getString(key));
        return this;
    }

    /**
     * Stops syncing with the parent; call it before discarding the box.
     */
    public void unbind() {
        if (binding != null) {
            binding.unbind();
        }
    }

}
