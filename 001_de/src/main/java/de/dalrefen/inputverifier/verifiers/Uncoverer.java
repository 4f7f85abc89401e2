package de.dalrefen.inputverifier.verifiers;

import de.dalrefen.inputverifier.InputVerifier;

/**
 * This interface needs to be implemented, for uncovering a component, so
 * that the user can see the element that is inspected by the given verifier,
 * e.g. by opening the corresponding tab, selecting or focusing the element.
 */
public interface Uncoverer {

	/**
	 * Uncovers the component that is inspected by the given verifier.
	 * 
	 * @param _iv
	 *            - The verifier whose component is to be uncovered.
	 */
	public abstract void uncover(InputVerifier _iv);
}
