/*
 * Runs the updater three ways against a local HTTPS server started through UpdateServer. As a
 * separate JVM it must download the changed module, keep the unchanged one, rewrite
 * versioninfo.json and start the downloaded program with the arguments it got. In-process with an
 * unreachable or untrusted server, it offers the offline dialog, which a daemon thread answers.
 * In-process once more, the proxy settings are edited through the dialog and then used through a
 * local CONNECT proxy that demands Basic authorization. Before each test user.dir points at the
 * work directory; restore resets it, clears the trust store properties, stops the server and
 * disposes all windows.
 */
package de.syvinia.elia.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpsServer;

import updateserver.UpdateServer;

/**
 * Runs the updater against the HTTPS stand-in of the update server (stubs/) and answers its dialogs like a user.
 */
class UpdateCheckerTest {

    /**
     * work is the updater's working directory, served the server's document root.
     */
    @TempDir
    Path work;
    @TempDir
    Path served;

    private String oldUserDir;
    private HttpsServer server;
    /**
     * Copy-on-write because the answering thread adds to the list while the test thread reads it.
     */
    private final List<String> seenDialogs = new CopyOnWriteArrayList<>();

    @BeforeEach
    void useWorkingDirectory() {
        oldUserDir = System.getProperty("user.dir");
        System.setProperty("user.dir", work.toString());
    }

