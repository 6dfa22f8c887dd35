/*
 * Declares the contract of the help-desk issue list store, with subclasses doing the reducing.
 * State is the initial, empty or loaded list. Events carry load results and changes to issues, and
 * the user's clicks are declared at top level. Actions, such as opening a link or refreshing, go
 * out through postAction. IssuesListItem gives each list row a string id.
 */
package app.helpdesk.issue

import android.net.Uri
import app.issue.model.HelpDeskIssue
import app.navigation8.SharedElement
import app.store.BaseStore2
import me.ondoc.patient.core.ui.vm.ListItem

/**
 * Store for the help-desk issue list. Actions are one-shot effects for the screen.
 */
abstract class IssuesViewModel(initialState: State) :
    BaseStore2<IssuesViewModel.State, IssuesViewModel.Event, IssuesViewModel.Action>(initialState) {

    /**
     * Actions are emitted once through emit rather than kept in State.
     */
    protected fun postAction(action: Action) = emit(action)

    sealed interface State {
        data class IssuesList(val listItems: List<IssuesListItem>, val refreshing: Boolean) : State
        object Empty : State
        object Initial : State
    }

    sealed interface Event {
        data class OnIssueCreated(val issue: HelpDeskIssue) : Event
        /**
         * Unlike the other issue events, removal carries a clinic group id rather than an issue.
         */
        data class OnIssueRemoved(val clinicGroupId: Long) : Event
        data class OnIssueEdited(val issue: HelpDeskIssue) : Event
        data class OnIssuesLoaded(val refreshing: Boolean, val list: List<HelpDeskIssue>) : Event
        object OnLoadError : Event
    }

    sealed interface Action {
        data class OpenUri(val uri: Uri) : Action
        object Refresh : Action
    }
}

data class OnIssueClicked(val item: IssuesListItem.Issue, val delegate: SharedElement?) : IssuesViewModel.Event
object OnIssuesRetryClicked : IssuesViewModel.Event
object OnRefreshStarted : IssuesViewModel.Event
object OnIssuesEndReached : IssuesViewModel.Event
object OnKnowledgeBaseClicked : IssuesViewModel.Event
object OnIssuesBackClicked : IssuesViewModel.Event

sealed class IssuesListItem : ListItem() {
    data class Issue(val issue: HelpDeskIssue) : IssuesListItem() {
        override val id: String get() = issue.id.toString()

        /** Support when the issue went to a team or to nobody; Clinic when to a clinic or group. */
        val issueType: IssueType
            get() = if (issue.assigneeTeam == null && (issue.assigneeClinic != null || issue.assigneeClinicGroup != null))
                /**
                 * For example, a clinic assignee with no team gives Clinic. A team set alongside a
                 * clinic gives Support, and no assignee at all also gives Support.
                 */
                IssueType.Clinic else IssueType.Support

        enum class IssueType { Clinic, Support }
    }

    object Placeholder : IssuesListItem() {
        /**
         * Placeholder and LoadMore use their class names as ids. These contain letters, so they
         * never equal the numeric id string of an issue.
         */
        override val id: String get() = Placeholder::class.java.name
    }

    object LoadMore : IssuesListItem() {
        override val id: String get() = LoadMore::class.java.name
    }
}
