/*
 * Shows one directory entry read-only in a dialog with two tabs, a business card and a
 * certificate. The card is built at construction: generateBCHTML fills HTML row templates from
 * BCHTML.properties with the entry's fields and writes them to a temporary UTF-8 file, which an
 * HTMLViewer then loads. The certificate tab is filled lazily by a tab change listener the first
 * time it is selected, and the loaded certificate is kept in cert. ScrollRunnable, queued on the
 * event thread, returns each scroll pane to its top-left corner after layout.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.bos_dialogs.AbstractDialog;
import de.dalrefen.bos_dialogs.HTMLViewer;
import de.dalrefen.businesscard.BCKey;
import de.dalrefen.businesscard.BusinessCard;
import de.dalrefen.ci.Hex;
import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.ci_view.CIViewSwing;
import de.dalrefen.ci_view.ScrollBarObserver;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.addressbook.AddressBook;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * nur zum Anzeigen von DSEntries
 */
public class ABDSEntryDialog extends AbstractDialog {

	private static final long serialVersionUID = 1L;
	/** LOG */
	private static final Log LOG = LogFactory.getLog(ABDSEntryDialog.class);
	/**
	 * dsEntry
	 */
	private DSEntry dsEntry;

	/** userCertificate of the DSEntry */
	private Certificate cert;
	/** AddressBook */
	private AddressBook ab;

	/**
	 * Constructor
	 * 
	 * @param _dialog
	 *            Parent
	 * @param _resources
	 *            ResourceBundle
	 * @param _ai
	 *            dsEntry
	 * @param _ab
	 *            AddressBook
	 */
	public ABDSEntryDialog(final JDialog _dialog, final ResourceBundle _resources,
			final DSEntry _ai, final AddressBook _ab) {
		super(_dialog, null, _resources, true, null);
		this.dsEntry = _ai;
		this.ab = _ab;

		// Runs only after dsEntry and ab are assigned, because the center panel built here reads
		// dsEntry for the business card and ab inside the tab listener.
		this.initComponents();
		this.setTitle(this.resources.getString("dialog.businesscard.title"));
		this.pack();
		// The fixed 480x520 size replaces whatever size pack computed; pack still lays out the
		// components first.
		this.setSize(480, 520);
		this.setLocationRelativeTo(this.getParent());
		this.setResizable(true);

	}

	@Override
	protected JComponent buildIconPanel() {
		return null;
	}

