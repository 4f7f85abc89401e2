package de.dalrefen.ci;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Assumptions;

/** runs the openssl command line tool in a directory to make test certificates, CRLs and CMS data */
public final class OpenSsl {

	private OpenSsl() {
	}

	/** skips the calling test when openssl is not installed */
	public static void assumeAvailable() {
		boolean found = false;
		for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
			found |= new File(dir, "openssl").canExecute();
		}
		Assumptions.assumeTrue(found, "openssl not installed");
	}

	/** runs "openssl args..." in dir and fails on a non-zero exit code */
	public static void run(File dir, String... args) throws IOException, InterruptedException {
		List<String> cmd = new ArrayList<>();
		cmd.add("openssl");
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		if (p.waitFor() != 0) {
			throw new IOException("openssl " + String.join(" ", args) + " failed: " + out);
		}
	}

	/** a self-signed RSA certificate name.der (DER) with key name.key and copy name.pem, valid for days */
	public static File selfSigned(File dir, String name, String subject, String serial, int days, String... ext)
			throws IOException, InterruptedException {
		List<String> args = new ArrayList<>(Arrays.asList("req", "-x509", "-utf8", "-newkey", "rsa:2048", "-nodes",
				"-keyout", name + ".key", "-out", name + ".pem", "-days", Integer.toString(days), "-subj", subject,
				"-set_serial", serial));
		for (String e : ext) {
			args.add("-addext");
			args.add(e);
		}
		run(dir, args.toArray(new String[0]));
		run(dir, "x509", "-in", name + ".pem", "-outform", "DER", "-out", name + ".der");
		return new File(dir, name + ".der");
	}
}
