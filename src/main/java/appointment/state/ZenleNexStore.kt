/*
 * The store starts from the given AppointmentState. The Event subtypes declared after the class
 * extend the same sealed Event, so a reducer matching on Event sees them alongside Loaded, Error
 * and Reset.
 */
package appointment.state

import app.medical.model.TreatmentPlanModel
import app.network2.PagedList
import app.store.BaseStore2

/**
 * The referrals list's store: events go through onAppointmentsStateReducer, effects are one-off
 * messages for the screen.
 */
abstract class ZenleNexStore(
    initialState: AppointmentState,
) : BaseStore2<AppointmentState, ZenleNexStore.Event, ZenleNexStore.Effect>(initialState) {

    abstract val onAppointmentsStateReducer: (AppointmentState, Event) -> AppointmentState

    /**
     * A getter rather than a stored copy, so it reads the subclass's property on each access and
     * never captures it before the subclass sets it.
     */
    override val reducer: (AppointmentState, Event) -> AppointmentState
        get() = onAppointmentsStateReducer

    sealed class Event {
        /**
         * One page of treatment plans from a paged request.
         */
        data class Loaded(val response: PagedList.Page<TreatmentPlanModel>) : Event()
        data class Error(val message: String) : Event()
        data object Reset : Event()
    }

    sealed class Effect {
        data class ShowError(val message: String) : Effect()
    }
}

/**
 * Declared outside the class but still subclasses of the sealed Event, which Kotlin allows because
 * they share its package.
 */
data object ReloadDestination : ZenleNexStore.Event()
data object LoadNextPage : ZenleNexStore.Event()
data object AddClicked : ZenleNexStore.Event()
data object BackClicked : ZenleNexStore.Event()
data object ReferralClicked : ZenleNexStore.Event()
data class AddedEvent(val referralId: Long) : ZenleNexStore.Event()
