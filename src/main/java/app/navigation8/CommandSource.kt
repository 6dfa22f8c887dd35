/*
 * Exposes navigation commands as a Flow for a consumer to collect.
 */
package app.navigation8

import kotlinx.coroutines.flow.Flow

interface CommandSource {

	val source: Flow<NavigationCommand>
}
