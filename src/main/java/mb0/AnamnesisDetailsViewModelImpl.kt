/*
 * Seeds the anamnesis screen with the navigation step's diagnoses and risk factors, and answers
 * its one event by going back.
 */
package mb0

import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands

class AnamnesisDetailsViewModelImpl(
    step: Destinations.Main.LorriBex.Anamnesis,
    private val paymentNavigation: NavigationCommands<Destinations>,
) : AnamnesisDetailsViewModel(AnamnesisDetailsState.Content(step.diagnosis, step.riskFactors)) {

    override val reducer: (AnamnesisDetailsState, Event) -> AnamnesisDetailsState = { state, event ->
        when (event) {
            // Back keeps the state as it is and only asks navigation to go back.
            Event.BackClicked -> state.also { paymentNavigation.navigateBack() }
        }
    }
}
