package de.dalrefen.dbm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Small JDBC connection pool. getConnection hands out a free pooled connection or opens a new one
 * while fewer than maxConnections are in use; otherwise it waits until one is freed.
 */
public class DBConnectionManager {

	/** how long getConnection waits for a free connection */
	private static final long WAIT_MILLIS = 30000L;

	private final String url;
	private final Properties props = new Properties();
	private final int maxConnections;
	private final List<Connection> free = new ArrayList<Connection>();
	private int inUse;

	public DBConnectionManager(DBType _type, String _host, String _port, String _db,
			String _user, String _password, int _maxConnections) {
		this.url = _type.getURL(_host, _port, _db);
		if (_user != null) {
			this.props.setProperty("user", _user);
		}
		if (_password != null) {
			this.props.setProperty("password", _password);
		}
		this.maxConnections = _maxConnections < 1 ? 1 : _maxConnections;
	}

	public synchronized Connection getConnection() throws SQLException {
		long end = System.currentTimeMillis() + WAIT_MILLIS;
		while (true) {
			while (!this.free.isEmpty()) {
				Connection c = this.free.remove(this.free.size() - 1);
				if (!c.isClosed()) {
					this.inUse++;
					return c;
				}
			}
			if (this.inUse < this.maxConnections) {
				Connection c = DriverManager.getConnection(this.url, this.props);
				this.inUse++;
				return c;
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				throw new SQLException("no free connection to " + this.url);
			}
			try {
				wait(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new SQLException("interrupted while waiting for a connection", e);
			}
		}
	}

	/**
	 * Gives a connection back to the pool.
	 */
	public synchronized void freeConnection(Connection _conn) {
		if (_conn == null) {
			return;
		}
		this.inUse--;
		this.free.add(_conn);
		notifyAll();
	}

	/**
	 * Closes all free connections.
	 */
	public synchronized void freeAll() {
		for (Connection c : this.free) {
			try {
				c.close();
			} catch (SQLException e) {
				// ignore
			}
		}
		this.free.clear();
	}
}
