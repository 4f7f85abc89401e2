package de.dalrefen.dbm;

/**
 * Database types the {@link DBConnectionManager} connects to. The constant names are the values a
 * sync module hands in (see SyncModule.getDBType()), so they must keep their spelling.
 */
public enum DBType {
	/** Oracle (thin driver) */
	Oracle,
	/** Java DB / Apache Derby, embedded without a host, network client with one */
	JavaDB,
	/** PostgreSQL */
	postgres;

	/**
	 * Builds the JDBC URL for this database type.
	 */
	String getURL(String _host, String _port, String _db) {
		boolean noHost = _host == null || _host.isEmpty();
		String hostPort = noHost ? "" : _host + ((_port == null || _port.isEmpty()) ? "" : ":" + _port);
		switch (this) {
		case Oracle:
			return "jdbc:oracle:thin:@" + hostPort + ":" + _db;
		case JavaDB:
			return noHost ? "jdbc:derby:" + _db : "jdbc:derby://" + hostPort + "/" + _db;
		default:
			return "jdbc:postgresql://" + hostPort + "/" + _db;
		}
	}
}
