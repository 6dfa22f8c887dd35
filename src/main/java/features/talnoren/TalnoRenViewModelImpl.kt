/*
 * Concrete store for the screen. Every event is handled inside the reducer as a side effect:
 * navigation, an emitted effect or a request. The incoming state is returned as is. A check click
 * launches the link request, and its success or failure comes back as another event, which the
 * reducer turns into an effect for the view.
 */
package features.talnoren

import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.store.launchWithResult
import emc.docs.esia.FetchDocumentsEsiaAuthLinkUseCase as EsiaAuthLinkUseCase
import features.talnoren.TalnoRenViewModel.TalnoRenEffect.OpenEsia
import features.talnoren.TalnoRenViewModel.TalnoRenEffect.ShowGeneralError
import features.talnoren.TalnoRenViewModel.TalnoRenEvent.TalnoRenEventBase.OnLinkFailedToLoad
import features.talnoren.TalnoRenViewModel.TalnoRenEvent.TalnoRenEventBase.OnLinkReceived
import kotlinx.coroutines.Job

internal class TalnoRenViewModelImpl(
    private val navigation: NavigationCommands<Destinations>,
    private val destination: Destinations.Flow.Step.Screen.DestinationFifteen,
    private val fetchDocumentsEsiaAuthLink: EsiaAuthLinkUseCase,
) : TalnoRenViewModel(TalnoRenState(destination.documentId)),
    Loggable by LoggerFactory.create() {

    override val reducer: (TalnoRenState, TalnoRenEvent) -> TalnoRenState = { state, event ->
        when (event) {
            OnAuthenticated -> navigation.forwardTo(
                Destinations.Flow.Step.Screen.DestinationFourteen(
                    source = Destinations.Flow.Step.Screen.DestinationFourteen.Source.Esia
                )
            )

            is OnLinkFailedToLoad -> emitEffect(ShowGeneralError(event.message))

            is OnLinkReceived -> emitEffect(OpenEsia(event.link.url))

            OnBackClicked -> navigation.navigateBack()

            // Each click launches a new request, and this code does not cancel or merge an earlier
            // Job.
            OnCheckClicked -> requestEsiaAuthLink()
        }
        state
    }

    /**
     * Fetches the link for the destination's document id. launchWithResult maps success to
     * OnLinkReceived and failure to OnLinkFailedToLoad with a readable message, and the reducer
     * handles both of these events above.
     */
    private fun requestEsiaAuthLink(): Job = launchWithResult(
        block = {
            fetchDocumentsEsiaAuthLink(destination.documentId)
        },
        onSuccess = { OnLinkReceived(it) },
        onError = {
            OnLinkFailedToLoad(
                message = it.toReadableMessage(),
            )
        },
    )
}
