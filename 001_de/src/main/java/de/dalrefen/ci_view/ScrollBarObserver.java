package de.dalrefen.ci_view;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollPane;

/**
 * Watches the size of a scrolled view and lays the scroll pane out again when it changes, so the
 * scroll bars follow the view.
 */
public class ScrollBarObserver extends ComponentAdapter {

	private final JScrollPane scroller;

	public ScrollBarObserver(JScrollPane _scroller) {
		this.scroller = _scroller;
	}

	@Override
	public void componentResized(ComponentEvent _e) {
		this.scroller.revalidate();
		this.scroller.repaint();
	}
}
