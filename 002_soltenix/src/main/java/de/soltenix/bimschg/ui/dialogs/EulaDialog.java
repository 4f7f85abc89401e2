/*
 * Application-modal license dialog. It loads HTML from a classpath resource chosen by the Messages
 * country setting and shows it with accept and decline buttons in a JOptionPane. The choice is
 * stored through EulaManager, and closing the window counts as declining. The dialog does not show
 * itself: the caller makes it visible, and the pane listener hides it once a choice is made.
 */
package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ResourceJLabel;
import de.soltenix.bimschg.ui.menu.EulaManager;
import de.soltenix.util.FileUtils;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EulaDialog extends JDialog {

	private static final long serialVersionUID = -7139596382671457485L;
	private static final Logger logger = LogManager.getLogger(EulaDialog.class);
    /**
     * Resource file name; loadEula prefixes it with the country and "/eula/".
     */
    private static final String EULA = "eula.txt";

    private JEditorPane editorPane = new JEditorPane();
    private JScrollPane scrollPane = new JScrollPane();
    private final JLabel text = new ResourceJLabel("eula.text");
    /**
     * options[0] means accept and is the initial selection; options[1] means decline.
     */
    private final Object[] options = {Messages.getString("eula.accept"),Messages.getString("eula.decline")};

    public EulaDialog(Frame parent) {
        super(parent, Messages.getString("eula.title"), Dialog.ModalityType.APPLICATION_MODAL);

        setupLayout();

        pack();

        // A null reference centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    private void setupLayout() {
        loadEula();
        scrollPane.setViewportView(editorPane);

        final Object[] panelContents = {text, scrollPane};
        // The custom options replace the pane's standard OK and Cancel buttons.
        final JOptionPane jOptionPane = new JOptionPane(panelContents, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, options, options[0]);

        setContentPane(jOptionPane);
        // Closing is left entirely to the listener below, which records a decline instead of
        // simply closing.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                super.windowClosing(e);
                jOptionPane.setValue(options[1]);
            }
        });
        jOptionPane.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent e) {
                String prop = e.getPropertyName();
                // Reacts only to value changes from this pane while the dialog is visible, so
                // later changes after hiding are ignored.
                if (isVisible() && (e.getSource() == jOptionPane)
                        && (prop.equals(JOptionPane.VALUE_PROPERTY) || prop.equals(JOptionPane.INPUT_VALUE_PROPERTY))) {
                    final Object value = jOptionPane.getValue();
                    // The pane resets to UNINITIALIZED_VALUE between selections; that is not a
                    // choice, so it is skipped.
                    if (value == JOptionPane.UNINITIALIZED_VALUE) {
                        return;
                    }
                    // Any value other than the accept text, including the decline value set by the
                    // close handler, counts as a decline.
                    if (value.equals(options[0])) {
                        accept();
                        setVisible(false);
                    }
                    else {
                        decline();
                        setVisible(false);
                    }
                }
            }
        });
    }

    private void loadEula() {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // For a country value L the path is "L/eula/eula.txt", resolved through the context class
        // loader.
        String s = Messages.getInstance().getLand() +"/eula/"+EULA;
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(s);
        System.out.println(s+" / "+in);
        // The resource is read into memory, and bos.toString() decodes it with the platform
        // default charset.
        FileUtils.copy(Thread.currentThread().getContextClassLoader().getResourceAsStream(Messages.getInstance().getLand() +"/eula/"+EULA), bos);

        HTMLEditorKit htmlKit = new HTMLEditorKit();
        HTMLDocument htmlDoc = (HTMLDocument) htmlKit.createDefaultDocument();
        HTMLEditorKit.Parser parser = new ParserDelegator();
        // The reader inserts parsed content into htmlDoc starting at offset 0.
        HTMLEditorKit.ParserCallback callback = htmlDoc.getReader(0);
        try {
            // The third argument tells the parser to ignore any charset declaration inside the
            // text.
            parser.parse(new StringReader(bos.toString()), callback, true);
            // The reader buffers its content until it is flushed.
            callback.flush();
        } catch (IOException | BadLocationException e) {
            // Parse errors are only logged, so the dialog still opens with whatever content was
            // parsed.
            logger.error(e, e);
        }
        editorPane.setEditorKit(new HTMLEditorKit());
        editorPane.setDocument(htmlDoc);
        editorPane.setEditable(false);
        editorPane.setPreferredSize(new Dimension(620, 500));
    }

    private static void accept() {
        // Records acceptance through EulaManager. The method is static because it touches only
        // EulaManager's state.
        EulaManager.setEulaAccepted(true);
    }

    private static void decline() {
        EulaManager.setEulaAccepted(false);
    }


}
