/*
 * Builds and shows a modal form for the HTTPS proxy host, port, user and password, prefilled from
 * proxyData, and writes the entered values to eliaproxy.properties in the working directory. The
 * constructor runs the whole flow: init lays out the form, fills it through initProxyConfig and
 * shows it. If the first button is chosen, init calls saveProxyConfig, whose outcome reaches init
 * through the saveFailed field. The help button builds a fresh HTML help pane on each click.
 * Whatever the user picks, init ends by terminating the JVM.
 */
package de.syvinia.elia.updater;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;
import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * Beinhaltet den Dialog um die Proxy-Einstellungen vorzunehmen.
 */
public class ProxyDialog
{
    // ********** Klassenvariablen ********** //
    private static final Logger LOG = Logger.getLogger(ProxyDialog.class);
    /**
     * Prefix placed directly before the file name, so it must end with a path separator; for
     * example "/opt/elia/" gives "/opt/elia/eliaproxy.properties".
     */
    private String workingDirectory;
    private String title;
    private String[] buttonCaptions;
    private String[] proxyData;
    private JPanel pnContent;
    private JLabel lblHost;
    private JLabel lblPort;
    private JLabel lblOptional;
    private JLabel lblUser;
    private JLabel lblPassword;
    private JLabel lblAuthentification;
    private JButton btnHelp;
    private JTextField txtHost;
    private JTextField txtPort;
    private JTextField txtUser;
    private JTextField txtPassword;
    private JScrollPane jscrpHelp;
    /**
     * Set by saveProxyConfig when writing fails and never reset; init reads it right after the
     * save.
     */
    private boolean saveFailed;

    // ********** Konstruktoren ********** //

    /**
     * Konstruktor für ein Objekt der Klasse ProxyDialog
     */
    public ProxyDialog(String title, String[] buttonCaptions, String[] proxyData, String workingDirectory)
    {
        this.title = title;
        // Must hold at least one entry, since the first caption is passed as the default button,
        // and that first button is the one that saves.
        this.buttonCaptions = buttonCaptions;
        this.proxyData = proxyData;
        this.workingDirectory = workingDirectory;
        // The whole dialog runs during construction and init ends with System.exit, so code after
        // new ProxyDialog(...) is never reached.
        init();
    }

    // ********** Methoden ********** //