    @AfterEach
    void restore() {
        System.setProperty("user.dir", oldUserDir);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        if (server != null) {
            server.stop(0);
        }
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    private static String versionInfo(String codebase, String eliaDate) {
        // Two modules; only Elia's date varies between the server's copy and the local one, so
        // third-party never counts as changed.
        return "{\"codebase\":\"" + codebase + "\",\"component\":[{\"modul\":\"Elia\",\"releaseDate\":\"" + eliaDate
                + "\"},{\"modul\":\"third-party\",\"releaseDate\":\"2026-01-01_00:00:00\"}]}";
    }

    /** A module jar whose de.soltenix.bimschg.Application writes its arguments to started.txt in its working dir. */
    private void writeProgramJar(Path jar) throws IOException {
        Path src = Files.createDirectories(served.resolve("src/de/soltenix/bimschg"));
        // The generated main writes its arguments joined by spaces to started.txt, so the test can
        // see what the updater passed on.
        Files.writeString(src.resolve("Application.java"), "package de.soltenix.bimschg; public class Application {"
                + " public static void main(String[] a) throws Exception { java.nio.file.Files.writeString("
                + "java.nio.file.Path.of(\"started.txt\"), String.join(\" \", a)); } }");
        // A result of 0 means compiling succeeded; the class file is written next to its source.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, src.resolve("Application.java").toString()));
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new JarEntry("de/soltenix/bimschg/Application.class"));
            out.write(Files.readAllBytes(src.resolve("Application.class")));
        }
    }

    @Test
    void updateDownloadsChangedModulesRewritesVersionInfoAndStartsProgram() throws Exception {
        // Port 0 lets the system pick a free port.
        server = UpdateServer.start(served.toFile(), 0);
        String codebase = "https://localhost:" + server.getAddress().getPort();
        Files.writeString(served.resolve("versioninfo.json"), versionInfo(codebase, "2026-12-01_10:00:00"));
        // The served jar name carries the release date with dashes; the update has to store it
        // locally as Elia.jar.
        writeProgramJar(served.resolve("Elia-2026-12-01_10-00-00.jar"));
        Files.writeString(work.resolve("versioninfo.json"), versionInfo(codebase, "2026-11-01_10:00:00"));
        Files.writeString(work.resolve("third-party.jar"), "unchanged");

        // The updater runs as its own JVM with the test's class path, trusts the server's key
        // store, uses work as working directory and gets BB and antrag.antrag as arguments.
        Process updater = new ProcessBuilder(ProcessHandle.current().info().command().orElse("java"), "-cp",
                System.getProperty("java.class.path"), "-Djavax.net.ssl.trustStore=" + UpdateServer.keyStore,
                "-Djavax.net.ssl.trustStorePassword=changeit", UpdateChecker.class.getName(), "BB", "antrag.antrag")
                .directory(work.toFile()).inheritIO().start();
        // A hung updater is killed after 60 seconds, so the test never waits longer.
        if (!updater.waitFor(60, TimeUnit.SECONDS)) {
            updater.destroyForcibly();
        }
        assertEquals(0, updater.exitValue());

        // A mismatch of -1 means both files have identical bytes.
        assertEquals(-1, Files.mismatch(served.resolve("Elia-2026-12-01_10-00-00.jar"), work.resolve("Elia.jar")));
        assertEquals("unchanged", Files.readString(work.resolve("third-party.jar")));
        assertTrue(Files.readString(work.resolve("versioninfo.json")).contains("2026-12-01_10:00:00"));
        Path started = work.resolve("started.txt");
        // The program may write its file after the updater has exited, so this polls up to 200
        // times 100 ms, 20 seconds in all.
        for (int i = 0; i < 200 && !Files.exists(started); i++) {
            Thread.sleep(100);
        }
        assertEquals("BB antrag.antrag", Files.readString(started));
    }

    @Test
    void offlineOffersTheThreeChoicesAndStartsOffline() throws Exception {
        // freePort returns a port that was just released, so nothing listens there and the
        // connection fails.
        Files.writeString(work.resolve("versioninfo.json"), versionInfo("https://localhost:" + freePort() + "/", "2026-11-01_10:00:00"));
        answerDialogs(new String[][] { { "Offline starten" } });

        // launch returns false when the user starts offline.
        assertFalse(new UpdateChecker("BB", false).launch());
        // Exactly one dialog came up, with these three buttons.
        assertEquals(List.of("Offline starten|Proxy-Einstellungen bearbeiten|Beenden"), seenDialogs);

        // a server whose certificate is not trusted counts as not reachable
        server = UpdateServer.start(served.toFile(), 0);
        String codebase = "https://localhost:" + server.getAddress().getPort();
        Files.writeString(served.resolve("versioninfo.json"), versionInfo(codebase, "2026-11-01_10:00:00"));
        Files.writeString(work.resolve("versioninfo.json"), versionInfo(codebase, "2026-11-01_10:00:00"));
        seenDialogs.clear();
        answerDialogs(new String[][] { { "Offline starten" } });
        // This JVM has no trust store set, so the server's certificate is not accepted and the
        // same offline dialog must appear.
        assertFalse(new UpdateChecker("BB", false).launch());
        assertEquals(List.of("Offline starten|Proxy-Einstellungen bearbeiten|Beenden"), seenDialogs);
    }

    @Test
    void proxySettingsAreSavedAndUsedWithTheSavedUser() throws Exception {
        server = UpdateServer.start(served.toFile(), 0);
        String codebase = "https://localhost:" + server.getAddress().getPort();
        Files.writeString(served.resolve("versioninfo.json"), versionInfo(codebase, "2026-11-01_10:00:00"));
        List<String> proxyAuthorizations = new CopyOnWriteArrayList<>();
        int proxyPort = startTunnelProxy(proxyAuthorizations);

        // first start offline, with hand-written settings that name no user and no password: edit the proxy settings;
        // the dialog ends the updater after saving
        Files.writeString(work.resolve("eliaproxy.properties"), "proxyhost=localhost\nproxyport=" + freePort() + "\n");
        Files.writeString(work.resolve("versioninfo.json"), versionInfo("https://localhost:" + freePort() + "/", "2026-11-01_10:00:00"));
        // Three dialogs in turn: choose editing the proxy, fill host, port, user and password and
        // save, then confirm with OK.
        answerDialogs(new String[][] { { "Proxy-Einstellungen bearbeiten" }, { "Speichern", "localhost", "" + proxyPort, "anna", "geheim" }, { "OK" } });
        SecurityManager old = System.getSecurityManager();
        // Turns System.exit into a SecurityException so that the test JVM survives the exit after
        // saving; every other permission is granted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            assertThrows(SecurityException.class, () -> new UpdateChecker("BB", false).launch());
        } finally {
            System.setSecurityManager(old);
        }
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(work.resolve("eliaproxy.properties").toFile())) {
            saved.load(in);
        }
        assertEquals("anna", saved.getProperty("proxyuser"));
        // The password is not stored as typed; it is compared with a fixed encoded value.
        assertEquals("Z2VoZWlt", saved.getProperty("proxypassword"));
        // only the owner may read the file with the password
        assertEquals(PosixFilePermissions.fromString("rw-------"), Files.getPosixFilePermissions(work.resolve("eliaproxy.properties")));

        // next check: through the proxy, which asks for the saved user
        Files.writeString(work.resolve("versioninfo.json"), versionInfo(codebase, "2026-11-01_10:00:00"));
        // Now this JVM trusts the server's key store, so the check through the tunnel can succeed.
        System.setProperty("javax.net.ssl.trustStore", UpdateServer.keyStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        seenDialogs.clear();
        // Local and server versions are equal, so no update runs and launch returns false.
        assertFalse(new UpdateChecker("BB", false).launch());
        assertTrue(seenDialogs.isEmpty(), "no failure dialog: " + seenDialogs);
        // The proxy must have received the Basic header built from the saved user and password.
        assertTrue(proxyAuthorizations.contains("Basic " + Base64.getEncoder().encodeToString("anna:geheim".getBytes(StandardCharsets.UTF_8))),
                proxyAuthorizations.toString());
    }

    private static int freePort() throws IOException {
        // Binds to loopback, closes at once and returns the port, so nothing listens on it
        // afterwards.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** Answers the dialogs that come up, in order: the button to press, then the texts for the dialog's text fields. */
    private void answerDialogs(String[][] answers) {
        // Polls every 100 ms for up to 30 seconds and handles one answer for each showing dialog,
        // in order. It records the dialog's button texts joined by "|", fills its text fields,
        // clicks the named button and waits until the dialog closes, so one dialog is never
        // answered twice.
        Thread t = new Thread(() -> {
            int next = 0;
            long end = System.currentTimeMillis() + 30000;
            while (next < answers.length && System.currentTimeMillis() < end) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && next < answers.length) {
                        String[] answer = answers[next++];
                        List<AbstractButton> buttons = new ArrayList<>();
                        List<JTextField> fields = new ArrayList<>();
                        collect(w, buttons, fields);
                        // Buttons whose text starts with "?" are left out of the record.
                        seenDialogs.add(String.join("|", buttons.stream().map(AbstractButton::getText).filter(s -> !s.startsWith("?")).toList()));
                        try {
                            SwingUtilities.invokeAndWait(() -> {
                                for (int i = 1; i < answer.length; i++) {
                                    // answer[i] goes to the i-th text field, counting from 1, in
                                    // the order collect found them.
                                    fields.get(i - 1).setText(answer[i]);
                                }
                                // When no button carries the expected text, the exception comes
                                // out of invokeAndWait, is rethrown as IllegalStateException and
                                // ends this thread.
                                buttons.stream().filter(b -> answer[0].equals(b.getText())).findFirst().orElseThrow().doClick();
                            });
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                        while (w.isShowing()) {
                            Thread.onSpinWait();
                        }
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * Depth-first; a button is a Container too and is searched further.
     */
    private static void collect(Container c, List<AbstractButton> buttons, List<JTextField> fields) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton b) {
                buttons.add(b);
            } else if (child instanceof JTextField f) {
                fields.add(f);
            }
            if (child instanceof Container inner) {
                collect(inner, buttons, fields);
            }
        }
    }

    /** An HTTP proxy on localhost that tunnels CONNECT only with Proxy-Authorization, and records what it got. */
    private static int startTunnelProxy(List<String> authorizations) throws IOException {
        ServerSocket proxy = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            // Accepts connections on loopback and handles each on its own thread; the loop ends
            // only when accept throws.
            while (true) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client, authorizations)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return proxy.getLocalPort();
    }

    private static void tunnel(Socket client, List<String> authorizations) {
        try (client) {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String target = null;
            String auth = null;
            // Reads header lines up to the empty one; readLine also returns "" at end of stream,
            // so a closed connection ends the loop too.
            for (String line; !(line = readLine(in)).isEmpty();) {
                if (line.startsWith("CONNECT ")) {
                    target = line.split(" ")[1];
                } else if (line.toLowerCase().startsWith("proxy-authorization:")) {
                    // 20 is the length of "proxy-authorization:".
                    auth = line.substring(20).trim();
                    authorizations.add(auth);
                }
            }
            // Without credentials the proxy answers 407 with a Basic challenge and closes; the
            // client has to come back with the header.
            if (auth == null) {
                out.write("HTTP/1.1 407 Proxy Authentication Required\r\nProxy-Authenticate: Basic realm=\"test\"\r\nContent-Length: 0\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                out.flush();
                return;
            }
            // The CONNECT target, e.g. localhost:54321, gives host and port of the upstream
            // socket.
            String[] hostPort = target.split(":");
            try (Socket upstream = new Socket(hostPort[0], Integer.parseInt(hostPort[1]))) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // One thread copies from the server to the client while this thread copies from
                // the client to the server; join waits for the back copy before the sockets close.
                Thread back = new Thread(() -> {
                    try {
                        upstream.getInputStream().transferTo(out);
                    } catch (IOException e) {
                        // closed
                    }
                });
                back.start();
                in.transferTo(upstream.getOutputStream());
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            // connection ended
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        // Reads byte by byte up to LF or end of stream and drops CR; each byte becomes one char,
        // which suits the ASCII header lines.
        for (int c; (c = in.read()) != -1 && c != '\n';) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
