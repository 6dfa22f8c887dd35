/*
 * Maps each BaseViewModel status to its detail label and two flags.
 */
package appointment.status

import app.analyzes.OrderStatus as BaseViewModel
import resources.StringRes

/**
 * The first value is a string resource ID; both flags are true for CREATED and CONFIRMED and false
 * for CANCELED and COMPLETED.
 */
fun BaseViewModel.statusLabels(): Triple<Int, Boolean, Boolean> {
    return when (this) {
        BaseViewModel.CREATED -> Triple(StringRes.analyzes_showcase_details_status_created, true, true)
        BaseViewModel.CONFIRMED -> Triple(StringRes.analyzes_showcase_details_status_confirmed, true, true)
        BaseViewModel.CANCELED -> Triple(StringRes.analyzes_showcase_details_status_canceled, false, false)
        BaseViewModel.COMPLETED -> Triple(StringRes.analyzes_showcase_details_status_completed, false, false)
    }
}
