package app.navigation8

import android.os.Parcelable
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import kotlinx.coroutines.flow.MutableSharedFlow as Flow
import flow.createChannel
import kotlin.reflect.KClass

class NavigationDispatcher<Destination : Parcelable> :
	NavigationCommands<Destination>, CommandSource, Loggable by LoggerFactory.create() {

	/**
	 * Holds up to 64 pending commands. When it is full, tryEmit returns false and the command is
	 * dropped after logging.
	 */
	private val commands: Flow<NavigationCommand> =
		createChannel(capacity = 64)

	override val source: Flow<NavigationCommand>
		get() = commands

	override fun navigateBack() {
		// A false result means the command was not queued. It is only logged, never retried.
		if (!source.tryEmit(NavigateBack())) {
			Logger2.e(loggerTag, "Failed to emit navigation command to open previous screen")
		}
	}

	override fun popUpTo(screenRoute: String, isInclusive: Boolean) {
		if (!source.tryEmit(PopUpTo(screenRoute, isInclusive))) {
			Logger2.e(loggerTag, "Failed to emit navigation command to pop up to the screen ${screenRoute}")
		}
	}

	override fun navigateToMain() {
		if (!source.tryEmit(NavigateToMain())) {
			Logger2.e(loggerTag, "Failed to emit navigation command to go to the main screen")
		}
	}

	override fun forwardTo(
		destination: Destination,
		popUpTo: KClass<out Destination>?,
		sharedElement: SharedElement?
	) {
		// The shared element is attached before emitting, but it is weakly held and may be gone
		// when the command is read.
		if (!source.tryEmit(NavigationCommand.DestinationCommand(popUpTo, destination).withSharedElement(sharedElement))
		) {
			Logger2.e(loggerTag, "Failed to emit navigation command to open destination: ${destination}")
		}
	}
}
