package de.dalrefen.directory_service;

/**
 * {@link DirectoryService} specific Errors
 * 
 * 
 */
public enum DirectoryServiceError
{
    /**
     * Constants serve as keys of DirectoryServiceException, and their names appear in its message
     * as "Errorcode: NAME", so renaming one changes the reported text. INTERNET_CONNECT and
     * DB_NO_CONNECTION have no description, so their use is defined only by the code that throws
     * them.
     */
    INTERNET_CONNECT,
    /** The actual user already exists on platform but is blocked (is_archived) */
    REGISTER_ACCOUNT_IS_BLOCKED,
    /** The actual user should exist on the platform but doesnt. */
    REGISTER_GENERAL_ERROR,
    /** On delete(the welding on other modules is not up-to-date). */
    REGISTER_NOT_UPTODATE,
    /** The Changedb could not be reached. */
    REGISTER_ERROR_DB,
    /** The UserID you provided was not found. */
    REGISTER_USERID_IS_UNKNOWN,
    /** The Filter-ID is not valid. */
    REGISTER_INVALID_FILTER_ID,
    /**
     * The TCPServer thinks you dont have the correct private key(Id is known
     * but publickey is different).
     */
    REGISTER_AUTHENTIFICATION_FAILED,
    /** The TCPServer or the Changedb couldnt be reached. */
    REGISTER_INTERNET_CONNECT,
    DB_NO_CONNECTION,
    /**
     * cannot create the directory that is used for temporary storage while
     * running.
     */
    COULDNT_CREATE_DIRECTORY,
    /** Could not read from the store that contains the distributionlists */
    COULDNT_READ_DISTLISTSTORAGE,

    /**
     * Could not write to the store that contains the distributionlists. the
     * owner of the process needs wirte and read/write on the dist folder!
     */
    COULDNT_WRITE_DISTLISTSTORAGE,
    /** A UserID-search returns more than 1 results. Should never happen! */
    REGISTER_TO_MANY_RESULTS,

    /**
     * The Encr. key or the Signature key doesnt correspond to the sent cert
     * (ONLY FOR UPDATE-METHOD)
     */
    KEY_CONFLICT;
}
