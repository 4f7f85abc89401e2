/*
 * Holds a lazily created single instance that owns the JavaHelp help set and its broker, and also
 * shows the release notes and the About dialog. The help set is loaded during field
 * initialisation. The broker is then created from it, and the constructor sets its font, binds the
 * help key on the main frame to the "main" id and sizes it to 800 by 600. The show methods open a
 * topic, the main frame's current help id or a given id in the main help window.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.reporting.font.ApplicationFontLoader;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.util.ApplicationProperties;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HilfeManager {
    private static final Logger logger = LogManager.getLogger(HilfeManager.class);
    private JDialog dialog;

    /**
     * The resource name is the country code from Messages joined directly, with no separator, to
     * the "help.helpset" setting.
     */
    private HelpSet hs = getHelpSet(Messages.getInstance().getLand() + ApplicationProperties.getSetting("help.helpset"));
    /**
     * This initialiser relies on hs being declared above it. If getHelpSet returned null, this
     * call throws and getInstance cannot create the instance.
     */
    private HelpBroker hb = hs.createHelpBroker();

    private static HilfeManager instance;

    /**
     * The main frame must already exist, since the help key is bound to it here.
     */
    private HilfeManager() {
        hb.setFont(ApplicationFontLoader.getInstance().getFont());
        hb.enableHelpKey(BImSchGApplication.getInstance().getMainFrame(), "main", hs);
        hb.setSize(new Dimension(800, 600));
    }

    /**
     * The instance is created on the first call, and no locking guards that check.
     */
    public static HilfeManager getInstance() {
        if (instance == null) {
            instance = new HilfeManager();
        }
        return instance;
    }

    /**
     * CSH.DisplayHelpFromSource picks the help to show from the component that is the source of
     * the event.
     */
    public void showHelpTopics(ActionEvent e) {
        new CSH.DisplayHelpFromSource(hb).actionPerformed(e);
    }

    public void showHelpFocus(ActionEvent e) {
        // The cast requires the main frame to be a MainFrame; the topic is whatever id its help
        // panel currently holds.
        hb.showID(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getCurrentId(), "javax.help.MainWindow", "main window");
    }

    public void showHelp(String id) {
        hb.showID(id, "javax.help.MainWindow", "main window");
    }

    /**
     * opens a dialog with the release notes in html format
     */
    public void showReleaseNotes() {
        // The dialog is built once and reused. If building failed with an IOException, it stays
        // null and the next call tries again.
        if (dialog == null) {
            final URL url = Thread.currentThread().getContextClassLoader().getResource("releasenotes.html");
            try {
                final JEditorPane htmlPane = new JEditorPane();
                // The page is read completely before pack(): HTML would otherwise be loaded in a
                // background thread while the dialog lays it out.
                htmlPane.setEditorKitForContentType("text/html", new HTMLEditorKit() {
                    @Override
                    public Document createDefaultDocument() {
                        final AbstractDocument document = (AbstractDocument) super.createDefaultDocument();
                        document.setAsynchronousLoadPriority(-1);
                        return document;
                    }
                });
                htmlPane.setPage(url);
                htmlPane.setEditable(false);

                int width = BImSchGApplication.getInstance().getMainFrame().getSize().width;
                int height = BImSchGApplication.getInstance().getMainFrame().getSize().height;
                // The pane takes half the main frame's current size, so a 1200 by 800 frame gives
                // 600 by 400.
                htmlPane.setPreferredSize(new Dimension(width / 2, height / 2));

                // The dialog is application-modal, so setVisible below blocks until the user
                // closes it.
                dialog = new JDialog(BImSchGApplication.getInstance().getMainFrame(), Messages.getString("menu.releasenotes"), Dialog.ModalityType.APPLICATION_MODAL); //$NON-NLS-1$
                dialog.getContentPane().add(new JScrollPane(htmlPane));
                dialog.pack();
            } catch (IOException e) {
                logger.error(e, e);
            }
        }
        // Reached with null only when building failed above, in which case nothing is shown.
        if (dialog == null) {
            return;
        }
        // The dialog is re-centred on every call, because it is reused and the main frame may have
        // moved.
        dialog.setLocationRelativeTo(BImSchGApplication.getInstance().getMainFrame());
        dialog.setVisible(true);
    }

    public void showUeber() {
        // The version key is chosen per country code, and the bugfix version, build and date
        // follow as further message arguments.
        ApplicationDialogs.showInformationDialog("program.about", "label.ueber", ApplicationProperties.getSetting("program.version." + Messages.getInstance().getLand()),
                ApplicationProperties.getSetting("bugfix.version"), ApplicationProperties.getSetting("program.build"), ApplicationProperties.getSetting("program.date"));
    }

    /**
     * Returns null when any exception occurs while finding or loading the help set, after logging
     * it.
     */
    private HelpSet getHelpSet(String helpsetfile) {
        HelpSet hs = null;
        ClassLoader cl = getClass().getClassLoader();
        try {
            URL hsURL = HelpSet.findHelpSet(cl, helpsetfile);
            hs = new HelpSet(null, hsURL);
        } catch (Exception ee) {
            logger.error(ee, ee);
        }
        return hs;
    }

    public HelpBroker getHelpBroker() {
        return hb;
    }

}
