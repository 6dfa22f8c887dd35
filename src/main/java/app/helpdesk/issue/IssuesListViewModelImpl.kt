/*
 * Runs the help desk issue list as a reducer: each event returns the next State, and some events
 * also start a page load, navigate or post an action. Pages are fetched in viewModelScope with
 * requestLimit items at an offset, and their outcome comes back as OnIssuesLoaded or OnLoadError
 * events. The reducer's refresh, end-reached and loaded branches share the mutable
 * isLastPageLoaded flag. Init starts the first load and subscribes to issueEventsSource,
 * dispatching created and edited issues as events. A trailing Placeholder item marks a pending
 * load, and a LoadMore item marks a failed one.
 */
package app.helpdesk.issue

import androidx.lifecycle.viewModelScope
import app.helpdesk.issues.FetchIssuesUseCase
import helpdesk.HelpDeskArgs as HelpDeskIssue
import app.locale.LocaleProvider
import app.logging.Loggable
import app.logging.log
import app.logging.logError
import app.logging.loggable
import app.navigation8.NavigationCommands
import reducers.replaceIn as withList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.ext.createFaqUri

class IssuesListViewModelImpl(
    private val issueEventsSource: ReducerScope,
    private val localeProvider: LocaleProvider,
    private val fetchIssues: FetchIssuesUseCase,
    private val jsonConfig: JsonConfig,
    private val navigation: NavigationCommands<HelpDeskIssue>,
    private val requestLimit: Int,
) : IssuesViewModel(IssuesDefaults.getDefaultState()), Loggable by loggable() {

    /**
     * loadIssues only launches a coroutine, so the state returned here is applied before any
     * result arrives as a later event.
     */
    override val reducer: (State, Event) -> State = { state, event ->
        when (event) {
            is OnIssueClicked -> {
                navigation.forwardTo(
                    HelpDeskIssue.IssueDetails(helpDeskIssue = event.item.issue),
                    sharedElement = event.delegate,
                )
                state
            }
            OnIssuesRetryClicked -> {
                when (state) {
                    is State.IssuesList -> {
                        // The offset counts only Issue items and skips placeholders and LoadMore;
                        // for example, 20 issues plus LoadMore give offset 20.
                        val offset = state.listItems.count { it is IssuesListItem.Issue }
                        loadIssues(offset = offset, refreshing = false)
                        // The LoadMore retry item is swapped for a placeholder while the retry
                        // runs.
                        state.copy(
                            listItems = state.listItems
                                .filterNot { it is IssuesListItem.LoadMore } + IssuesListItem.Placeholder,
                        )
                    }
                    // A retry from Empty is not expected and throws IllegalStateException.
                    State.Empty -> error("Unexpected state: $state")
                    // A retry from Initial restarts from the first page as a refresh and shows the
                    // default placeholders again.
                    State.Initial -> {
                        isLastPageLoaded = false
                        loadIssues(offset = 0, refreshing = true)
                        IssuesDefaults.getDefaultState()
                    }
                }
            }
            OnRefreshStarted -> {
                when (state) {
                    is State.IssuesList -> {
                        // The flag is reset so that later pages can load after the refresh;
                        // current items stay visible with refreshing true until the result
                        // replaces them.
                        isLastPageLoaded = false
                        loadIssues(offset = 0, refreshing = true)
                        state.copy(refreshing = true)
                    }
                    State.Empty, State.Initial -> state
                }
            }
            OnIssuesEndReached -> {
                when (state) {
                    is State.IssuesList -> {
                        // A trailing Placeholder means a load is already pending, which blocks
                        // duplicate requests. For example, with requestLimit 20 and 20 issues,
                        // this requests offset 20 and appends a placeholder.
                        if (!isLastPageLoaded && state.listItems.lastOrNull() !is IssuesListItem.Placeholder) {
                            loadIssues(offset = state.listItems.count { it is IssuesListItem.Issue }, refreshing = false)
                            state.copy(listItems = state.listItems + IssuesListItem.Placeholder)
                        } else {
                            state
                        }
                    }
                    State.Empty, State.Initial -> state
                }
            }
            is OnKnowledgeBaseClicked -> {
                // The FAQ address comes from the config and the current locale's language, and is
                // opened through a posted action.
                val faqUrl = jsonConfig.createFaqUri(localeProvider.locale.language)
                postAction(Action.OpenUri(faqUrl))
                state
            }
            is Event.OnIssueCreated -> {
                val item = IssuesListItem.Issue(event.issue)
                // A Refresh action is posted, and the new item is also put at the top of the list
                // right away.
                postAction(Action.Refresh)
                when (state) {
                    is State.IssuesList -> state.copy(listItems = listOf(item) + state.listItems)
                    State.Empty -> State.IssuesList(listItems = listOf(item), refreshing = false)
                    // In the error state the new issue starts a fresh list.
                    State.Initial -> State.IssuesList(listItems = listOf(item), refreshing = false)
                }
            }
            is Event.OnIssueRemoved -> {
                when (state) {
                    // Removal is only valid from the list state; Initial and Empty both throw.
                    State.Initial -> error("Help desk issue cannot be removed in the error state")
                    State.Empty -> error("Help desk issue cannot be removed when no clinics")
                    is State.IssuesList -> {
                        // Items whose id matches the event's clinicGroupId as a string are
                        // dropped; if none remain, the state becomes Empty.
                        val clinics = state.listItems.filterNot { it.id == event.clinicGroupId.toString() }
                        if (clinics.isEmpty()) State.Empty else state.copy(listItems = clinics)
                    }
                }
            }
            is Event.OnIssueEdited -> {
                if (state is State.IssuesList) {
                    state.copy(listItems = state.listItems.withList(IssuesListItem.Issue(event.issue)))
                } else {
                    // Edits arriving in Empty or Initial are only logged, and the state is
                    // unchanged.
                    log(loggerTag, "Invalid state: $state for event $event")
                    state
                }
            }
            is Event.OnIssuesLoaded -> {
                val loadedListItems = event.list.map { IssuesListItem.Issue(it) }
                // For example, with requestLimit 20, a page of 12 marks the end, while a full page
                // of 20 allows another request.
                isLastPageLoaded = loadedListItems.isEmpty() || loadedListItems.size < requestLimit
                // A refresh replaces the whole list with the loaded page, or goes to Empty if the
                // page has no items.
                if (event.refreshing) {
                    if (loadedListItems.isEmpty()) {
                        State.Empty
                    } else {
                        State.IssuesList(listItems = loadedListItems, refreshing = false)
                    }
                } else {
                    val currentItems = if (state is State.IssuesList) {
                        // On append, old placeholders and LoadMore items are dropped, so the
                        // pending placeholder disappears when the page arrives.
                        state.listItems.filter { it is IssuesListItem.Issue }
                    } else {
                        emptyList()
                    }
                    val listItems = currentItems + loadedListItems
                    if (listItems.isNotEmpty()) {
                        when (state) {
                            is State.IssuesList -> state.copy(listItems = listItems)
                            State.Empty, State.Initial -> State.IssuesList(listItems = listItems, refreshing = false)
                        }
                    } else {
                        // Empty results only when there are neither existing nor newly loaded
                        // issues.
                        State.Empty
                    }
                }
            }
            Event.OnLoadError -> {
                when (state) {
                    is State.IssuesList -> {
                        // If issues are already shown, they are kept, a LoadMore retry item is
                        // appended and refreshing stops; a list of placeholders only falls back to
                        // Initial.
                        if (state.listItems.any { it is IssuesListItem.Issue }) {
                            val issues = state.listItems.filter { it is IssuesListItem.Issue }
                            state.copy(listItems = issues + IssuesListItem.LoadMore, refreshing = false)
                        } else {
                            State.Initial
                        }
                    }
                    // Empty falls back to Initial as well, so a retry can start over.
                    State.Empty -> State.Initial
                    State.Initial -> state
                }
            }
            OnIssuesBackClicked -> {
                navigation.navigateBack()
                state
            }
        }
    }

    // Set once a loaded page comes back empty or shorter than the request limit.
    private var isLastPageLoaded: Boolean = false

    init {
        // The first load is not a refresh, so the append branch drops the five default
        // placeholders and the list becomes just the loaded issues.
        loadIssues(offset = 0, refreshing = false)
        listenIssueUpdates()
    }

    private fun listenIssueUpdates(): Job {
        // Created issues and ScreenContent events are turned into reducer events, and collection
        // runs for the lifetime of viewModelScope.
        return issueEventsSource.events.onEach { event ->
            dispatch(
                when (event) {
                    is FilterItemsState.ScreenState.IssueCreated -> {
                        Event.OnIssueCreated(event.issue)
                    }
                    is FilterItemsState.ScreenState.ScreenContent -> {
                        Event.OnIssueEdited(event.issue)
                    }
                },
            )
        }.launchIn(viewModelScope)
    }

    private fun loadIssues(offset: Int, refreshing: Boolean) {
        viewModelScope.launch {
            fetchIssues.invoke(limit = requestLimit, offset = offset)
                .onSuccess { dispatch(Event.OnIssuesLoaded(refreshing, it)) }
                .onFailure { throwable ->
                    dispatch(Event.OnLoadError)
                    // The error event is dispatched before logging, and the log records the
                    // failing offset.
                    logError(loggerTag, throwable, "Failed to load list with offset $offset")
                }
        }
    }
}
