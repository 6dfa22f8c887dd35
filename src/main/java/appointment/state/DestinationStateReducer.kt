package appointment.state

import app.navigation.destinations.Destinations.Referrals.ZenleNex
import referrals.model.MedicalReferralType
import me.ondoc.platform.config.JsonConfig
import java.time.ZoneId

/**
 * From Idle or Empty, the destination status chooses the list mode and starts the first-page load
 * for the matching plan status.
 */
fun ZenleNexViewModel.reduce(
    state: AppointmentState,
    jsonConfig: JsonConfig,
    destination: ZenleNex,
    zoneId: ZoneId
): AppointmentState.Loaded {
    return when (state) {
        is AppointmentState.Empty,
        is AppointmentState.Idle -> {
            val listMode = when (destination.type) {
                ZenleNex.Type.Completed -> {
                    loadFirstPage(MedicalReferralType.COMPLETED)
                    ListMode.Archive
                }
                ZenleNex.Type.Active -> {
                    loadFirstPage(MedicalReferralType.ACTIVE)
                    ListMode.Actual(
                        isAddShown = jsonConfig.isTreatmentPlanAddingEnabled
                    )
                }
            }

            createState(
                listMode,
                zoneId = zoneId
            )
        }
        is AppointmentState.Loaded -> {
            // A Header at the front causes the placeholders to be dropped, a Footer to be appended
            // and the next page to be requested. Any other list is returned unchanged.
            val loadingItem = state.items.firstOrNull()
            val newItems = if (loadingItem is AppointmentItem.Loading) {
                val oldItems = state.items.filterIsInstance<AppointmentItem.Appointment>()

                loadNextPage()

                oldItems + AppointmentItem.Loading
            } else {
                state.items
            }

            state.copy(items = newItems)
        }
    }
}
