package obnotia.administration.editors;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyledDocument;

/**
 * The editing pane inside HTMLEditor. It can wrap paragraph lines always on the visible body
 * width and can mark the end of every paragraph with a pilcrow.
 */
public class CustomEditorPane extends JEditorPane {

	private static final long serialVersionUID = -2960715340658361337L;

	private boolean wrapParagraphLinesAlwaysOnBodySize = false;
	private boolean showParagraphs = false;

	public boolean isWrapParagraphLinesAlwaysOnBodySize() {
		return wrapParagraphLinesAlwaysOnBodySize;
	}

	public void setWrapParagraphLinesAlwaysOnBodySize(boolean wrap) {
		this.wrapParagraphLinesAlwaysOnBodySize = wrap;
		revalidate();
	}

	public void setShowParagraphs(boolean showParagraphs) {
		this.showParagraphs = showParagraphs;
		repaint();
	}

	/**
	 * With wrapping on body size the lines always break at the visible width, so no horizontal
	 * scrolling happens.
	 */
	public boolean getScrollableTracksViewportWidth() {
		if (wrapParagraphLinesAlwaysOnBodySize) return true;
		return super.getScrollableTracksViewportWidth();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (!showParagraphs || !(getDocument() instanceof StyledDocument)) return;
		StyledDocument doc = (StyledDocument) getDocument();
		int ascent = g.getFontMetrics().getAscent();
		int pos = 0;
		// One mark after the last character of each paragraph, the paragraph's own newline.
		while (pos <= doc.getLength()) {
			Element paragraph = doc.getParagraphElement(pos);
			int end = paragraph.getEndOffset();
			try {
				Rectangle2D r = modelToView2D(Math.max(end - 1, 0));
				if (r != null) {
					Rectangle b = r.getBounds();
					g.drawString("\u00b6", b.x + 1, b.y + ascent);
				}
			} catch (BadLocationException e) {
				// outside the document: nothing to mark
			}
			if (end <= pos) break;
			pos = end;
		}
	}

}
