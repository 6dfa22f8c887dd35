/*
 * Drives the help-desk issue form for creating or editing an issue. A single reducer turns every
 * user and internal event into a new State, and side work such as network loads, submits, pickers,
 * errors and closing goes out through sendEffect or coroutines. Coroutines launched in
 * viewModelScope report back by feeding events into onInternalEvent, so every result passes
 * through the same reducer. The reducer object owns mutable side state: loaded clinic groups,
 * clinics per group, the trimmed text of both fields, and the clinic assignee stashed while
 * Support is shown. In Create mode with the clinic team configured, clinic groups load at
 * construction, then the first group's clinics load, and submission maps the chosen assignee onto
 * CreateIssueUseCase.Assignee.
 */
package app.helpdesk.issue

import androidx.lifecycle.viewModelScope
import app.R
import app.di2.UrlHolder
import app.helpdesk.files.AttachedFilesReducer
import app.helpdesk.files.AttachedFilesReducerImpl
import app.helpdesk.files.asUploadedFilesIds
import app.helpdesk.files.isUploadingFinished
import app.helpdesk.issue.DetailsBinding.Assignee
import app.helpdesk.issue.DetailsBinding.ClinicSelection
import app.helpdesk.issue.DetailsBinding.Effect
import app.helpdesk.issue.DetailsBinding.Event
import app.helpdesk.issue.DetailsBinding.Event.*
import app.helpdesk.issue.DetailsBinding.Mode
import app.helpdesk.issue.DetailsBinding.State
import app.helpdesk.issues.CreateIssueUseCase
import app.helpdesk.issues.EditIssueUseCase
import app.helpdesk.issues.FetchClinicGroupsUseCase
import app.helpdesk.issues.FetchClinicsUseCase
import app.network2.toReadableMessage as toUserMessage
import app.ui.util2.htmlToText
import app.logging.Loggable
import app.logging.logError
import app.logging.logException
import app.logging.loggable
import files.upload.UploadFileUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.ondoc.platform.config.HelpDeskAssigneeTeam
import me.ondoc.platform.config.JsonConfig
import kotlin.properties.Delegates

/**
 * Constructor values stay fixed for the view model's lifetime. Mode decides titles, initial text
 * and whether clinic branches can be picked. requestLimit is passed as the size argument to both
 * list fetches, and the initial state comes from createFormState with mode, config and base URL.
 */
