/*
 * Distribution-list fields, each with a display label looked up by constant name in a resource
 * bundle named after this class, and an SQL column name in qualified and short form.
 */
package de.dalrefen.directory_service.addressbook;

import java.util.ResourceBundle;

public enum DLKey {
    NAME("account.Name", "Name"),
    USER_ID("account.UserID", "UserID"),
    DESC("account.Desc","Desc");

    /**
     * Loaded when the class initializes; a missing bundle makes initialization fail.
     */
    private static final ResourceBundle b = ResourceBundle
        .getBundle(DLKey.class.getName());
    private final String sqlTableAndColumnName;
    private final String sqlColumnName;

    private DLKey(String _sqlColumnName, String _tmpSQLColumnName) {
        this.sqlTableAndColumnName = _sqlColumnName;
        this.sqlColumnName = _tmpSQLColumnName; 
    }

    public String getViewString() {
        return b.getString(name());
    }

    /**
     * True gives the short name and false the qualified one, e.g. USER_ID gives "UserID" or
     * "account.UserID".
     */
    public String getSQLColumnName(boolean _short) {
        return _short ? this.sqlColumnName : this.sqlTableAndColumnName;
    }
}
