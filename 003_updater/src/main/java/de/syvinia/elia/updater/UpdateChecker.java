package de.syvinia.elia.updater;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.syvinia.elia.updater.beans.Version;
import de.syvinia.elia.updater.beans.VersionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.swing.JOptionPane;
import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * UpdateChecker checkt ob ein neues Update auf dem Server liegt und lädt gegebenenfalls das Update
 * herunter. Zudem wird die Applikation gestartet.
 */
public class UpdateChecker {

    /**
     * Objektmapper, welcher Json-Content in Java-Objekte (POJOS) wandeln kann.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Instanz der Hilfsklasse für das Update.
     */
    private UpdateUtil updateUtil = new UpdateUtil();

    /**
     * Land.
     */
    private static String land;

    /**
     * Proxy, welcher für diese Verbindung verwendet werden soll.
     */
    private static Proxy usedProxy;

    /**
     * Gibt an, ob unter MacOS gelaufen wird.
     */
    private static boolean isMacOS;

    /**
     * Logger.
     */
    private static final Logger LOG = Logger.getLogger(UpdateChecker.class);

    /**
     * Konstruktor - Erzeugt einen neuen Update-Checker.
     * 
     * @param pLand Das übergebene Bundesland
     * @param pIsMacOS Unter MacOS gelaufen?
     */
    public UpdateChecker(String pLand, boolean pIsMacOS) {
        land = pLand;
        isMacOS = pIsMacOS;
    }

    /**
     * Prüft, ob der Update-Server verfügbar ist.
     * 
     * @param codebase Codebase der online-Version
     * @return True, wenn der Server erreichbar ist.
     */
    private static boolean isOnline(String codebase) {
        boolean online = false;

        StringBuilder base = new StringBuilder(codebase);

        if (!codebase.endsWith("/")) {
            base.append("/");
        }

        try {
            URL url = new URL(base.toString() + "versioninfo.json");

            setupSSL();
            getProxyForConnection(codebase);

            HttpsURLConnection urlConn = (HttpsURLConnection) url.openConnection(usedProxy);
            urlConn.connect();

            LOG.debug("Verwende Proxy: " + urlConn.usingProxy());
            LOG.debug("URL-Antwort: " + urlConn.getResponseCode());

            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                online = true;
            }
        } catch (Exception e) {
            LOG.error("Fehler beim Verbindungsaufbau: ", e);
            LOG.warn("Unable to connect to Update Server!");
        }

