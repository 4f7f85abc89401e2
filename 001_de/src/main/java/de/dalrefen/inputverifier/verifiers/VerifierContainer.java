package de.dalrefen.inputverifier.verifiers;

import de.dalrefen.inputverifier.InputVerifier;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Composite verifier that forwards calls to its children, in insertion order, and re-fires their
 * valid-state changes as its own.
 */
public class VerifierContainer
implements InputVerifier, ChangeListener {

	private List<InputVerifier> verifiers;
	private Uncoverer uncoverer;
	private InputVerifier parent;
	protected final EventListenerList listenerList;

	public VerifierContainer(Uncoverer _uncoverer) {
		uncoverer = _uncoverer;
		verifiers = new LinkedList<>();
		listenerList = new EventListenerList();

	}

	@Override
	public void initFromProperty() {

		for (InputVerifier iv : verifiers) {
			iv.initFromProperty();
		}
	}

	@Override
	public void setMandatory(boolean _flag) {
		for (InputVerifier iv : verifiers) {
			iv.setMandatory(_flag);
		}
	}

	@Override
	public boolean isMandatory() {
		// True if any child is mandatory; an empty container is not mandatory.
		for (InputVerifier iv : verifiers) {
			if (iv.isMandatory()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public JLabel getPlaceholder() {
		// A container has no placeholder or property key of its own; setPropertyKey is ignored.
		return null;
	}

	@Override
	public void setPropertyKey(String _propertyKey) {
	}

	@Override
	public String getPropertyKey() {
		return null;
	}

	/**
	 * Adds an <code>InputVerifier</code> to this container.
	 *
	 * @param _iv the verifier to add
	 */
	@Override
	public void add(InputVerifier _iv) {
		verifiers.add(_iv);
		_iv.setParent(this);
		// Registering as listener is what lets a child's change reach this container's listeners
		// through stateChanged; remove undoes both links.
		_iv.addValidChangeListener(this);
	}

	
	/**
	 * Determines the first <code>InputVerifier</code> with the name
	 * <code>verifierName</code>, searching the whole tree starting at
	 * its topmost parent. If no such verifier could be found
	 * <code>null</code> is returned.
	 *
	 * @param verifierName the name to search for
	 * @return the verifier or null if no verifier is found
	 */
	@Override
	public InputVerifier find(String verifierName) {
		if (verifierName == null) {
			return null;
		}
		if (getParent() != null) {
			// Climbs to the topmost container first, so any node in the tree finds the same
			// verifier for a name.
			return getParent().find(verifierName);
		}
		return get(verifierName);
	}

	
	/**
	 * Determines down the tree of <code>InputVerifier</code>s
	 * after a verifier specified by its <code>verifierName</code>.
	 *
	 * @return the <code>InputVerifier</code> or <code>null</code>
	 * if none found.
	 */
	@Override
	public InputVerifier get(String verifierName) {

		// Depth-first in insertion order; only children are matched, so the container itself is
		// never returned by name.
		for (InputVerifier iv : verifiers) {
			InputVerifier ivResult = iv.get(verifierName);
			if (ivResult != null) {
				return ivResult;
			}
		}
		return null;
	}

	
	/**
	 * Provides an <Code>Iterator</Code> to iterate over the contained <code>InputVerifiers</code>.
	 * @return an <Code>Iterator</Code> to iterate over the contained <code>InputVerifiers</code>.
	 */
	@Override
	public Iterator<InputVerifier> iterator() {
		// Read-only view, so calling remove on the iterator throws UnsupportedOperationException;
		// use remove(InputVerifier) to detach a child.
		Collection<InputVerifier> result = Collections.unmodifiableCollection(verifiers);
		return result.iterator();
	}

	
	/**
	 * Removes <code>_iv</code> from the container.
	 * @param _iv the <code>Inputverifier</code> to remove
	 */
	@Override
	public void remove(InputVerifier _iv) {
		verifiers.remove(_iv);
		_iv.setParent(null);
		_iv.removeValidChangeListener(this);
	}

	@Override
	public void setParent(InputVerifier _parent) {
		parent = _parent;
	}

	@Override
	public InputVerifier getParent() {
		return this.parent;
	}

	
	/**
	 * Will verify all contained verifiers as complete as possible.
	 * @param _all if true do not stop verification on first failed
	 * verifier
	 * @return true if all verified
	 */
	@Override
	public boolean verify(boolean _all) {

		boolean allVerified = true;
		for (InputVerifier iv : verifiers) {
			boolean verified = iv.verify(_all);
			// With _all false the loop stops at the first failure and later verifiers are not run.
			if (!_all) {
				if (!verified) {
					return false;
				}
			}
			allVerified &= verified;
		}
		return allVerified;
	}

	
	@Override
	public boolean isValid() {
		// An empty container counts as valid.
		for (InputVerifier iv : verifiers) {
			if (!iv.isValid()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public InputVerifier getFirstInvalid() {

		// Only invalid children are descended into; if one yields no invalid verifier, the search
		// moves on to the next child.
		for (InputVerifier iv : verifiers) {
			if (!iv.isValid()) {
				InputVerifier iv2 = iv.getFirstInvalid();
				if (iv2 != null) {
					return iv2;
				}
			}
		}
		return null;

	}

	
	/**
	 * Sets the cursor on the first invalid verifier.
	 * Will be done after all pending swing operations
	 * are done.
	 */
	@Override
	public void setFocused() {

		for (final InputVerifier iv : verifiers) {
			if (!iv.isValid()) {
				// Uncovering happens at once, but focusing is deferred until pending Swing events
				// are processed; only the first invalid child is handled.
				if (iv.getUncoverer() != null) {
					iv.getUncoverer().uncover(iv);
				}
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						iv.setFocused();
					}
				});
				return;
			}
		}

	}

	@Override
	public void setUncoverer(Uncoverer _uncoverer) {
		uncoverer = _uncoverer;
	}

	@Override
	public Uncoverer getUncoverer() {
		return uncoverer;
	}

	/**
	 * A container has no single component, so both reference getters throw.
	 */
	@Override
	public JComponent getReference() {
		throw new UnsupportedOperationException("no meaningful implementation");
	}

	@Override
	public JComponent getReferenceLabel() {
		throw new UnsupportedOperationException("no meaningful implementation");
	}

	
	/**
	 * Will lock all contained verifiers.
	 */
	@Override
	public void lockAccess() {
		for (InputVerifier iv : verifiers) {
			iv.lockAccess();
		}

	}

	
	/**
	 * Will unlock all contained verifiers.
	 */
	@Override
	public void unlockAccess() {
		for (InputVerifier iv : verifiers) {
			iv.unlockAccess();
		}

	}

	@Override
	public String getErrorMessage() {
		// Returns the first non-null child message in insertion order.
		for (InputVerifier iv : verifiers) {
			String errorMessage = iv.getErrorMessage();
			if (errorMessage != null) {
				return errorMessage;
			}
		}
		return null;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		fireValidChanged();
	}

	@Override
	public void addValidChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
	}

	@Override
	public void removeValidChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	/**
	 * Notify all listeners that have registered interest for
	 * notification on this event type.
	 *
	 * @see EventListenerList
	 */
	protected void fireValidChanged() {
		// The event source is this container, not the child that changed.
		ChangeEvent e = new ChangeEvent(this);
		// Guaranteed to return a non-null array
		ChangeListener[] listeners = listenerList.getListeners(ChangeListener.class);

		for (ChangeListener l : listeners) {
			l.stateChanged(e);
		}
	}
}