	@Override
	protected JComponent buildCenterPanel() {

		final JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));

		final JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP, JTabbedPane.WRAP_TAB_LAYOUT);

		/* Business Card */

		final HTMLViewer bcView = new HTMLViewer();
		// Any failure while writing or loading the HTML file is only logged, and the business card
		// tab then shows an empty viewer.
		try {
			final File tmpFile = this.generateBCHTML(this.dsEntry);
			bcView.setPage(tmpFile.toURI().toURL());
		} catch (Exception ex) {
			LOG.error("", ex);
		}
		final JScrollPane scroller1 = new JScrollPane(bcView,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroller1.getViewport().setBackground(Color.WHITE);
		scroller1.setBorder(new EmptyBorder(0, 0, 0, 0));
		// scroll back to the top once the view has been laid out
		SwingUtilities.invokeLater(new ScrollRunnable(bcView, scroller1));

		/* Certificate */

		final JScrollPane scroller2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroller2.getViewport().setBackground(Color.WHITE);
		scroller2.setBorder(new EmptyBorder(0, 0, 0, 0));
		tabs.add(this.resources.getString("tab.title.businesscard"), scroller1);
		tabs.add(this.resources.getString("tab.title.certificate"), scroller2);

		panel.add(tabs);

		tabs.addChangeListener(new ChangeListener() {
			public void stateChanged(final ChangeEvent e) {
				// Continues only when the certificate tab (index 1) is selected and no certificate
				// is cached. After a successful load, every later tab change returns here at once;
				// if loading failed, cert stays null and each reselection tries again.
				if (!((tabs.getSelectedIndex() == 1) && (ABDSEntryDialog.this.cert == null))) {
					return;
				}

				try {
					// With a sync module, the address book supplies the certificate. Without one,
					// the entry is read again from the directory service by its id, as the
					// controller's user, and the certificate is taken from that copy.
					if (ABDSEntryDialog.this.ab.getController().getSyncModule() != null) {
						ABDSEntryDialog.this.cert = ABDSEntryDialog.this.ab
								.getUserCertificate(ABDSEntryDialog.this.dsEntry);
					} else {

						final DSEntry dsEntry2 = ABDSEntryDialog.this.ab.getDirectoryService()
								.getDSEntry(ABDSEntryDialog.this.ab.getController().getDSUser(),
										ABDSEntryDialog.this.dsEntry.getId());
						ABDSEntryDialog.this.cert = dsEntry2.getUserCertificate();
					}
				} catch (DirectoryServiceException e1) {
					LOG.error("", e1);
				}
				// Reached with null after a DirectoryServiceException or when neither path
				// returned a certificate; a red, centered message then replaces the certificate
				// view.
				if (ABDSEntryDialog.this.cert == null) {

					LOG.info("registration is not available, cant load userCertificate");
					final JLabel errorLabel = new JLabel();
					errorLabel.setText(ABDSEntryDialog.this.resources
							.getString("error.certificate"));
					errorLabel.setForeground(Color.RED.darker());
					errorLabel.setHorizontalAlignment(SwingConstants.CENTER);
					errorLabel.setVerticalAlignment(SwingConstants.CENTER);
					scroller2.getViewport().setView(errorLabel);
					return;
				}
				CIViewSwing processor = null;
				try {
					processor = new CIViewSwing(ABDSEntryDialog.this.cert, true,
							true, null, Locale.getDefault());
					processor.run();
				} catch (final Throwable t) {
					LOG.error("", t);
				}
				// processor is null only when the CIViewSwing constructor itself threw.
				if (processor == null) {
					return;
				}

				final JComponent certificateInfo = processor.getView();
				certificateInfo.addComponentListener(new ScrollBarObserver(scroller2));
				scroller2.getViewport().setView(certificateInfo);
				// scroll back to the top once the view has been laid out
				SwingUtilities.invokeLater(new ScrollRunnable(certificateInfo, scroller2));
			}
		});

		return panel;
	}

	/**
	 * create the BCHTML File
	 * 
	 * @param _ai
	 *            DSEntry
	 * @return File
	 * @throws IOException
	 *             -
	 */
	private File generateBCHTML(final DSEntry _ai) throws IOException {

		// Row templates come from the properties keys bc.intro, bc.row and bc.extro, and row
		// labels come from the resource bundle. Each call writes a new temporary file.
		final BusinessCard bc = _ai.getBusinessCard();

		final Properties html = new Properties();
		// The path is built from the package name, so the template must sit next to this class,
		// e.g. /de/dalrefen/directory_service/addressbook/view/BCHTML.properties.
		final InputStream is = ABDSEntryDialog.class
				.getResourceAsStream("/"
						+ ABDSEntryDialog.class.getPackage().getName().replace('.', '/')
						+ "/BCHTML.properties");
		// A missing template resource is not an error here; html simply stays empty.
		if (is != null) {
			try {
				html.load(is);
			} catch (IOException ex) {
				LOG.error("", ex);
			} finally {
				try {
					is.close();
				} catch (Throwable ex) {
					// ignore
				}
			}
		}

		// The bundle base name is the fully qualified class name, and each BCKey's name() serves
		// as a label key, so every key in the list below needs an entry there.
		final ResourceBundle res = ResourceBundle.getBundle(ABDSEntryDialog.class.getName());
		// The list order fixes the row order on the card. STREETNUMBER gets no row of its own
		// because it is appended to the STREET value.
		final List<BCKey> bckeys = new ArrayList<BCKey>();
		bckeys.add(BCKey.USER_ID);
		bckeys.add(BCKey.ORGANIZATION);
		bckeys.add(BCKey.ADDRESS);
		bckeys.add(BCKey.TITLE);
		bckeys.add(BCKey.CHRISTIANNAME);
		bckeys.add(BCKey.NAME);
		bckeys.add(BCKey.STREET);
		bckeys.add(BCKey.ZIPCODE);
		bckeys.add(BCKey.CITY);
		bckeys.add(BCKey.COUNTRY);
		bckeys.add(BCKey.EMAIL);
		bckeys.add(BCKey.PHONE);
		bckeys.add(BCKey.CELLPHONE);
		bckeys.add(BCKey.FAX);

		final File f = File.createTempFile("businesscard", ".html");
		// The file is removed only when the JVM exits, so every dialog opened in a session leaves
		// one file until then.
		f.deleteOnExit();
		Writer sw = null;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			sw = new OutputStreamWriter(fos, "UTF-8");
			String s = html.getProperty("bc.intro");
			// The TITLE placeholder in the intro template is filled with the bundle's bc.title
			// text.
			s = Hex.replaceAll(s, "TITLE", res.getString("bc.title"));
			sw.write(s);

			final Iterator<BCKey> iter = bckeys.iterator();
			while (iter.hasNext()) {
				final BCKey bcKey = iter.next();
				String tagValue = bc.get(bcKey);
				// A missing field still produces a row, with an empty right-hand cell.
				if (tagValue == null) {
					tagValue = ""; //$NON-NLS-1$
				}
				s = html.getProperty("bc.row");
				// Only the value is HTML-escaped below; the label from the bundle is inserted as
				// it is.
				s = Hex.replace(s, "LHAND", res.getString(bcKey.name()));

				if (bcKey == BCKey.STREET) {
					String tagValue2 = bc.get(BCKey.STREETNUMBER);
					if (tagValue2 == null) {
						tagValue2 = ""; //$NON-NLS-1$
					}
					// Street and number are joined with a space, e.g. "Main St" and "5" give "Main
					// St 5"; with no number the value becomes "Main St " with a trailing space.
					tagValue = tagValue + ' ';
					tagValue = tagValue + tagValue2;
					s = Hex.replace(s, "RHAND", escapeHtml(tagValue));
				} else {
					s = Hex.replace(s, "RHAND", escapeHtml(tagValue));
				}

				sw.write(s);
			}

			s = html.getProperty("bc.extro");
			sw.write(s);

		} finally {
			// Closing the writer flushes its buffered characters and closes fos with it. fos is
			// closed separately for the case where the writer was never created.
			try {
				if (sw != null) {
					sw.close();
				}
			} catch (IOException ex) {
				// ignore
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ex) {
					// ignore
				}
			}
		}

		return f;
	}

	/**
	 * encodes plain text for use inside HTML
	 * 
	 * @param _text
	 *            plain text
	 * @return HTML-encoded text
	 */
	private static String escapeHtml(final String _text) {
		// Replaces the five HTML-special characters, e.g. a<b & "c" becomes a&lt;b &amp;
		// &quot;c&quot;. A null argument throws NullPointerException.
		final StringBuilder sb = new StringBuilder(_text.length());
		for (int i = 0; i < _text.length(); i++) {
			final char c = _text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	protected void dialogWillApprove() {
		// NOOP
	}

	@Override
	protected void dialogWillCancel() {
		// NOOP
	}

	@Override
	protected JButton[] createMiscellaneousButtons() {
		return new JButton[0];
	}

	/**
	 * ScrollRunnable <br>
	 * scrolls the view back to the top-left corner
	 */
	private static class ScrollRunnable implements Runnable {
		/** view */
		JComponent view;
		/** scroller */
		JScrollPane scroller;

		/**
		 * @param _view
		 *            view
		 * @param _scroller
		 *            scroller
		 */
		public ScrollRunnable(final JComponent _view, final JScrollPane _scroller) {
			this.view = _view;
			this.scroller = _scroller;
		}

		public void run() {
			// Both calls target the origin: the empty Rectangle asks the view's scrolling
			// ancestors to show point (0,0), and the viewport position is then set to (0,0)
			// directly.
			this.view.scrollRectToVisible(new Rectangle());
			this.scroller.getViewport().setViewPosition(new Point());
		}
	}
}
