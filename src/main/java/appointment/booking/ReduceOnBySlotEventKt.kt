/*
 * Reduces the terms-load result into booking state. On success, a present unaccepted terms record
 * becomes a Visible offer and a missing one becomes Hidden, and the CTA state is derived from that
 * offer. Pending confirmation keeps its other fields, while Error or Loading is rebuilt from the
 * view model's destination input, base URL and zone id. On failure, a general error effect is sent
 * and the state becomes ErrorState whatever it was before.
 */
package appointment.booking

import app.ui.state.CtaButtonState
import appointment.booking.TermsOfferState.Hidden as HiddenState
import appointment.booking.TermsOfferState.Visible as VisibleState
import appointment.booking.BookingViewModel.BookingEffect
import appointment.booking.BookingViewModel.BookingEvent.TermsLoadResult
import appointment.booking.BookingViewModel.BookingEvent.TermsLoadResult.TermsLoadFailed
import appointment.booking.BookingViewModel.BookingEvent.TermsLoadResult.TermsLoaded

internal fun reduce(
  viewModel: AppointmentConfirmViewModel,
  state: BookingState, event: TermsLoadResult
): BookingState {
  return when (event) {
    is TermsLoaded -> reduceOnTermsLoaded(state, event, viewModel)
    is TermsLoadFailed -> reduceOnTermsLoadFailed(viewModel, event)
  }
}

private fun reduceOnTermsLoaded(
  state: BookingState,
  event: TermsLoaded,
  viewModel: AppointmentConfirmViewModel
): BookingState {
  // Null unacceptedTerms means there is nothing to accept, so the offer is Hidden rather than
  // Visible.
  val offerState = event.unacceptedTerms?.let { unacceptedTerms ->
    VisibleState(
      termsId = unacceptedTerms.id,
      termsText = unacceptedTerms.text,
      isOfferAccepted = false
    )
  } ?: HiddenState

  // Since the offer built above always starts with isOfferAccepted = false, a Visible offer here
  // always gives Disabled and only Hidden gives Enabled.
  val ctaButtonState = when (offerState) {
    HiddenState -> CtaButtonState.Enabled
    is VisibleState -> if (offerState.isOfferAccepted) {
      CtaButtonState.Enabled
    } else {
      CtaButtonState.Disabled
    }
  }

  return when (state) {
    is BookingState.WaitingConfirmationState -> state.copy(
      offerState = offerState,
      ctaButtonState = ctaButtonState
    )

    // These states carry no confirmation data to copy, so a full loaded state is assembled from
    // the view model instead.
    BookingState.ErrorState,
    BookingState.LoadingState,
    -> buildLoadedState(
      viewModel.destination.input,
      viewModel.baseUrl,
      viewModel.tzProvider.getZoneId(),
      offerState,
      ctaButtonState,
    )
  }
}

private fun reduceOnTermsLoadFailed(
  viewModel: AppointmentConfirmViewModel,
  event: TermsLoadFailed
): BookingState {
  viewModel.sendEffect(BookingEffect.ShowGeneralError(event.cause))
  return BookingState.ErrorState
}
