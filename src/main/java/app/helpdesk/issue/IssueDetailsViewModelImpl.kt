/*
 * Runs an issue details screen as a reducer that turns each event into a new item list (issue
 * header, files, placeholder, replies and loading or error markers) plus two refresh flags.
 * Network work (fetching details, fetching paged replies, deleting a reply) is started from inside
 * the reducer in viewModelScope, and each result comes back later as another dispatched event. The
 * reducer and the helpers share two mutable fields: the current issue, whose id every request
 * uses, and the flag that stops paging. Construction starts the first replies page and a details
 * fetch, then subscribes to two outside flows that also feed events in.
 */
package app.helpdesk.issue

import androidx.lifecycle.viewModelScope
import app.di2.UrlHolder
import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEffect
import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEvent
import app.helpdesk.issue.HelpDeskIssueViewModel.State as HelpDeskIssueState
import app.helpdesk.issues.DeleteReplyUseCase
import app.helpdesk.issues.FetchIssueDetailsUseCase
import app.helpdesk.issues.FetchIssueRepliesUseCase
import helpdesk.HelpDeskArgs as HelpDeskRoute
import app.issue.model.HelpDeskIssue
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.log
import app.logging.logError
import app.mapping.mapServices
import app.mvi.replaceOrAdd
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.user.UserIdSource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The starting state is built from the passed issue with issueItem(baseUrl); requestLimit is both
 * the page size sent to the server and the threshold that decides when paging ends.
 */
