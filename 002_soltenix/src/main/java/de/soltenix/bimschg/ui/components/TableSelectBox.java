/*
 * Offers an auto-complete drop-down whose items are bound READ-only to the "eintraege" of a list
 * fetched from the parent cast to ListenContainer. List changes flow into the box, never back.
 * boundProperty is stored and returned by getBoundProperty but takes part in no binding here.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.ListenContainer;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.components.autocomplete.AutoCompleteComboBoxEditorFactory;
import de.soltenix.bimschg.ui.components.autocomplete.ElementFetcher;
import de.soltenix.bimschg.util.Binder;

import javax.help.CSH;

import org.jdesktop.beansbinding.AutoBinding;

public class TableSelectBox extends AutoSizeJComboBox implements
        BoundComponent {

	private static final long serialVersionUID = 1669812380215287349L;
	private final Object boundParent;
    private final String boundProperty;

    /**
     * Read only while initComponent builds the binding; setting it afterwards does not change the
     * items.
     */
    private ListType listName;
    private String listDataParameter;

    /**
     * Stays null until initComponent runs from the constructor.
     */
    private AutoBinding binding = null;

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

    public TableSelectBox(final Object boundParent, final String boundProperty,
            final ListType listName, final String helpId) {
        this(boundParent, boundProperty, listName, false, helpId);
    }

    public TableSelectBox(final Object boundParent, final String boundProperty,
            final ListType listName, final boolean editable, final String helpId) {
        this(boundParent, boundProperty, listName, editable, helpId, null);
    }



    /**
     * listDataParameter must be assigned before initComponent, because it decides which getList
     * overload supplies the items.
     */
    public TableSelectBox(final Object boundParent, final String boundProperty,
            final ListType listName, final boolean editable, final String helpId, final String listDataParameter) {
        setEditor(AutoCompleteComboBoxEditorFactory.createAutoCompleteComboBoxEditor(this,
                ElementFetcher.DEFAULT_FETCHER));
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        this.listName = listName;
        this.listDataParameter = listDataParameter;
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this, helpId);
            addFocusListener(((MainFrame) BImSchGApplication.getInstance()
                    .getMainFrame()).getHelpPanel().getHelpFocusListener());
        }
        setEditable(editable);
        initComponent();
    }

    public TableSelectBox(final Object boundParent, final String boundProperty,
            final ListType listName) {
        this(boundParent, boundProperty, listName, false, null);
    }

    public TableSelectBox(final Object boundParent, final String boundProperty,
            final ListType listName, final boolean editable) {
        this(boundParent, boundProperty, listName, editable, null);
    }

    /**
     * A non-null listDataParameter selects the parameterized list; otherwise the plain list for
     * listName is used.
     */
    @Override
    public void initComponent() {
        if (listDataParameter != null) {
            binding = Binder.bindComboBox(AutoBinding.UpdateStrategy.READ, ((ListenContainer) boundParent)
                    .getListen().getList(listName,listDataParameter), "eintraege", this);
        } else {
            binding = Binder.bindComboBox(AutoBinding.UpdateStrategy.READ, ((ListenContainer) boundParent)
                    .getListen().getList(listName), "eintraege", this);
        }


    }

    /**
     * Stops the item updates from the list.
     */
    public void unbind() {
        if (binding != null) {
            binding.unbind();
        }
    }

}
