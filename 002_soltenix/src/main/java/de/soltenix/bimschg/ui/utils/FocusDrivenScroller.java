package de.soltenix.bimschg.ui.utils;

import de.soltenix.bimschg.ui.components.BlattPanel;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import obnotia.administration.editors.CustomEditorPane;

/**
 * Scrolls the focused component of one BlattPanel into view. It listens to the keyboard focus
 * manager's "permanentFocusOwner" property, so it reacts only to lasting focus changes.
 */
public class FocusDrivenScroller implements PropertyChangeListener
{
  private BlattPanel parent;

  public FocusDrivenScroller(BlattPanel parent)
  {
	this.parent = parent;
  }

  public void registerFocusDrivenScroller()
  {
	/* Only one FocusDrivenScroller should listen at a time */
	unregisterPreviousFocusDrivenScroller();

	/* Register this as a PropertyChangeListener */
	KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", this);
  }

  /**
   * Removes every FocusDrivenScroller that is registered at the keyboard focus manager for the
   * permanent focus owner.
   */
  private void unregisterPreviousFocusDrivenScroller()
  {
	// The returned array is a snapshot, so listeners can be removed inside the loop. This instance
	// is removed too if it was already registered, so calling register twice never adds it twice.
	PropertyChangeListener[] currentPropertyChangeListeners = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPropertyChangeListeners("permanentFocusOwner");
	if (currentPropertyChangeListeners != null && currentPropertyChangeListeners.length > 0)
	{
	  for (int i = 0; i < currentPropertyChangeListeners.length; i++)
	  {
		if (currentPropertyChangeListeners[i] instanceof FocusDrivenScroller)
		{
		  KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", currentPropertyChangeListeners[i]);
		}
	  }
	}
  }

  /* This gets called if a component gets the permanent focus. Components on the parent's form (except editor panes) are scrolled into view. */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
	Component focused = ((Component) evt.getNewValue());

	// The new value is null when focus is cleared. Components outside the parent panel and editor
	// panes are left where they are.
	if (focused == null || !SwingUtilities.isDescendingFrom(focused, parent) || focused instanceof CustomEditorPane)
	{
	  return;
	}

	// getBounds() is relative to the component's own container, so the rectangle is converted into
	// the parent's coordinates before scrolling.
	Rectangle focusLocation = SwingUtilities.convertRectangle(focused.getParent(), focused.getBounds(), parent);
	
	((JComponent)parent.getPanel().getParent()).scrollRectToVisible(focusLocation);
  }
}
