package doctorsearch.vm

import androidx.lifecycle.viewModelScope
import app.store.BaseStore
import app.ui.state.CtaButtonState
import kotlinx.coroutines.launch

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

        /** The dialog's call-to-action was clicked. */
        data object CtaClicked : Effect

        sealed class EffectResult : Effect {

            data object Success : EffectResult()
            /**
             * Failure carries its cause together with the doctor it concerns.
             */
            data class Failed(val message: String, val doctorId: Long) : EffectResult()
        }
    }

    /** Gives back this state after starting [execution]. */
    protected fun State.withExecution(execution: () -> Unit): State = also { execution() }

    /**
     * Runs [blockToExecute] and dispatches its result, or its failure, mapped to an effect; the
     * failure's effect also goes to [effects], for the screen to show its message.
     */
    protected fun <R> launchWithErrorHandling(
        blockToExecute: suspend () -> Result<R>,
        resultEffectMapper: (R) -> Effect,
        errorEffectMapper: (Throwable) -> Effect,
    ) {
        viewModelScope.launch { dispatch(blockToExecute().fold(resultEffectMapper) { errorEffectMapper(it).also(::emit) }) }
    }
}
