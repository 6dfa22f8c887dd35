/*
 * Rebuilds the screen for the destination: it picks the list mode (adding is shown only for active
 * lists, and only when the config enables it), starts a background load of the matching referral
 * type, and returns placeholder rows until that load dispatches its result.
 */
package appointment.state

import app.navigation.destinations.Destinations.Referrals.ZenleNex
import app.ui.util2.TimeZoneProvider
import me.ondoc.platform.config.JsonConfig
import referrals.model.MedicalReferralType

internal fun ZenleNexViewModel.createInitialState(
  destination: ZenleNex,
  tzProvider: TimeZoneProvider,
  jsonConfig: JsonConfig,
): AppointmentState.Loaded {
  val mode = when (destination.type) {
    ZenleNex.Type.Active -> ListMode.Actual(jsonConfig.isTreatmentPlanAddingEnabled)
    ZenleNex.Type.Completed -> ListMode.Archive
  }
  val newState = createState(
    mode,
    tzProvider.getZoneId(),
  )
  val type = when (destination.type) {
    ZenleNex.Type.Active -> MedicalReferralType.ACTIVE
    ZenleNex.Type.Completed -> MedicalReferralType.COMPLETED
  }
  loadFirstPage(type)
  return newState
}
