/*
 * Declares the one accessor through which an implementing object hands out its Listen.
 */
package de.soltenix.bimschg.list;

public interface ListenContainer {

  Listen getListen();
}
