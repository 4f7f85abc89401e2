/*
 * Modes of the address book dialog, passed to ABDialog by showABDialog.
 */
package de.dalrefen.directory_service.addressbook;

public enum ABMode {
    CHOOSE, VIEW;
}
