/*
 * Places Swing components row by row into a panel with a GridBagLayout, using one
 * GridBagConstraints cursor that each add method moves on. Content sits in odd grid columns (1, 3,
 * 5, …). The even columns hold gap placeholders that the constructor adds in row 1. Each add puts
 * a component at the cursor and then moves gridx two columns to the right. nextLine starts a new
 * row at column 1. Methods that take an indent, span or fill change the cursor only for their own
 * component and then set it back to the defaults.
 */
package de.soltenix.bimschg.ui.builder;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.EmptyBox;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.Placeholder;
import de.soltenix.bimschg.ui.components.ResourceJLabel;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.BreakIterator;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;

public class UIBuilder {

	/**
	 * Static, so it affects every builder. When true, each added label and component gets a black
	 * line border.
	 */
	private static boolean testMode = false;

	private final JPanel panel;
	/**
	 * The same object is changed between adds. GridBagLayout copies the constraints when a
	 * component is added, so later changes do not move components already placed.
	 */
	private final GridBagConstraints current;

	private static final Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);

	public UIBuilder(final JPanel panel, final int... columnGaps) {
		this(panel, false, columnGaps);
	}

	/**
	 * Example: gaps {10, 20} with innerGap false put placeholders built from 10 and 20 at gridx 2
	 * and 4 with weight 0. gridx then moves to 6 and on to 8, where a placeholder with weightx 1
	 * takes up the spare width and keeps the content at the left. With innerGap true the gap
	 * placeholders themselves carry weight 1, so spare width is shared between the columns.
	 */
	public UIBuilder(final JPanel panel, final boolean innerGap, final int... columnGaps) {
		this.panel = panel;
		this.panel.setLayout(new GridBagLayout());
		this.current = new GridBagConstraints();
		this.current.anchor = GridBagConstraints.NORTHWEST;
		this.current.insets = DEFAULT_INSETS;
		this.current.gridx = 2;
		this.current.gridy = 1;
		this.current.weightx = innerGap ? 1 : 0;
		this.current.weighty = 0;

		for (int i : columnGaps) {
			Placeholder placeholder = new Placeholder(i, 1);
			panel.add(placeholder, this.current);
			this.current.gridx += 2;
		}
		if (!innerGap) {
			// Die letze moves the rest 2 the right
			this.current.gridx += 2;
			this.current.weightx = 1;
			Placeholder placeHolder;
			placeHolder = new Placeholder(1, 1);
			panel.add(placeHolder, this.current);
		}
		// Content cells get no weight, so only the placeholders stretch.
		this.current.weightx = 0;
		this.current.weighty = 0;

		// The first content column is 1, left of the first gap column.
		this.current.gridx = 1;
	}

	public void addHeader(final String key) {
		ResourceJLabel label = new ResourceJLabel(key, "font.header");
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (testMode) {
			label.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		this.panel.add(label, this.current);
		nextColumn();
	}

	public void addHeader(final String key, final int indent) {
		ResourceJLabel label = new ResourceJLabel(key, "font.header");
		// The indent widens only the left inset, and only for this label. The default is restored
		// before the cursor moves.
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (testMode) {
			label.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		this.panel.add(label, this.current);
		this.current.insets = DEFAULT_INSETS;
		nextColumn();
	}

	public void addHeader(final String key, final int indent, final int colspan, final int rowspan) {
		ResourceJLabel label = new ResourceJLabel(key, "font.header");
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		this.current.gridheight = rowspan;
		// A span of colspan content columns also covers the gap columns between them. Example: at
		// gridx 1 with colspan 3, gridwidth is 5 (columns 1 to 5). gridx then moves 4 plus
		// nextColumn's 2, to 7.
		this.current.gridwidth = 1 + (colspan - 1) * 2;
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (testMode) {
			label.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		this.panel.add(label, this.current);
		this.current.gridx += (2 * (colspan - 1));
		this.current.insets = DEFAULT_INSETS;
		this.current.gridheight = 1;
		this.current.gridwidth = 1;
		nextColumn();
	}

	public void addTitle(final String key) {
		ResourceJLabel label = new ResourceJLabel(key, "font.title");
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (testMode) {
			label.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		this.panel.add(label, this.current);
		nextColumn();
	}

	public void addTitle(final String key, final int indent, final int colspan, final int rowspan) {
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		this.current.gridheight = rowspan;
		this.current.gridwidth = 1 + (colspan - 1) * 2;
		// addTitle already moves the cursor one content column, so only the extra 2*(colspan-1) is
		// added afterwards.
		addTitle(key);
		this.current.gridx += (2 * (colspan - 1));
		this.current.insets = DEFAULT_INSETS;
		this.current.gridheight = 1;
		this.current.gridwidth = 1;
	}

	/**
	 * Fügt eine Leerzeile der angegebenen Höhe ein und beginnt danach eine neue Zeile.
	 */
	public void addRowGap(final int size) {
		// The placeholder is built from 1 and the requested size and sits at the current cursor
		// before the row ends.
		Placeholder placeholder = new Placeholder(1, size);
		this.panel.add(placeholder, this.current);
		nextLine();
	}

	public void addText(final String key) {
		ResourceJLabel label = new ResourceJLabel(key, "font.text");
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (testMode) {
			label.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		this.panel.add(label, this.current);
		nextColumn();
	}

	/**
	 * Splits the text at word boundaries of the default locale and adds up pixel widths measured
	 * with a throwaway AWT Button's metrics for the font. A newline goes in front of any segment
	 * that would push the running width past 600. A segment wider than 600 is never split. If the
	 * first word alone is that wide, the result starts with a newline. Spaces count as segments
	 * and add to the width.
	 */
	public static String wrapLine(final String someText, final Font font) {
		BreakIterator iterator = BreakIterator.getWordInstance(Locale.getDefault());
		iterator.setText(someText);
		int start = iterator.first();
		int end = iterator.next();
		FontMetrics fm = new Button().getFontMetrics(font);
		String s = "";
		int len = 0;
		while (end != BreakIterator.DONE) {
			String word = someText.substring(start, end);
			if (len + fm.stringWidth(word) > 600) {
				s += "\n"; // Time to Line break
				len = fm.stringWidth(word);
			} else {
				len += fm.stringWidth(word);
			}
			s += word;
			start = end;
			end = iterator.next();
		}
		return s;
	}

	public class TextWrapLabel extends JLabel {
		TextWrapLabel(final String string) {
			super(string);
		}

		public void setWrappedSize() {
			Font xx = this.getFont();
			int fontHeight = this.getFontMetrics(xx).getHeight();
			int stringWidth = this.getFontMetrics(xx).stringWidth(this.getText());
			// Integer division, so this is whole lines. Example: 950 px of text in a 300 px label
			// gives 3, and the buffer makes it 5. The preferred height is then 5 * (fontHeight +
			// 2), with the width fixed at 100.
			int linesCount = (int) Math.floor(stringWidth / this.getWidth());
			// Zeilenanzahl plus Puffer
			linesCount = Math.max(1, linesCount + 2);
			this.setPreferredSize(new Dimension(100, (fontHeight + 2) * linesCount));
		}
	}

	public void addLabel(final String key) {
		ResourceJLabel label = new ResourceJLabel(key, "font.label");
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (testMode) {
			label.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		this.panel.add(label, this.current);
		nextColumn();
	}

	public void addLabel(final String key, final boolean fill) {
		ResourceJLabel label = new ResourceJLabel(key, "font.label");
		// Horizontal fill applies only to this label and is reset to NONE after the cursor moves.
		if (fill) {
			this.current.fill = GridBagConstraints.HORIZONTAL;
		}
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (testMode) {
			label.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		this.panel.add(label, this.current);
		nextColumn();
		this.current.fill = GridBagConstraints.NONE;
	}

	public void addLabel(final String key, final int indent) {
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		addLabel(key);
		this.current.insets = DEFAULT_INSETS;
	}

	public void addLabel(final String key, final int indent, final int indentTop) {
		this.current.insets = new Insets(DEFAULT_INSETS.top + indentTop, DEFAULT_INSETS.left + indent, 2, 2);
		addLabel(key);
		this.current.insets = DEFAULT_INSETS;
	}

	public void addText(final String key, final int indent) {
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		addText(key);
		this.current.insets = DEFAULT_INSETS;
	}

	public void addText(final String key, final int indent, final int indentTop) {
		this.current.insets = new Insets(DEFAULT_INSETS.top + indentTop, DEFAULT_INSETS.left + indent, 2, 2);
		addText(key);
		this.current.insets = DEFAULT_INSETS;
	}

	/**
	 * Same span arithmetic as the header variant. addLabel supplies the last two columns of the
	 * move.
	 */
	public void addLabel(final String key, final int indent, final int colspan, final int rowspan) {
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		this.current.gridheight = rowspan;
		this.current.gridwidth = 1 + (colspan - 1) * 2;
		addLabel(key);
		this.current.gridx += (2 * (colspan - 1));
		this.current.insets = DEFAULT_INSETS;
		this.current.gridheight = 1;
		this.current.gridwidth = 1;
	}

	public void addText(final String key, final int indent, final int colspan, final int rowspan) {
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		this.current.gridheight = rowspan;
		this.current.gridwidth = 1 + (colspan - 1) * 2;
		addText(key);
		this.current.gridx += (2 * (colspan - 1));
		this.current.insets = DEFAULT_INSETS;
		this.current.gridheight = 1;
		this.current.gridwidth = 1;
	}

	/**
	 * The label takes one column, then each component gets its own column with horizontal fill. A
	 * JPanel gets zero insets for its cell. Insets go back to the default after each component.
	 * Each component is named after the resolved label text from Messages, not after the key.
	 */
	public void addLabelComponent(final String key, final JComponent... component) {
		addLabel(key);
		this.current.fill = GridBagConstraints.HORIZONTAL;
		for (JComponent comp : component) {
			if (testMode) {
				comp.setBorder(BorderFactory.createLineBorder(Color.black));
			}
			comp.setAlignmentX(Component.LEFT_ALIGNMENT);
			if (comp instanceof JPanel) {
				this.current.insets = new Insets(0, 0, 0, 0);
			}
			this.panel.add(comp, this.current);
			comp.setName(Messages.getString(key));
			nextColumn();
			this.current.insets = DEFAULT_INSETS;
		}
		this.current.fill = GridBagConstraints.NONE;
	}

	public void addLabelText(final String key, final String key2) {
		addLabel(key);
		addText(key2);
	}

	public void addLabelLabel(final String key, final String key2) {
		addLabel(key);
		addLabel(key2);
	}

	/**
	 * Unlike addLabelComponent, this does not set fill, so the components keep whatever fill the
	 * cursor already has.
	 */
	public void addLabelTextComponent(final String key, final String key2, final JComponent... component) {
		addLabel(key);
		addText(key2);
		for (JComponent comp : component) {
			if (testMode) {
				comp.setBorder(BorderFactory.createLineBorder(Color.black));
			}
			comp.setAlignmentX(Component.LEFT_ALIGNMENT);
			comp.setName(Messages.getString(key));
			this.panel.add(comp, this.current);
			nextColumn();
		}
	}

	/**
	 * The indent applies only to the first label, not to the text or the components.
	 */
	public void addLabelTextComponent(final String key, final String key2, final int indent,
			final JComponent... component) {
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		addLabel(key);
		this.current.insets = DEFAULT_INSETS;
		addText(key2);
		for (JComponent comp : component) {
			if (testMode) {
				comp.setBorder(BorderFactory.createLineBorder(Color.black));
			}
			comp.setAlignmentX(Component.LEFT_ALIGNMENT);
			comp.setName(Messages.getString(key));
			this.panel.add(comp, this.current);
			nextColumn();
		}
	}

	public void addLabelLabelComponent(final String key, final String key2, final JComponent... component) {
		addLabel(key);
		addLabel(key2);
		this.current.fill = GridBagConstraints.HORIZONTAL;
		for (JComponent comp : component) {
			if (testMode) {
				comp.setBorder(BorderFactory.createLineBorder(Color.black));
			}
			comp.setAlignmentX(Component.LEFT_ALIGNMENT);
			comp.setName(Messages.getString(key));
			this.panel.add(comp, this.current);
			nextColumn();
		}
		this.current.fill = GridBagConstraints.NONE;

	}

	/**
	 * The indent applies only to the first label. The second label and the horizontally filled
	 * components use the default insets.
	 */
	public void addLabelLabelComponent(final String key, final String key2, final int indent,
			final JComponent... component) {
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		addLabel(key);
		this.current.insets = DEFAULT_INSETS;
		addLabel(key2);
		this.current.fill = GridBagConstraints.HORIZONTAL;
		for (JComponent comp : component) {
			if (testMode) {
				comp.setBorder(BorderFactory.createLineBorder(Color.black));
			}
			comp.setAlignmentX(Component.LEFT_ALIGNMENT);
			comp.setName(Messages.getString(key));
			this.panel.add(comp, this.current);
			nextColumn();
		}
		this.current.fill = GridBagConstraints.NONE;
	}

	public void addLabelComponent(final String key, final int indent, final JComponent... component) {
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		addLabel(key);
		this.current.insets = DEFAULT_INSETS;
		this.current.fill = GridBagConstraints.HORIZONTAL;
		for (JComponent comp : component) {
			comp.setAlignmentX(Component.LEFT_ALIGNMENT);
			if (testMode) {
				comp.setBorder(BorderFactory.createLineBorder(Color.black));
			}
			if (comp instanceof JPanel) {
				this.current.insets = new Insets(0, 0, 0, 0);
			}
			comp.setName(Messages.getString(key));
			this.panel.add(comp, this.current);
			nextColumn();
		}
		this.current.fill = GridBagConstraints.NONE;
		this.current.insets = DEFAULT_INSETS;
	}

	/**
	 * Only the component spans colspan and rowspan. The label before it takes one column. After
	 * the component the cursor moves past its extra columns and then one more content column.
	 */
	public void addLabelComponent(final String key, final int indent, final JComponent component, final int colspan,
			final int rowspan) {
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		addLabel(key);
		this.current.insets = DEFAULT_INSETS;
		this.current.gridheight = rowspan;
		this.current.gridwidth = 1 + (colspan - 1) * 2;
		this.current.fill = GridBagConstraints.HORIZONTAL;
		component.setAlignmentX(Component.LEFT_ALIGNMENT);
		component.setName(Messages.getString(key));
		if (testMode) {
			component.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		this.panel.add(component, this.current);
		this.current.fill = GridBagConstraints.NONE;
		this.current.gridheight = 1;
		this.current.gridwidth = 1;
		this.current.gridx += (2 * (colspan - 1));
		nextColumn();
	}

	/**
	 * The fill is chosen by type, in this order: text fields stretch horizontally, vertical radio
	 * buttons vertically, and the listed composite types both ways. A JScrollPane keeps the fill
	 * already set, for example HORIZONTAL from the indent overload. Insets and fill go back to the
	 * defaults only after the loop.
	 */
	public void addComponent(final JComponent... components) {
		for (JComponent comp : components) {
			if (testMode) {
				comp.setBorder(BorderFactory.createLineBorder(Color.black));
				// Border painting is switched on so the test border also shows on toggle buttons
				// that would otherwise not draw it.
				if (comp instanceof JToggleButton) {
					((JToggleButton)comp).setBorderPainted(true);
				}
			}
			if (comp instanceof JTextField) {
				this.current.fill = GridBagConstraints.HORIZONTAL;
			} else if (comp instanceof WahrheitswertRadioButton
					&& ((WahrheitswertRadioButton) comp).getOrientation()
							.equals(WahrheitswertRadioButton.Orientation.VERTICAL)) {
				this.current.fill = GridBagConstraints.VERTICAL;
			} else if (comp instanceof WahrheitswertMultipleRadioButton) {
				this.current.fill = GridBagConstraints.BOTH;
			} else if (comp instanceof EmptyBox) {
				this.current.fill = GridBagConstraints.BOTH;
			} else if (comp instanceof FeldTextArea) {
				this.current.fill = GridBagConstraints.BOTH;
			} else if (comp instanceof JPanel) {
				this.current.fill = GridBagConstraints.BOTH;
				this.current.insets = new Insets(0, 0, 0, 0);
			} else if (comp instanceof JScrollPane) {
				// Füllung bleibt wie zuvor eingestellt
			} else {
				this.current.fill = GridBagConstraints.NONE;
			}
			comp.setAlignmentX(Component.LEFT_ALIGNMENT);
			this.panel.add(comp, this.current);
			// Moves past the whole span. gridwidth 1 moves 2 columns, and gridwidth 5 (colspan 3)
			// moves 6, to the next free content column.
			nextColumn(this.current.gridwidth + 1);
		}
		this.current.fill = GridBagConstraints.NONE;
		this.current.insets = DEFAULT_INSETS;
	}

	public void addComponent(final int indent, final JComponent component) {
		addComponent(indent, component, 1, 1);
	}

	/**
	 * The HORIZONTAL fill set here survives only for a JScrollPane, because addComponent picks its
	 * own fill for every other type. The span arithmetic matches the other colspan methods, and
	 * addComponent moves the cursor past the span.
	 */
	public void addComponent(final int indent, final JComponent component, final int colspan, final int rowspan) {
		this.current.insets = new Insets(2, DEFAULT_INSETS.left + indent, 2, 2);
		this.current.fill = GridBagConstraints.HORIZONTAL;
		this.current.gridheight = rowspan;
		this.current.gridwidth = 1 + (colspan - 1) * 2;
		component.setAlignmentX(Component.LEFT_ALIGNMENT);
		addComponent(component);
		this.current.gridheight = 1;
		this.current.gridwidth = 1;
		this.current.insets = DEFAULT_INSETS;
	}

	public void nextColumn() {
		nextColumn(2);
	}

	private void nextColumn(final int columns) {
		this.current.gridx += columns;
	}

	/**
	 * Any span or inset changes have already been undone by the add methods, so only the position
	 * needs resetting.
	 */
	public void nextLine() {
		this.current.gridx = 1;
		this.current.gridy++;
	}

	/**
	 * 
	 * @param columns
	 *            Anzahl der zu überspringenden Spalten.
	 */
	public void skipColumns(final int columns) {
		// Each content column is two grid columns wide. Example: from gridx 3, skipColumns(2)
		// moves the cursor to 7.
		nextColumn(2 * columns);
	}

	public static void setTestMode(final boolean testMode) {
		UIBuilder.testMode = testMode;
	}

	/**
	 * The parameter order differs from addLabel(key, indent, colspan, rowspan). This variant goes
	 * through addComponent, so fill and cursor movement follow addComponent's type rules.
	 */
	public void addLabel(final int indent, final String key, final int colspan, final int rowspan) {
		ResourceJLabel label = new ResourceJLabel(key, "font.label");
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (testMode) {
			label.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		addComponent(indent, label, colspan, rowspan);
	}

	/**
	 * Shows a message text as read-only HTML styled like a bold label, with the label font and a
	 * plain label's background. It returns the pane to the caller. Activated links open in the
	 * desktop browser. Failures are only printed to standard output, and events without a URL are
	 * ignored.
	 */
	public JEditorPane addHTMLEditorPaneWithLink(final int indent, final String key, final int colspan,
			final int rowspan) {
		JEditorPane htmlEditorPane = new JEditorPane("text/html", Messages.getString(key));
		htmlEditorPane.addHyperlinkListener(e -> {
			if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
				try {
					if (e.getURL() != null) {
						Desktop.getDesktop().browse(new URI(e.getURL().toString()));
					}
				} catch (IOException | URISyntaxException e1) {
					System.out.println("Fehler beim Öffnen Links.");
				}
			}
		});
		htmlEditorPane.setEditable(false);
		htmlEditorPane.setBackground(new JLabel().getBackground());
		Font labelFont = ResourceJLabel.getFontByResource("font.label");
		// Example: a 12 pt "Dialog" label font gives "body { font-family: Dialog; font-size: 12pt;
		// font-weight: bold; }".
		String bodyRule = "body { font-family: " + labelFont.getFamily() + "; " + "font-size: " + labelFont.getSize()
				+ "pt; " + "font-weight: bold; }";
		((HTMLDocument) htmlEditorPane.getDocument()).getStyleSheet().addRule(bodyRule);
		// Removing the border lets the pane line up with the labels around it.
		htmlEditorPane.setBorder(BorderFactory.createEmptyBorder());
		addComponent(indent, htmlEditorPane, colspan, rowspan);
		return htmlEditorPane;
	}

	/**
	 * Ties the given fields to a toggle button. When the button is not selected, text fields are
	 * emptied and button groups lose their selection, and then all of them are disabled. Selecting
	 * the button enables them again. Other object types in the list are ignored.
	 */
	public void abhaengigeFelder(final JToggleButton button, final Object... abhaengigeFelder) {
		ItemListener listener = e -> {
			boolean selected = button.isSelected();
			// Values are cleared before the fields are disabled, so a deselected button never
			// leaves stale input behind.
			if (!selected) {
				for (Object feld : abhaengigeFelder) {
					if (feld instanceof JTextField) {
						((JTextField) feld).setText("");
					} else if (feld instanceof ButtonGroup) {
						((ButtonGroup) feld).clearSelection();
					}
				}
			}
			for (Object feld : abhaengigeFelder) {
				if (feld instanceof JTextField) {
					((JTextField) feld).setEnabled(selected);
				} else if (feld instanceof ButtonGroup) {
					setEnabledButtonGroup((ButtonGroup) feld, selected);
				}
			}
		};
		button.addItemListener(listener);
		// Runs the listener once straight away so the fields match the button's current state. The
		// event argument is never read, so null is passed.
		listener.itemStateChanged(null);
	}

	/**
	 * ButtonGroup has no enabled state of its own, so each member button is set one by one.
	 */
	public void setEnabledButtonGroup(final ButtonGroup bg, final boolean enabled) {
		Enumeration<AbstractButton> elements = bg.getElements();
		while (elements.hasMoreElements()) {
			elements.nextElement().setEnabled(enabled);
		}
	}

}
