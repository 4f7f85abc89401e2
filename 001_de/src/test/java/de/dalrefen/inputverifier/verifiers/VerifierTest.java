/*
 * Tests postcode and e-mail verifiers attached to text fields, the tooltip window that shows their
 * error, a verifier container, and country-specific postcode rules. The messages come from a
 * Properties table whose VALUE and ADDON_PARAMETER placeholders are filled by the verifiers. In
 * the expected texts VALUE is the length limit and ADDON_PARAMETER the rejected input. The first
 * test needs a visible frame with focus, because the error tip only appears on screen.
 */
package de.dalrefen.inputverifier.verifiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** needs a display (xvfb-run) */
class VerifierTest {

	/**
	 * With these templates a four-digit German postcode yields "Mindestens 5 Zeichen" and input
	 * "53a11" yields "'53a11' ist keine Zahl".
	 */
	private static Properties messages() {
		Properties p = new Properties();
		p.setProperty("range.less_than", "Mindestens VALUE Zeichen");
		p.setProperty("range.greater_than", "Höchstens VALUE Zeichen");
		p.setProperty("int.not_a_number", "'ADDON_PARAMETER' ist keine Zahl");
		p.setProperty("zipcode.not_a_zipcode", "'ADDON_PARAMETER' ist keine Postleitzahl");
		p.setProperty("email.at_sign.zero", "Es fehlt das @");
		p.setProperty("general.mandatory", "Pflichtfeld");
		return p;
	}

	/**
	 * The error tip is looked for as a showing JWindow; the first non-empty label text found is
	 * returned, or null if no such window exists.
	 */
	private static String shownTip() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JWindow && w.isShowing()) {
				String t = label((Container) w);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first search that returns the first non-empty label text in the tree, or null.
	 */
	private static String label(Container _c) {
		for (Component c : _c.getComponents()) {
			if (c instanceof JLabel && ((JLabel) c).getText() != null && !((JLabel) c).getText().isEmpty()) {
				return ((JLabel) c).getText();
			}
			if (c instanceof Container && label((Container) c) != null) {
				return label((Container) c);
			}
		}
		return null;
	}

	@Test
	void rejectsBadPostcodeAndEmailAndShowsTip() throws Exception {
		JTextField zip = new JTextField(10);
		JTextField mail = new JTextField(20);
		// Shared target that both verifiers write into under their key ("zip" and "mail").
		Properties props = new Properties();
		ZIPCodeVerifier zv = new ZIPCodeVerifier("zip", zip, null, props, "PLZ", "zip", true, false,
				Locale.GERMANY, null, messages());
		EmailVerifier ev = new EmailVerifier("mail", mail, null, props, "E-Mail", "mail", true, false, 0, 60,
				false, false, null, messages());
		JFrame f = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			JPanel p = new JPanel();
			p.add(zip);
			p.add(mail);
			f.add(p);
			f.pack();
			f.setVisible(true);
			zip.requestFocusInWindow();
		});
		try {
			// Four digits are below the German minimum of five, so the length message wins before
			// any digit check.
			SwingUtilities.invokeAndWait(() -> zip.setText("5311"));
			assertFalse(zv.isValid());
			assertEquals("Mindestens 5 Zeichen", zv.getErrorMessage());
			SwingUtilities.invokeAndWait(() -> zip.setText("53a11"));
			assertEquals("'53a11' ist keine Zahl", zv.getErrorMessage());
			// The tip appears asynchronously, so the loop polls for up to 5 seconds before the
			// assertion.
			for (int i = 0; i < 50 && !"'53a11' ist keine Zahl".equals(shownTip()); i++) {
				Thread.sleep(100);
			}
			assertTrue(String.valueOf(shownTip()).contains("keine Zahl"), String.valueOf(shownTip()));

			SwingUtilities.invokeAndWait(() -> zip.setText("53111"));
			assertTrue(zv.isValid());
			// An accepted value is written into props under the verifier's key.
			assertEquals("53111", props.getProperty("zip"));

			SwingUtilities.invokeAndWait(() -> mail.setText("max.example.org"));
			assertFalse(ev.isValid());
			assertEquals("Es fehlt das @", ev.getErrorMessage());
			SwingUtilities.invokeAndWait(() -> mail.setText("max@example.org"));
			assertTrue(ev.isValid());
			// A valid field reports no error message at all, not an empty string.
			assertNull(ev.getErrorMessage());
		} finally {
			SwingUtilities.invokeAndWait(f::dispose);
		}
	}

	/**
	 * Dutch postcodes are four digits, a space and two letters, so "12345A" fails; the maximum
	 * length is 7 for "NLD" and 10 for an unknown country code.
	 */
	@Test
	void zipRulesFollowTheCountry() {
		ZIPCodeVerifier nl = new ZIPCodeVerifier("zip", new JTextField(), null, null, null, null, true, false,
				new Locale("nl", "NL"), null, messages());
		assertTrue(nl.actuallyVerify("1234 AB"));
		assertFalse(nl.actuallyVerify("12345A"));
		assertEquals(7, nl.getMaxLength("NLD"));
		assertEquals(10, nl.getMaxLength("XXX"));
	}

	/**
	 * Leading signs must be rejected as not a number, even though Integer.parseInt would accept
	 * "+1234" and "-1234".
	 */
	@Test
	void germanZipWithSignIsNotANumber() {
		ZIPCodeVerifier de = new ZIPCodeVerifier("zip", new JTextField(), null, null, null, null, true, false,
				Locale.GERMANY, null, messages());
		assertFalse(de.actuallyVerify("+1234"));
		assertFalse(de.actuallyVerify("-1234"));
		assertEquals("'-1234' ist keine Zahl", de.getErrorMessage());
	}

	/**
	 * A '$' in the input must appear unchanged in the message; used as a String.replaceAll
	 * replacement it would be read as a group reference.
	 */
	@Test
	void errorMessageShowsDollarFromInputLiterally() {
		ZIPCodeVerifier de = new ZIPCodeVerifier("zip", new JTextField(), null, null, null, null, true, false,
				Locale.GERMANY, null, messages());
		assertFalse(de.actuallyVerify("5$311"));
		assertEquals("'5$311' ist keine Zahl", de.getErrorMessage());
	}

	/**
	 * Child a holds the too-short "5311" and child b a valid code, so the container fails whether
	 * verify is called with true or false.
	 */
	@Test
	void containerFailsWhenAnyChildFails() {
		VerifierContainer c = new VerifierContainer(null);
		c.add(new ZIPCodeVerifier("a", new JTextField("5311"), null, null, null, null, true, false, Locale.GERMANY, null,
				messages()));
		c.add(new ZIPCodeVerifier("b", new JTextField("53111"), null, null, null, null, true, false, Locale.GERMANY,
				null, messages()));
		assertFalse(c.verify(true));
		assertFalse(c.verify(false));
	}
}
