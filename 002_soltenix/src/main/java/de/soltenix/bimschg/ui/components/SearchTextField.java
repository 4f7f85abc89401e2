/*
 * A bound text field that opens a SearchWindow on double-click. It loads the Datalist for its
 * ListType from a fresh Listen over the application's current Antrag, and passes on the binding
 * target, selection column, multiple-choice flag, footnote text and the caller/after callback. All
 * constructors chain down to the nine-argument one. The helpID overload also registers context
 * help and the main frame's help focus listener. While the window is being built, the top-level
 * glass pane shows a wait cursor.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.Listen;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Method;

import javax.help.CSH;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;

public class SearchTextField extends FeldTextField implements MouseListener {
	private static final long serialVersionUID = 1670412700947006129L;
	/**
	 * 0 - key, 1 - value
	 */
	private int selectIndex;
	/**
	 * Target for after; both are handed unchanged to SearchWindow, which calls after on caller
	 * when a button other than Clear closes the window, and a null after means no callback.
	 */
	private Object caller;
 	private Method after;
	/**
	 * When true, SearchWindow appends each double-clicked value comma-separated instead of
	 * replacing the field text.
	 */
	private boolean multipleChoices;
	private ListType listType;

	public SearchTextField(final ListType listType, final Object boundParent, final String boundProperty,
			final int columns, final boolean multipleChoices,
			final int selectIndex, final String helpID, final Object caller, final Method after) {
		// Builds the field first, then adds context help only for a non-null, non-empty helpID.
		this(listType, boundParent, boundProperty, columns, multipleChoices, selectIndex, caller, after);
		if (helpID != null && helpID.length() > 0) {
			CSH.setHelpIDString(this, helpID);
			// Requires the application's main frame to be a MainFrame, otherwise this cast throws.
			addFocusListener(((MainFrame)BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
		}
	}
	
	public SearchTextField(final ListType listType, final Object boundParent, final String boundProperty,
			final int columns, final boolean multipleChoices,
			final int selectIndex, final String helpID) {
		this(listType, boundParent, boundProperty, columns, multipleChoices, selectIndex, helpID, null, null);
	}

	public SearchTextField(final ListType listType, final Object boundParent, final String boundProperty,
			final int columns, final boolean multipleChoices,
			final int selectIndex, final Object caller, final Method after) {
		// Fields created through this overload are always editable.
		this(listType, boundParent, boundProperty, columns, true, multipleChoices, selectIndex, caller, after);
	}
	public SearchTextField(final ListType listType, final Object boundParent, final String boundProperty,
			final int columns, final boolean multipleChoices,
			final int selectIndex) {
		this(listType, boundParent, boundProperty, columns, true, multipleChoices, selectIndex, null, null);
	}
	
	public SearchTextField(final ListType listType, final Object boundParent,
			final String boundProperty, final int columns,
			final boolean editable, final boolean multipleChoices,
			final int selectIndex) {
		this(listType, boundParent, boundProperty, columns, editable, multipleChoices, selectIndex, null, null);
	}

	public SearchTextField(final ListType listType, final Object boundParent,
			final String boundProperty, final int columns,
			final boolean editable, final boolean multipleChoices,
			final int selectIndex, final Object caller, final Method after) {
		super(boundParent, boundProperty, columns, editable);

		// The field listens to its own clicks; only mouseClicked does anything.
		addMouseListener(this);
		this.multipleChoices = multipleChoices;
		this.listType = listType;
		this.selectIndex = selectIndex;
		setToolTipText(Messages.getString("searchwindow.tooltip"));
		this.caller = caller;
		this.after = after;
		
		setBackground(new Color(61, 191, 17));		
	}
	
	@Override
	public void mouseClicked(MouseEvent me) {

		/*
		 * Doppelklick, löst Suchfenster aus
		 */
		if (me.getClickCount() == 2) {

			// The field must sit in a RootPaneContainer window, whose glass pane carries the wait
			// cursor while the list is loaded and the window built.
			RootPaneContainer mainFrame = (RootPaneContainer) getTopLevelAncestor();
			Component gp = mainFrame.getGlassPane();
			gp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			gp.setVisible(true);

			Thread.yield();
			try {
				// The list is fetched again on every double-click; nothing is kept between clicks.
				Listen ql = new Listen(BImSchGApplication.getInstance().getCurrentAntrag());
				Datalist list = ql.getList(listType);

				String footnoteText = getFootnoteText(listType);

				SearchWindow frame = new SearchWindow(getBoundParent(), getBoundProperty(), list,
						multipleChoices, selectIndex, listType, caller, after, footnoteText);
				frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
				// An empty footnote gives 540x720; otherwise 840 leaves room for the 120-pixel
				// footnote pane that SearchWindow adds below the table (720 + 120).
				if (footnoteText.isEmpty()) {
					frame.setSize(new Dimension(540, 720));
				} else {
					frame.setSize(new Dimension(540, 840));
				}

				// Types without a title key get a fixed literal title.
				if (listType == ListType.CAS)
					frame.setTitle(Messages.getString("searchwindow.title.cas"));
				else if (listType == ListType.AVV)
					frame.setTitle(Messages.getString("searchwindow.title.avv"));
				else if (listType == ListType.KRWG)
					frame.setTitle(Messages.getString("searchwindow.title.krwg"));
				else
					frame.setTitle("Suchfenster ELiA");
				// A JFrame's setVisible does not block, so the finally block resets the glass pane
				// as soon as the window is shown, not when it closes.
				frame.setVisible(true);
			} finally {
				// Also runs when loading the list or building the window throws, so the wait
				// cursor is always removed.
				gp.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				gp.setVisible(false);
				Thread.yield();
			}
		}

	}

	/**
	 * Ermittelt bei geöffnetem Such-Fenster den Text, welcher am unteren Rand des Fensters
	 * eingefügt werden muss.
	 */
	private String getFootnoteText(ListType listType) {

		// Types other than AVV, CAS and KRWG get no footnote, which mouseClicked turns into the
		// smaller window; listType must be non-null, since equals is called on it.
		String footnoteText = "";

		if (listType.equals(ListType.AVV)) {
			footnoteText = Messages.getString("searchwindow.footnote.avv");
		}
		else if (listType.equals(ListType.CAS)) {
			footnoteText = Messages.getString("searchwindow.footnote.cas");
		}
		else if (listType.equals(ListType.KRWG)) {
			footnoteText = Messages.getString("searchwindow.footnote.krwg");
		}

		return footnoteText;
	}

	/**
	 * The remaining MouseListener callbacks do nothing.
	 */
	public void mouseEntered(MouseEvent me) {
	}

	public void mouseExited(MouseEvent me) {
	}

	public void mousePressed(MouseEvent me) {
	}

	public void mouseReleased(MouseEvent me) {
	}


}
