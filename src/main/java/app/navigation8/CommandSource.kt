package app.navigation8

import kotlinx.coroutines.flow.Flow as Sink

interface CommandSource {

	/**
	 * NavigationDispatcher exposes its command channel through this property.
	 */
	val source: Sink<NavigationCommand>
}
