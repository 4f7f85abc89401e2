package de.dalrefen.directory_service;

/**
 * Interface for normal Users
 * 
 * 
 */
public interface DSUser
{
    public String getUserID();

    /**
     * Supplies the cipher, private key and certificate used for this user.
     */
    public DirectoryService.Cipherer getCipherer();
};
