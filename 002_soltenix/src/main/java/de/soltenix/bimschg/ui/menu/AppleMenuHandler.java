/*
 * Forwards the platform application-menu events (About, opening a file, Quit) to the application's
 * own actions. About and Quit fire the matching MenuAndToolbar action with the main frame as the
 * event source, then mark the event handled. Opening a file passes the path on to OpenManager, but
 * only when the file exists.
 */
package de.soltenix.bimschg.ui.menu;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;

import java.awt.event.ActionEvent;
import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AppleMenuHandler extends ApplicationAdapter {
	private static final Logger logger = LogManager
			.getLogger(AppleMenuHandler.class);

	public void handleAbout(ApplicationEvent e) {
		MenuAndToolbar.UEBER
				.actionPerformed(new ActionEvent(BImSchGApplication
						.getInstance().getMainFrame(),
						ActionEvent.ACTION_PERFORMED, ""));
		e.setHandled(true);
	}

	public void handleOpenFile(ApplicationEvent e) {
		if (logger.isDebugEnabled())
			logger.debug(Messages.getString("log.applemenuhandler.openfile",
					e.getFilename()));
		File file = new File(e.getFilename());
		// A path that no longer exists is ignored without any message, and this event is never
		// marked handled.
		if (file.exists()) {
			OpenManager.initOpenStart(file);
		}
	}

	public void handleQuit(ApplicationEvent e) {
		MenuAndToolbar.EXIT
				.actionPerformed(new ActionEvent(BImSchGApplication
						.getInstance().getMainFrame(),
						ActionEvent.ACTION_PERFORMED, ""));
		e.setHandled(true);
	}
}
