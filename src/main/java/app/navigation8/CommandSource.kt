package app.navigation8

import flow.Sink

interface CommandSource {

	/**
	 * NavigationDispatcher exposes its command channel through this property.
	 */
	val source: Sink<NavigationCommand>
}
