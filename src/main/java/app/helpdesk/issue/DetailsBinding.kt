package app.helpdesk.issue

import android.os.Parcelable
import app.helpdesk.files.AttachedFilesReducer
import app.issue.model.AssigneeClinic
import app.issue.model.AssigneeClinicGroup
import app.issue.model.HelpDeskIssue
import app.store.BaseStore2
import attachments.AttachedFilesItem
import kotlinx.parcelize.Parcelize

/**
 * Store of the issue form: creating a new issue or editing one. The typed title and description
 * live in the implementation; State holds the assignee, the attachments and the submit flags.
 */
abstract class DetailsBinding(initialState: State) :
    BaseStore2<DetailsBinding.State, DetailsBinding.Event, DetailsBinding.Effect>(initialState) {

    abstract val titleRes: Int
    abstract val initialFirstName: String
    abstract val initialLastName: String
    abstract val submitButtonRes: Int
    abstract val clinicBranchPossible: Boolean

    /** Results of the form's own requests come back through the reducer like user events. */
    protected fun onInternalEvent(event: Event) = dispatch(event)

    sealed interface Mode : Parcelable {
        @Parcelize
        object Create : Mode

        @Parcelize
        data class Edit(val issue: HelpDeskIssue) : Mode
    }

    data class State(
        val assignee: Assignee,
        val isAssigneeSelectable: Boolean,
        val isSubmitting: Boolean,
        val isSubmitEnabled: Boolean,
        val attachments: List<AttachedFilesItem>,
    ) {
        /** What the form screen shows, read from the state. */
        val isFormVisible: Boolean get() = isAssigneeSelectable
        val isLoading: Boolean get() = isSubmitting
        val files: List<AttachedFilesItem> get() = attachments
        val groupsState: GroupsState
            get() = when (assignee) {
                Assignee.Loading -> GroupsState.Loading
                Assignee.LoadingError -> GroupsState.Error
                Assignee.Support -> GroupsState.Hidden
                is Assignee.ClinicBranch -> GroupsState.Loaded(
                    assignee.groupName,
                    when (val clinic = assignee.clinic) {
                        ClinicSelection.Any -> BranchesState.AnyBranch
                        is ClinicSelection.Clinic -> BranchesState.Selected(clinic.name)
                        ClinicSelection.Loading -> BranchesState.Loading
                        ClinicSelection.Error -> BranchesState.Error
                    }
                )
            }
    }

    /** The clinic-group picker as the screen shows it; Hidden when the issue goes to support. */
    sealed interface GroupsState {
        data class Loaded(val label: String, val branches: BranchesState) : GroupsState
        object Loading : GroupsState
        object Error : GroupsState
        object Hidden : GroupsState
    }

    sealed interface BranchesState {
        object AnyBranch : BranchesState
        data class Selected(val name: String) : BranchesState
        object Loading : BranchesState
        object Error : BranchesState
    }

    /** Who the issue goes to: a clinic group (and maybe one of its clinics) or support. */
    sealed interface Assignee {
        /** An issue can be sent only to support or to a branch whose clinic choice has loaded. */
        val canCreateIssue: Boolean
            get() = when (this) {
                Support -> true
                is ClinicBranch -> clinic == ClinicSelection.Any || clinic is ClinicSelection.Clinic
                Loading, LoadingError -> false
            }

        object Loading : Assignee
        object LoadingError : Assignee
        object Support : Assignee
        data class ClinicBranch(val groupName: String, val groupId: Long, val clinic: ClinicSelection) : Assignee
    }

    sealed interface ClinicSelection {
        object Any : ClinicSelection
        object Loading : ClinicSelection
        object Error : ClinicSelection
        data class Clinic(val id: Long, val name: String) : ClinicSelection
    }

    sealed interface Event {
        object ClinicAssigneeClick : Event
        object SupportAssigneeClick : Event
        object ClinicPickerClick : Event
        object ClinicGroupPickerClick : Event
        data class ClinicGroupSelected(val groupId: Long, val name: String) : Event
        data class ClinicSelected(val item: ClinicGroupItem) : Event
        object RetryClick : Event
        data class FirstNameChange(val firstName: CharSequence) : Event
        data class LastNameChange(val lastName: CharSequence) : Event
        object SubmitClick : Event
        data class AttachmentAction(val action: AttachedFilesReducer.Event.ItemEvent) : Event
        data class AttachmentsUpdate(val update: AttachedFilesReducer.Event.InternalEvent) : Event
        data class ClinicGroupsFirstPageLoaded(val groups: List<AssigneeClinicGroup>) : Event
        data class ClinicGroupsFirstPageLoadError(val message: String) : Event
        data class ClinicsForClinicGroupFirstPageLoaded(val clinics: List<AssigneeClinic>, val groupId: Long) : Event
        data class ClinicsForClinicGroupFirstPageLoadError(val message: String) : Event
        data class IssueCreated(val issue: HelpDeskIssue) : Event
        data class IssueEdited(val issue: HelpDeskIssue) : Event
        data class IssueSaveFailed(val message: String) : Event
    }

    sealed interface Effect {
        data class ShowError(val message: String) : Effect
        data class ShowClinicPicker(val items: List<ClinicGroupItem>, val groupId: Long) : Effect
        data class ShowClinicGroupPicker(val items: List<IssueListItem>) : Effect
        object Close : Effect
    }
}
