/*
 * Fixes the store's type parameters to the nested State, Event and Effect. Subclasses pass the
 * initial state and supply the reducer.
 */
package app.vaccination.request

import app.ui.marker.EmptyMarker
import app.store.BaseStore2

/**
 * [RequestViewModelBase] declares the states, events and effects of the vaccination request screen.
 */
abstract class RequestViewModelBase(
    initialState: State
) : BaseStore2<RequestViewModelBase.State, RequestViewModelBase.Event, RequestViewModelBase.Effect>(initialState) {

    /**
     * The call-to-action button is either Idle or Loading; loading lasts while a submission is
     * running.
     */
    sealed interface CtaButtonState {
        object CtaButtonStateIdle : CtaButtonState
        object CtaButtonStateLoading : CtaButtonState
    }

    sealed interface Event {
        object Dismissed : Event
        /**
         * Carries the optional message from a failed submission result.
         */
        data class OnRequestSubmissionFailed(val message: String?) : Event
    }

    sealed interface State {
        /**
         * location holds the selected marker, Default or Alternate.
         */
        data class RequestForm(val location: EmptyMarker, val ctaButtonState: CtaButtonState) : State
        object Closed : State
    }

    sealed interface Effect {
        /**
         * The message is nullable and passed unchanged from the failure event.
         */
        data class ShowGeneralError(val message: String?) : Effect
    }
}
