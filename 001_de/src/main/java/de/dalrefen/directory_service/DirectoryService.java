/*
 * Declares the client contract of a directory service: online searches over DSEntry records
 * narrowed by a DSEntryFilter, lookups of single entries and of the blocked state, account sync,
 * and the register operations that create, update or delete a user's account and business card.
 * Each call takes a DSUser, whose Cipherer carries the cipher, RSA private key and certificate,
 * and failures surface as DirectoryServiceException carrying a DirectoryServiceError.
 */
package de.dalrefen.directory_service;

import de.dalrefen.bos_dialogs.HelpAccess;
import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.observable_server.ObservableServer;
import de.dalrefen.observable_server.ServiceData;

import java.io.IOException;
import java.security.interfaces.RSAPrivateKey;
import java.util.List;
import java.util.prefs.Preferences;

import javax.crypto.Cipher;
import javax.swing.JFrame;

/**
 * Server, der ein Jobxchange-basiertes Adressbuch von Nutzern speichert und
 * abgleicht.
 * 
 * 
 */
public interface DirectoryService extends ObservableServer
{
    /**
     * Plain holder with public, mutable fields and no checks; callers fill and read them directly.
     */
    class Cipherer
    {
        public Cipher cipher;
        public RSAPrivateKey privateKey;
        public Certificate cert;
    };

    class DialogResult
    {
        /**
         * Users picked in a dialog, returned together with the choice value.
         */
        public List<GUser<?>> resultList;
        // ein Auswahl-int, wird nur von einigen Header benutzt...
        public int choice;
    };

    public DSType getType();

    AddressBook getAddressBook();

    List<DSEntry> searchOnline(DSUser _user, BCSearch _search,
            DSEntryFilter _filter) throws DirectoryServiceException;

    public abstract void showInfoDialog(JFrame _frame, HelpAccess _help,
            String _delContactsInfoDialog,
            String _deleteContactsInfoDialogText, Preferences _prefs);

    public abstract String getVersion() throws IOException;

    public abstract void syncAccounts(final DSUser _user)
            throws DirectoryServiceException;

    public abstract boolean isBlocked(final DSUser _user, String _userid)
            throws DirectoryServiceException;

    public abstract DSEntry getDSEntry(final DSUser _user, String _id)
            throws DirectoryServiceException;

    // REGISTER OPERATIONS!
    public abstract boolean createAccount(DSUser _user,
            de.dalrefen.businesscard.BusinessCard _businesscard,
            ServiceData _data)
            throws DirectoryServiceException;

    public abstract boolean updateBusinessCard(DSUser _user,
            de.dalrefen.businesscard.BusinessCard _businesscard,
            ServiceData _data)
            throws DirectoryServiceException;

    /**
     * Receives the previous Cipherer next to the DSUser, so the old and the current key material
     * are both at hand.
     */
    public abstract boolean updateCertificate(DSUser _user, Cipherer _oldCipher,
            de.dalrefen.businesscard.BusinessCard _businesscard,
            ServiceData _data)
            throws DirectoryServiceException;

    public abstract boolean deleteAccount(DSUser _user)
            throws DirectoryServiceException;
}
