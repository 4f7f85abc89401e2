/*
 * Renders a text component page by page into images on a background thread and shows them, scaled,
 * in a scrollable frame that has print, zoom and close actions. showPreview finds the component's
 * window, clears old pages, shows the frame and starts a thread that runs generatePreview. That
 * thread passes each rendered page to the event thread, where addPage appends a panel for it.
 * previewThread is the shared state: closePreview interrupts it and sets it to null, and a queued
 * page is only added while previewThread is still the thread that made it. Every page panel reads
 * previewScale during layout, so setScale only has to revalidate.
 */
package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.menu.PrintManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class PrintPreview {

	private JTextComponent textPane = null;
	private Container textHost = null;
	private final JPanel previewPane;
	private final JFrame previewHost;
	/**
	 * Null when no preview is running; showPreview only starts a new run while this is null, so
	 * calling it again with the frame open just replaces textPane.
	 */
	private Thread previewThread = null;
	private static final int GAP = 5;

	/**
	 * Factor from page units to screen pixels. Each zoom step multiplies or divides it by 1.1, for
	 * example 0.75 to 0.825 and back, and setScale sets no bound.
	 */
	private double previewScale = 0.75;
	
	private final Action printComponent = new AbstractAction(Messages.getString("druck.vorschau.drucken")) {
		private static final long serialVersionUID = 4153070710549737270L;

		{
			putValue(javax.swing.Action.SHORT_DESCRIPTION, Messages.getString("druck.vorschau.drucken"));
		}

		public void actionPerformed(ActionEvent e) {
			printComponent();
		}
	};
	
	private final Action zoomIn = new AbstractAction(Messages.getString("druck.vorschau.zoomin")) {
		private static final long serialVersionUID = -2475357716652385298L;

		{
			putValue(javax.swing.Action.SHORT_DESCRIPTION, Messages.getString("druck.vorschau.zoomin"));
		}

		public void actionPerformed(ActionEvent e) {

			setScale(previewScale * 1.1);
		}
	};
	private final Action zoomOut = new AbstractAction(Messages.getString("druck.vorschau.zoomout")) {
		private static final long serialVersionUID = -4127737072437637768L;

		{
			putValue(javax.swing.Action.SHORT_DESCRIPTION, Messages.getString("druck.vorschau.zoomout"));
		}

		public void actionPerformed(ActionEvent e) {

			setScale(previewScale / 1.1);
		}
	};
	private final Action closePreview = new AbstractAction(Messages.getString("druck.vorschau.schliessen")) {
		private static final long serialVersionUID = 7629263647591489137L;

		{
			putValue(javax.swing.Action.SHORT_DESCRIPTION, Messages.getString("druck.vorschau.schliessen"));
		}

		public void actionPerformed(ActionEvent e) {

			closePreview();
		}
	};

	private static final KeyStroke ESCAPE_KEY = KeyStroke.getKeyStroke((char) 27);

	/**
	 * Asks the Printable for page 0, 1, 2 and so on, each drawn into a new image the size of the
	 * page format. It stops at the first index that reports no page, on any exception, or once the
	 * thread is interrupted. The sizes are cut to whole numbers, so 595.28 becomes 595.
	 */
	private void generatePreview() {
		Printable printable = textPane.getPrintable(null, null);
		PageFormat pageFormat = ApplicationStatus.getInstance().getPageFormat();
		int width = (int) pageFormat.getWidth();
		int height = (int) pageFormat.getHeight();

		int pageIndex = 0;
		while (!Thread.currentThread().isInterrupted()) {
			// A new image is needed for every page because each panel keeps its own image.
			Image pageImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics graphics = pageImage.getGraphics();
			try {
				int result = printable.print(graphics, pageFormat, pageIndex);
				if (result != Printable.PAGE_EXISTS) {
					return;
				}
			} catch (Exception e) {
				return;
			}
			final Image pageImageFinal = pageImage;
			// Captured so the queued task can tell whether this run is still the current one.
			final Thread owner = Thread.currentThread();
			Runnable runnable = new Runnable() {
				public void run() {
					if (previewThread == owner) {
						addPage(pageImageFinal);
					}
				}
			};
			// Swing components may only be changed on the event thread. Pages already queued here
			// are dropped once previewThread no longer refers to this thread.
			SwingUtilities.invokeLater(runnable);
			pageIndex++;
		}
	}

	/**
	 * Each page panel makes its scaled copy of the image lazily, during layout.
	 */
	private void addPage(final Image pageImage) {
		JPanel page = new JPanel() {
			private static final long serialVersionUID = -8526615987803983935L;
			Image scaled = null;
			Dimension pageSize = new Dimension();

			public Dimension getPreferredSize() {
				Dimension rv;
				// For example, a 595 pixel wide page at scale 0.75 becomes 446 pixels wide.
				int w = (int) (pageImage.getWidth(null) * previewScale);
				int h = (int) (pageImage.getHeight(null) * previewScale);
				// Layout calls this often, so the image is only rescaled when the scale has
				// changed the target size.
				if (pageSize.width != w || pageSize.height != h) {
					Image sourceImage = pageImage;
					pageSize.width = w;
					pageSize.height = h;
					scaled = sourceImage.getScaledInstance(w, h, Image.SCALE_SMOOTH);
					// Adds a GAP margin on each side, so 446 becomes 456.
					setPreferredSize(new Dimension(pageSize.width + 2 * GAP, pageSize.height + 2 * GAP));
				}
				rv = super.getPreferredSize();
				return rv;
			}

			// Minimum, maximum and preferred sizes are equal so that BoxLayout does not stretch
			// the page.
			public Dimension getMinimumSize() {
				return getPreferredSize();
			}

			public Dimension getMaximumSize() {
				return getPreferredSize();
			}

			// Paints the margin in the pane's colour, then a white sheet, then the image on top.
			// The sheet shows through wherever the ARGB image stayed transparent.
			public void paintComponent(Graphics g) {
				g.setColor(previewPane.getBackground());
				g.fillRect(0, 0, pageSize.width + 2 * GAP, pageSize.height + 2 * GAP);
				g.setColor(Color.WHITE);
				g.fillRect(GAP, GAP, pageSize.width, pageSize.height);
				if (scaled != null) {
					g.drawImage(scaled, GAP, GAP, pageSize.width, pageSize.height, null);
				}
			}
		};
		previewPane.add(page);
		previewPane.revalidate();
		previewPane.repaint();
	}

	public void showPreview(JTextComponent component) {
		if (component == null) {
			throw new IllegalArgumentException("text component required");
		}

		textPane = component;

		if (previewThread == null) {
			textHost = textPane.getParent();
			// Walks up to the enclosing Window. If the component is not in a visible window, no
			// preview opens.
			while ((textHost != null) && !(textHost instanceof Window)) {
				textHost = textHost.getParent();
			}
			if ((textHost != null) && textHost.isVisible()) {
				// Clears pages left over from an earlier run.
				previewPane.removeAll();
				previewHost.setVisible(true);
				previewThread = new Thread(new Runnable() {
					public void run() {
						generatePreview();
					}
				});
				previewThread.start();
			}
		}
	}

	/**
	 * Interrupting the thread stops the render loop at its next check, and clearing the field
	 * makes any pages already queued skip addPage. With no run active, the call does nothing.
	 */
	public void closePreview() {
		if (previewThread != null) {
			previewThread.interrupt();
			previewThread = null;
			previewHost.dispose();
		}
	}

	/**
	 * Builds print attributes from the stored page format and prints the text with a dialog. Only
	 * if the job goes ahead is the page format, read back from the attributes, stored again. A
	 * PrinterException just ends the call.
	 */
	public void printComponent() {
		if (textPane != null) {
			try {
				PrinterJob printJob = PrinterJob.getPrinterJob();
				PrintRequestAttributeSet printAttr = PrintManager.getPrintRequestAttributeSet(printJob, ApplicationStatus
						.getInstance().getPageFormat());
				boolean ok = textPane.print(null, null, true, null, printAttr, true);
				if (ok) {
					ApplicationStatus.getInstance().setPageFormat(PrintManager.getPageFormat(printAttr));
				}
			} catch (PrinterException e) {
				return;
			}
		}
	}

	public void setScale(double scale) {
		previewScale = scale;
		previewPane.revalidate();
		previewPane.repaint();
	}

	public void deletePreview() {
		closePreview();
		previewHost.dispose();
	}

	public PrintPreview() {

		previewPane = new JPanel();
		previewPane.setLayout(new BoxLayout(previewPane, BoxLayout.Y_AXIS));
		// WHEN_FOCUSED means Escape closes the preview only while previewPane has the focus.
		previewPane.registerKeyboardAction(closePreview, ESCAPE_KEY, JComponent.WHEN_FOCUSED);

		JToolBar previewBar = new JToolBar();
		previewBar.setRollover(true);

		previewBar.add(printComponent);
		previewBar.addSeparator(new Dimension(10, 1));

		previewBar.add(zoomIn);
		previewBar.add(zoomOut);
		previewBar.addSeparator(new Dimension(10, 1));

		previewBar.add(closePreview);

		previewHost = new JFrame(Messages.getString("druck.vorschau")) {
			private static final long serialVersionUID = 7476913841634457697L;

			// Closing the frame from the window also goes through closePreview, so the render
			// thread is stopped as well.
			protected void processWindowEvent(WindowEvent e) {
				super.processWindowEvent(e);
				if (e.getID() == WindowEvent.WINDOW_CLOSING) {
					closePreview();
				}
			}
		};
		JPanel content = new JPanel();
		content.setLayout(new BorderLayout());
		content.add(previewBar, BorderLayout.NORTH);
		content.add(new JScrollPane(previewPane), BorderLayout.CENTER);

		previewHost.getContentPane().add(content);
		// Starts at 600 by 600 pixels, centred on the screen.
		previewHost.setBounds(0, 0, 600, 600);
		previewHost.setLocationRelativeTo(null);

	}

}
