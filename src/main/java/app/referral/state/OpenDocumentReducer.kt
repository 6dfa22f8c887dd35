/*
 * Handles a tap on the issuer's clinic logo by opening a document destination whose documentId is
 * the logo card's id. Either empty card style is logged as unexpected, as are Error and Loading,
 * and the incoming state is always returned.
 */
package app.referral.state

import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.ui.state.CardStyles
import logging.logUnexpectedState

internal fun ZenleNexDetailsViewModelImpl.reduceClinicLogoClick(
    state: ReferralState,
    event: ReferralViewModel.Action,
    navigation: NavigationCommands<Destinations>,
) = state.also {
    when (state) {
        is ReferralState.DetailsShown -> {
            when (val clinic = state.referralIssuerState.clinicWithLogo) {
                is CardStyles.CardSpec.CardModel -> {
                    // The first parameter is fixed to false for this navigation.
                    val documentParams = Destinations.Document.Open.Params(
                        false,
                        documentId = clinic.id
                    )
                    navigation.forwardTo(Destinations.Document(documentParams))
                }

                CardStyles.Empty, CardStyles.CardSpec.Empty -> logUnexpectedState(state, event)
            }
        }

        is ReferralState.Error, is ReferralState.Loading -> logUnexpectedState(state, event)

    }
}
