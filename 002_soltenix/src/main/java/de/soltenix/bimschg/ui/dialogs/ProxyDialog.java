/*
 * Shows a modal form for the HTTPS proxy host, port, user and password, filled from a properties
 * file in the working directory, and writes the form back to that file when the user picks the
 * save button. The constructor does all the work: loadProxyConfig reads the file into a four-entry
 * array, init builds the form and passes that array to initProxyConfig, shows it, and on save
 * calls saveProxyConfig and picks a success or error message from the proxySaved flag. The
 * password is kept in the file as Base64 of its UTF-8 bytes, and loading reverses exactly that.
 * The help button builds a fresh HTML panel whose links open in the system browser.
 */
package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.MainFrame;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;
import javax.xml.bind.DatatypeConverter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProxyDialog {
	
    private static final Logger LOG = LogManager.getLogger(ProxyDialog.class);

    // Properties-Datei für ELiAs Proxy-Daten
    private final String proxyFile = getWorkingDir() + "eliaproxy.properties";
    /**
     * Holds host, port, user and decoded password in that order, or null when the file does not
     * exist or could not be read.
     */
    private String[] proxyData;
    
    private JTextField txtHost, txtPort, txtUser;
    private JPasswordField txtPassword;
    private JScrollPane jscrpHelp;
    /**
     * Starts false and is set true by saveProxyConfig only after the properties were written; init
     * reads it right after that call to choose the message.
     */
    private boolean proxySaved;
    
    /**
     * Runs the whole dialog. loadProxyConfig must come first because init hands proxyData to
     * initProxyConfig, and init does not return until the modal dialog is closed.
     */
    public ProxyDialog() {
    	this.proxyData = loadProxyConfig(); 
    	init();
    }
    
    /**
     * Makes sure the directory ends in a separator so the file name can be appended directly, e.g.
     * "/opt/app" becomes "/opt/app/" and then "/opt/app/eliaproxy.properties".
     */
    private String getWorkingDir() {
    	String workingDir = System.getProperty("user.dir");
    	if (!workingDir.endsWith(File.separator)) {
    		workingDir += File.separator;
    	}
		return workingDir;
    }
    
    private void init(){
    	
    	// The main frame is the parent of the form, the help box and the result message.
    	MainFrame mainframe = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
    	
    	// Panels def
        JPanel pnContent = new JPanel();
        pnContent.setPreferredSize(new Dimension(450, 150));
        pnContent.setLayout(new GridBagLayout());
        
        // One constraints object is reused for every cell, so each row sets gridx, gridy and
        // weightx again, and gridwidth carries over until it is reset.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        
        // Labels def
        JLabel lblHost = new JLabel("Https-Proxy-Adresse:");
        JLabel lblPort = new JLabel("Port:");
        JLabel lblOptional = new JLabel("(Optional anzugeben:)");
        JLabel lblUser = new JLabel("Benutzername:*");
        JLabel lblPassword = new JLabel("Passwort:*");
        JLabel lblAuthentification = new JLabel("(* Nur im Falle einer Proxy-Authenitifizierung notwendig)");
        
        // Buttons def
        JButton btnHelp = new JButton("? Hilfe");
        // The help panel is rebuilt on every click, so jscrpHelp always holds the newest one.
        btnHelp.addActionListener(e -> {
        	initHelpPanel();
        	JOptionPane.showMessageDialog(mainframe, jscrpHelp, "Hilfe zur Proxy-Konfiguration", JOptionPane.PLAIN_MESSAGE);
        });
        
        // Textfield def
        txtHost = new JTextField();
        txtPort = new JTextField();
        txtUser = new JTextField();
        txtPassword = new JPasswordField();
        txtPassword.setEchoChar('*');
        
        // GUI aufbauen
        // -HOST
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.7;
        pnContent.add(lblHost, c);
        c.gridx = 1;
        c.weightx = 1.5;
        pnContent.add(txtHost, c);
        
        // -PORT
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 0.7;
        pnContent.add(lblPort, c);
        c.gridx = 1;
        c.weightx = 1.5;
        pnContent.add(txtPort, c);
        
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 0.7;
        // Spans the hint label across both columns. The next row must reset this to 1, because the
        // value carries over.
        c.gridwidth = 2;
        pnContent.add(lblOptional, c);
        
        // -AUTHENTIFIZIERUNG
        c.gridy = 3;
        // gridx is still 0 from the hint row, so only gridwidth needs to go back to 1 here.
        c.gridwidth = 1;
        c.weightx = 0.7;
        pnContent.add(lblUser, c);
        c.gridx = 1;
        c.weightx = 1.5;
        pnContent.add(txtUser, c);
        
        c.gridx = 0;
        c.gridy = 4;
        c.weightx = 0.7;
        pnContent.add(lblPassword, c);
        c.gridx = 1;
        c.weightx = 1.5;
        pnContent.add(txtPassword, c);
        
        c.gridx = 0;
        c.gridy = 5;
        c.weightx = 0.5;
        c.gridwidth = 2;
        pnContent.add(lblAuthentification, c);
        
        // -BUTTON
        c.gridy = 6;
        c.weightx = 1.5;
        pnContent.add(btnHelp, c);
        
        // The fields exist only after the lines above, so they must be filled here, before the
        // dialog is shown.
        initProxyConfig(proxyData);
        
        // Options, Buttons
        final String[] buttonCaptions = {
                "Speichern",
                "Abbrechen"
        };
        // The result is the index of the chosen caption. "Speichern" is index 0, which equals
        // OK_OPTION. "Abbrechen" gives 1 and closing the window gives CLOSED_OPTION (-1), and both
        // leave the file untouched.
        int option = JOptionPane.showOptionDialog(
                mainframe,
                pnContent,
                "Proxy-Einstellungen bearbeiten",
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                buttonCaptions,
                buttonCaptions[0]);
        
        // Aktionen, welche ausgeführt werden, wenn Speichern ausgewählt wird
        if(option == JOptionPane.OK_OPTION) {
        	// getPassword returns a char array, which saveProxyConfig turns into bytes through
        	// toBytes.
        	saveProxyConfig(txtHost.getText(), txtPort.getText(), txtUser.getText(), txtPassword.getPassword());
        	if (proxySaved) {
        		JOptionPane.showMessageDialog(mainframe, "Änderungen erfolgreich gespeichert.", "Speichern erfolgreich", JOptionPane.INFORMATION_MESSAGE);
        	} else {
        		JOptionPane.showMessageDialog(mainframe, "Die Proxy-Einstellungen konnten nicht gespeichert werden.", "Speichern fehlgeschlagen", JOptionPane.ERROR_MESSAGE);
        	}
        }
    }
    
    /**
     * Initialisiere die Werte der Proxy-Textfelder auf Werte einer Proxy-Konfiguration.
     * @param proxyData - ein Array, welches die Informationen der Proxy-Konfiguration enthält
     */
    private void initProxyConfig(String[] proxyData) {
    	// Fields stay empty when no file was loaded. Otherwise the array is expected to have the
    	// four entries in the order built by loadProxyConfig.
    	if(proxyData != null) {//Tragen nur die Daten ein, wenn vorhanden
    		this.txtHost.setText(proxyData[0]);
        	this.txtPort.setText(proxyData[1]);
        	this.txtUser.setText(proxyData[2]);
        	this.txtPassword.setText(proxyData[3]);
    	}
    }
    
    /**
     * Initialisiert das Hilfspanel
     */
    private void initHelpPanel(){
    	JTextPane helpContent = new JTextPane();
        HTMLEditorKit editorkit = new HTMLEditorKit();
        helpContent.setPreferredSize( new Dimension(530, 350));
        helpContent.setEditorKit(editorkit);
        helpContent.setEditable(false);
        helpContent.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        
        // Web Content
        helpContent.setText("<html><head><b>Proxy-Konfiguration</b></head>"
        		+ "<body><p align=\"justify\">Bei einem Proxy-Server handelt es sich um einen Zwischenserver, "
        		+ "welcher Aufrufe aus einem Netzwerk in das Internet verwaltet. Sollte für ein Netzwerk ein "
        		+ "solcher Server konfiguriert sein, so müssen ELiA die Informationen dieses Servers mitgeteilt werden, "
        		+ "da diese benötigt werden um Software-Updates herunterzuladen. Normalerweise werden diese Informationen "
        		+ "automatisch aus den Einstellungen des Standard-Browsers des Systems ausgelesen, jedoch kann es in einzelnen "
        		+ "Fällen notwendig sein, diese Angaben manuell anzugeben. Angegeben werden müssen die Adresse des Proxy-Servers "
        		+ "für HTTPS-Anfragen sowie der zu nutzende Port.<br>Finden können Sie diese Angaben in den Einstellungen Ihres "
        		+ "<b>Standard-Webbrowsers:</b></p><br>Für den Internet-Explorer: "
        		+ "<a href=\"http://windows.microsoft.com/de-de/windows/change-internet-explorer-proxy-server-settings#1TC=windows-7"
        		+ "\">Proxy-Einstellungen im Internet-Explorer</a><br>Für Google-Chrome: "
        		+ "<a href=\"https://support.google.com/chrome/answer/96815?hl=de\">Proxy-Einstellungen in Google Chrome</a><br>"
        		+ "Für Mozilla Firefox: <a href=\"https://support.mozilla.org/de/kb/Einstellungen-Fenster--Erweitert-Abschnitt\">"
        		+ "Proxy-Einstellungen in Mozilla Firefox</a><br>Für Safari: <a href=\"https://support.apple.com/kb/PH17164?locale=de_DE&viewlocale=de_DE"
        		+ "\">Proxy-Einstellungen in Safari</a><br>"
        		+ "<p align=\"justify\"><b>Hinweis:</b> Konnten Sie die Angaben für den HTTPS-Proxy-Server nicht in Ihrem Browser ausmachen, so wenden Sie sich "
        		+ "bitte an Ihren Netzwerk-Administrator. Dieser wird Ihnen die notwendigen Informationen mitteilen können.</p></body></html>");
        
        // Only ACTIVATED events, which are clicks, open a link; hover events are ignored. The URL
        // is turned into a URI for Desktop.browse. The inner catch handles a malformed URI and the
        // outer one handles a failure to start the browser, and both only log.
        HyperlinkListener linkListener = e -> {
        	 if (HyperlinkEvent.EventType.ACTIVATED == e.getEventType()) {
                 try {
						try {
							Desktop.getDesktop().browse(new URI(e.getURL().toString()));
						} catch (URISyntaxException e1) {
							LOG.error("Proxy-Dialog: Fehler beim Erstellen der URI", e1);
						}
				 } catch (IOException e2) {
					 LOG.error("Proxy-Dialog: Fehler beim Öffnen des Hilfe-Links", e2);
				 }
             }
         };
        
        // Puts the caret at the start so the scroll pane shows the top of the text and not the
        // end.
        helpContent.setCaretPosition(0);
        helpContent.addHyperlinkListener(linkListener);
        
        jscrpHelp = new JScrollPane(helpContent);
    }
    
    /**
     * Speichere die in den Textfeldern abgefragte Proxy-Konfiguration in einer
     * lokalen .properties-Datei ab.
     * @param host - Host-Adresse
     * @param port - Port
     * @param user - Proxy-Benutzername
     * @param password - Proxy-Passwort
     */
    private void saveProxyConfig(final String host, final String port, final String user, final char[] password) {
    	Properties proxyProperty = new Properties();
    	OutputStream output = null;
        
    	try {
    		
    		LOG.debug("Proxy-Dialog: Speichere lokale Proxy-Einstellungen");
    		
    		// Opening the stream creates the file or truncates an existing one before any property
    		// is written.
    		output = new FileOutputStream(proxyFile);
    		// Only the owner may read the file, as it holds the password.
    		new File(proxyFile).setReadable(false, false);
    		// The line above removes read access for everyone, and this call gives it back to the
    		// owner alone.
    		new File(proxyFile).setReadable(true, true);
    		
    		proxyProperty.setProperty("proxyhost", host);
    		proxyProperty.setProperty("proxyport", port);
    		proxyProperty.setProperty("proxyuser", user);
    		
    		// The password chars become UTF-8 bytes and then Base64, e.g. "abc" gives "YWJj".
    		// loadProxyConfig decodes this in the reverse order.
    		String encodedPassword = DatatypeConverter.printBase64Binary(toBytes(password));
    		
    		proxyProperty.setProperty("proxypassword", encodedPassword);

    		// Speichere die Propertiesdatei
    		proxyProperty.store(output, "Proxy-Einstellungen");
    		// Reached only when store did not throw, so any IOException above leaves proxySaved as
    		// it was.
    		proxySaved = true;
    		
    		} catch (IOException io) {
    			// The error is logged and not thrown again; init learns of the failure only
    			// through proxySaved.
    			LOG.error("Proxy-Dialog: Fehler beim Speichern der Proxy-Einstellungen", io);
    		} finally {
    			if (output != null) {
    				try {
    					// Closed in finally so the file handle is released even when writing
    					// failed.
    					output.close();
    				} catch (IOException e) {
    					LOG.error("Proxy-Dialog: Fehler beim Schließen des OutputStreams zum Speichern der Proxy-Einstellungen.");
    				}
    			}
    		}
    }
    
    /**
     * Konvertiere ein Passwort aus Char[] zu Byte[].
     * @param chars Das Passwort als Char[]
     * @return Das Passwort als Byte[]
     */
    private static byte[] toBytes(char[] chars) {
    	  // The encoder's backing array can be longer than the encoded data, so only position to
    	  // limit is copied; e.g. "ä" yields 2 bytes. The whole backing array is then zeroed.
    	  CharBuffer charBuffer = CharBuffer.wrap(chars);
    	  ByteBuffer byteBuffer = Charset.forName("UTF-8").encode(charBuffer);
    	  byte[] bytes = Arrays.copyOfRange(byteBuffer.array(),
    	            byteBuffer.position(), byteBuffer.limit());
    	  Arrays.fill(byteBuffer.array(), (byte) 0); // Lösche sensitive Inhalte aus temporärem Puffer
    	  return bytes;
    	}
    
    /**
     * Läd und gibt die Proxy-Konfiguration aus einer .proeprties-Datei als
     * String-Array zurück. 
     */
    private String[] loadProxyConfig() {
    	// Returns null when the file is missing, or when reading fails, because proxyData is
    	// assigned only after every value was read.
    	InputStream input = null;
    	String[] proxyData = null;
    	Properties proxyProperty = new Properties();
    	File prop = new File(proxyFile);

    	if (prop.exists()) {

    		try {

    			LOG.debug("Lade lokale Proxy-Einstellungen");

    			input = new FileInputStream(proxyFile);

    			proxyProperty.load(input);
    			String proxyHost = proxyProperty.getProperty("proxyhost");
    			String proxyPort = proxyProperty.getProperty("proxyport");
    			String proxyUser = proxyProperty.getProperty("proxyuser");
    			// A missing password key falls back to an empty string, which decodes to an empty
    			// byte array and so to an empty password.
    			byte[] bytesOfPassword = DatatypeConverter.parseBase64Binary(proxyProperty.getProperty("proxypassword", ""));
    			// Decoded as UTF-8 to match the encoding used by toBytes when saving.
    			String decodedPassword = new String(bytesOfPassword, StandardCharsets.UTF_8);
    			
    			proxyData = new String[] {
    					proxyHost, proxyPort, proxyUser, decodedPassword
    					};

    		} catch (IOException io) {
    			LOG.error("Fehler beim Laden der Proxy-Einstellungen");
    		} finally {
    			if (input != null) {
    				try {
    					input.close();
    				} catch (IOException e) {
    					LOG.error("Fehler beim Schließen des InputStreams zum Laden der Proxy-Einstellungen.");
    				}
    			}
    		}
    	}
    	return proxyData;
    }
}
