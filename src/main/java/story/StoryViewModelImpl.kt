/*
 * Drives one story screen as a reducer over loading, story and error states. Construction starts
 * loading the story, and the coroutine reports back through dispatch as OnStoryLoaded or
 * LoadFailed, which the reducer turns into Story or ErrorState. User events change the slide, the
 * like flag or the navigation, and side effects such as network calls and navigation are started
 * from inside the reducer. Like changes are applied at once and rolled back by a LikeUpdateFailed
 * event when the request fails.
 */
package story

import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import logging.logUnexpectedState
import stories.model.StoryDestination
import stories.usecase.LikeUseCase
import stories.usecase.LoadStoryUseCase
import stories.usecase.MarkWatchedUseCase
import story.StoryStore.StoryEffect.ShowGeneralError
import story.StoryStore.StoryEvent
import story.StoryStore.StoryState
import story.StoryStore.StoryState.ErrorState
import story.StoryStore.StoryState.LoadingState
import story.StoryStore.StoryState.Story
import story.events.OnStoryWatched as StoryWatchedEvent

internal class StoryViewModelImpl(
    private val storyId: Long,
    private val navigation: NavigationCommands<StoryDestination>,
    private val loadStory: LoadStoryUseCase,
    private val likeUseCases: LikeUseCase,
    private val markWatched: MarkWatchedUseCase,
    private val storyWatchedEventsDispatcher: StoryWatchedEventsDispatcher,
) : StoryStore(initialState), Loggable by LoggerFactory.create() {

    /**
     * Loading starts at construction, and its result later arrives as a dispatched event.
     */
    init {
        loadStory(storyId)
    }

    /**
     * Holds the latest like request so a newer one can cancel it.
     */
    private var likeStatusJob: Job? = null

    /**
     * Each branch returns the next state, and in non-Story states the events handed to
     * logUnexpectedState take its result as the next state.
     */
    override val reducer: (StoryState, StoryEvent) -> StoryState = { currentState, event ->
        when (event) {
            is CloseEvent -> {
                // Navigation runs as a side effect and the state is returned unchanged.
                navigation.navigateBack()
                currentState
            }
            is ReferralState -> {
                // Only a Story has slides, and the event's slideIndex becomes currentSlide.
                when (currentState) {
                    is Story ->
                        currentState.copy(currentSlide = event.slideIndex)
                    is LoadingState,
                    is ErrorState ->
                        logUnexpectedState(currentState, event)
                }
            }
            is FinishStoryEvent -> {
                when (currentState) {
                    is Story -> {
                        // The watched mark and the watched event, carrying the story id and the
                        // model's auto-archive flag, are sent before leaving the screen.
                        markWatched()
                        storyWatchedEventsDispatcher.onEvent(
                          StoryWatchedEvent(
                            storyId,
                            currentState.model.isAutoArchiveEnabled
                          )
                        )
                        navigation.navigateBack()
                        currentState
                    }
                    LoadingState,
                    ErrorState ->
                        logUnexpectedState(currentState, event)
                }
            }
            is UnlikeEvent -> {
                when (currentState) {
                    is Story -> {
                        // The flag flips to false at once and the request follows; if the request
                        // fails, LikeUpdateFailed later restores true.
                        val state = currentState.copy(
                            isLiked = false
                        )
                        updateLikeStatus(false)
                         state
                    }
                    LoadingState,
                    ErrorState -> logUnexpectedState(currentState, event)

                }
            }
            is LikeEvent -> {
                when (currentState) {
                    is Story -> {
                        // The flag becomes true at once, and if the request fails it is reverted
                        // to false through LikeUpdateFailed.
                        val state = currentState.copy(
                            isLiked = true
                        )
                        updateLikeStatus(true)
                         state
                    }
                    LoadingState,
                    ErrorState -> logUnexpectedState(currentState, event)
                }
            }
            is RetryEvent -> {
                // Returns to LoadingState while a fresh load for the same storyId runs, and its
                // result arrives as OnStoryLoaded or LoadFailed.
                val state = LoadingState
                loadStory(storyId)
                state
            }
            is StoryEvent.OnStoryLoaded -> Story(event.model, 0, event.model.isLiked)
            is StoryEvent.LoadFailed -> {
                // The failure text is shown as an effect while the state becomes ErrorState, from
                // which RetryEvent can reload.
                emit(ShowGeneralError(event.cause.toReadableMessage()))
                ErrorState
            }
            is StoryEvent.LikeUpdateFailed -> {
                when (currentState) {
                    is Story -> {
                        // Rolls back the optimistic flag: a failed like (failedLikeState true)
                        // leaves isLiked false, and a failed unlike leaves it true.
                        val state = currentState.copy(
                            isLiked = !event.failedLikeState
                        )
                        emit(ShowGeneralError(event.cause.toReadableMessage()))
                        state
                    }
                    LoadingState,
                    ErrorState ->
                        logUnexpectedState(currentState, event)
                }
            }
        }

    }

    private fun loadStory(id: Long) {
        // The load runs in viewModelScope and reports through dispatch instead of setting state
        // directly.
        viewModelScope.launch {
            loadStory.loadStory(id)
                .onSuccess { storyModel ->
                    dispatch(StoryEvent.OnStoryLoaded(storyModel))
                }
                .onFailure { throwable ->
                    Logger2.error(this@StoryViewModelImpl.loggerTag, throwable, "Failed to load story session $id")
                    dispatch(StoryEvent.LoadFailed(throwable))
                }
        }
    }

    // Not cancellable so the watched mark survives leaving the screen right after.
    private fun markWatched() {
        viewModelScope.launch(NonCancellable) {
            // Failures here are only logged, no event is dispatched, and the state stays as it is.
            markWatched.markWatched(storyId)
                .onFailure { throwable ->
                    Logger2.error(loggerTag, throwable, "Failed to update likes state")
                }
        }
    }

    private fun updateLikeStatus(liked: Boolean) {
        // Cancelling the previous request first keeps quick like and unlike taps from running side
        // by side.
        likeStatusJob?.cancel()
        likeStatusJob = viewModelScope.launch {
            likeUseCases.like(storyId, liked)
                .onFailure { throwable ->
                    Logger2.error(loggerTag, throwable, "Failed to update likes state")
                    // Passes the value that was being sent so the reducer can restore its
                    // opposite.
                    dispatch(StoryEvent.LikeUpdateFailed(throwable, liked))
                }
        }
    }

}
