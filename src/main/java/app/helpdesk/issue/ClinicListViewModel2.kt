/*
 * Declares the state of a clinic-list store, which holds the list of rows, and the events it
 * handles: a loaded page of clinics and a reset.
 */
package app.helpdesk.issue

import app.issue.model.AssigneeClinic
import app.store.BaseStore

abstract class ClinicListViewModel2(initialState: State) :
    BaseStore<ClinicListViewModel2.State, ClinicListViewModel2.Event>(initialState) {

    data class State(
        val items: List<ClinicGroupItem>
    )

    sealed interface Event {
        data class OnClinicsLoaded(val clinics: List<AssigneeClinic>) : Event
        object ResetEvent : Event
    }
}