    private void init()
    {
        pnContent = new JPanel();
        pnContent.setPreferredSize(new Dimension(450, 150));
        pnContent.setLayout(new GridBagLayout());
        // One constraints object is reused for every add; GridBagLayout keeps its own copy at each
        // add, so values such as gridwidth carry over to later components until they are set
        // again.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        // Text-Labels
        lblHost = new JLabel("Https-Proxy-Adresse:");
        lblPort = new JLabel("Port:");
        lblOptional = new JLabel("(Optional anzugeben:)");
        lblUser = new JLabel("Benutzername:*");
        lblPassword = new JLabel("Passwort:*");
        lblAuthentification = new JLabel("(* Nur im Falle einer Proxy-Authenitifizierung notwendig)");
        btnHelp = new JButton("? Hilfe");
        btnHelp.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                initHelpPanel();
                JOptionPane.showMessageDialog(null, jscrpHelp, "Hilfe zur Proxy-Konfiguration",
                        JOptionPane.PLAIN_MESSAGE);
            }
        });
        // Textfelder
        txtHost = new JTextField();
        txtPort = new JTextField();
        txtUser = new JTextField();
        txtPassword = new JTextField();

        // Hinzufügen der Elemente zum Panel
        c.gridx = 0;
        c.gridy = 0;
        // Label column weight 0.7 against 1.5 for the field column: spare width is split in that
        // ratio, so the fields get about two thirds of it.
        c.weightx = 0.7;
        pnContent.add(lblHost, c);
        c.gridx = 1;
        c.weightx = 1.5;
        pnContent.add(txtHost, c);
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
        c.gridwidth = 2;
        pnContent.add(lblOptional, c);
        c.gridy = 3;
        // gridwidth goes back to 1 here, otherwise the user label would still span both columns
        // like the row above.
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
        c.gridy = 6;
        c.weightx = 1.5;
        pnContent.add(btnHelp, c);
        // Must come after the text fields are created, since it writes into them.
        initProxyConfig(proxyData);

        // Hinzufügen des Panels in einen Dialog
        int option = JOptionPane.showOptionDialog(null, pnContent, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, buttonCaptions, buttonCaptions[0]);
        // Prüfung, ob der Dialog gespeichert werden soll
        // Speicherung der Proxy-Einstellungen:
        if(option == JOptionPane.YES_OPTION)
        {
            // With custom captions showOptionDialog returns the index of the clicked button, so
            // index 0 (equal to YES_OPTION) saves; the second button returns 1 and closing the
            // window returns -1, and both skip the save.
            saveProxyConfig();
            // saveProxyConfig sets saveFailed when writing failed, so success is only reported
            // when the settings were written.
            if(saveFailed)
            {
                JOptionPane.showMessageDialog(null,
                        "Die Proxy-Einstellungen konnten nicht gespeichert werden.",
                        "Speichern fehlgeschlagen", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                JOptionPane.showMessageDialog(null,
                        "Änderungen erfolgreich gespeichert. Bitte starten Sie ELiA neu.",
                        "Speichern erfolgreich", JOptionPane.INFORMATION_MESSAGE);
            }
        }

        // Reached after every outcome, including cancel and a failed save, so the process ends
        // once the dialog closes.
        System.exit(0);
    }

    private void saveProxyConfig()
    {
        Properties proxyProperty = new Properties();
        OutputStream output = null;

        try
        {
            LOG.debug("Proxy-Dialog: Speichere lokale Proxy-Einstellungen");
            // Opening the stream creates or truncates the file, so it exists when its permissions
            // are changed below; a failure here goes to the catch and sets saveFailed.
            output = new FileOutputStream(workingDirectory + "eliaproxy.properties");
            // Only the owner may read the file, as it holds the password.
            new File(workingDirectory + "eliaproxy.properties").setReadable(false, false);
            new File(workingDirectory + "eliaproxy.properties").setReadable(true, true);

            proxyProperty.setProperty("proxyhost", txtHost.getText());
            proxyProperty.setProperty("proxyport", txtPort.getText());

            proxyProperty.setProperty("proxyuser", txtUser.getText());
            // Base64-Kodierung des Proxy-Passworts bevor es gespeichert wird:
            String encodedPassword = DatatypeConverter.printBase64Binary(txtPassword.getText().getBytes("UTF-8"));
            // Base64 only re-encodes the UTF-8 bytes and can be reversed; for example "abc" is
            // stored as "YWJj".
            proxyProperty.setProperty("proxypassword", encodedPassword);
            // Properties.store writes the comment line, a timestamp line and the four key=value
            // pairs, escaping special characters.
            proxyProperty.store(output, "Proxy-Einstellungen");
        }
        catch(IOException e)
        {
            saveFailed = true;
            LOG.error("Proxy-Dialog: Fehler beim Speichern der Proxy-Einstellungen", e);
        }
        finally
        {
            // Null only when the FileOutputStream could not be created; an error while closing is
            // only logged and does not set saveFailed, so init still reports success.
            if(output != null)
            {
                try
                {
                    output.close();
                }
                catch(IOException e)
                {
                    LOG.error("Proxy-Dialog: Fehler beim Schließen des OutputStreams zum Speichern der Proxy-Einstellungen.");
                }
            }

        }
    }

    private void initProxyConfig(String[] proxyData)
    {
        // Null means there are no stored settings and leaves all four fields empty; a non-null
        // array needs host, port, user and password at indexes 0 to 3.
        if(proxyData != null)
        {
            txtHost.setText(proxyData[0]);
            txtPort.setText(proxyData[1]);
            txtUser.setText(proxyData[2]);
            txtPassword.setText(proxyData[3]);
        }
    }

    /**
     * Creates a new read-only HTML pane on every call and stores it in jscrpHelp; the help button
     * calls this just before showing jscrpHelp, so the field is always set when it is shown.
     */
    private void initHelpPanel()
    {
        JTextPane helpContent = new JTextPane();
        HTMLEditorKit editorKit = new HTMLEditorKit();
        helpContent.setPreferredSize(new Dimension(530, 350));
        helpContent.setEditorKit(editorKit);
        helpContent.setEditable(false);
        helpContent.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        helpContent.setText("<html><head><b>Proxy-Konfiguration</b></head><body><p align=\"justify\">Bei einem Proxy-Server handelt es sich um einen Zwischenserver, welcher Aufrufe aus einem Netzwerk in das Internet verwaltet. " +
        		"Sollte für ein Netzwerk ein solcher Server konfiguriert sein, so müssen ELiA die Informationen dieses Servers mitgeteilt werden, da diese benötigt werden " +
        		"um Software-Updates herunterzuladen. Normalerweise werden diese Informationen automatisch aus den Einstellungen des Standard-Browsers des Systems ausgelesen, jedoch kann es in einzelnen Fällen " +
        		"notwendig sein, diese Angaben manuell anzugeben. Angegeben werden müssen die Adresse des Proxy-Servers für HTTPS-Anfragen sowie der zu nutzende Port.<br>" +
        		"Finden können Sie diese Angaben in den Einstellungen Ihres <b>Standard-Webbrowsers:</b></p>" +
        		"<br>Für den Internet-Explorer: <a href=\"http://windows.microsoft.com/de-de/windows/change-internet-explorer-proxy-server-settings#1TC=windows-7\">Proxy-Einstellungen im Internet-Explorer</a><br>" +
        		"Für Google-Chrome: <a href=\"https://support.google.com/chrome/answer/96815?hl=de\">Proxy-Einstellungen in Google Chrome</a><br>" +
        		"Für Mozilla Firefox: <a href=\"https://support.mozilla.org/de/kb/Einstellungen-Fenster--Erweitert-Abschnitt\">Proxy-Einstellungen in Mozilla Firefox</a><br>" +
        		"Für Safari: <a href=\"https://support.apple.com/kb/PH17164?locale=de_DE&viewlocale=de_DE\">Proxy-Einstellungen in Safari</a><br>" +
        		"<p align=\"justify\"><b>Hinweis:</b> Konnten Sie die Angaben für den HTTPS-Proxy-Server nicht in Ihrem " +
        		"Browser ausmachen, so wenden Sie sich bitte an Ihren Netzwerk-Administrator. Dieser wird Ihnen die notwendigen Informationen mitteilen können.</p></body></html>");

        HyperlinkListener linkListener = new HyperlinkListener()
        {
            @Override
            public void hyperlinkUpdate(HyperlinkEvent e)
            {
                // Only clicks open a link; the ENTERED and EXITED events from hovering are
                // ignored.
                if(HyperlinkEvent.EventType.ACTIVATED == e.getEventType())
                {
                    try
                    {
                        URI helpLink = null;
                        try
                        {
                            // Converts the link's URL into a URI for Desktop.browse, which opens
                            // it in the system's default browser; syntax errors are logged by the
                            // inner catch and browse failures by the outer one.
                            helpLink = new URI(e.getURL().toString());
                            Desktop.getDesktop().browse(helpLink);
                        }
                        catch(URISyntaxException e1)
                        {
                            LOG.error("Proxy-Dialog: Fehler beim Erstellen der URI", e1);
                        }

                    }
                    catch(IOException e2)
                    {
                        LOG.error("Proxy-Dialog: Fehler beim Öffnen des Hilfe-Links", e2);
                    }
                }
            }
        };
        // Setzen des Cursors auf das erste Element
        helpContent.setCaretPosition(0);
        // Hinzufügen des Link-Listeners
        helpContent.addHyperlinkListener(linkListener);
        // After setText the caret sits at the end of the text; resetting it to position 0 above
        // lets the scroll pane open at the top.
        jscrpHelp = new JScrollPane(helpContent);
    }
}
