/*
 * Stand-in for the updater's update server, a host this machine lacks: serves one folder
 * (versioninfo.json and the module files <modul>-<date>.jar/.exe) over HTTPS on localhost, with a
 * fresh self-signed certificate that names localhost (made with the JDK's keytool).
 *
 * Start: java -cp stubs/target/classes updateserver.UpdateServer <folder> [port]
 * and set "codebase" in the local versioninfo.json to the address it prints (no trailing slash:
 * the updater adds "/" before each module name). The updater trusts the certificate when started
 * with the trust store options that it prints.
 */
package updateserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class UpdateServer {

    private static final char[] PASSWORD = "changeit".toCharArray();

    /** The key store of the last server started, which holds its certificate; usable as trust store. */
    public static File keyStore;

    private UpdateServer() {
    }

    /** Starts serving folder on localhost:port (0 picks a free port). */
    public static HttpsServer start(File folder, int port) throws IOException, GeneralSecurityException, InterruptedException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(localhostContext()));
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
            exchange.sendResponseHeaders(found ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, found ? file.length() : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static SSLContext localhostContext() throws IOException, GeneralSecurityException, InterruptedException {
        File store = File.createTempFile("updateserver", ".p12");
        store.delete();
        store.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(PASSWORD)).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        keyStore = store;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args[0]).getAbsoluteFile();
        HttpsServer server = start(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8443);
        System.out.println("Serving " + folder + " at https://localhost:" + server.getAddress().getPort());
        System.out.println("Trust store: -Djavax.net.ssl.trustStore=" + keyStore + " -Djavax.net.ssl.trustStorePassword=" + new String(PASSWORD));
    }
}
