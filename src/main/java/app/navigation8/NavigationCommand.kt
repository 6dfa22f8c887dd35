/*
 * Sealed base of navigation commands; DestinationCommand carries a destination, an optional
 * popUpTo class and a shared-element slot.
 */
package app.navigation8

import android.os.Parcelable
import kotlin.reflect.KClass

sealed interface NavigationCommand {

	class DestinationCommand<Destination : Parcelable>(
		val popUpTo: KClass<out Destination>?,
		val destination: Destination
	) : NavigationCommand, SharedElementHolder by createSharedElementHolder()
}
