package appointment.state

import app.medical.treatment.TreatmentPlanStatus
import app.navigation.destinations.Destinations
import me.ondoc.platform.config.JsonConfig
import java.time.ZoneId

/**
 * From Idle or Empty, the destination status chooses the list mode and starts the first-page load
 * for the matching plan status.
 */
fun ZenleNexViewModel.reduce(
    state: AppointmentState,
    jsonConfig: JsonConfig,
    destination: Destinations.TreatmentPlan.Destination,
    zoneId: ZoneId
): AppointmentState.Loaded {
    return when (state) {
        is AppointmentState.Empty,
        is AppointmentState.Idle -> {
            val listMode = when (destination.status) {
                Destinations.TreatmentPlan.Destination.Status.Completed -> {
                    loadFirstPage(TreatmentPlanStatus.COMPLETED)
                    ListMode.Archive
                }
                Destinations.TreatmentPlan.Destination.Status.Active -> {
                    loadFirstPage(TreatmentPlanStatus.ACTIVE)
                    ListMode.Actual(
                        isCenterButtonEnabled = jsonConfig.isTreatmentPlanAddingEnabled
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