class IssueFormViewModel(
    mode: Mode,
    jsonConfig: JsonConfig,
    uploadFile: UploadFileUseCase,
    private val eventsDispatcher: FilterItemsState,
    private val clinicGroupsFetcher: FetchClinicGroupsUseCase,
    private val clinicsFetcher: FetchClinicsUseCase,
    private val issueCreator: CreateIssueUseCase,
    private val issueEditor: EditIssueUseCase,
    private val baseUrl: UrlHolder,
    private val requestLimit: Int
) : DetailsBinding(createFormState(mode, jsonConfig, baseUrl)), Loggable by loggable() {

    override val titleRes: Int = when (mode) {
        Mode.Create -> R.string.help_desk_new_issue_title
        is Mode.Edit -> R.string.help_desk_edit_issue_title
    }

    /**
     * In Edit mode the field starts with the issue title converted from HTML to plain text; Create
     * starts empty.
     */
    override val initialFirstName: String = when (mode) {
        Mode.Create -> ""
        is Mode.Edit -> htmlToText(mode.issue.title)
    }

    /**
     * Edit mode uses the description converted from HTML, or empty when the description is null.
     */
    override val initialLastName: String = when (mode) {
        Mode.Create -> ""
        is Mode.Edit -> mode.issue.description?.let { htmlToText(it) } ?: ""
    }

    /**
     * Create shows the create label, Edit shows the generic save label.
     */
    override val submitButtonRes: Int = when (mode) {
        Mode.Create -> R.string.help_desk_issue_create
        is Mode.Edit -> R.string.save
    }

    /**
     * Attachment reducer whose first callback turns upload updates into AttachmentsUpdate events,
     * so they reach State only through the reducer; its second callback shows upload failures as
     * an error effect.
     */
    private val uploader: AttachedFilesReducer = AttachedFilesReducerImpl(
        { onInternalEvent(Event.AttachmentsUpdate(it)) },
        { sendEffect(Effect.ShowError(it.toUserMessage())) },
        viewModelScope,
        uploadFile,
        baseUrl
    )

    /**
     * Only Create mode allows choosing a clinic branch; init uses this to skip loading groups when
     * editing.
     */
    override val clinicBranchPossible: Boolean = mode is Mode.Create

    /**
     * An object rather than a lambda so it can keep mutable fields between calls; these fields are
     * read and written only from invoke, so they stay consistent with State only while events
     * reach it one at a time.
     */
    override val reducer: (State, Event) -> State = object : (State, Event) -> State {
        // Grows with every ClinicGroupsFirstPageLoaded event and feeds the group picker.
        private val groups = mutableListOf<IssueListItem.Group>()
        // Loaded clinic items keyed by group id; a group found here with items skips a reload when
        // it is chosen again.
        private val clinicGroupsTo = mutableMapOf<Long, List<ClinicGroupItem.Clinic>>()
        // Trimmed field text kept here instead of in State; submit sends these values and finish
        // checks them for emptiness.
        private var currentFirstName = initialFirstName
        var currentLastName = initialLastName

        // Clinic assignee kept aside while the support assignee is shown
        private var assignee: Assignee by Delegates.notNull()

        // Computes the next state for one event, then passes it through finish, so isSubmitEnabled
        // is recomputed after every event, including ones that return the state unchanged.
        override fun invoke(state: State, event: Event): State {
            val newState: State = when (event) {
                // Restores the clinic assignee saved by SupportAssigneeClick; reading the notNull
                // delegate before anything has been stored throws IllegalStateException.
                ClinicAssigneeClick -> state.copy(assignee = assignee)

                SupportAssigneeClick -> {
                    // Stashes the current assignee, even a Loading one, so late group or clinic
                    // results can update it while Support is displayed.
                    assignee = state.assignee
                    state.copy(assignee = Assignee.Support)
                }

                ClinicPickerClick -> {
                    when (val current = state.assignee) {
                        is Assignee.ClinicBranch -> {
                            // The Any row is marked selected only when no specific clinic is
                            // chosen.
                            val allSelected = current.clinic == ClinicSelection.Any
                            // Picker rows are an AnyBranch row first, then the group's clinics
                            // with the current one marked; getValue throws if the group has no
                            // entry in the map. Example: group 7 with clinics 1 and 2 and
                            // Clinic(2) selected gives AnyBranch(false), clinic 1 unselected,
                            // clinic 2 selected.
                            val items: List<ClinicGroupItem> = listOf(ClinicGroupItem.AnyBranch(allSelected)) +
                                    clinicGroupsTo.getValue(current.groupId).map { item ->
                                        val selected = current.clinic as? ClinicSelection.Clinic
                                        item.copy(isSelected = selected != null && item.clinicId == selected.id)
                                    }
                            // The picker is shown through an effect and the state stays as it is,
                            // because the choice comes back later as ClinicSelected.
                            sendEffect(Effect.ShowClinicPicker(items, current.groupId))
                        }
                        // These assignees have no clinic list to pick from, so the click is only
                        // logged.
                        Assignee.Loading, Assignee.LoadingError, Assignee.Support ->
                            logError(loggerTag, "Invalid state: $state for event $event")
                    }
                    state
                }

                ClinicGroupPickerClick -> {
                    when (val current = state.assignee) {
                        is Assignee.ClinicBranch -> {
                            // Marks the group whose id matches the current assignee; every other
                            // group is unselected.
                            val items = groups.map { it.copy(isSelected = current.groupId == it.groupId) }
                            sendEffect(Effect.ShowClinicGroupPicker(items))
                        }
                        Assignee.Loading, Assignee.LoadingError, Assignee.Support ->
                            logError(loggerTag, "Invalid state: $state for event $event")
                    }
                    state
                }

                is ClinicGroupSelected -> {
                    // This event is expected only while a clinic branch is the assignee; for any
                    // other assignee the cast throws ClassCastException.
                    val current = state.assignee as Assignee.ClinicBranch
                    // Choosing the same group again keeps the current clinic choice.
                    if (current.groupId != event.groupId) {
                        // The group may come from a further page of the picker, so its name comes
                        // with the event.
                        val clinics = clinicGroupsTo[event.groupId] ?: emptyList()
                        // Cached clinics give an immediate Any selection; an empty or missing
                        // entry starts a fetch and shows Loading until the result event arrives.
                        val clinic = if (clinics.isNotEmpty()) {
                            ClinicSelection.Any
                        } else {
                            loadFirstPageClinicsForGroup(event.groupId)
                            ClinicSelection.Loading
                        }
                        state.copy(assignee = Assignee.ClinicBranch(event.name, event.groupId, clinic))
                    } else {
                        state
                    }
                }

                is ClinicSelected -> when (val current = state.assignee) {
                    is Assignee.ClinicBranch -> {
                        // Maps the tapped row to a selection; progress and error rows throw
                        // because they are not meant to be selectable.
                        val clinic = when (val item = event.item) {
                            is ClinicGroupItem.AnyBranch -> ClinicSelection.Any
                            is ClinicGroupItem.Clinic -> ClinicSelection.Clinic(item.clinicId, item.name)
                            ClinicGroupItem.ErrorItem, ClinicGroupItem.ProgressItem -> error("User mustn't select error or shim")
                        }
                        state.copy(assignee = current.copy(clinic = clinic))
                    }
                    Assignee.Loading, Assignee.LoadingError, Assignee.Support -> {
                        logError(loggerTag, "Invalid state: $state for event $event")
                        state
                    }
                }

                RetryClick -> when (val current = state.assignee) {
                    // Group loading had failed, so the first page is requested again and the
                    // assignee goes back to Loading.
                    Assignee.LoadingError -> {
                        loadFirstPageClinicGroups()
                        state.copy(assignee = Assignee.Loading)
                    }
                    is Assignee.ClinicBranch -> when (current.clinic) {
                        // Clinic loading had failed for the current group, so it is fetched again;
                        // the group stays and only its clinic slot returns to Loading.
                        ClinicSelection.Error -> {
                            loadFirstPageClinicsForGroup(current.groupId)
                            state.copy(assignee = current.copy(clinic = ClinicSelection.Loading))
                        }
                        ClinicSelection.Any, is ClinicSelection.Clinic, ClinicSelection.Loading -> {
                            logError(loggerTag, "Invalid state: $state for event $event")
                            state
                        }
                    }
                    Assignee.Loading, Assignee.Support -> {
                        logError(loggerTag, "Invalid state: $state for event $event")
                        state
                    }
                }

                is FirstNameChange -> {
                    // Stored trimmed, for example "  Printer  " becomes "Printer"; the state is
                    // returned unchanged and finish picks up the new text.
                    currentFirstName = event.firstName.trim().toString()
                    state
                }

                is LastNameChange -> {
                    currentLastName = event.lastName.trim().toString()
                    state
                }

                SubmitClick -> {
                    // Editing sends the issue id, both texts and the uploaded file ids, and
                    // ignores the assignee.
                    if (mode is Mode.Edit) {
                        editIssueImpl(mode.issue.id, currentFirstName, currentLastName, state.attachments.asUploadedFilesIds())
                        state.copy(isSubmitting = true)
                    } else {
                        // Any becomes the whole group, a chosen clinic becomes that clinic, and
                        // Support becomes no assignee; loading or failed states yield null.
                        val issueAssignee: CreateIssueUseCase.Assignee? = when (val current = state.assignee) {
                            is Assignee.ClinicBranch -> when (val clinic = current.clinic) {
                                ClinicSelection.Any -> CreateIssueUseCase.Assignee.ClinicsGroup(current.groupId)
                                is ClinicSelection.Clinic -> CreateIssueUseCase.Assignee.SpecificClinic(clinic.id)
                                ClinicSelection.Loading, ClinicSelection.Error -> {
                                    logError(
                                        loggerTag,
                                        "Invalid state: $state for event $event: user mustn't be able to create issue in this state"
                                    )
                                    null
                                }
                            }
                            Assignee.Support -> CreateIssueUseCase.Assignee.NoAssignee
                            Assignee.Loading, Assignee.LoadingError -> {
                                logError(
                                    loggerTag,
                                    "Invalid state: $state for event $event: user mustn't be able to create issue in this state"
                                )
                                null
                            }
                        }
                        // A null mapping leaves isSubmitting untouched and nothing is sent.
                        if (issueAssignee != null) {
                            createIssueImpl(issueAssignee, currentFirstName, currentLastName, state.attachments.asUploadedFilesIds())
                            state.copy(isSubmitting = true)
                        } else {
                            state
                        }
                    }
                }

                is AttachmentAction ->
                    state.copy(attachments = uploader.reduce(state.attachments, event.action))

                is Event.ClinicGroupsFirstPageLoaded -> {
                    // Items are converted with the base URL and appended, and the first element of
                    // the accumulated list seeds the default selection.
                    groups.addAll(event.groups.map { it.toClinicGroupItem(baseUrl.url) })
                    // The form was waiting for groups: it picks the first group and starts loading
                    // its clinics, or with no groups falls back to Support and locks the assignee
                    // choice.
                    if (state.assignee == Assignee.Loading) {
                        if (event.groups.isNotEmpty()) {
                            val first = groups.first()
                            loadFirstPageClinicsForGroup(first.groupId)
                            state.copy(assignee = Assignee.ClinicBranch(first.name, first.groupId, ClinicSelection.Loading))
                        } else {
                            state.copy(assignee = Assignee.Support, isAssigneeSelectable = false)
                        }
                    } else if (state.assignee == Assignee.Support && assignee == Assignee.Loading) {
                        // Groups arrived while Support was shown. The stashed assignee is updated
                        // the same way.
                        if (event.groups.isNotEmpty()) {
                            val first = groups.first()
                            loadFirstPageClinicsForGroup(first.groupId)
                            assignee = Assignee.ClinicBranch(first.name, first.groupId, ClinicSelection.Loading)
                            state
                        } else {
                            assignee = Assignee.Support
                            // With no groups Support is the only choice, so the switch is disabled
                            // even though Support is already shown.
                            state.copy(isAssigneeSelectable = false)
                        }
                    } else {
                        state
                    }
                }

                is Event.ClinicGroupsFirstPageLoadError -> when (state.assignee) {
                    // Only the visible Loading state reports the failure to the user.
                    Assignee.Loading -> {
                        sendEffect(Effect.ShowError(event.message))
                        state.copy(assignee = Assignee.LoadingError)
                    }
                    Assignee.Support -> {
                        // While Support is shown, the failure is recorded only in the stash, so
                        // switching back displays LoadingError, which RetryClick handles.
                        assignee = Assignee.LoadingError
                        state
                    }
                    is Assignee.ClinicBranch, Assignee.LoadingError -> {
                        logError(
                            loggerTag,
                            "Invalid state: $state for event $event: clinic groups loading cannot fail if it was already loaded or failed to load"
                        )
                        state
                    }
                }

                is Event.ClinicsForClinicGroupFirstPageLoaded -> {
                    // The cache entry is replaced per group, so a later load for the same group
                    // overwrites earlier items.
                    val clinics = event.clinics.map { it.toClinicItem() }
                    clinicGroupsTo[event.groupId] = clinics
                    // A single clinic in the group is selected right away
                    val selection = if (clinics.size == 1) {
                        ClinicSelection.Clinic(clinics.first().clinicId, clinics.first().name)
                    } else {
                        ClinicSelection.Any
                    }
                    // The selection is applied only if the result belongs to the group still
                    // shown; results for another group update only the cache.
                    when (val current = state.assignee) {
                        is Assignee.ClinicBranch -> if (current.groupId == event.groupId) {
                            state.copy(assignee = current.copy(clinic = selection))
                        } else {
                            state
                        }
                        Assignee.Support -> {
                            // While Support is shown, the stashed clinic branch receives the
                            // selection instead.
                            assignee = when (val saved = assignee) {
                                is Assignee.ClinicBranch -> saved.copy(clinic = selection)
                                Assignee.Loading, Assignee.LoadingError, Assignee.Support -> {
                                    logError(loggerTag, "Invalid state: $saved for event $event")
                                    saved
                                }
                            }
                            state
                        }
                        Assignee.Loading, Assignee.LoadingError -> {
                            logError(loggerTag, "Invalid state: $state for event $event")
                            state
                        }
                    }
                }

                is Event.ClinicsForClinicGroupFirstPageLoadError -> when (val current = state.assignee) {
                    is Assignee.ClinicBranch -> {
                        // The clinic slot is marked Error, which is the state RetryClick acts on.
                        sendEffect(Effect.ShowError(event.message))
                        state.copy(assignee = current.copy(clinic = ClinicSelection.Error))
                    }
                    Assignee.Support -> {
                        // The stash records the Error so it appears after switching back to the
                        // clinic assignee.
                        assignee = when (val saved = assignee) {
                            is Assignee.ClinicBranch -> saved.copy(clinic = ClinicSelection.Error)
                            Assignee.Loading, Assignee.LoadingError, Assignee.Support -> {
                                logError(loggerTag, "Invalid state: $saved for event $event")
                                saved
                            }
                        }
                        state
                    }
                    Assignee.Loading, Assignee.LoadingError -> {
                        logError(
                            loggerTag,
                            "Invalid state: $state for event $event: clinics loading cannot be triggered before the list of groups is loaded"
                        )
                        state
                    }
                }

                is Event.IssueCreated -> {
                    // Reports the new issue to the shared dispatcher before asking the screen to
                    // close.
                    eventsDispatcher.issueCreated(event.issue)
                    sendEffect(Effect.Close)
                    state.copy(isSubmitting = false)
                }

                is Event.IssueSaveFailed -> {
                    // On failure the form stays open with its input, and clearing isSubmitting
                    // lets the user submit again.
                    sendEffect(Effect.ShowError(event.message))
                    state.copy(isSubmitting = false)
                }

                is Event.IssueEdited -> {
                    // Reports the edited issue to the shared dispatcher, then closes like creation
                    // does.
                    eventsDispatcher.issueEdited(event.issue)
                    sendEffect(Effect.Close)
                    state.copy(isSubmitting = false)
                }

                is Event.AttachmentsUpdate ->
                    state.copy(attachments = uploader.reduce(state.attachments, event.update))
            }
            return finish(newState)
        }

        // Submit is enabled only when every upload has finished, both trimmed texts are non-empty
        // and the assignee allows creation; for example, a filled form with one upload still
        // running stays disabled.
        private fun finish(state: State): State =
            state.copy(
                isSubmitEnabled = state.attachments.isUploadingFinished() &&
                        currentFirstName.isNotEmpty() &&
                        currentLastName.isNotEmpty() && state.assignee.canCreateIssue
            )
    }

    init {
        // Groups are fetched at construction only in Create mode with the clinic team configured;
        // otherwise the assignee stays as createFormState set it.
        if (HelpDeskAssigneeTeam.Clinic in jsonConfig.helpDeskAssigneeTeams && clinicBranchPossible)
            loadFirstPageClinicGroups()
    }

    /**
     * Runs the create call in viewModelScope and turns its result into IssueCreated or
     * IssueSaveFailed events, so state changes happen only in the reducer; failures are also
     * logged.
     */
    private fun createIssueImpl(
        issueAssignee: CreateIssueUseCase.Assignee,
        firstName: String,
        lastName: String,
        fileIds: List<Long>
    ): Job = viewModelScope.launch {
        issueCreator.createIssue(issueAssignee, firstName, lastName, fileIds)
            .onSuccess { onInternalEvent(Event.IssueCreated(it)) }
            .onFailure {
                onInternalEvent(Event.IssueSaveFailed(it.toUserMessage()))
                logException(loggerTag, it, "Failed to create issue")
            }
    }

    /**
     * Same flow as creation, with IssueEdited on success.
     */
    private fun editIssueImpl(
        issueId: Long,
        firstName: String,
        lastName: String,
        fileIds: List<Long>
    ): Job = viewModelScope.launch {
        issueEditor.editIssue(issueId, firstName, lastName, fileIds)
            .onSuccess { onInternalEvent(Event.IssueEdited(it)) }
            .onFailure {
                onInternalEvent(Event.IssueSaveFailed(it.toUserMessage()))
                logException(loggerTag, it, "Failed to create issue")
            }
    }

    /**
     * Requests the first page of groups, passing 0 and requestLimit; success and failure both come
     * back to the reducer as events.
     */
    private fun loadFirstPageClinicGroups(): Job = viewModelScope.launch {
        clinicGroupsFetcher(0, requestLimit)
            .onSuccess { onInternalEvent(Event.ClinicGroupsFirstPageLoaded(it)) }
            .onFailure {
                onInternalEvent(Event.ClinicGroupsFirstPageLoadError(it.toUserMessage()))
                logException(loggerTag, it, "Failed to load 1st page of groups")
            }
    }

    /**
     * Holds the latest clinics fetch so the next call can cancel it.
     */
    private var clinicsJob: Job? = null
    private fun loadFirstPageClinicsForGroup(groupId: Long) {
        // Cancels the previous group's fetch, so a late response from an earlier group does not
        // reach the newly selected one.
        clinicsJob?.cancel()
        // Each result carries the group id it was requested for, and the reducer compares that id
        // with the current group.
        clinicsJob = viewModelScope.launch {
            clinicsFetcher(groupId, 0, requestLimit)
                .onSuccess { onInternalEvent(Event.ClinicsForClinicGroupFirstPageLoaded(it, groupId)) }
                .onFailure {
                    onInternalEvent(Event.ClinicsForClinicGroupFirstPageLoadError(it.toUserMessage()))
                    logException(loggerTag, it, "Failed to load 1st page of clinics for group $groupId")
                }
        }
    }
}
