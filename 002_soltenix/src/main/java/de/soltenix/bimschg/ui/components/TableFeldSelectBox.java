/*
 * A table combo box bound read-write to a property of boundParent, which must be a
 * ListenContainer. Its items are the entries of a Datalist, each split on '|' into columns. Typing
 * in the editor sets a filter and rebuilds the items to the entries containing it, ignoring case.
 * selectedValue holds the first column of the chosen row, and selectable records whether it
 * matched an item. On focus loss an unmatched value is cleared.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.ListenContainer;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.util.Binder;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.help.CSH;
import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.beansbinding.AutoBinding;

public class TableFeldSelectBox extends TableComboBox implements
		BoundComponent {

	/**
	 * Auto-generierte Version-UID
	 */
	private static final long serialVersionUID = 7487454935471537235L;
	private static final Logger LOG = LogManager
			.getLogger(TableFeldSelectBox.class);

	private final Object boundParent;
	private final String boundProperty;
	private final AutoBinding binding;
	private ListType listName;
	/**
	 * First column of the selected row, or the raw text when no row matches.
	 */
	private String selectedValue;
	/**
	 * True only when the last setSelectedValue found a row whose first column equals the value.
	 */
	private boolean selectable;
	/**
	 * Substring filter for rebuildItemList; "" keeps every entry.
	 */
	private String filter = "";

	public Object getBoundParent() {
		return boundParent;
	}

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

	/**
	 * The property change is fired first so the binding sees the new value. The model is then
	 * scanned for a row keyed by it. A match selects that row and clears the editor's text
	 * selection. Otherwise the raw string becomes the selected item and selectable turns false.
	 */
	public void setSelectedValue(final String selectedValue) {
		final String old = this.selectedValue;
		this.selectedValue = selectedValue;

		LOG.debug("setSelectedValue:" + old + " -> " + selectedValue);
		firePropertyChange("selectedValue", old, selectedValue);
		for (int i = 0; i < this.getModel().getSize(); i++) {
			final String value[] = (String[]) this.getModel().getElementAt(i);
			if (value != null && value.length > 0
					&& value[0].equals(selectedValue)) {
				this.getModel().setSelectedItem(value);
				filter = value[0];

				selectable = true;
				if(this.getEditor() != null){
				  LOG.debug("reset selection");
					JTextField tf = ((JTextField) this.getEditor().getEditorComponent());
					tf.setSelectionStart(0);
					tf.setSelectionEnd(0);
				}
				return;
			}
		}
		LOG.debug("selectable false");
		this.getModel().setSelectedItem(selectedValue);
		if (selectedValue != null) {
			filter = selectedValue;
		}
		selectable = false;
	}

	@Override
	public void setSelectedItem(final Object anObject) {
		super.setSelectedItem(anObject);
		if (anObject != null) {
			if (anObject instanceof String[]) {
				if (((String[]) anObject).length > 0){
					setSelectedValue(((String[]) anObject)[0]);
				}else{
					setSelectedValue(null);
				}
			} else if(anObject instanceof String) {
				setSelectedValue((String) anObject);
			}
			filter = this.getSelectedValue();
		}
	}

	/**
	 * Repopulates from the filtered entries, then reselects the filter text. Partial text
	 * therefore leaves selectable false until it equals a key.
	 */
	private void rebuildItemList() {
		this.removeAllItems();
		final String[][] datas = getData(this.boundParent,
				this.listName, this.filter);
		for (final String[] data : datas) {
			this.addItem(data);
		}
		this.setSelectedValue(this.filter);
	}

	public TableFeldSelectBox(final Object boundParent,
			final String boundProperty, final ListType listName) {
		this(boundParent, boundProperty, listName, false);
	}

	public TableFeldSelectBox(final Object boundParent,
			final String boundProperty, final ListType listName,
			final boolean editable) {
		this(boundParent, boundProperty, listName, editable, null, false);
	}

	public TableFeldSelectBox(Object boundParent, String boundProperty,
			ListType listName, String helpId) {
		this(boundParent, boundProperty, listName, false, helpId, false);
	}

	public TableFeldSelectBox(final Object boundParent,
			final String boundProperty, final ListType listName,
			final boolean editable, final String helpId, final boolean minSize) {
		// Initial items are all entries unfiltered; getData and getHeader are static because they
		// run before the fields are set.
		super(getData(boundParent, listName, ""), getHeader(boundParent,
				listName), minSize);

		this.setEditable(editable);

		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		this.listName = listName;

		// READ_WRITE keeps this component's selectedValue and the bound property in sync both
		// ways; the binding is kept so unbind() can release it.
		this.binding = Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent,
				boundProperty, "wert", this, "selectedValue");

		this.initComponent();
		// The help focus listener is attached only when a non-empty help id is given.
		if ((helpId != null) && (helpId.length() > 0)) {
			CSH.setHelpIDString(this, helpId);
			this.
					addFocusListener(((MainFrame) BImSchGApplication.getInstance()
							.getMainFrame()).getHelpPanel().getHelpFocusListener());
		}

		if(this.getEditor() != null){
			final JTextField tf = ((JTextField) this.getEditor().getEditorComponent());
			if(tf != null){
				tf.addKeyListener(new KeyAdapter() {
					@Override
					public void keyReleased(final KeyEvent event) {
						// Any released key opens the popup.
						if(!isPopupVisible()){
							setPopupVisible(true);
						}
                        
						// Arrow keys and Enter navigate or confirm, so they never change the
						// filter.
						if(event.getKeyCode() != KeyEvent.VK_UP && event.getKeyCode() != KeyEvent.VK_DOWN 
								&& event.getKeyCode() != KeyEvent.VK_ENTER){						
							final String oldFilter = filter;
							// Delete clears the filter; other keys take the editor text. A rebuild
							// runs only when the filter actually changed; the text and caret are
							// then restored, and the popup is reopened to show the new items.
							if(event.getKeyCode() == KeyEvent.VK_BACK_SPACE && filter.length() > 0){
								filter = tf.getText();
							}else if(event.getKeyCode() == KeyEvent.VK_DELETE){
								filter = "";
							}else{
								filter = tf.getText();
							}
							if(!filter.equals(oldFilter)){
								rebuildItemList();
								tf.setText(filter);
								tf.setCaretPosition(filter.length());
								hidePopup();
								showPopup();
							}
						}
						
						// Enter closes the popup, rebuilds with the current filter and moves focus
						// to the box itself.
						if(event.getKeyCode() == KeyEvent.VK_ENTER){
							hidePopup();
							rebuildItemList();
							tf.setCaretPosition(tf.getText().length());
							requestFocus();
						}
					}
				});
				tf.addFocusListener(new FocusListener() {					
					@Override
					public void focusLost(final FocusEvent event) {
						LOG.debug("focusLost");
						hidePopup();
						// Text that matched no row is discarded, and "" is written back through
						// the binding.
						if (!selectable) {
							tf.setText("");
							setSelectedValue("");
							filter = "";
							getModel().setSelectedItem(null);							
						}
						tf.setCaretPosition(0);
					}
					
					@Override
					public void focusGained(final FocusEvent event) {
						LOG.debug("focusGained");
						// Regaining focus narrows the list to the current value.
						if(getSelectedValue() != null){
							filter = getSelectedValue();
							rebuildItemList();
						}
					}
				});
			}
		}		
}
	private static String[] getHeader(Object boundParent, ListType listName) {
		Datalist list = ((ListenContainer) boundParent).getListen().getList(
				listName);
		return list.getHeaderList().toArray(new String[0]);
	}
	
	/**
	 * Keeps entries containing the filter, ignoring case; a null or empty filter keeps all. For
	 * example, "A1|Steel" with filter "st" becomes {"A1","Steel"}. With no match it returns one
	 * row of empty strings as wide as the header, so the box always has a row.
	 */
	public static String[][] getData(Object boundParent, ListType listName,
			String filter) {
		Datalist list = ((ListenContainer) boundParent).getListen().getList(
				listName);
		final ArrayList<String[]> data = new ArrayList<String[]>();
		final int size = list.getEintraege().size();
		for (int i = 0; i < size; i++) {
			final String wert = list.getEintraege().get(i);
			if (filter == null || filter.equals("") || wert.toLowerCase().contains(filter.toLowerCase())) {
				data.add(wert.split("\\|"));
			}
		}
		if (data.size() == 0) {
			int cols = getHeader(boundParent, listName).length;
			final String[] d = new String[cols];
			Arrays.fill(d, "");
			data.add(d);
		}
	    return data.toArray(new String[0][]);
	}

	/**
	 * Returns the columns after the first from the first entry keyed by key; for example,
	 * "A1|Steel|x" with key "A1" gives {"Steel","x"}. Returns null when no entry matches.
	 */
	@SuppressWarnings("deprecation")
	public String[] getDataByColumn(Object boundParent, ListType listName,
			String key) {
		final Datalist list = ((ListenContainer) boundParent).getListen()
				.getList(listName);
		final String[][] data = new String[list.getEintraege().size()][];
		for (int i = 0; i < list.getEintraege().size(); i++) {
			final String wert = list.getEintraege().get(i);
			data[i] = wert.split("\\|");
		}
		String[] value = null;
		for (int i = 0; i < list.getEintraege().size(); i++) {
			String identifier = data[i][0];
			if (identifier.equals(key)) {
				value = Arrays.copyOfRange(data[i], 1, data[i].length);
				break;
			}
		}
		return value;
	}

	/**
	 * Opens the popup whenever the box itself gains focus.
	 */
	public void initComponent() {
		this.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
                
			}

			@Override
			public void focusGained(FocusEvent e) {
				if (!isPopupVisible()) {
					setPopupVisible(true);
				}
			}
		});
	}

	/**
	 * The component name is resolved through Messages from key, and this is returned for chaining.
	 */
	public TableFeldSelectBox setInternalName(final String key) {
		super.setName(Messages.getString(key));
		return this;
	}

	@SuppressWarnings("deprecation")
	public void unbind() {

		// The binding is released only if one exists.
		if (this.binding != null) {
			this.binding.unbind();
		}
	}

	public boolean isSelectable() {
		return selectable;
	}

}
