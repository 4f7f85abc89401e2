package de.dalrefen.search.view;

import de.dalrefen.search.Pair;
import de.dalrefen.search.Search;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchKey;
import de.dalrefen.search.StringValue;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel with one row (label and editor) per entry of a {@link Search}, in column 0 and 1 of a
 * GridBagLayout; callers may add their own components from column 2 on. The editor of an entry
 * is chosen by the editor type of its key from {@link #editorFactory}. A search without entries
 * gets one entry per search key.
 */
public class SearchView<E> extends JPanel {

	private static final long serialVersionUID = 1L;

	/** editor prototypes by editor type of the search key */
	protected final Map<Class<?>, SearchEditor<E>> editorFactory = new HashMap<Class<?>, SearchEditor<E>>();

	private final Search<E> search;

	public SearchView(Search<E> _search) {
		super(new GridBagLayout());
		this.search = _search;
		installDefaultEditors();
		// A search without entries gets one entry per search key, so there is a field for each.
		if (_search.size() == 0) {
			for (SearchKey<E> key : _search.getSearchKeys()) {
				_search.add(_search.createEntry(key));
			}
		}
		int row = 0;
		for (SearchEntry<E> entry : _search.entries()) {
			SearchEditor<E> proto = this.editorFactory.get(entry.getKey().getEditorType());
			if (proto == null) {
				proto = this.editorFactory.get(String.class);
			}
			final SearchEditor<E> editor = proto.newInstance();
			editor.init(entry);
			add(new JLabel(entry.getKey().getViewString() + " " + entry.getKey().getViewString(entry.getMode()) + ":"), new GridBagConstraints(0, row, 1, 1,
					0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 5), 0, 0));
			add(editor.getView(), new GridBagConstraints(1, row, 1, 1, 1.0, 0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 5), 0, 0));
			entry.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent _evt) {
					if (SearchEntry.RESET.equals(_evt.getPropertyName())) {
						editor.reset();
					}
				}
			});
			row++;
		}
	}

	public Search<E> getSearch() {
		return this.search;
	}

	/**
	 * Puts the editors for String (text field) and List (choice of the key's value list).
	 */
	protected void installDefaultEditors() {
		this.editorFactory.put(String.class, new TextEditor<E>());
		this.editorFactory.put(List.class, new ListEditor<E>());
	}

	/**
	 * Text field; every change sets a StringValue.
	 */
	static class TextEditor<E> extends JTextField implements SearchEditor<E>, DocumentListener {
		private static final long serialVersionUID = 1L;
		private SearchEntry<E> entry;

		TextEditor() {
			super(15);
		}

		public void init(SearchEntry<E> _entry) {
			this.entry = _entry;
			setText(_entry.getValue() == null ? "" : _entry.getValue().asString());
			getDocument().addDocumentListener(this);
		}

		public void cleanup() {
			getDocument().removeDocumentListener(this);
		}

		public SearchEntry<E> getEntry() {
			return this.entry;
		}

		public JComponent getView() {
			return this;
		}

		public SearchEditor<E> newInstance() {
			return new TextEditor<E>();
		}

		public void reset() {
			if (getText().length() > 0) {
				setText("");
			}
		}

		private void changed() {
			this.entry.setValue(new StringValue(getText()));
		}

		public void insertUpdate(DocumentEvent _e) {
			changed();
		}

		public void removeUpdate(DocumentEvent _e) {
			changed();
		}

		public void changedUpdate(DocumentEvent _e) {
			changed();
		}
	}

	/**
	 * Combo box of the key's value list with an empty first item; a choice sets the Pair as
	 * value.
	 */
	static class ListEditor<E> extends JComboBox<Pair> implements SearchEditor<E>, ActionListener {
		private static final long serialVersionUID = 1L;
		private SearchEntry<E> entry;

		public void init(SearchEntry<E> _entry) {
			this.entry = _entry;
			addItem(new Pair("", null));
			for (Pair p : _entry.getKey().getValueList()) {
				addItem(p);
			}
			if (_entry.getValue() != null) {
				setSelectedItem(_entry.getValue());
			}
			addActionListener(this);
		}

		public void cleanup() {
			removeActionListener(this);
		}

		public SearchEntry<E> getEntry() {
			return this.entry;
		}

		public JComponent getView() {
			return this;
		}

		public SearchEditor<E> newInstance() {
			return new ListEditor<E>();
		}

		public void reset() {
			if (getItemCount() > 0) {
				setSelectedIndex(0);
			}
		}

		public void actionPerformed(ActionEvent _e) {
			this.entry.setValue((Pair) getSelectedItem());
		}
	}
}
