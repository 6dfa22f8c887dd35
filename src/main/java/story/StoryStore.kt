/*
 * Declares the story screen's state, event and effect types on top of a generic store with a
 * reducer, which subclasses start from a given state.
 */
package story

import app.store.BaseStore2
import story.StoryStore.StoryEffect
import story.StoryStore.StoryEvent
import story.StoryStore.StoryState
import story.model.StoryModel

internal abstract class StoryStore(
    initialState: StoryState
) : BaseStore2<StoryState, StoryEvent, StoryEffect>(initialState) {

    internal sealed interface StoryState {

        object LoadingState : StoryState

        /**
         * A loaded story with the index of the shown slide; isLiked is nullable and is copied from
         * the model on load.
         */
        data class Story(
            val model: StoryModel,
            val currentSlide: Int,
            val isLiked: Boolean?
        ) : StoryState

        object ErrorState : StoryState

    }

    internal sealed interface StoryEvent {

        data class OnStoryLoaded(
            val model: StoryModel
        ) : StoryEvent

        class LoadFailed(
            val cause: Throwable,
        ) : StoryEvent

        /**
         * failedLikeState is the like value whose request failed, and the reducer restores its
         * opposite.
         */
        class LikeUpdateFailed(
            val cause: Throwable,
            val failedLikeState: Boolean,
        ) : StoryEvent

    }

    internal sealed interface StoryEffect {

        /**
         * One-off message shown for load or like failures.
         */
        data class ShowGeneralError(
            val message: String
        ) : StoryEffect

    }

}
