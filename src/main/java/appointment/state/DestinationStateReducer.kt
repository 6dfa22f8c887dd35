/*
 * Applies a navigation destination to the appointment state. From Idle or Empty, it starts the
 * first page load for completed or active referrals and builds a fresh state in archive or actual
 * mode. From Loaded, it only retries a failed page, so repeated navigation does not reload.
 */
package appointment.state

import app.navigation.destinations.Destinations.Referrals.ZenleNex
import referrals.model.MedicalReferralType
import me.ondoc.platform.config.JsonConfig
import java.time.ZoneId

fun ZenleNexViewModel.reduce(
    state: AppointmentState,
    jsonConfig: JsonConfig,
    destination: ZenleNex,
    zoneId: ZoneId
): AppointmentState.Loaded {
    return when (state) {
        is AppointmentState.Empty,
        is AppointmentState.Idle -> {
            // Completed maps to Archive and Active maps to Actual, whose add button comes from the
            // config. The first page load is started before the state is built.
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
            // An Error row at the end is dropped, a Loading row appended and the next page
            // requested again. Any other list, such as the first page's placeholders, is returned
            // unchanged.
            val lastItem = state.items.lastOrNull()
            val newItems = if (lastItem is AppointmentItem.Error) {
                val oldItems = state.items.filterIsInstance<AppointmentItem.Appointment>()

                loadNextPage()

                // Only Appointment rows are kept, so the Error row is not carried past the retry.
                oldItems + AppointmentItem.Loading
            } else {
                state.items
            }

            state.copy(items = newItems)
        }
    }
}
