/*
 * Abstract store holding a flat list of issue list rows, driven by events that report clinic
 * groups either loaded or failed. The groups property narrows those rows down to Group entries
 * whenever it is read.
 */
package app.helpdesk.issue

import app.issue.model.AssigneeClinicGroup
import app.store.BaseStore

abstract class ClinicGroupsViewModel(initialState: ClinicGroupsViewModel.State): BaseStore<ClinicGroupsViewModel.State, ClinicGroupsViewModel.ClinicGroupsEvent>(initialState) {

    sealed interface ClinicGroupsEvent {
        object OnGroupsLoadFailed: ClinicGroupsEvent
        data class OnClinicGroupsLoaded(val groups: List<AssigneeClinicGroup>) : ClinicGroupsEvent
    }

    data class State(
        val items: List<IssueListItem>
    ) {
        /** The clinic groups among the items, without the spacer and empty rows. */
        val groups: List<IssueListItem> get() = items.filterIsInstance<IssueListItem.Group>()
    }

}
