/*
 * Key constant for the address book's transaction ID.
 */
package de.dalrefen.directory_service.addressbook;

public enum AddressbookKey {
    TRANSACTION_ID;
}
