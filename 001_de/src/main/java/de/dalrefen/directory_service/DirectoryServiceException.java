package de.dalrefen.directory_service;

import java.util.Map;

/**
 * An exception that returns specific errors in the directory service
 * 
 * 
 */
public class DirectoryServiceException extends Exception
{

    private static final long serialVersionUID = 1L;

    /**
     * Always set; replacements stays null unless the three-argument constructor is used.
     */
    private DirectoryServiceError key;
    private Map<String, String> replacements;

    /**
     * create a new exception
     * 
     * @param _key
     *            a identifying key.
     * @param _cause
     *            a specific exception that caused the problem
     */
    public DirectoryServiceException(DirectoryServiceError _key, Throwable _cause)
    {
        // The message holds only the code, e.g. "Errorcode: KEY_CONFLICT".
        super("Errorcode: " + _key, _cause);
        key = _key;
    }

    /**
     * create a new exception
     * 
     * @param _key
     *            a identifying key
     * @param _message
     *            a description
     */
    public DirectoryServiceException(DirectoryServiceError _key, String _message)
    {
        // No cause is recorded and the code does not appear in the message.
        super(_message, null);
        key = _key;
    }

    public DirectoryServiceException(DirectoryServiceError _key,
            Throwable _cause, Map<String, String> _replacements)
    {
        super("Errorcode: " + _key, _cause);
        replacements = _replacements;
        key = _key;
    }

    public Map<String, String> getReplacements()
    {
        // May be null.
        return replacements;
    }

    public DirectoryServiceError getError()
    {
        return key;
    }
}
