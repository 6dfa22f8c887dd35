package app.navigation8

import android.os.Parcelable
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import flow.createChannel
import kotlin.reflect.KClass

class NavigationDispatcher<Destination : Parcelable> :
	NavigationCommands<Destination>, CommandSource, Loggable by LoggerFactory.create() {

	/**
	 * Holds up to 64 pending commands. When it is full, trySend fails and the command is
	 * dropped after logging.
	 */
	private val commands: Channel<NavigationCommand> =
		createChannel(capacity = 64)

	override val source: Flow<NavigationCommand>
		get() = commands.receiveAsFlow()

	override fun navigateBack() {
		// A false result means the command was not queued. It is only logged, never retried.
		if (!commands.trySend(NavigateBack()).isSuccess) {
			Logger2.e(loggerTag, "Failed to emit navigation command to open previous screen")
		}
	}

	override fun popUpTo(screenRoute: String, isInclusive: Boolean) {
		if (!commands.trySend(PopUpTo(screenRoute, isInclusive)).isSuccess) {
			Logger2.e(loggerTag, "Failed to emit navigation command to pop up to the screen ${screenRoute}")
		}
	}

	override fun navigateToMain() {
		if (!commands.trySend(NavigateToMain()).isSuccess) {
			Logger2.e(loggerTag, "Failed to emit navigation command to go to the main screen")
		}
	}

	override fun forwardTo(
		destination: Destination,
		popUpTo: KClass<out Destination>?,
		sharedElement: SharedElement?
	) {
		// The shared element is attached before emitting, but its view is weakly held and may be
		// gone when the command is read.
		if (!commands.trySend(NavigationCommand.DestinationCommand(popUpTo, destination).withSharedElement(sharedElement)).isSuccess
		) {
			Logger2.e(loggerTag, "Failed to emit navigation command to open destination: ${destination}")
		}
	}
}
