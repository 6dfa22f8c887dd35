/*
 * Defines the store contract for this screen: its state, the events its reducer consumes and the
 * one-shot effects it emits to the view. The nested base events carry the outcome of the link
 * request back into the reducer.
 */
package features.talnoren

import app.store.BaseStore2
import esia.EsiaAttachLink

internal abstract class TalnoRenViewModel(
    initialState: TalnoRenState,
) : BaseStore2<TalnoRenState, TalnoRenViewModel.TalnoRenEvent, TalnoRenViewModel.TalnoRenEffect>(initialState) {

    internal sealed interface TalnoRenEvent {

        sealed class TalnoRenEventBase : TalnoRenEvent {
            data class OnLinkReceived(
                val link: EsiaAttachLink,
            ) : TalnoRenEventBase()

            data class OnLinkFailedToLoad(
                val message: String,
            ) : TalnoRenEventBase()
        }
    }

    /**
     * Effects for the view: either an error message to show or the Esia URL to open.
     */
    sealed interface TalnoRenEffect {
        data class ShowGeneralError(
            val message: String,
        ) : TalnoRenEffect

        data class OpenEsia(
            val url: String,
        ) : TalnoRenEffect
    }
}
