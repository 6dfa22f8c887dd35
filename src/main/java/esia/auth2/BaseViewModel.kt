/*
 * Declares the ESIA sign-in store's events and effects. A subclass supplies the state reducer, and
 * the store applies it to each event.
 */
package esia.auth2

import app.appointment.flow.NextAppointmentStep
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.store.BaseStore2
import esia.EsiaAttachLink

/**
 * The ESIA sign-in screen's store: its events and effects; the view model gives the state reducer.
 */
abstract class BaseViewModel(initialState: EsiaAuthState) :
    BaseStore2<EsiaAuthState, BaseViewModel.EsiaAuthEvent, BaseViewModel.EsiaAuthEffect>(initialState) {

    /**
     * Each subclass defines how every event changes the state.
     */
    protected abstract val stateReducer: (EsiaAuthState, EsiaAuthEvent) -> EsiaAuthState

    /**
     * A getter rather than a stored value, so it returns the subclass's reducer even though the
     * subclass initialises it after this class.
     */
    override val reducer: (EsiaAuthState, EsiaAuthEvent) -> EsiaAuthState
        get() = stateReducer

    sealed interface EsiaAuthEvent {
        /**
         * The sign-in or attach page arrived from the server.
         */
        data class EsiaLinkLoaded(val link: EsiaAttachLink) : EsiaAuthEvent
        /**
         * The page request failed; error is the message to show.
         */
        data class EsiaLinkFailed(val error: String) : EsiaAuthEvent
        /**
         * The booking step that follows sign-in has been loaded.
         */
        data class NextStepLoaded(val step: NextAppointmentStep<SingletonParcelType, FlagParcelType>) : EsiaAuthEvent
        data class NextStepFailed(val error: String) : EsiaAuthEvent
    }

    sealed interface EsiaAuthEffect {
        /**
         * link is the page's url, opened outside the app.
         */
        data class OpenEsiaLink(val link: String) : EsiaAuthEffect
        data class ShowError(val message: String) : EsiaAuthEffect
    }
}
