/*
 * Reduces the open-appointment action by navigation alone: nested exhaustive matches walk from the
 * referral state to the doctor card to its clinic styling. Only a CardModel at the end of that
 * path triggers a forward move to the referral destination in edit mode, and every other branch
 * calls logUnexpectedState.
 */
package app.referral.state

import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.ui.state.CardStyles
import logging.logUnexpectedState

/**
 * Opens the referral editor for the clinic shown on the doctor card.
 * Any other combination of state and card content is logged as unexpected.
 */
fun ZenleNexDetailsViewModelImpl.reduceOpenAppointment(
    state: ReferralState,
    action: ReferralViewModel.Action,
    navigation: NavigationCommands<Destinations>,
): ReferralState {
    when (state) {
        is ReferralState.DetailsShown -> {
            when (state.appointmentTargetState) {
                DoctorCardState.HiddenDoctorCard -> logUnexpectedState(state, action)

                is DoctorCardState.VisibleDoctorCard -> {
                    // Reads the clinic through the card, which the enclosing match has smart-cast
                    // to VisibleDoctorCard.
                    when (val clinic = state.appointmentTargetState.clinicWithLogo) {
                        is CardStyles.CardSpec.CardModel -> {
                            navigation.forwardTo(
                                Destinations.Referral(
                                    options = Destinations.Referral.Options.Edit(
                                        id = clinic.id,
                                        isNeedToSetMoversAccess = false,
                                    )
                                )
                            )
                        }

                        CardStyles.Empty,
                        CardStyles.CardSpec.Empty,
                            -> logUnexpectedState(state, action)
                    }
                }
            }
        }

        ReferralState.Error,
        ReferralState.Loading,
            -> logUnexpectedState(state, action)
    }

    // The state comes back unchanged in every branch, including after navigation.
    return state
}
