package de.dalrefen.bos_dialogs;

/**
 * Access to the online help of the application. The dialogs only hand it on; the application
 * supplies the implementation.
 */
public interface HelpAccess {
}
