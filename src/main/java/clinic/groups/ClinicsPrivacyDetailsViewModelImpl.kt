/*
 * Drives a paged privacy-details screen for one clinic group or MIS destination. A reducer turns
 * each ViewEvent into a new ViewState and, as side effects, starts use-case calls, navigation or
 * one-shot effects. Each started call runs in a coroutine and reports back by sending another
 * ViewEvent. Loading, toggling and unlinking therefore each pass through the reducer twice: once
 * to show a loader, pending value or busy flag, and once to apply the result. MIS identifiers load
 * page by page first, and clinic-branch pages start only after a short MIS page ends that list. An
 * emission from LinkClinicSource discards the list and reloads from the first page.
 */
package clinic.groups

import androidx.lifecycle.viewModelScope
import app.navigation7.Navigator
import app.collections.replace
import app.network2.toReadableMessage
import app.logging.Loggable
import app.logging.loggable as getLogger
import app.logging.log
import app.navigation8.NavigationCommands
import clinic.analytics.AccessEvent
import clinic.groups.ErrorResult.ViewEffect
import clinic.groups.ErrorResult.ViewEvent
import clinic.groups.ErrorResult.ViewState
import clinic.models.AccessType
import clinic.models.toAccessType
import clinic.navigation.PrivacyDestination
import clinic.navigation.PrivacyDestination.Destination
import clinic.sources.LinkClinicSource
import privacy.FetchClinicRightsUseCase
import privacy.FetchMisIdentifiersUseCase
import clinic.usecases.UnlinkFromClinicGroupUseCase
import clinic.usecases.UnlinkFromClinicMisUseCase
import clinic.usecases.UpdateAccessRightsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * destination supplies the id for every use-case call and the contents of the header row.
 * requestLimit is both the page size sent to each fetch and the threshold that tells a list has
 * ended.
 */
