package de.dalrefen.observable_server;

import java.util.List;

/**
 * A server whose services can be observed; the services are described by {@link ServiceData}.
 */
public interface ObservableServer {

	/**
	 * @return the services of this server, first the main service
	 */
	List<? extends ServiceData> getServices();
}
