/*
 * Shows a two-column table (key, entry) of Datalist entries, filtered live by two search fields,
 * and writes a picked value into a Feld property. Each raw entry is split on " | " into key and
 * entry text, and every change in either search field rebuilds the table model through
 * getTableMap. Double-clicking a row writes the selectIndex column into a read-only preview
 * FeldTextField, which is bound READ_WRITE to the Feld's wert; in multiple-choice mode values are
 * appended comma-separated. Cancel and the window close button restore the value captured at
 * opening, Clear empties the preview, and every button except Clear calls the optional after
 * callback and disposes the window.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.character.set.CharacterSetFilterDocument;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.ui.resources.SaveBoundsIcon;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.util.compare.Strings;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.beansbinding.AutoBinding;

public class SearchWindow extends JFrame implements MouseListener,
		WindowListener, DocumentListener {

	private static final long serialVersionUID = -6097167537901984344L;
	private static final Logger logger = LogManager
			.getLogger(SearchWindow.class);

	/**
	 * Callback target; after is invoked on caller with no arguments.
	 */
	private Object caller;
	private Method after;
	private JPanel panel;
	private FeldTextField textField;
	
	private JTextField searchField1;
	private JTextField searchField2;
	private String[] header;
	private boolean multipleChoices;
	/**
	 * Column copied into the preview on a row double-click.
	 */
	private int selectIndex;
	private ListType listType;
	private JTable table1;
	/**
	 * Raw entries, each expected as key | text; an entry without the " | " separator makes
	 * getTableMap fail at index 1.
	 */
	private List<String> listEntries;
	/**
	 * Feld value at opening; Cancel and closing the window restore it.
	 */
	String oldValue;
	

	public SearchWindow(final Object boundParent, final String boundProperty,
			final Datalist dataList, final boolean multipleChoices,
			final int selectIndex, final ListType type, final Object caller, final Method after, final String footnoteText) {
		// Reused by every setDataVector call so the column names survive refiltering.
		header = new String[] { Messages.getString("searchwindow.schluessel"), Messages.getString("searchwindow.eintrag") };
		this.after = after;
		this.caller = caller;
		
		listType = type;
		this.multipleChoices = multipleChoices;
		this.selectIndex = selectIndex;

		// The window listens to its own close so it can restore oldValue.
		addWindowListener(this);
		setResizable(false);
		final Image image = ((ImageIcon)((SaveBoundsIcon)Icons.APP_ICON.getIcon()).getIcon()).getImage();
		setIconImage(image);
		
		// Daten aus Liste holen
		listEntries = dataList.getEintraege();

		// Tabelle erzeugen
		table1 = new JTable(new DefaultTableModel(getTableMap("", ""), header));
		table1.addMouseListener(this);
		table1.setEnabled(false);
		// Must run after each model reset, because setDataVector rebuilds the table's columns and
		// drops their widths.
		layoutColumns();
		
		// With resizing off, the fixed columns total 90 + 1000 = 1090 pixels, wider than the
		// 520-pixel viewport, so the horizontal scrollbar appears.
		table1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		JScrollPane scrPane = new JScrollPane(table1,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		Dimension d = new Dimension(520, 470);
		scrPane.setMinimumSize(d);
		scrPane.setMaximumSize(d);
		scrPane.setPreferredSize(d);

		// The bound property must hold a Feld; its value is read here, before the preview field is
		// bound at the end.
		oldValue = ((Feld) Binder.getObject(boundParent, boundProperty)).getWert();
		
		// Suchfelder
		panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		JLabel label = new JLabel(Messages.getString("searchwindow.schluessel"));
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 1;
		panel.add(label, c);

		c = new GridBagConstraints();
		searchField1 = new JTextField("", 50);
		searchField1.setName("s1");
		// getDocument() is read after the filter call, so the listener attaches to the document
		// that is in place once the filter is installed.
		CharacterSetFilterDocument.setFilterDocument(searchField1);
		searchField1.getDocument().addDocumentListener(this);
		searchField1.setToolTipText(Messages.getString("searchwindow.tooltip1"));
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 2;
		panel.add(searchField1, c);

		c = new GridBagConstraints();
		label = new JLabel(Messages.getString("searchwindow.bezeichnung"));
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 2;
		panel.add(label, c);

		c = new GridBagConstraints();
		searchField2 = new JTextField("", 50);
		searchField2.setName("s2");
		CharacterSetFilterDocument.setFilterDocument(searchField2);
		searchField2.getDocument().addDocumentListener(this);
		searchField2.setToolTipText(Messages.getString("searchwindow.tooltip1"));
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 1;
		c.gridy = 2;
		c.gridwidth = 2;
		panel.add(searchField2, c);

		c = new GridBagConstraints();
		// Buttons are told apart in mouseClicked by their text alone, so any caption change must
		// match there; they react only to mouse clicks, not to keyboard activation.
		JButton buttonOK = new JButton();
		buttonOK.setText("OK");

		buttonOK.addMouseListener(this);
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 3;
		panel.add(buttonOK, c);

		c = new GridBagConstraints();
		JButton buttonCancel = new JButton();
		buttonCancel.setText(Messages.getString("searchwindow.abbrechen")); 
		buttonCancel.addMouseListener(this);
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 1;
		c.gridy = 3;
		panel.add(buttonCancel, c);

		c = new GridBagConstraints();
		JButton buttonClear = new JButton();
		buttonClear.setText(Messages.getString("searchwindow.feldleeren")); 
		buttonClear.addMouseListener(this);
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 2;
		c.gridy = 3;
		panel.add(buttonClear, c);

		// TextFelder fuer die Ergebnisse
		c = new GridBagConstraints();
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 4;
		panel.add(new JLabel(Messages.getString("searchwindow.vorschau")), c);

		c = new GridBagConstraints();
		// Read-only preview; mouseClicked writes the selection into it.
		textField = new FeldTextField(boundParent, boundProperty, 25);
		textField.setEditable(false);
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 1;
		c.gridwidth = 2;
		c.gridy = 4;
		panel.add(textField, c);

		c = new GridBagConstraints();
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridwidth = 3;
		c.gridy = 5;
		panel.add(
				new JLabel(Messages.getString("searchwindow.uebernehmentxt")),
				c);

		// Tabelle
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridwidth = 3;
		c.gridy = 6;
		panel.add(scrPane, c);

		add(panel);

		// The footnote row exists only for non-empty text; its 120-pixel height matches the taller
		// window SearchTextField opens in that case.
		if (!footnoteText.isEmpty()) {

			c = new GridBagConstraints();
			c.fill = GridBagConstraints.BOTH;
			c.gridx = 0;
			c.gridwidth = 3;
			c.gridy = 7;

			JScrollPane footnote = new JScrollPane(new JLabel(footnoteText),
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			Dimension d2 = new Dimension(520, 120);
			footnote.setMinimumSize(d2);
			footnote.setMaximumSize(d2);
			footnote.setPreferredSize(d2);

			// Container.add returns its argument, so the footnote scroll pane itself is placed in
			// row 7 of panel.
			panel.add(new JPanel().add(footnote), c);
		}

		// Binden
		Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty,
				"wert", textField, "wert");
	}

	/**
	 * Filter-Methode: sucht die Map, die zu den uebergebenen Strings passt.
	 * Ein fuehrendes "%" sucht den Begriff an beliebiger Stelle.
	 */
	private String[][] getTableMap(String s1, String s2) {

		Pattern pattern1;
		Pattern pattern2;

		// Both sides are upper-cased, so matching ignores case, and Pattern.quote keeps regex
		// characters literal. Without %, the term must be a prefix: 12 matches key 1234 but not
		// 0123, while %12 matches both. An empty term matches every entry, which is how the
		// constructor shows the full list.
		if (s1.startsWith("%")) {
			pattern1 = Pattern.compile("^.*" + Pattern.quote(s1.substring(1).toUpperCase()) + ".*$");
		} else {
			pattern1 = Pattern.compile("^" + Pattern.quote(s1.toUpperCase()) + ".*$");
		}

		if (s2.startsWith("%")) {
			pattern2 = Pattern.compile("^.*" + Pattern.quote(s2.substring(1).toUpperCase()) + ".*$");
		} else {
			pattern2 = Pattern.compile("^" + Pattern.quote(s2.toUpperCase()) + ".*$");
		}

		// Im ersten Anlauf die Hitmap erstellen
		List<String> hitsList = new ArrayList<String>();
		for (int i = 0; i < listEntries.size(); i++) {

			String[] eintrag = listEntries.get(i).split(" \\| ");

			Matcher matcher1 = pattern1.matcher(eintrag[0].toUpperCase());
			// The key is also tested with its spaces removed, so the term 0102 finds a key written
			// 01 02 03.
			Matcher matcher1MitLeerzeichen =  pattern1.matcher(eintrag[0].replace(" ", "").toUpperCase());

			Matcher matcher2 = pattern2.matcher(eintrag[1].toUpperCase());

			// Compares Spalte 1 entweder nur mit Suchbegriff oder mit Suchbegriff ohne Leerzeichen
			if ((matcher1.matches() || matcher1MitLeerzeichen.matches()) && matcher2.matches()) {
				hitsList.add(listEntries.get(i));
			}
		}

		// Hits are sorted with the natural comparator over the whole key | text string before the
		// array is filled.
		Collections.sort(hitsList, Strings.getNaturalComparator());

		// Danach erst die Stringmap in der richtigen Größe erzeugen.
		String[][] map = new String[hitsList.size()][2];
		int i = 0;

		for (String key : hitsList) {
			// Parts after a second " | " are dropped; only key and entry text reach the table.
			String[] eintrag = key.split(" \\| ");
			map[i][0] = eintrag[0];
			map[i][1] = eintrag[1];
			i++;
		}
		return map;
	}

	public void mouseClicked(MouseEvent me) {

		Object ob = me.getSource();
		
		// Cancel first restores oldValue and then, since its text is not Clear's, goes on to the
		// callback and dispose, just like OK.
		if(ob instanceof JButton) {
			// Beim Abbrechen wird oldValue wieder geholt
			if (((JButton) me.getSource()).getText().equals(Messages.getString("searchwindow.abbrechen")))
			{
				textField.setText(oldValue);
			}
			if (((JButton) me.getSource()).getText().equals(Messages.getString("searchwindow.feldleeren")))
				textField.setText("");
			else {
				// Reached by every button except Clear, which leaves the window open; an exception
				// from the callback is only logged, and the window is disposed anyway.
				if(after != null){
					try {
						after.invoke(caller);
					} catch (Exception e) {
						logger.error(e, e);
					}
				}
				dispose();
			}
		}
		if (ob instanceof JTable && me.getClickCount() == 2){
			// Only double-clicks on the table pick a row; single clicks go straight to the refresh
			// below.
			int row = table1.rowAtPoint(me.getPoint());		
			if(!multipleChoices) {
				// Single choice replaces the preview text with the chosen column. For CAS, an
				// empty value there falls back to column 1, so a row with a blank key yields its
				// entry text.
				textField.setText(table1.getValueAt(row, selectIndex).toString());
				if("".equals(textField.getText()) && listType == ListType.CAS){
					textField.setText(table1.getValueAt(row, 1).toString());
				}					
			} else {
				// Multiple choice appends and inserts ", " only when the preview is not blank, so
				// A and then B gives A, B.
				if(!textField.getText().trim().equals(""))
				{
					textField.setText(textField.getText() + ", ");
				}
				textField.setText(textField.getText() + table1.getValueAt(row, selectIndex));	

			}					
			
		}
		// Runs after every click, handled or not.
		textField.updateUI();
		doLayout();

	}

	public void mouseEntered(MouseEvent arg0) {
	}

	public void mouseExited(MouseEvent arg0) {
	}

	public void mousePressed(MouseEvent arg0) {
	}

	public void mouseReleased(MouseEvent arg0) {
	}
	
	public void insertUpdate(DocumentEvent arg0) {
		// Both fields are read together, so the table always shows the two filters combined.
		String s1 = searchField1.getText();
		String s2 = searchField2.getText();
		String newMap[][] = getTableMap(s1, s2);
		
		DefaultTableModel model = (DefaultTableModel)table1.getModel();
		// setDataVector replaces the rows and rebuilds the columns, hence layoutColumns right
		// after.
		model.setDataVector(newMap, header);
		model.fireTableDataChanged();
		layoutColumns();
	}

	public void removeUpdate(DocumentEvent arg0) {
		// Deletions re-filter the same way as insertions.
		insertUpdate(arg0);
	}

	public void changedUpdate(DocumentEvent arg0) {
		// Attribute changes also trigger a full re-filter.
		insertUpdate(arg0);
	}

	public void windowClosing(WindowEvent arg0) {
		// Closing by the window button restores oldValue but, unlike Cancel, does not invoke the
		// after callback.
		textField.setText(oldValue);
		dispose();
	}
	
	public void windowActivated(WindowEvent arg0) {}

	public void windowClosed(WindowEvent arg0) {}

	public void windowDeactivated(WindowEvent arg0) {}

	public void windowDeiconified(WindowEvent arg0) {}

	public void windowIconified(WindowEvent arg0) {}

	public void windowOpened(WindowEvent arg0) {}
	
	private void layoutColumns() {
		// Minimum, maximum and preferred widths are equal, so the columns stay fixed at 90 and
		// 1000 pixels.
		table1.getColumnModel().getColumn(0).setPreferredWidth(90);
		table1.getColumnModel().getColumn(0).setMaxWidth(90);
		table1.getColumnModel().getColumn(0).setMinWidth(90);
		table1.getColumnModel().getColumn(1).setPreferredWidth(1000);
		table1.getColumnModel().getColumn(1).setMaxWidth(1000);
		table1.getColumnModel().getColumn(1).setMinWidth(1000);
	}

}
