/*
 * Routes each UI event to its own reducer. Most reducers only act in WaitingConfirmationState and
 * pass every other state to logUnexpectedState, returning its result. The confirm reducer hides
 * the CTA at once. It then either fetches the next step for an already booked appointment, or
 * launches a request that first accepts visible terms and then books the appointment. That
 * request's result becomes a Booked or FailedToBook event.
 */
package appointment.booking

import app.navigation.destinations.Destinations
import app.network2.toReadableMessage
import app.ui.state.CtaButtonState
import app.store.launchRequest as execute
import appointment.booking.BookingViewModel.BookingEvent.UiEvent.*
import appointment.booking.TermsOfferState.Hidden as HiddenState
import appointment.booking.TermsOfferState.Visible as VisibleState
import logging.logUnexpectedState
import kotlin.coroutines.cancellation.CancellationException

internal fun reduce(
  viewModel: AppointmentConfirmViewModel,
  state: BookingState,
  event: BookingViewModel.BookingEvent.UiEvent
): BookingState {
  return when (event) {
    OnBackClicked,
    -> reduceOnBackClicked(viewModel, state)

    OnRetryClicked,
    -> reduceOnRetryClicked(viewModel, state)

    is OnTermsAcceptanceUpdated,
    -> reduceOnTermsAcceptanceUpdated(viewModel, state, event)

    OnReadTermsClicked,
    -> reduceOnReadTermsClicked(viewModel, state)

    OnConfirmAppointmentClicked,
    -> reduceOnCallClicked(viewModel, state)
  }
}

private fun reduceOnBackClicked(
  viewModel: AppointmentConfirmViewModel,
  state: BookingState
): BookingState {
  // Back is handled in every state and leaves the state unchanged.
  viewModel.navigation.navigateBack()
  return state
}

private fun reduceOnRetryClicked(
  viewModel: AppointmentConfirmViewModel,
  state: BookingState
): BookingState {
  // Retry is only valid from ErrorState, where the terms check is restarted and LoadingState is
  // shown.
  return when (state) {
    BookingState.ErrorState -> {
      viewModel.checkTermsOnStart()
      BookingState.LoadingState
    }

    is BookingState.WaitingConfirmationState,
    BookingState.LoadingState,
    -> viewModel.logUnexpectedState(state, OnRetryClicked)
  }
}

private fun reduceOnTermsAcceptanceUpdated(
  viewModel: AppointmentConfirmViewModel,
  state: BookingState,
  event: OnTermsAcceptanceUpdated
): BookingState {
  return when (state) {
    is BookingState.WaitingConfirmationState -> {
      // A Hidden offer has no acceptance flag, so it is kept as is, while a Visible one records
      // the new choice.
      val offerState = when (val offerState = state.offerState) {
        HiddenState -> offerState
        is VisibleState -> offerState.copy(isOfferAccepted = event.isAccepted)
      }
      // The CTA follows the event flag even for a Hidden offer, so isAccepted = false with Hidden
      // still gives Disabled.
      val ctaButtonState = if (event.isAccepted) {
        CtaButtonState.Enabled
      } else {
        CtaButtonState.Disabled
      }

      state.copy(offerState = offerState, ctaButtonState = ctaButtonState)
    }

    BookingState.ErrorState,
    BookingState.LoadingState,
    -> viewModel.logUnexpectedState(state, event)
  }
}

private fun reduceOnReadTermsClicked(
  viewModel: AppointmentConfirmViewModel,
  state: BookingState
): BookingState {
  return when (state) {
    is BookingState.WaitingConfirmationState -> {
      // Reading terms only makes sense when they are Visible, because only that state carries the
      // text to open.
      when (val offerState = state.offerState) {
        is VisibleState -> {
          viewModel.navigation.forwardTo(Destinations.Terms(offerState.termsText))
          state
        }

        HiddenState -> viewModel.logUnexpectedState(state, OnReadTermsClicked)
      }
    }

    BookingState.ErrorState,
    BookingState.LoadingState,
    -> viewModel.logUnexpectedState(state, OnReadTermsClicked)
  }
}

private fun reduceOnCallClicked(
  viewModel: AppointmentConfirmViewModel,
  state: BookingState
): BookingState {
  return when (state) {
    is BookingState.WaitingConfirmationState -> {
      // This hidden-CTA copy is what both branches below return, so the button disappears as soon
      // as confirm is tapped.
      val newState = state.copy(ctaButtonState = CtaButtonState.Hidden)
      // An already booked appointment is not booked again; only the next step is fetched.
      if (state.isAppointmentBooked) {
        viewModel.fetchNextStep()
      } else {
        // The first lambda is the suspending work, the second wraps a successful appointment into
        // Booked, and the third turns the failure into a readable message for FailedToBook.
        viewModel.execute(
          {
            val input = viewModel.destination.input
            val acceptanceResult = processAcceptanceAction(
              state,
              input.clinic.clinic.id,
              input.doctor.id,
              viewModel
            )
            // The appointment is only booked once the terms step has succeeded
            val acceptanceError = acceptanceResult.exceptionOrNull()
            if (acceptanceError != null) {
              Result.failure(acceptanceError)
            } else {
              // Anything the booking call throws, other than cancellation, becomes a failed Result,
              // so it reaches the FailedToBook mapping just like a terms failure.
              try {
                viewModel.confirmAppointment.invoke(
                  clinicId = input.clinic.clinic.id,
                  doctorId = input.doctor.id,
                  serviceId = input.clinic.selectedServiceId,
                  appointmentType = input.consultationType,
                  startTime = input.selectedStartTime,
                  endTime = input.selectedEndTime,
                  clinicsFilter = input.clinicsFilter
                )
              } catch (e: CancellationException) {
                // Rethrowing keeps cancellation from being turned into a FailedToBook result by
                // the Throwable catch below.
                throw e
              } catch (e: Throwable) {
                Result.failure(e)
              }
            }
          },
          { BookingViewModel.BookingEvent.BookResult.Booked(appointment = it) },
          {
            val readableErrorMessage = it.toReadableMessage()
            BookingViewModel.BookingEvent.BookResult.FailedToBook(readableErrorMessage)
          },
        )
      }
      newState
    }

    BookingState.ErrorState,
    BookingState.LoadingState,
    -> viewModel.logUnexpectedState(state, OnConfirmAppointmentClicked)
  }
}

/**
 * Hidden needs no acceptance and succeeds at once, while Visible and accepted returns
 * acceptTerms's result. Visible but not accepted throws IllegalStateException. That throw happens
 * before the booking try block, so it is not turned into a failed Result there.
 */
private suspend inline fun processAcceptanceAction(
  state: BookingState.WaitingConfirmationState,
  clinicId: Long,
  doctorId: Long,
  viewModel: AppointmentConfirmViewModel
): Result<Unit> {
  return when (val offerState = state.offerState) {
    HiddenState -> Result.success(Unit)
    is VisibleState -> {
      val isTermsAccepted = offerState.isOfferAccepted
      if (isTermsAccepted) {
        return viewModel.termsInteractor.acceptTerms(
          termsId = offerState.termsId,
          clinicId = clinicId,
          doctorId = doctorId
        )
      }

      error("User must not be able to proceed further if terms are not accepted")
    }
  }
}