        return online;
    }

    /**
     * Liest die Versionsinformationen (online) vom Server und überführt diese in ein Java-Objekt.
     * 
     * @param codebase Codebase der online-Version.
     * @return Versionsdaten der Online-Version
     * @throws IOException Fehler beim Auslesen des Input-Streams.
     */
    private VersionInfo readOnlineVersionInfo(String codebase) throws IOException {

        StringBuilder base = new StringBuilder(codebase);

        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

        if (!codebase.endsWith("/")) {
            base.append("/");
        }

        String updateFile = base.append("versioninfo.json").toString();
        URL urlForFile = new URL(updateFile);

        HttpsURLConnection urlForFileConn = (HttpsURLConnection) urlForFile.openConnection(usedProxy);
        urlForFileConn.setReadTimeout(20000);

        VersionInfo vi = objectMapper.readValue(urlForFileConn.getInputStream(), VersionInfo.class);

        return vi;
    }

    /**
     * Liest die Versionsinformationen (lokal) aus der Json-Datei und überführt diese in ein Java-Objekt.
     * 
     * @return Versionsdaten der lokalen Version
     * @throws IOException Fehler beim Auslesen des Input-Streams.
     * @throws URISyntaxException URI-Syntax-Fehler
     */
    private VersionInfo readLocalVersionInfo() throws IOException, URISyntaxException {

        String workingDir = getWorkingDirectory();

        byte[] jsonData = Files.readAllBytes(Paths.get(workingDir + "versioninfo.json"));
        VersionInfo vi = objectMapper.readValue(jsonData, VersionInfo.class);

        return vi;
    }

    /**
     * Schreibt ein neues json-File mit den übergebenen Versions-Informationen.
     * 
     * @param online VersionInfo
     * @throws JsonGenerationException Interner Fehler
     * @throws JsonMappingException Interner Fehler
     * @throws IOException Fehler beim Schreiben des Files
     */
    private void writeLocalVersionInfo(VersionInfo online) throws JsonGenerationException, JsonMappingException, IOException {
        objectMapper.writeValue(new File(getWorkingDirectory() + "versioninfo.json"), online);
    }

    /**
     * Durchsucht die Online und Offline-Version nach Modulen, für die ein Update vorliegt.
     * 
     * @param online Aktuelle Version der Software.
     * @param lokal Auf der lokalen Maschine installierte Software.
     * @return Liste von Modulen, für die ein Update vorliegt.
     */
    private static List<Version> readVersionsToUpdate(VersionInfo online, VersionInfo lokal) {
        List<Version> toUpdate = new ArrayList<Version>();

        // Ersten Schritt: Ermittle alle Updates
        // Dazu Vergleiche die Dates (Bzw. Strings) der jeweiligen Onlineversion
        // Mit der Release-Date
        Map<String, Version> onlineMap = new HashMap<String, Version>(online.getComponent().size());

        for (Version version : online.getComponent()) {
            onlineMap.put(version.getModul(), version);
        }

        Map<String, Version> localMap = new HashMap<String, Version>(lokal.getComponent().size());
        for (Version version : lokal.getComponent()) {
            localMap.put(version.getModul(), version);
        }

        // Iteriere über alle Online-Versionen
        for (String key : onlineMap.keySet()) {

            // Wenn das Modul Offline bereits vorhanden ist, dann checke, ob ein Update vorliegt
            if (localMap.containsKey(key)) {
                Version o = onlineMap.get(key);
                Version l = localMap.get(key);

                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");

                try {
                    Date date1 = formatter.parse(o.getReleaseDate());
                    Date date2 = formatter.parse(l.getReleaseDate());

                    // Wenn das Modul ein abweichendes Release-Date besitzt, dann ist ein Update vorhanden

                    // Nur update machen, wenn vorhanden
                    // Unter MacOS wird das JRE-Setup nicht aktualisiert
                    if ((date1.compareTo(date2) != 0) && (!isMacOS || !"Setup_ELIA_JRE".equals(key))) {
                        if ("Setup_ELIA_JRE".equals(key) && land.equals("SH")) {
                            String messageText = "<html>Es liegt ein Update der integrierten JRE vor. Für die Installation dieses Updates benötigen Sie unter";
                            messageText += "<br/><center> Umständen Administrations-Berechtigungen. Wollen Sie das Update trotzdem durchführen?";
                            messageText += "<br/><br/>Bitte beachten Sie: Nach dem Herunterladen des Updates kann ELiA";
                            messageText += "<br/> nicht mehr gestartet werden, bevor das Update installiert wurde.</center></html>";
                            String[] jreDialogButtons = { "Update durchführen", "Update überspringen" };

                            int updateJRE = JOptionPane.showOptionDialog(null, messageText,
                                    "Update der integrierten JRE gefunden", JOptionPane.YES_NO_OPTION,
                                    JOptionPane.QUESTION_MESSAGE, null, jreDialogButtons, jreDialogButtons[0]);

                            if (updateJRE == 0) {
                                // 2. Dialog zur Sicherheit
                                int really = JOptionPane
                                        .showOptionDialog(
                                                null,
                                                "<html>Sind Sie sicher, dass Sie das Update nun herunterladen wollen? Nach dem Herunterladen des Updates wird "
                                                        + "<center>Ihnen ELiA erst wieder nach der Installation des Updates zur Verfügung stehen.</center></html>",
                                                "Update der integrierten JRE gefunden", JOptionPane.YES_NO_OPTION,
                                                JOptionPane.QUESTION_MESSAGE, null, jreDialogButtons, jreDialogButtons[0]);

                                if (really == 0) {
                                    toUpdate.add(o);
                                } else {
                                    LOG.debug("JRE-Update manuell umgangen.");
                                }
                            } else {
                                LOG.debug("JRE-Update manuell umgangen.");
                            }
                        } else {
                            toUpdate.add(o);
                        }
                    }
                } catch (ParseException e) {
                    LOG.error("Fehler - Eines der beiden Daten: [" + o.getReleaseDate() + "] , [" + l.getReleaseDate() + "] fuer "
                            + o.getModul() + " laesst sich nicht parsen.");
                    LOG.error("Kein Update der betroffenden jar erfolgt.");
                }
            } // Wenn nicht, dann muss dieses Modul aktualisiert/nachinstalliert werden.
            else {
                toUpdate.add(onlineMap.get(key));
            }
        }

        return toUpdate;
    }

    /**
     * Erzeugt aus Versionsdaten den Downloadpfad und mit diesem gebauten Pfad den Download der jeweiligen Datei.
     * 
     * @param version Version des zu herunterladenden Moduls
     * @param path Codebase bis ins ROOT-Verzeichnis
     * @return True, wenn der Download und das Speichern erfolgreich waren. Sonst false.
     */
    private boolean update(Version version, String path) {
        boolean updated = true;
        // Lade Update runter
        try {
            updateUtil.downloadModule(version, new StringBuilder(path), getWorkingDirectory(), usedProxy);
        } catch (IOException | URISyntaxException e) {
            updated = false;
            LOG.error(e.getMessage(), e);
        }

        return updated;
    }

    /**
     * Startet den Update-Check.
     * 
     * @return true, falls die JRE geupdated wurde (false sonst). Dann wird kein java gestartet, sondern die *.exe und das ELIA
     *         gebootet
     */
    public boolean launch() {
        // SplashScreen hoch fahren
        Splash splashScreen = new Splash();
        splashScreen.splashScreenInit();

        boolean updatedJRE = false;

        try {
            VersionInfo lokal = readLocalVersionInfo();
            LOG.debug("Lokale Version: " + lokal.toString());

            // Wenn Verbindung zum Server da ist
            if (isOnline(lokal.getCodebase())) {
                LOG.debug("Verbindung zum Server erfolgreich");

                VersionInfo online = readOnlineVersionInfo(lokal.getCodebase());
                LOG.debug("Online Version: " + online.toString());

                Map<String, Version> localMap = new HashMap<String, Version>(lokal.getComponent().size());
                for (Version version : lokal.getComponent()) {
                    localMap.put(version.getModul(), version);
                }

                List<Version> versionsToUpdate = readVersionsToUpdate(online, lokal);

                if (versionsToUpdate.size() != 0) {
                    // Debug
                    LOG.debug("Updates: " + versionsToUpdate.toString());

                    int currentUpdate = 1;
                    for (Version version : versionsToUpdate) {
                        splashScreen.getLblUpdateInfo().setText(
                                "Lade Update-Modul: " + version.getModul() + " (Update " + currentUpdate + "/" + versionsToUpdate.size()
                                        + ")");
                        // Update durchführen

                        if (update(version, lokal.getCodebase())) {
                            // Update des Moduls lokal anpassen
                            localMap.put(version.getModul(), version);
                            if (version.getModul().equals("Setup_ELIA_JRE")) {
                                updatedJRE = true;
                            }

                            currentUpdate++;
                        } else {
                            JOptionPane
                                    .showMessageDialog(
                                            null,
                                            "<html>Verbindung zum Update-Server wurde unterbrochen. Bitte überprüfen Sie Ihre Internetverbindung"
                                                    + "<br/><center> und versuchen Sie es erneut. ELiA startet nun offline.</center></html>",
                                            "Verbindung zum Update-Server verloren", JOptionPane.ERROR_MESSAGE);
                            break;
                        }
                    }

                    lokal.setComponent(new ArrayList<Version>(localMap.values()));
                    writeLocalVersionInfo(lokal);
                } else {
                    LOG.info("Keine neue Version verfügbar. Zeit: " + new Timestamp(System.currentTimeMillis()).toString());
                }
            } else {
                LOG.info("Software nicht online. Zeit: " + new Timestamp(System.currentTimeMillis()).toString());

                String[] captions = { "<html>Keine Verbindung zum Update-Server möglich. Bitte prüfen Sie Ihre Internetverbindung, Ihre Firewall-Einstellungen "
                        + "<br/><center>oder Konfigurieren Sie eventuell benötigte Proxy-Server.</center></html>", "Verbindungsfehler" };

                String[] buttonCaptions = { "Offline starten", "Proxy-Einstellungen bearbeiten", "Beenden" };

                splashScreen.splashScreenDestroy();
                // Keine Verbindung
                FailedConnectionDialog failureDialog = new FailedConnectionDialog(captions, buttonCaptions);
                int result = failureDialog.init();

                if (result == 0) {
                    LOG.debug("Software wird offline gestartet.");
                    // Programm wird offline gestartet

                } else if (result == 1) {
                    LOG.debug("Manuelle Bearbeitung der Proxy-Einstellungen gewählt.");

                    new ProxyDialog("Proxy-Einstellungen bearbeiten", new String[] { "Speichern", "Beenden" }, loadProxyConfig(),
                            getWorkingDirectory());

                } else {
                    LOG.debug("Software wird beendet.");
                    System.exit(0);
                }
            }
        } catch (IOException ioException) {
            LOG.error(ioException.getMessage());
        } catch (URISyntaxException syntaxException) {
            LOG.error(syntaxException.getMessage());
        }

        splashScreen.splashScreenDestroy();

        return updatedJRE;
    }

    /**
     * Richtet für eine https-Verbindung die SSL-Einstellungen ein: das Zertifikat des Servers wird gegen die
     * vertrauenswürdigen Zertifikate der Java-Laufzeit geprüft (oder die des Trust-Stores in javax.net.ssl.trustStore).
     */
    private static void setupSSL() {
        try {
            // The default trust managers, read afresh from the trust store on each call
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (GeneralSecurityException e1) {
            LOG.error("Fehler beim Einrichten der SSL-Konfiguration", e1);
        }
    }

    /**
     * Ermittelt den Proxy, welcher zum herstellen der Verbindung verwendet werden soll. <br/>
     * Versucht dazu zuerst, die Konfigurationseinstellungen in der eliaproxy.properties-Datei zu verwenden. Findet sich diese nicht
     * oder ist sie unvollständig, wird ein Suchlauf ausgeführt, um die Einstellungen aus dem Betriebssystem zu holen.
     * 
     * @param codebase Adresse des Servers
     * @return Server, welcher zum erreichen des Update-Servers verwendet werden soll.
     */
    private static Proxy getProxyForConnection(String codebase) {
        Proxy foundProxy = null;

        // Manuelle Proxy-Einstellungen nur verwenden, wenn es eine lokale Proxy-Config gibt
        File proxyConfigFile = new File(getWorkingDirectory() + "eliaproxy.properties");

        if (proxyConfigFile.exists()) {
            // Datei gefunden - prüfe Inhalt
            String[] proxyData = loadProxyConfig();

            if ((proxyData != null) && (!proxyData[0].isEmpty()) && (!proxyData[1].isEmpty())) {
                // proxyhost und proxyport sind ausgefüllt - Lade Werte und nutze diese für den Konstruktor eines neuen Proxy
                LOG.debug("Manuelle Proxy-Einstellungen werden verwendet.");
                // Falls der Port nicht numerisch ist, wird mit dem automatischen Suchlauf fortgefahren
                try {
                    int port = Integer.parseInt(proxyData[1]);
                    foundProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyData[0], port));

                    // Authenticator für Proxy setzen
                    if ((proxyData[2] != null) && (!proxyData[2].isEmpty()) && (!proxyData[3].isEmpty())) {
                        Authenticator.setDefault(new ConnectionAuthenticator(proxyData[2], proxyData[3]));
                    } else {
                        Authenticator.setDefault(new ConnectionAuthenticator("", ""));
                    }

                } catch (NumberFormatException e) {
                    LOG.error("Der angegebene Port besteht nicht aus Zahlen.", e);
                    // Proxy bleibt am Ende null
                }
            }
        }

        if (foundProxy == null) {
            // Keine lokalen Einstellungen - führe Suchlauf aus.
            LOG.debug("Automatischer Proxy-Suchlauf gestartet.");
            Authenticator.setDefault(new ConnectionAuthenticator("", ""));
            System.setProperty("java.net.useSystemProxies", "true");

            List<java.net.Proxy> proxyList = null;
            if (ProxySelector.getDefault() != null) {
                try {
                    proxyList = ProxySelector.getDefault().select(new URI(codebase));
                } catch (URISyntaxException e) {
                    LOG.error("Proxy-Liste für Codebase konnte nicht geladen werden.", e);
                }
                if (proxyList != null) {
                    Iterator<Proxy> iter = proxyList.iterator();
                    while (iter.hasNext()) {
                        Proxy proxy = iter.next();
                        LOG.debug("Proxy-Typ: " + proxy.type());
                        // Der letzte Proxy mit Adresse wird verwendet
                        InetSocketAddress addr = (InetSocketAddress) proxy.address();
                        if (addr == null) {
                            LOG.debug("Kein HTTPS-Proxy gefunden.");
                        } else {
                            LOG.debug("Ermittelter Proxy-Hostname: " + addr.getHostName());
                            LOG.debug("Ermittelter Proxy-Port: " + addr.getPort());
                            LOG.debug("Automatisch ermittelter Proxy wird verwendet.");
                            foundProxy = proxy;
                        }
                    }
                }
            }

            if (foundProxy == null) {
                // Versuche direkten Zugriff
                LOG.debug("Direkte Verbindung wird verwendet.");
                foundProxy = Proxy.NO_PROXY;
            }
        }

        // Proxy in globaler Variable setzen
        usedProxy = foundProxy;
        return foundProxy;
    }

    /**
     * Lädt Konfiguartion der manuellen Proxy-Einstellungen aus der eliaproxy.properties-Datei im Arbeitsverzeichnis.
     * 
     * @return Array, welches alle Konfigurationseinträge der Datei besitzt.
     */
    private static String[] loadProxyConfig() {

        InputStream input = null;
        String[] proxyData = null;
        Properties proxyProperty = new Properties();
        String workingDir = getWorkingDirectory();

        if (new File(workingDir + "eliaproxy.properties").exists()) {
            // Proxy-Config gefunden, lade die Daten.
            try {

                LOG.debug("Lade lokale Proxy-Einstellungen");

                input = new FileInputStream(workingDir + "eliaproxy.properties");

                proxyProperty.load(input);

                String proxyHost = proxyProperty.getProperty("proxyhost");
                String proxyPort = proxyProperty.getProperty("proxyport");
                String proxyUser = proxyProperty.getProperty("proxyuser");

                // Base64-Dekodierung des Passworts vor dem Einlesen nötig
                byte[] bytesOfPassword = DatatypeConverter.parseBase64Binary(proxyProperty.getProperty("proxypassword", ""));
                String decodedPassword = new String(bytesOfPassword, "UTF-8");

                proxyData = new String[] { proxyHost, proxyPort, proxyUser, decodedPassword };

                // Proxy-Config erfolgreich geladen.

            } catch (IOException ex) {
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
    /**
     * 
     * Funktion, welche das Installationsverzeichnis der Software zurückgibt
     * 
     * @return String des Verzeichnisses der Ausführung
     */
    public static String getWorkingDirectory() {
        String os = System.getProperty("os.name").toLowerCase();
        boolean osIsWindows = os.startsWith("windows");

        String workingDir = "";

        if (osIsWindows) {
            // Für den regulären Nutzer gibt es fest ein Installationsverzeichnis
            workingDir = "C:\\Software\\ELIA";
        } else {
            // Bei MacOS und anderen Systemen soll sich der User-Dir-Wert des Installers genommen werden
            workingDir = System.getProperty("user.dir");
        }

        if (!workingDir.endsWith(File.separator)) {
            workingDir = workingDir + File.separator;
        }
        
        return workingDir;
    }

    /**
     * Startet den Update-Checker
     * 
     * @param args Argumente mit denen die Software gestartet
     */
    public static void main(String[] args) {

        String os = System.getProperty("os.name").toLowerCase();

        // MacVerwaltung
        boolean osIsMacOsX = "mac os x".equals(os);

        UpdateChecker uc = new UpdateChecker(args[0], osIsMacOsX);
        boolean updatedJRE = uc.launch();

        // Starte die Applikation
        String[] run = null;
        String javaPath;

        String workingDir = getWorkingDirectory();
        
        String[] jarFiles = {"Elia.jar", "third-party.jar",
                "BImSchG-Resources.jar", "BImSchG-Musterantraege.jar" };
        
        StringBuilder classpath = new StringBuilder();
        
        for (String jar : jarFiles) {
            classpath.append(workingDir).append(jar).append(File.pathSeparator);
        }        

        if (updatedJRE) {
            // Wenn Update durchgeführt wurde, dann starte die JRE, die gesetup wurde.
            run = new String[] { workingDir + "ELiA_" + args[0] + ".exe" };
        } else {
            // Wenn kein neues JRE-Setup vorlag, wird die mitgelieferte JRE verwendet.
            // Unter Windows die mitgelieferte JRE, sonst die laufende
            javaPath = (os.startsWith("windows") ? workingDir + "jre" : System.getProperty("java.home")) + File.separator + "bin" + File.separator
                    + (os.startsWith("windows") ? "java.exe" : "java");
            if (args.length == 1) {
                run = new String[] { javaPath, "-cp", classpath.toString(), "de.soltenix.bimschg.Application", args[0] };
            } else {
                run = new String[] { javaPath, "-cp", classpath.toString(), "de.soltenix.bimschg.Application", args[0], args[1] };
            }
        }

        // Die Applikation wird nur außerhalb von MacOS von hier aus gestartet
        if (!osIsMacOsX) {

            try {
                ProcessBuilder processBuilder = null;
                if (updatedJRE) {

                    if (args.length >= 2) {
                        // mit Parameter
                        processBuilder = new ProcessBuilder(run[0], args[1]);
                        processBuilder.directory(new File(getWorkingDirectory()));
                        processBuilder.start();
                    } else {
                        // ohne Parameter
                        processBuilder = new ProcessBuilder(run[0]);
                        processBuilder.directory(new File(getWorkingDirectory()));
                        processBuilder.start();
                    }

                } else {
                    processBuilder = new ProcessBuilder(run);
                    processBuilder.directory(new File(getWorkingDirectory()));
                    processBuilder.start();
                }

            } catch (Exception ex) {

                LOG.error(ex.getMessage(), ex);
            }

        }

        System.exit(0);

    }

}
