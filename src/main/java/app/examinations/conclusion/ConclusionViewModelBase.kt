/*
 * Declares the state, event and effect types of the conclusion store, with which BaseStore2 is
 * parameterised.
 */
package app.examinations.conclusion

import me.ondoc.data.models.ExamExternalDataModel
import app.clinic5.ConclusionStatus as ConclusionModel
import app.store.BaseStore2

abstract class ConclusionViewModelBase(
    initialState: ConclusionState
) : BaseStore2<
        ConclusionViewModelBase.ConclusionState,
        ConclusionViewModelBase.ConclusionEvent,
        ConclusionViewModelBase.ConclusionEffect>(
    initialState = initialState,
) {

    /**
     * Idle means no status has been loaded yet, Conclusion holds the latest status, and Error
     * holds a readable message.
     */
    sealed class ConclusionState {

        object Idle : ConclusionState()

        data class Conclusion(
            val conclusion: ConclusionModel
        ) : ConclusionState()

        data class Error(
            val cause: String
        ) : ConclusionState()
    }

    sealed interface ConclusionEvent {

        object Refresh : ConclusionEvent

        data class OnStatusLoaded(
            val conclusionModel: ConclusionModel
        ) : ConclusionEvent

        /**
         * The delay is in milliseconds and is passed to the coroutine delay before the next status
         * request.
         */
        data class OnRepeatRequest(
            val delay: Long,
        ) : ConclusionEvent

        data class OnFailedToLoad(
            val error: Throwable
        ) : ConclusionEvent

        /**
         * The payload may be null; ConclusionViewModel dispatches this event from a Realm change
         * listener.
         */
        data class OnExternalDataReady(
            val medData: ExamExternalDataModel?
        ) : ConclusionEvent
    }

    sealed interface ConclusionEffect {

        object CloseEffect : ConclusionEffect
    }
}
