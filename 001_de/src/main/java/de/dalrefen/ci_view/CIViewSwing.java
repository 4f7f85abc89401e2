package de.dalrefen.ci_view;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.asn1.x509.Certificate;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Swing view of a certificate: one row per flattened field (label and value). A field without a
 * value is shown as a bold heading, a field without label and value as a gap.
 */
public class CIViewSwing implements Runnable {

	private final Certificate cert;
	private final boolean full;
	private final boolean boldHeadings;
	private final ResourceBundle bundle;
	private JPanel view;

	/**
	 * @param _cert the certificate
	 * @param _full all fields (true) or the short form (false)
	 * @param _boldHeadings headings in bold
	 * @param _bundle labels; null for the Flattable bundle of the locale
	 * @param _locale locale of the labels
	 */
	public CIViewSwing(Certificate _cert, boolean _full, boolean _boldHeadings,
			ResourceBundle _bundle, Locale _locale) {
		this.cert = _cert;
		this.full = _full;
		this.boldHeadings = _boldHeadings;
		this.bundle = _bundle != null ? _bundle : ResourceBundle.getBundle(Flattable.class.getName(),
				_locale == null ? Locale.getDefault() : _locale);
	}

	/**
	 * Builds the view.
	 */
	public void run() {
		JPanel p = new JPanel(new GridBagLayout());
		p.setBackground(Color.WHITE);
		List<Flattable.Pair> pairs = this.cert.flatten(this.bundle, !this.full);
		int row = 0;
		for (Flattable.Pair pair : pairs) {
			if (pair.label == null && pair.value == null) {
				p.add(new JLabel(" "), new GridBagConstraints(0, row++, 2, 1, 0, 0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
				continue;
			}
			JLabel label = new JLabel(pair.label == null ? "" : pair.label);
			if (pair.value == null) {
				if (this.boldHeadings) {
					label.setFont(label.getFont().deriveFont(Font.BOLD));
				}
				p.add(label, new GridBagConstraints(0, row++, 2, 1, 0, 0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
				continue;
			}
			label.setFont(label.getFont().deriveFont(Font.PLAIN));
			p.add(label, new GridBagConstraints(0, row, 1, 1, 0, 0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 15, 2, 5), 0, 0));
			JTextArea value = new JTextArea(pair.value);
			value.setEditable(false);
			value.setLineWrap(true);
			value.setWrapStyleWord(false);
			value.setFont(label.getFont());
			p.add(value, new GridBagConstraints(1, row++, 1, 1, 1.0, 0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
		}
		p.add(new JLabel(), new GridBagConstraints(0, row, 2, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		this.view = p;
	}

	/**
	 * @return the view built by {@link #run()}, null before
	 */
	public JComponent getView() {
		return this.view;
	}
}