class ClinicsPrivacyDetailsViewModelImpl(
    private val destination: Destination,
    private val fetchMisIdentifiers: FetchMisIdentifiersUseCase,
    private val fetchClinicBranches: FetchClinicRightsUseCase,
    private val updateAccessRights: UpdateAccessRightsUseCase,
    private val unlinkFromClinicMis: UnlinkFromClinicMisUseCase,
    private val unlinkFromClinicGroup: UnlinkFromClinicGroupUseCase,
    private val clinicAccessEventsDispatcher: ClinicAccessEventsDispatcher,
    private val linkClinicSource: LinkClinicSource,
    private val navigation: NavigationCommands<PrivacyDestination>,
    private val activityNavigation: Navigator,
    private val requestLimit: Int,
) : ErrorResult(initialState = ClinicGroupStates.initialState()), Loggable by getLogger() {

    companion object {
        /**
         * Offset of the first page, used on the initial load, on a full reload after an error or
         * update, and for the first branch page.
         */
        private const val FIRST_OFFSET = 0
    }

    /**
     * Declared before the init block, so Kotlin's top-down initialization assigns it before the
     * first load is launched. Side effects started here run right away, while the returned state
     * shows the request in flight.
     */
    override val reducer: (ViewState, ViewEvent) -> ViewState = { state: ViewState, event: ViewEvent ->
        when (event) {
            // Leaves the state unchanged and only navigates back.
            ReducerScope -> state.also { navigation.navigateBack() }
            // Picks the list to continue from the last item. After a MisItem it asks for the next
            // MIS page, and after a ClinicBranchItem the next branch page, each at the offset
            // ClinicGroupStates derives from the current items. Any other last item leaves the
            // state as it is.
            RetryLoad -> when (state) {
                ViewState.Error -> state

                is ViewState.Content -> when (state.items.last()) {
                    is ViewItem.MisItem -> {
                        // The loader is appended in the returned state, so it shows until the
                        // result event replaces it.
                        loadMisIdentifiers(ClinicGroupStates.misErrorState(state.items))
                        state.copy(
                            items = state.items + ViewItem.MisLoader,
                        )
                    }

                    is ViewItem.ClinicBranchItem -> {
                        loadClinicBranches(ClinicGroupStates.clinicErrorState(state.items))
                        state.copy(
                            items = state.items + ViewItem.ClinicLoader,
                        )
                    }

                    else -> state
                }
            }

            LoadMore -> when (state) {
                // A whole-screen error has no partial list to extend, so paging restarts from the
                // initial state and the first MIS page.
                ViewState.Error -> {
                    loadMisIdentifiers(FIRST_OFFSET)
                    ClinicGroupStates.initialState()
                }

                is ViewState.Content -> {
                    // The item right before the last error placeholder tells which list failed to load
                    val itemIndex = state.items.indexOfLast { it is ViewItem.ErrorItem } - 1
                    // The error placeholder is appended right after the last loaded MIS or branch
                    // item, or after the add-clinic row when the first branch page fails, so the
                    // item before it names the list to reload. A Content state
                    // with no ErrorItem gives index -2, and indexing with it throws.
                    when (state.items[itemIndex]) {
                        is ViewItem.MisItem -> {
                            // Every ErrorItem is removed before the loader is appended, so a later
                            // failure appends a single fresh placeholder.
                            loadMisIdentifiers(ClinicGroupStates.misErrorState(state.items))
                            state.copy(
                                items = state.items.filter { it !is ViewItem.ErrorItem } + ViewItem.MisLoader,
                            )
                        }

                        is ViewItem.ClinicBranchItem -> {
                            loadClinicBranches(ClinicGroupStates.clinicErrorState(state.items))
                            state.copy(
                                items = state.items.filter { it !is ViewItem.ErrorItem } + ViewItem.ClinicLoader,
                            )
                        }

                        // AddClinic before the placeholder means the first branch page failed, so
                        // no branch is loaded yet and the fetch restarts at offset 0.
                        ViewItem.AddClinic -> {
                            loadClinicBranches(FIRST_OFFSET)
                            state.copy(
                                items = state.items.filter { it !is ViewItem.ErrorItem } + ViewItem.ClinicLoader,
                            )
                        }

                        else -> error("Invalid state: $state. Error placeholder must be after MIS or Clinic branch")
                    }
                }
            }

            is MisLoaded -> state.also { emitCommand(ViewEffect.ShowMis(event.value.identifier)) }
            is DetailsBinding -> state.also { activityNavigation.navigate(Navigator.Screen.LinkClinic) }
            is ClinicLoaded -> state.also { emitCommand(ViewEffect.ShowClinic(event.value)) }
            is DetailsShimBinding -> when (state) {
                // Throws, since toggle rows only exist inside a Content list.
                ViewState.Error -> error("Unexpected state: $state. User can't toggle access level when general error is shown")
                is ViewState.Content -> {
                    // Access flips between the two values; for example, a BASIC branch is
                    // requested as EXTENDED.
                    val newAccess = when (event.item.accessType) {
                        AccessType.BASIC -> AccessType.EXTENDED
                        AccessType.EXTENDED -> AccessType.BASIC
                    }
                    // The branch keeps its current access until the update is confirmed
                    val item = event.item.copy(pendingAccessType = newAccess)
                    // The old access is passed along so a failure can be reported with the value
                    // the branch still holds.
                    updateClinicBranchAccessRights(item, newAccess, event.item.accessType)
                    // The toggle is dispatched as soon as it is requested, before the update
                    // result is known.
                    clinicAccessEventsDispatcher.onEvent(
                        AccessEvent.Toggled(
                            item.id,
                            newAccess.toAccessType()
                        )
                    )
                    state.copy(
                        items = state.items.replace(item)
                    )
                }
            }

            is UnlinkClinic -> when (state) {
                ViewState.Error -> error("User can't trigger clinic unlink on error page. State: $state")
                is ViewState.Content -> {
                    // A group unlink ends with UnlinkCompleted and an MIS unlink with MisUnlinked;
                    // a failure of either ends with UnlinkFailed.
                    when (val type = event.type) {
                        UnlinkType.Group -> unlinkFromClinicGroupFlow(event.deleteData)
                        is UnlinkType.Mis -> unlinkFromClinicMisFlow(event.deleteData, type.misId)
                    }
                    // isLoading stays true until one of those result events clears it.
                    state.copy(isLoading = true)
                }
            }

            is ViewEvent.MisIdentifiersLoaded -> {
                val updateItems = event.items.map { ViewItem.MisItem(it) }
                val mutableListOfItems = mutableListOf<ViewItem>()
                // Only a Content list that already holds MisItem entries is extended; otherwise
                // the list is rebuilt, starting with the header.
                val hasItemsAppended = state is ViewState.Content && state.items.isNotEmpty() && state.items.any { it is ViewItem.MisItem }
                // A page shorter than requestLimit means no more MIS entries. With a limit of 20,
                // a page of 20 keeps MIS paging open, while a page of 7 or 0 closes it.
                val hasReachedLimit = updateItems.size < requestLimit
                if (!hasItemsAppended) {
                    // The header describes the destination itself, built from either the clinic
                    // fields or the MIS fields.
                    val clinicBranch = when (val s = destination) {
                        is Destination.Clinic -> ViewItem.Header(
                            id = s.id.toString(),
                            name = s.name,
                            access = ViewItem.Header.Access.Clinic(s.access),
                            extra = s.extra
                        )

                        is Destination.Mis -> ViewItem.Header(
                            id = s.mis.id.toString(),
                            name = s.mis.name,
                            access = ViewItem.Header.Access.Mis(s.mis.access),
                            extra = s.mis.extra
                        )

                    }
                    mutableListOfItems += clinicBranch
                    mutableListOfItems += ViewItem.Divider
                } else {
                    // Loader and error placeholders are dropped, so the new page follows the last
                    // loaded MisItem.
                    mutableListOfItems += ((state as? ViewState.Content)?.items)
                        ?.filter { it !is ViewItem.MisLoader && it !is ViewItem.ErrorItem }
                        .orEmpty()
                }
                mutableListOfItems += updateItems
                // When MIS paging ends, the add rows and a branch loader are appended and the
                // first branch page starts, so branches come only after the full MIS list.
                if (hasReachedLimit) {
                    mutableListOfItems += ViewItem.AddMis
                    mutableListOfItems += ViewItem.AddClinic
                    mutableListOfItems += ViewItem.ClinicLoader
                    loadClinicBranches(FIRST_OFFSET)
                }
                ViewState.Content(
                    items = mutableListOfItems.toList(),
                    isLoading = false,
                )
            }

            ViewEvent.MisUnchecked -> when (state) {
                ViewState.Error -> state
                is ViewState.Content -> {
                    // If some MIS entries are already shown, the failure becomes an inline
                    // ErrorItem that LoadMore can retry; if none are, the whole screen shows
                    // Error.
                    val hasMisItems = state.items
                        .any { it is ViewItem.MisItem }
                    if (hasMisItems) {
                        state.copy(
                            items = state.items
                                .filter { it !is ViewItem.MisLoader } + ViewItem.ErrorItem,
                        )
                    } else {
                        ViewState.Error
                    }
                }
            }

            is ViewEvent.ClinicsLoaded -> when (state) {
                ViewState.Error -> error("Unexpected state: $state")
                is ViewState.Content -> {
                    val updateItems: List<ViewItem.ClinicBranchItem> = event.items.map {
                        // A null clinic name becomes an empty string, and the access type comes
                        // from the returned rights.
                        ViewItem.ClinicBranchItem(it.clinic.id, it.clinic.name ?: "", it.accessRights.toAccessType(), null)
                    }
                    // Same end-of-list rule as for MIS pages; ClinicAdd is appended only after the
                    // last branch page.
                    val hasReachedLimit = updateItems.size < requestLimit
                    val mutableListOfItems = mutableListOf<ViewItem>()
                    // Removing the loader and any ErrorItem places the new branches directly after
                    // the earlier ones.
                    val existingItemsWithoutClinicErrorAndLoader = state.items
                        .filter { it !is ViewItem.ClinicLoader && it !is ViewItem.ErrorItem }
                    mutableListOfItems += existingItemsWithoutClinicErrorAndLoader
                    mutableListOfItems += updateItems

                    if (hasReachedLimit) {
                        mutableListOfItems += ViewItem.ClinicAdd
                    }
                    state.copy(
                        items = mutableListOfItems.toList(),
                    )
                }
            }

            is ViewEvent.ClinicsFailed -> when (state) {
                ViewState.Error -> state
                is ViewState.Content -> {
                    // The loader is swapped for an ErrorItem, which LoadMore later resolves by
                    // looking at the item before it.
                    state.copy(
                        items = state.items.filter { it !is ViewItem.ClinicLoader } + ViewItem.ErrorItem,
                    )
                }
            }

            is ViewEvent.AccessUpdated -> when (state) {
                ViewState.Error -> state
                is ViewState.Content -> {
                    // The toggled branch may have been removed by a reset since the toggle, and
                    // then the result is dropped.
                    val existingItem: ViewItem.ClinicBranchItem? =
                        state.items.filterIsInstance<ViewItem.ClinicBranchItem>()
                            .firstOrNull { it.id == event.itemId }
                    // The confirmed access becomes current and the pending value is cleared, so
                    // the row no longer shows a change in flight.
                    if (existingItem == null) state else state.copy(
                        items = state.items.replace(
                            existingItem.copy(
                                accessType = event.accessType,
                                pendingAccessType = null
                            )
                        ),
                    )
                }
            }

            is ViewEvent.AccessFailed -> when (state) {
                ViewState.Error -> state
                is ViewState.Content -> {
                    // The error message is shown even if a reset has removed the branch since the
                    // toggle; the state is then left as it is.
                    emitCommand(ViewEffect.ShowError(event.message))
                    val existingItem: ViewItem.ClinicBranchItem? =
                        state.items.filterIsInstance<ViewItem.ClinicBranchItem>()
                            .firstOrNull { it.id == event.itemId }
                    // Only the pending value is cleared, so the branch keeps the access it had
                    // before the toggle.
                    if (existingItem == null) state else state.copy(
                        items = state.items.replace(existingItem.copy(pendingAccessType = null)),
                    )
                }
            }

            ViewEvent.UnlinkCompleted -> when (state) {
                ViewState.Error -> error("Invalid state: $state")
                is ViewState.Content -> {
                    // The unlink is dispatched with destination.id, and then the screen is closed.
                    clinicAccessEventsDispatcher.onEvent(AccessEvent.GroupUnlinked(destination.id))
                    navigation.navigateBack()
                    state.copy(isLoading = false)
                }
            }

            is ViewEvent.UnlinkFailed -> when (state) {
                ViewState.Error -> error("Invalid state: $state")
                is ViewState.Content -> {
                    emitCommand(ViewEffect.ShowError(event.message))
                    state.copy(isLoading = false)
                }
            }

            is ViewEvent.MisUnlinked -> when (state) {
                // Only the MisItem with the unlinked id is removed; the rest of the list stays.
                ViewState.Error -> error("Invalid state: $state")
                is ViewState.Content -> state.copy(
                    items = state.items.filter { !(it is ViewItem.MisItem && it.mis.id == event.misId) },
                    isLoading = false,
                )
            }

            is ViewEvent.ClinicUpdatesReceived -> when (state) {
                ViewState.Error -> state
                is ViewState.Content -> {
                    // Links changed elsewhere, so the current list is discarded and paging
                    // restarts at the first MIS page.
                    loadMisIdentifiers(FIRST_OFFSET)
                    ClinicGroupStates.initialState()
                }
            }
        }
    }

    init {
        // The first MIS page and the link-update subscription both start as soon as the ViewModel
        // is created.
        loadMisIdentifiers(FIRST_OFFSET)
        listenClinicUpdates()
    }

    private fun listenClinicUpdates() {
        // Each emission from the source triggers a full reload, and the collection lasts as long
        // as viewModelScope.
        linkClinicSource.observe()
            .onEach { send(ViewEvent.ClinicUpdatesReceived) }
            .launchIn(viewModelScope)
    }

    private fun loadClinicBranches(offset: Int) {
        viewModelScope.launch {
            // Results never change state directly; they go back through send so the reducer
            // applies them in order with other events.
            fetchClinicBranches.fetchRights(destination.id, requestLimit, offset)
                .onSuccess {
                    send(ViewEvent.ClinicsLoaded(it))
                }
                .onFailure { error ->
                    send(ViewEvent.ClinicsFailed(error.toReadableMessage()))
                    // The offset in the log tells which page failed.
                    log(loggerTag, error, "Failed to load Clinic Branch list with offset $offset")
                }
        }
    }

	private fun loadMisIdentifiers(offset: Int) {
		viewModelScope.launch {
			// A failed MIS page is reported as MisUnchecked, which carries no message, unlike
			// branch and unlink failures.
			fetchMisIdentifiers.fetchMisIdentifiers(
				destination.id,
				requestLimit,
				offset
			)
				.onSuccess { send(ViewEvent.MisIdentifiersLoaded(it)) }
				.onFailure { error ->
					send(ViewEvent.MisUnchecked)
					log(loggerTag, error, "Failed to load MIS list with offset $offset")
				}
		}
	}

    /**
     * Returns the launched Job; the reducer does not use it.
     */
    private fun unlinkFromClinicGroupFlow(deleteData: Boolean): Job = viewModelScope.launch {
        unlinkFromClinicGroup.unlink(
            clinicGroupId = destination.id,
            deleteData = deleteData
        )
            .onSuccess { send(ViewEvent.UnlinkCompleted) }
            .onFailure { error ->
                send(ViewEvent.UnlinkFailed(error.toReadableMessage()))
                log(loggerTag, error, "Failed to unlink from clinic group with ID ${destination.id}, deleteData: $deleteData")
            }
    }

	/**
	 * On success only misId is sent back, and MisUnlinked uses it to drop the matching row.
	 */
	private fun unlinkFromClinicMisFlow(deleteData: Boolean, misId: Long): Job = viewModelScope.launch {
		unlinkFromClinicMis.unlink(
			destination.id,
			misId,
			deleteData
		)
			.onSuccess { send(ViewEvent.MisUnlinked(misId)) }
			.onFailure { error ->
				send(ViewEvent.UnlinkFailed(error.toReadableMessage()))
				log(loggerTag, error, "Failed to unlink from MIS ID $misId, deleteData: $deleteData")
			}
	}

    private fun updateClinicBranchAccessRights(
        item: ViewItem.ClinicBranchItem,
        newAccess: AccessType,
        oldAccess: AccessType
    ) {
        // Under NonCancellable the job is not a child of viewModelScope's Job, so the update and
        // its result events still run if the scope is cancelled, for example when the ViewModel is
        // cleared.
        viewModelScope.launch(NonCancellable) {
            updateAccessRights.update(destination.id, item.id, newAccess)
                .onSuccess {
                    send(ViewEvent.AccessUpdated(newAccess, item.id))
                }
                .onFailure { error ->
                    clinicAccessEventsDispatcher.onEvent(
                        AccessEvent.ToggleFailed(item.id, oldAccess.toAccessType(), error.toReadableMessage())
                    )
                    // The dispatcher has already been told the access the branch keeps; this event
                    // then clears the pending value and shows the message.
                    send(ViewEvent.AccessFailed(item.id, error.toReadableMessage()))
                    log(loggerTag, error, "Failed to apply new access rights: $item")
                }
        }
    }
}
