package app.navigation8

import kotlinx.coroutines.flow.SharedFlow as Sink

interface CommandSource {

	/**
	 * NavigationDispatcher exposes its command channel through this property.
	 */
	val source: Sink<NavigationCommand>
}
