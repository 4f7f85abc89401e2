package de.dalrefen.observable_server;

import java.io.Serializable;
import java.net.URI;

/**
 * Data of one service offered by an {@link ObservableServer}: its address.
 */
public class ServiceData implements Serializable {

	private static final long serialVersionUID = 1L;

	private final URI uri;

	public ServiceData(URI _uri) {
		this.uri = _uri;
	}

	public URI getURI() {
		return this.uri;
	}

	@Override
	public String toString() {
		return String.valueOf(this.uri);
	}
}
