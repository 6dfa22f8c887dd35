package doctorsearch.vm

import app.store.BaseStore
import app.ui.state.CtaButtonState

/**
 * Subclasses supply the behaviour. The state is either success or a dialog carrying a button
 * state.
 */
internal abstract class CtaDialogViewModel(
    initialState: CtaDialogViewModel.State,
) : BaseStore<CtaDialogViewModel.State, CtaDialogViewModel.Effect>(initialState) {

    sealed interface State {

        data object SuccessState : State

        data class CtaDialogState(
            val ctaButtonState: CtaButtonState,
        ) : State
    }

    sealed interface Effect {

        sealed class EffectResult : Effect {

            data object Success : EffectResult()
            /**
             * Failure carries its cause together with the doctor it concerns.
             */
            data class Failed(val cause: String, val doctorId: Long) : EffectResult()
        }
    }
}