class IssueDetailsViewModelImpl(
    helpDeskIssue: HelpDeskIssue,
    private val requestLimit: Int,
    private val fetchReplies: FetchIssueRepliesUseCase,
    private val fetchIssueDetails: FetchIssueDetailsUseCase,
    private val deleteReplyUseCase: DeleteReplyUseCase,
    private val navigation: NavigationCommands<HelpDeskRoute>,
    private val issueEventSource: ReducerScope,
    private val replyEventSource: ReplyIdsProvider,
    private val userIdProvider: UserIdSource,
    private val baseUrl: UrlHolder
) : HelpDeskIssueViewModel(
    helpDeskIssue.issueItem(baseUrl)
), Loggable by LoggerFactory.create() {

    /**
     * Each branch returns the next state synchronously, while any fetch it starts only affects the
     * list when its own success or failure event is dispatched and reduced.
     */
    override val reducer: (currentState: HelpDeskIssueState, event: HelpDeskIssueEvent) -> HelpDeskIssueState = { state, event ->
        when (event) {
            // Both flags are set so that the next OnRepliesLoaded rebuilds the list from scratch
            // instead of appending to it.
            OnRefreshPulled -> {
                refreshIssueDetails()
                loadReplies(0)

                state.copy(isDetailsRefreshing = true, isRepliesRefreshing = true)
            }

            OnRepliesRetryClicked -> {
                // The offset is the number of replies already shown, so with 40 ReplyItems the
                // next page starts at 40; the old ErrorItem is dropped and two RetryItems mark the
                // pending page until its result arrives.
                loadReplies(state.items.count { it is ReplyListItem.ReplyItem })

                state.copy(
                    items = state.items.filterNot { it is ReplyListItem.ErrorItem } +
                            ReplyListItem.RetryItem + ReplyListItem.RetryItem
                )
            }

            OnBackClicked -> {
                navigation.navigateBack()

                state
            }

            // Loads the next page only when more replies can exist and no load is pending or
            // failed.
            OnRepliesEndReached -> {
                when {
                    allRepliesLoaded -> state
                    // A trailing RetryItem means a page is already on its way, and a trailing
                    // ErrorItem waits for OnRepliesRetryClicked, so neither starts a second
                    // request.
                    state.items.lastOrNull() is ReplyListItem.ErrorItem ||
                            state.items.lastOrNull() is ReplyListItem.RetryItem -> state
                    else -> {
                        loadReplies(state.items.count { it is ReplyListItem.ReplyItem })

                        state.copy(items = state.items + ReplyListItem.RetryItem + ReplyListItem.RetryItem)
                    }
                }

            }

            is HelpDeskIssueEvent.OnIssueDetailsLoaded -> {
                // The stored issue is what later fetches, the reply dialog, the add dialog and the
                // edit effect read their id or data from.
                issue = event.helpDeskIssue

                state.copy(
                    items = state.items
                        .replaceOrAdd(buildIssueHeader(event.helpDeskIssue))
                        .replaceOrAdd(
                            ReplyListItem.FilesItem(
                                event.helpDeskIssue.files.mapServices(true, baseUrl.url, false)
                            )
                        ),
                    isDetailsRefreshing = false
                )
            }

            is HelpDeskIssueEvent.OnIssueDetailsFailedToLoad -> {
                sendEffect(HelpDeskIssueEffect.ShowGeneralErrorEffect(event.cause))

                state.copy(isDetailsRefreshing = false)
            }

            is HelpDeskIssueEvent.OnRepliesLoaded -> {
                val newReplies = event.replies
                    .map { it.issueDetail(baseUrl.url, userIdProvider.userId) }
                // A page shorter than requestLimit means the server has no more replies, so paging
                // stops. For example, a limit of 20 with 15 returned sets this to true, and later
                // end-of-list loads are ignored.
                allRepliesLoaded = newReplies.size < requestLimit

                val items = when {
                    // On refresh, earlier pages are dropped and the list is rebuilt as header,
                    // files, placeholder and the first page; otherwise the loading and error
                    // markers are removed and the page is appended.
                    state.isRepliesRefreshing -> listOf<ReplyListItem>(
                        buildIssueHeader(issue),
                        ReplyListItem.FilesItem(
                            issue.files.mapServices(true, baseUrl.url, false)
                        ),
                        ReplyListItem.PlaceholderItem
                    ) + newReplies
                    else -> state.items
                        .filterNot { it is ReplyListItem.RetryItem }
                        .filterNot { it is ReplyListItem.ErrorItem }
                        .plus(newReplies)
                }

                state.copy(items = items, isRepliesRefreshing = false)
            }

            is HelpDeskIssueEvent.OnRepliesFailedToLoad -> {
                // A failed refresh keeps the current list and only reports the error, while a
                // failed page load swaps its RetryItems for one trailing ErrorItem, which blocks
                // further end-of-list loads.
                if (state.isRepliesRefreshing) {
                    sendEffect(HelpDeskIssueEffect.ShowGeneralErrorEffect(event.cause))

                    state.copy(isRepliesRefreshing = false)
                } else {
                    state
                        .copy(
                            items = state.items
                                .filterNot { it is ReplyListItem.RetryItem }
                                .plus(ReplyListItem.ErrorItem),
                            isDetailsRefreshing = state.isDetailsRefreshing
                        )
                }
            }

            is OnReplyClicked -> {
                sendEffect(
                    HelpDeskIssueEffect.ShowReplyActionDialogEffect(
                        issueId = issue.id,
                        replyId = event.reply.replyId,
                        replyMessage = event.reply.message,
                        replyFiles = event.reply.files
                    )
                )

                state
            }

            is OnDeleteReplyConfirmed -> {
                // The reply is removed from the list before the server answers; on failure only an
                // error message is shown and the item is not put back.
                deleteReply(replyId = event.replyId)

                state.copy(
                    items = state.items.filterNot {
                        (it as? ReplyListItem.ReplyItem)?.replyId == event.replyId
                    }
                )
            }

            is HelpDeskIssueEvent.OnFailedToDeleteReply -> state.also {
                sendEffect(
                    HelpDeskIssueEffect.ShowDeleteErrorEffect(
                        message = event.message,
                    )
                )
            }

            OnAddReplyButtonClicked -> state.also {
                sendEffect(HelpDeskIssueEffect.ShowAddReplyDialogEffect(issueId = issue.id))
            }

            OnEditIssueClicked -> state.also {
                sendEffect(
                    HelpDeskIssueEffect.EditIssueEffect(
                        mode = DetailsBinding.Mode.Edit(issue)
                    )
                )
            }

            is HelpDeskIssueEvent.OnDialogDismissed -> {
                // Reloads details and the first replies page, so the list reflects whatever the
                // dismissed dialog changed.
                refreshIssueDetails()
                loadReplies(offset = 0)
                state.copy(isDetailsRefreshing = true, isRepliesRefreshing = true)
            }
        }
        // Files sections without any files are not shown
        .run { copy(items = items.filterNot { it is ReplyListItem.FilesItem && it.files.isEmpty() }) }
    }

    /**
     * Set again on every replies result, including a refresh from offset 0, so a full first page
     * turns paging back on.
     */
    private var allRepliesLoaded = false
    /**
     * Starts as the constructor issue and is replaced by each loaded detail.
     */
    private var issue: HelpDeskIssue = helpDeskIssue

    private fun deleteReply(replyId: Long) {
        viewModelScope.launch {
            // Success needs no event because the reply was already removed by
            // OnDeleteReplyConfirmed.
            deleteReplyUseCase.deleteReply(issueId = issue.id, replyId = replyId)
                .onFailure { error ->
                    log { "Failed to delete reply with id $replyId for the issue: ${issue.id}" }
                    dispatch(HelpDeskIssueEvent.OnFailedToDeleteReply(error.toReadableMessage()))
                }
        }
    }

    private fun listenIssueEvents() {
        // Only ScreenContent updates this screen, by passing its issue through the same path as a
        // fetched detail.
        issueEventSource.events.onEach {
            when (it) {
                is FilterItemsState.ScreenState.IssueCreated -> Unit
                is FilterItemsState.ScreenState.ScreenContent ->
                    dispatch(HelpDeskIssueEvent.OnIssueDetailsLoaded(it.issue))
            }
        }.launchIn(viewModelScope)
    }

    private fun listenRepliesEvents() {
        // The emitted value itself is not used; any emission triggers the same full reload as a
        // dismissed dialog.
        replyEventSource.replyIds.onEach {
            val event = HelpDeskIssueEvent.OnDialogDismissed

            dispatch(event)
        }.launchIn(viewModelScope)
    }

    private fun loadReplies(offset: Int) {

        viewModelScope.launch {
            // Offset 0 with a limit of 20 asks for the first 20 replies of the current issue.
            fetchReplies(issue.id, requestLimit, offset).onSuccess { replies ->
                dispatch(HelpDeskIssueEvent.OnRepliesLoaded(replies))
            }.onFailure { cause ->
                dispatch(HelpDeskIssueEvent.OnRepliesFailedToLoad(cause.toReadableMessage()))
                logError(cause) { "Failed to load replies list with offset $offset" }
            }
        }
    }

    private fun refreshIssueDetails() {
        viewModelScope.launch {
            fetchIssueDetails(issue.id).onSuccess { issue ->
                dispatch(HelpDeskIssueEvent.OnIssueDetailsLoaded(issue))
            }.onFailure { cause ->
                dispatch(HelpDeskIssueEvent.OnIssueDetailsFailedToLoad(cause.toReadableMessage()))
                logError(cause) { "Failed to load issue details" }
            }
        }
    }

    init {
        // Replies are requested before details, so the replies result can be reduced while the
        // header still shows the constructor issue.
        loadReplies(0)
        refreshIssueDetails()

        // The flow subscriptions live in viewModelScope and end when the view model is cleared.
        listenIssueEvents()
        listenRepliesEvents()
    }
}
