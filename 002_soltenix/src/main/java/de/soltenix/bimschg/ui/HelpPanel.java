/*
 * Builds a tabbed side panel with three tabs: JavaHelp pages, an editable note for the current
 * sheet of the current form, and a read-only remark for that form. The constructor fills all tabs
 * from ApplicationStatus. loadNotizen and loadBemerkungen rebuild the note and remark tabs when
 * the current form or application changes. The inner focus listener and loadHelp switch the shown
 * help page to the context-help ID of a component. The static DISABLE_HELP flag must be set before
 * construction, because the viewer is created only then.
 */
package de.soltenix.bimschg.ui;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.character.set.CharacterSetFilterDocument;
import de.soltenix.bimschg.reporting.font.ApplicationFontLoader;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.util.ApplicationProperties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.CSH;
import javax.help.HelpSet;
import javax.help.JHelpContentViewer;
import javax.help.SwingHelpUtilities;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HelpPanel extends JPanel {
	
	/**
	 * Applikation log4j Logger
	 */
	private static final Logger logger = LogManager.getLogger(HelpPanel.class);
	
	public static final String MAIN = "main";
	
	/**
	 * Shared by every instance. When it is true at construction, helpContentViewer stays null and
	 * all help lookups are skipped.
	 */
	public static boolean DISABLE_HELP = false;
	
	private final JHelpContentViewer helpContentViewer;
	private final HelpFocusListener helpFocusListener;
	
	private final JComponent panel2;
	private final JComponent panel3;
	
	/**
	 * Panel zur Darstellung von Hilfsinformationen. Es können Hilfe-Informationen aus JavaHelp angezeigt werden
	 * ein Textfeld für Notizen angezeigt werden und eine Bemerkung zum Formuilar angezeigt werden.
	 * @param helpsetfile
	 */
	public HelpPanel(final String helpsetfile) {
        super();
        JTabbedPane tabbedPane = new JTabbedPane();
        
        //Hilfe
        JPanel panel1 = new JPanel(new BorderLayout());
        tabbedPane.addTab(Messages.getString("help.hilfe"), null, panel1,
                          Messages.getString("help.hilfe.tip"));
        // Index 0 is the Help tab because it is added first.
        tabbedPane.setMnemonicAt(0, KeyEvent.VK_H);
        
        //Notizen
        panel2 = new JPanel(new BorderLayout());
        tabbedPane.addTab(Messages.getString("help.notizen"), null, panel2,
                          Messages.getString("help.notizen.tip"));
        // Index 1 is the Notes tab, added second.
        tabbedPane.setMnemonicAt(1, KeyEvent.VK_N);

        if (ApplicationStatus.getInstance().getCurrentFormular() != null) {
	        // The bound property path is built from the form property and the current sheet; for
	        // example, form "f1" and sheet 2 give "f1.blaetter(2).notiz".
	        FeldTextArea notizArea = new FeldTextArea(BImSchGApplication.getInstance().getCurrentAntrag(), 
	        		ApplicationStatus.getInstance().getCurrentFormular().getFormularProperty()+".blaetter("+ApplicationStatus.getInstance().getCurrentBlatt()+").notiz", 5, 30);  
	        panel2.add(notizArea);
        }
        
        //Bemerkungen
        panel3 = new JPanel(new BorderLayout());
        // The Remarks tab is shown only when the setting equals "true", ignoring case. panel3 is
        // still created and filled, so loadBemerkungen works either way.
        if(ApplicationProperties.getSetting("de.soltenix.bimschg.ui.HelpPanel.enableBemerkungen").equalsIgnoreCase("true")) {
	        tabbedPane.addTab(Messages.getString("help.bemerkungen"), null, panel3,
	                          Messages.getString("help.bemerkungen.tip"));
	        // Index 2 is valid only because this tab is added third, inside the same condition.
	        tabbedPane.setMnemonicAt(2, KeyEvent.VK_B);
        }
        
        if (ApplicationStatus.getInstance().getCurrentFormular() != null) {
        	
        	FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", ApplicationStatus.getInstance().getCurrentFormular());
        	
			JTextArea textArea = new JTextArea(5, 20);
			textArea.setText(formularInfo.getBemerkung());
			JScrollPane s = new JScrollPane(textArea);
			// The remark is display-only; its text is set from FormularInfo and cannot be edited
			// here.
			textArea.setEditable(false);
	        panel3.add(s);
        }
        setLayout(new BorderLayout());
        if (!DISABLE_HELP) {
	        // The custom content-viewer UI class is registered before the viewer is created, so
	        // the new viewer uses it.
	        SwingHelpUtilities.setContentViewerUI("de.soltenix.bimschg.ui.utils.ExternalLinkContentViewerUI");
	        HelpSet hs = getHelpSet(helpsetfile);
	        helpContentViewer = new JHelpContentViewer(hs);
	        panel1.add(helpContentViewer);
	        // The viewer opens on the "main" help ID.
	        helpContentViewer.setCurrentID(MAIN);
	        helpContentViewer.setFont(ApplicationFontLoader.getInstance().getFontWithSize(14));
        } else {
            helpContentViewer = null;
        }
        add(tabbedPane);
        setBorder(BorderFactory.createEtchedBorder());
        
        // The listener is only created here; callers fetch it with getHelpFocusListener and attach
        // it to the components whose focus should drive the help page.
        helpFocusListener = new HelpFocusListener();
    }

	//Helpset-Datei laden
    public HelpSet getHelpSet(String helpsetfile){
        HelpSet    hs = null;
        ClassLoader cl = this.getClass().getClassLoader();
        try {
            URL hsURL = HelpSet.findHelpSet(cl, helpsetfile);
            if (logger.isDebugEnabled()) {
            	logger.debug(Messages.getString("log.helppanel.loadhelp", hsURL));
            }
            hs = new HelpSet(cl, hsURL);
        } catch (Exception ee) {
        	logger.error(ee,ee);
        }
        return hs;
    }

	public void loadHelp(Component component) {
		if (!DISABLE_HELP) {
			// Components without a help ID, or with an empty one, leave the current page
			// unchanged.
			String helpId = CSH.getHelpIDString(component);
			if (helpId != null && helpId.length() > 0) {
    			if (logger.isDebugEnabled()){
    				logger.debug(Messages.getString("log.helppanel.showHelpId", helpId));
    			}
				// Unlike the focus listener, this call does not catch BadIDException, so an
				// unknown ID propagates to the caller.
				helpContentViewer.setCurrentID(helpId);
			}
		}
	}

	/**
	 * Laden der Notizen-Anzeige für das aktuelle Formular. Solte etwas verändert werden oder ein neuer Antrag geladen werden,
	 * kann ein erneutes Laden nötig sein.
	 */
	public void loadNotizen() {
		// Clears the old note area first, so the tab never holds areas for two sheets. If no form
		// is current, the tab stays empty.
		this.panel2.removeAll();
		
		if (ApplicationStatus.getInstance().getCurrentFormular() != null) {
			FeldTextArea notizArea = new FeldTextArea(
					BImSchGApplication.getInstance().getCurrentAntrag(),
					ApplicationStatus.getInstance().getCurrentFormular().getFormularProperty()
							+ ".blaetter(" + ApplicationStatus.getInstance().getCurrentBlatt()
							+ ").notiz", 5, 30);
			panel2.add(notizArea);
		}
	}

	/**
	 * Laden der Bemerkungen-Anzeige für das aktuelle Formular. Solte etwas verändert werden oder ein neuer Antrag geladen werden,
	 * kann ein erneutes Laden nötig sein.
	 */
	public void loadBemerkungen() {
		
		this.panel3.removeAll();
		
		if (ApplicationStatus.getInstance().getCurrentFormular() != null) {
			
			FormularInfo formularInfo = new FormularInfo(BImSchGApplication
					.getInstance(), "currentAntrag",
					ApplicationStatus.getInstance()
							.getCurrentFormular());

			JTextArea textArea = new JTextArea(5, 20);
			// The filter document is installed before setText, so the remark text is inserted
			// through the filtering document.
			CharacterSetFilterDocument.setFilterDocument(textArea);
			textArea.setText(formularInfo.getBemerkung());
			JScrollPane s = new JScrollPane(textArea);
			textArea.setEditable(false);
			panel3.add(s);
		}
	}

	public HelpFocusListener getHelpFocusListener() {
		return helpFocusListener;
	}
	
	/**
	 * Runs when a component it is attached to gains focus, and shows the help page for that
	 * component's context-help ID.
	 */
	private final class HelpFocusListener implements FocusListener{

		@Override
		public void focusGained(FocusEvent e) {
        	if (!DISABLE_HELP){
	        	String helpId = CSH.getHelpIDString(e.getComponent());
	            if(helpId != null && helpId.length() > 0) {
	            	if (logger.isDebugEnabled()){
		            	logger.debug(Messages.getString("log.helppanel.showHelpId", helpId));
	            	}
	            	try {
	            		// An ID missing from the helpset is logged, and the previous page stays
	            		// visible.
	            		helpContentViewer.setCurrentID(helpId);
	            	} catch (BadIDException ex) {
	            	//there just is no help for this id.
	            		logger.error(Messages.getString("log.helppanel.showHelpId.error",helpId));
	            	}
	            }
	        }
		}

		/**
		 * Left empty so the help page stays on the last focused component's topic.
		 */
		@Override
		public void focusLost(FocusEvent e) {
		}
		
	}

	/**
	 * Returns the ID string of the viewer model's current page, which is "main" right after
	 * construction.
	 */
	public String getCurrentId() {
		return helpContentViewer.getModel().getCurrentID().id;
	}
}
