/*
 * Adds one doctor to a waiting list through a reducer. A CtaClicked effect sets the button to
 * Loading and launches addToWaitingList with the constructor's doctorId. The launch reports back
 * as a Success or Failed effect. Success moves to SuccessState, and Failed returns to the shared
 * initial state with the button enabled again.
 */
package doctorsearch.vm

import app.doctor.AddToWaitingListUseCase
import app.logging.Loggable
import app.logging.loggable
import app.network2.toReadableMessage
import app.ui.state.CtaButtonState

internal class WaitingListViewModelImpl(
    private val doctorId: Long,
    private val addToWaitingList: AddToWaitingListUseCase
) : CtaDialogViewModel(WaitingListInitialState.initialState), Loggable by loggable() {

    override val reducer: (State, Effect) -> State = { state, action ->
        when (action) {
            // Clicking after success leaves the state unchanged, so no second request is launched.
            Effect.CtaClicked -> when (state) {
                is State.CtaDialogState -> state
                    .copy(ctaButtonState = CtaButtonState.Loading)
                    .withExecution {
                        // A failure is mapped to Failed with a readable message and the doctorId.
                        // This reducer reads neither field and simply restores the initial state.
                        launchWithErrorHandling(
                            blockToExecute = { addToWaitingList(doctorId) },
                            resultEffectMapper = { Effect.EffectResult.Success },
                            errorEffectMapper = { throwable ->
                                Effect.EffectResult.Failed(
                                    message = throwable.toReadableMessage(),
                                    doctorId = doctorId
                                )
                            }
                        )
                    }
                is State.SuccessState -> state
            }
            is Effect.EffectResult.Failed -> WaitingListInitialState.initialState
            is Effect.EffectResult.Success -> State.SuccessState
        }
    }
}
