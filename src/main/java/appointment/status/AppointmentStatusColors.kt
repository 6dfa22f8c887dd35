/*
 * Maps each BaseViewModel status to the drawable background and string resource that style its
 * status badge.
 */
package appointment.status

import analyzes.di.Drawables
import app.analyzes.OrderStatus as BaseViewModel
import resources.StringRes

/**
 * The first value is a drawable resource ID and the second a string resource ID; the when has no
 * else branch, so a new status needs an entry here.
 */
fun BaseViewModel.statusBackground(): Pair<Int, Int> {
    return when (this) {
        BaseViewModel.CREATED -> Pair(Drawables.bg_status_created_background, StringRes.appointment_required_confirm)
        BaseViewModel.CONFIRMED -> Pair(Drawables.bg_status_confirmed_background, StringRes.reception_confirmed)
        BaseViewModel.CANCELED -> Pair(Drawables.bg_status_canceled_background, StringRes.event_list_status_canceled)
        BaseViewModel.COMPLETED -> Pair(Drawables.bg_status_completed_background, StringRes.analyzes_showcase_status_completed)
    }
}
