package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.ui.menu.AppleMenuHandler;

import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Einstellungen der Oberfläche beim Programmstart und die Erkennung von macOS.
 */
public final class GuiUtilities {

	private GuiUtilities() {
	}

	public static boolean isMacOs() {
		return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
	}

	/**
	 * Installs the look and feel of the system. Fonts put into the UIManager before this call stay
	 * in force, because they live in the user defaults.
	 */
	public static void initLookAndFeel() throws ClassNotFoundException, InstantiationException, IllegalAccessException,
			UnsupportedLookAndFeelException {
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	}

	public static void initUISettings() {
		// Metal would otherwise draw labels and menus bold.
		UIManager.put("swing.boldMetal", Boolean.FALSE);
		// Enter presses the focused button, not only the default button.
		UIManager.put("Button.defaultButtonFollowsFocus", Boolean.TRUE);
		if (isMacOs()) {
			System.setProperty("apple.laf.useScreenMenuBar", "true");
		}
	}

	/**
	 * Only on macOS: About, Quit and opening files from the Finder go to the application's
	 * actions.
	 */
	public static void initAppleMenuHandler() {
		if (isMacOs()) {
			com.apple.eawt.Application.getApplication().addApplicationListener(new AppleMenuHandler());
		}
	}

	/**
	 * Tooltips appear after half a second and stay for a minute, long enough for the longer help
	 * texts.
	 */
	public static void initTooltipManager() {
		ToolTipManager manager = ToolTipManager.sharedInstance();
		manager.setEnabled(true);
		manager.setInitialDelay(500);
		manager.setDismissDelay(60000);
	}
}
