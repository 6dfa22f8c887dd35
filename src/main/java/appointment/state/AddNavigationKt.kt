/*
 * Turns an added event into a forward navigation to that referral's detail screen, carrying over
 * whether the list was active or completed; the state is returned unchanged.
 */
package appointment.state

import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.Referrals
import app.navigation.destinations.Destinations.Referrals.ZenleNex

internal fun navigateAfterAdd(
  state: AppointmentState,
  event: AddedEvent,
  destination: ZenleNex,
  navigation: NavigationCommands<Destinations>,
): AppointmentState {
  // Destructuring takes the event's first component as the referral id.
  val (referralId) = event
  val type = when (destination.type) {
    ZenleNex.Type.Completed -> Referrals.Detail.Referral.Type.Completed
    ZenleNex.Type.Active -> Referrals.Detail.Referral.Type.Active
  }
  navigation.forwardTo(
    Referrals.Detail.Referral(
      id = referralId,
      type = type,
    ),
  )
  return state
}
