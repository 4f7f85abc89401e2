/*
 * Callbacks that receive an int position when a Blatt is added or removed.
 */
package de.soltenix.bimschg.util;

public interface BlattListener {
    public void blattAdded(int position);
    public void blattRemoved(int position);
}
