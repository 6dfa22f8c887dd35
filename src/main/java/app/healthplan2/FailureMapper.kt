/*
 * Maps a failed call's throwable to a Failure action carrying its readable message, for
 * launchWithResult.
 */
package app.healthplan2

import app.referrals.state.CalendarStore.Action
import app.network2.toReadableMessage

class FailureMapper : (Throwable) -> Action {
  override fun invoke(throwable: Throwable): Action =
    Action.ModelResult.Failure(cause = throwable.toReadableMessage())
}
