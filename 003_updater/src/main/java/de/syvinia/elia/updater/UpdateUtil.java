package de.syvinia.elia.updater;

import de.syvinia.elia.updater.beans.Version;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.net.ssl.HttpsURLConnection;

/**
 * Hilfsklasse für das direkte Updatesmanagement.
 */
public class UpdateUtil {


    /**
     * Lädt das Modul updated herunter und überschreibt dabei das bisherige File.
     * 
     * @param version Modul, welches geupdated werden soll.
     * @param basePath Basisverzeichnis auf dem Webserver
     * @param workingDirectory Installationsverzeichnis
     * @param proxy Gewollter Proxy. Wenn kein Proxy gewünscht, dann übergib den Proxy.NO_PROXY.
     * @throws IOException Fehler beim Zugriff auf das Filesystem
     * @throws URISyntaxException URI-Syntax-Fehler
     */
    public void downloadModule(Version version, StringBuilder basePath, String workingDirectory, Proxy proxy) throws IOException, URISyntaxException {
        // Bestimme erst einmal die Art des Moduls (momentan entweder jar, oder exe)
        boolean isJar = true;
        if (version.getModul().startsWith("Setup")) {
            isJar = false;
        }

        basePath.append("/");
        basePath.append(version.getModul());
        basePath.append("-");
        basePath.append(version.getReleaseDate().replace(":", "-"));
               
        if (!isJar) {
            basePath.append(".exe");
        } else {
            basePath.append(".jar");
        }

        // Das Zieldirectory auf der lokalen Maschine ist immer derselbe!
        Path base = Paths.get(workingDirectory);
        StringBuilder targetPath = new StringBuilder();
        StringBuilder targetUpdatePath = new StringBuilder();
        
        
        targetPath.append(workingDirectory);
        targetPath.append(version.getModul());

        targetUpdatePath.append(workingDirectory);
        targetUpdatePath.append("Update-" + version.getModul());

        if (!isJar) {
            targetPath.append(".exe");
            targetUpdatePath.append(".exe");
        } else {
            targetPath.append(".jar");
            targetUpdatePath.append(".jar");
        }

        Path targetUpdate = base.resolve(targetUpdatePath.toString());

        URL website = new URL(basePath.toString());
        
        HttpsURLConnection websiteConn = (HttpsURLConnection) website.openConnection(proxy);
        websiteConn.setReadTimeout(60000);
        
        try (InputStream in = websiteConn.getInputStream()) {
            Files.copy(in, targetUpdate, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            websiteConn.disconnect();
        }

        // Lösche Originaldatei und benenne das Update um
        File toDelete = new File(targetPath.toString());
        
        
        
        if (toDelete.exists() && !toDelete.delete()) {
            throw new IOException("Datei konnte nicht gelöscht werden: " + toDelete);
        }
        
        if (!new File(targetUpdate.toString()).renameTo(new File(targetPath.toString()))) {
            throw new IOException("Update konnte nicht umbenannt werden: " + targetUpdate);
        }
    }

}
