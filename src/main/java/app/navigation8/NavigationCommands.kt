/*
 * Navigation actions that callers issue; Destination is contravariant, so an implementation for a
 * supertype also accepts its subtypes.
 */
package app.navigation8

import android.os.Parcelable
import kotlin.reflect.KClass

interface NavigationCommands<in Destination : Parcelable> {

	fun navigateBack()

	/**
	 * back and finish both only call navigateBack.
	 */
	fun back() = navigateBack()

	fun popUpTo(screenRoute: String, isInclusive: Boolean = false)

	fun navigateToMain()

	fun forwardTo(
		destination: Destination,
		popUpTo: KClass<out Destination>? = null,
		sharedElement: SharedElement? = null
	)

	/**
	 * Equivalent to forwardTo with popUpTo left null.
	 */
	fun navigate(destination: Destination, sharedElement: SharedElement? = null) =
		forwardTo(destination, sharedElement = sharedElement)

	fun finish() = navigateBack()
}
