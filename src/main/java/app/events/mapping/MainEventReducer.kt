/*
 * Turns screen actions into navigation, loads and event requests, and returns the state to show
 * meanwhile. Most branches act only on a Loaded state and send every other state to
 * logUnexpectedState. The exceptions are Back, OpenClinic, OpenDoctor, Access, OpenAppointment and
 * Noop, which act in any state. The cancel, archive and access requests set isSending = true on
 * the returned copy, and the view model's cancel, archive and getEventAccess start the work. The
 * object's reduce handles updates from outside the screen by loading the event again and keeping
 * the last state.
 */
package app.events.mapping

import app.booking.state.ClinicDoctorState
import app.booking.state.Event
import app.booking.state.EventDetailsEvent
import app.booking.state.EventDetailsState
import app.booking.state.EventDetailsViewModelImpl
import app.booking.state.PaymentScreenState
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.ui.state.CtaButtonState
import app.ui.util2.CalendarData
import events.updates.EventUpdate
import logging.logUnexpectedState

fun EventDetailsViewModelImpl.reduce(
    state: EventDetailsState,
    event: Event.EventDetailsEvent.Action
): EventDetailsState {
    // Nearly every branch returns the state it was given, or a copy of it. Only Reload replaces it
    // outright, with Idle.
    return when (event) {
        // Back navigates back in every state. Only a Loaded state in Actual mode also tells
        // eventActionDispatcher that the list holding this event was updated; Archive mode only
        // navigates.
        Event.EventDetailsEvent.Action.Back -> when (state) {
            is EventDetailsState.Loaded -> {
                when (destination.mode) {
                    Destinations.Events.Details.Destination.Mode.Actual -> {
                        navigation.navigateBack()
                        // The list update is sent after navigateBack and carries the id of the
                        // event being left.
                        eventActionDispatcher.onEvent(
                            EventUpdate.EventListUpdated(
                                eventId = state.eventId
                            )
                        )
                    }
                    Destinations.Events.Details.Destination.Mode.Archive -> {
                        navigation.navigateBack()
                    }
                }
                state
            }
            // Back in a state that is not Loaded still leaves the screen, but sends no list
            // update.
            EventDetailsState.Loading,
            EventDetailsState.Idle,
            EventDetailsState.Initial,
            EventDetailsState.Hidden,
            -> {
                navigation.navigateBack()
                state
            }
        }
        // Reload acts only from Loading or Hidden. From Idle, Initial or Loaded it only logs.
        Event.EventDetailsEvent.Action.Reload -> when (state) {
            EventDetailsState.Idle,
            EventDetailsState.Initial,
            is EventDetailsState.Loaded,
            -> logUnexpectedState(state, event)
            EventDetailsState.Loading,
            EventDetailsState.Hidden,
            -> {
                // The id always comes from the destination, not from the state.
                loadEventDetails(
                    eventId = destination.eventId
                )
                // The returned state is Idle, not Loading, until loadEventDetails produces the
                // next state.
                EventDetailsState.Idle
            }
        }
        Event.EventDetailsEvent.Action.OpenEvent -> when (state) {
            is EventDetailsState.Loaded -> {
                // Opens an event screen in Create mode filled from cachedEvent, the appointment
                // last stored by LocalizedEventReducer.reduce; the state is unchanged.
                val screen = Destinations.Events.Details.EventDestination(
                    mode = Destinations.Events.Details.EventDestination.Mode.Create,
                    source = Destinations.Events.Details.EventDestination.Source.Existing(
                        appointment = cachedEvent
                    ),
                )
                navigation.forwardTo(screen)
                state
            }
            EventDetailsState.Loading,
            EventDetailsState.Idle,
            EventDetailsState.Initial,
            EventDetailsState.Hidden,
            -> logUnexpectedState(state, event)
        }
        is Event.EventDetailsEvent.Action.SaveIssuer -> when (state) {
            is EventDetailsState.Loaded -> {
                // Only the CTA button of the calendar summary changes: it is hidden in the
                // returned state.
                val issuerModel = state.calendarSummary
                    .copy(
                        ctaButtonState = CtaButtonState.Hidden
                    )
                val resultState = state.copy(
                    calendarSummary = issuerModel
                )
                // listOfNotNull drops the null fields and keeps this order. For example,
                // firstArtist "A", a null title, secondArtist "B" and a null thirdArtist give
                // ["A", "B"], which joinToString writes as "A, B".
                val artists = listOfNotNull(
                    event.issuer.firstArtist,
                    event.issuer.title,
                    event.issuer.secondArtist,
                    event.issuer.thirdArtist
                )
                // The issuer's id goes into startMs and its updatedAt into endMs, as the fields
                // stand. Reminder and availability take the default Filled values.
                val issuer = CalendarData(
                    startMs = event.issuer.id,
                    endMs = event.issuer.updatedAt,
                    titleState = CalendarData.TitleState.Filled(event.issuer.status),
                    descriptionState = when {
                        // When all four fields are null, the description is Empty rather than an
                        // empty string.
                        artists.isNotEmpty() -> CalendarData.DescriptionState.Filled(artists.joinToString())
                        else -> CalendarData.DescriptionState.Empty
                    },
                    reminderState = CalendarData.ReminderState.Filled(),
                    locationState = when (val title = event.issuer.title) {
                        // The title appears in two places: as the location here, and also in the
                        // artists list of the description.
                        null -> CalendarData.LocationState.Empty
                        else -> CalendarData.LocationState.Filled(title)
                    },
                    availabilityType = CalendarData.AvailabilityType.Filled()
                )
                // The calendar data leaves through an effect; the returned state differs only in
                // the hidden CTA button.
                emit(Event.Effect.Issuer(data = issuer))
                resultState
            }
            EventDetailsState.Loading,
            EventDetailsState.Idle,
            EventDetailsState.Initial,
            EventDetailsState.Hidden,
            -> logUnexpectedState(state, event)
        }
        is Event.EventDetailsEvent.Action.OpenClinic -> {
            // Needs no Loaded state, because the clinic id comes from the action itself.
            val args = Destinations.Clinic.Arguments.Details(
                false,
                id = event.clinic.id,
            )
            val screen = Destinations.Clinic(
                arguments = args
            )
            navigation.forwardTo(screen)
            state
        }
        // The doctor of the event opens on its profile, like a clinic, whatever the state.
        is Event.EventDetailsEvent.Action.OpenDoctor -> {
            navigation.forwardTo(Destinations.DoctorProfile(doctorId = event.doctorId))
            state
        }
        is Event.EventDetailsEvent.Action.Access -> {
            // Unlike Modify.GetAccess, this branch requests access without setting isSending, and
            // works in any state.
            getEventAccess(event.id)
            state
        }
        is Event.EventDetailsEvent.Action.OpenAppointment -> {
            // This local destination shadows the view model's destination property inside this
            // branch only.
            val destination = Destinations.Appointment(id = event.target.id)
            navigation.forwardTo(destination)
            state
        }
        // Uses activityNavigation rather than navigation. Only credentials that hold a clinic,
        // Clinic or ClinicAndDoctor, have an id to open; Doctor and Hidden are logged.
        Event.EventDetailsEvent.Action.OpenClinicAffiliates -> when (state) {
            is EventDetailsState.Loaded -> when (val clinicState = state.credential) {
                is ClinicDoctorState.ClinicDoctorSelection.Clinic -> {
                    val screen = Navigator.Screen.ClinicAffiliatesMap(clinicId = clinicState.clinic.id)
                    activityNavigation.navigate(screen)
                    state
                }
                is ClinicDoctorState.ClinicDoctorSelection.ClinicAndDoctor -> {
                    val screen = Navigator.Screen.ClinicAffiliatesMap(clinicId = clinicState.clinic.id)
                    activityNavigation.navigate(screen)
                    state
                }
                is ClinicDoctorState.ClinicDoctorSelection.Doctor,
                ClinicDoctorState.Hidden,
                -> logUnexpectedState(state, event)
            }
            EventDetailsState.Loading,
            EventDetailsState.Idle,
            EventDetailsState.Initial,
            EventDetailsState.Hidden,
            -> logUnexpectedState(state, event)
        }
        is Event.EventDetailsEvent.Action.Load -> when (state) {
            is EventDetailsState.Loaded -> {
                // Loads the id carried by the action, which need not match destination.eventId.
                // The Loaded state stays until the load answers.
                loadEventDetails(eventId = event.id)
                state
            }
            EventDetailsState.Loading,
            EventDetailsState.Idle,
            EventDetailsState.Initial,
            EventDetailsState.Hidden,
            -> logUnexpectedState(state, event)
        }
        is Event.EventDetailsEvent.Action.Modify -> when (event) {
            // Both cancel variants make the same call; the returned copy has isSending = true
            // until a result arrives.
            Event.EventDetailsEvent.Action.Modify.Cancel,
            Event.EventDetailsEvent.Action.Modify.CancelPayment,
            -> when (state) {
                is EventDetailsState.Loaded -> run {
                    val paymentState = state.copy(isSending = true)
                    cancel(state.eventId)
                    paymentState
                }
                EventDetailsState.Idle,
                EventDetailsState.Loading,
                EventDetailsState.Initial,
                EventDetailsState.Hidden,
                -> logUnexpectedState(state, event)
            }
            // Same pattern as cancel: isSending is set on the copy and access is requested for the
            // state's event.
            Event.EventDetailsEvent.Action.Modify.GetAccess -> when (state) {
                is EventDetailsState.Loaded -> {
                    val paymentState = state.copy(isSending = true)
                    getEventAccess(state.eventId)
                    paymentState
                }
                EventDetailsState.Idle,
                EventDetailsState.Loading,
                EventDetailsState.Initial,
                EventDetailsState.Hidden,
                -> logUnexpectedState(state, event)
            }
            Event.EventDetailsEvent.Action.Modify.Archive -> when (state) {
                is EventDetailsState.Loaded -> {
                    val paymentState = state.copy(isSending = true)
                    archive(eventId = state.eventId)
                    paymentState
                }
                EventDetailsState.Idle,
                EventDetailsState.Loading,
                EventDetailsState.Initial,
                EventDetailsState.Hidden,
                -> logUnexpectedState(state, event)
            }
            // Which footers pay: ApprovedPayment.ApprovedByClinic requests access and sets
            // isSending. ClinicPayment ApprovedByClinic, CardNotAdded, PaymentError and
            // PaymentMethodNotChosen request access but keep isSending as it was. For example, a
            // CardNotAdded footer calls getEventAccess and returns the same state object.
            Event.EventDetailsEvent.Action.Modify.Pay -> when (state) {
                is EventDetailsState.Loaded -> when (val paymentState = state.eventFooterSection) {
                    is PaymentScreenState.Cancelled,
                    is PaymentScreenState.Completed,
                    is PaymentScreenState.Hidden,
                    is PaymentScreenState.ApprovalStatus,
                    is PaymentScreenState.Personal,
                    -> logUnexpectedState(state, event)
                    is PaymentScreenState.ApprovedPayment -> when (paymentState) {
                        is PaymentScreenState.ApprovedPayment.ApprovedByAll,
                        is PaymentScreenState.ApprovedPayment.ApprovedByPatientNotPaid,
                        is PaymentScreenState.ApprovedPayment.ApprovedByPatientPaid,
                        -> logUnexpectedState(state, event)
                        is PaymentScreenState.ApprovedPayment.ApprovedByClinic -> {
                            // also runs getEventAccess after the copy is made and returns the
                            // copy.
                            state.copy(
                                isSending = true
                            ).also {
                                getEventAccess(state.eventId)
                            }
                        }
                    }
                    is PaymentScreenState.ClinicPayment -> when (paymentState) {
                        is PaymentScreenState.ClinicPayment.ApprovedByClinic,
                        is PaymentScreenState.ClinicPayment.CardNotAdded,
                        is PaymentScreenState.ClinicPayment.PaymentError,
                        is PaymentScreenState.ClinicPayment.PaymentMethodNotChosen,
                        -> state.also { getEventAccess(state.eventId) }
                        is PaymentScreenState.ClinicPayment.ApprovedByClinicPaid,
                        is PaymentScreenState.ClinicPayment.ApprovedByClinicUnpaid,
                        is PaymentScreenState.ClinicPayment.NotApprovedByClinic,
                        is PaymentScreenState.ClinicPayment.PaymentUndefined,
                        -> logUnexpectedState(state, event)
                    }
                }
                EventDetailsState.Idle,
                EventDetailsState.Loading,
                EventDetailsState.Initial,
                EventDetailsState.Hidden,
                -> logUnexpectedState(state, event)
            }
            // Noop returns the state as is, in any state.
            Event.EventDetailsEvent.Action.Modify.Noop -> state
        }
    }
}

/** Updates from elsewhere: a changed event is loaded again; the state stays until it arrives. */
object MainEventReducer {
    /**
     * Reloads the id named in the update, not the destination's, and returns lastState until that
     * load answers.
     */
    fun reduce(
        viewModel: EventDetailsViewModelImpl,
        lastState: EventDetailsState,
        event: EventDetailsEvent.Updates,
    ): EventDetailsState = when (event) {
        is EventDetailsEvent.Updates.DetailsUpdated -> {
            viewModel.loadEventDetails(event.eventId)
            lastState
        }
    }
}
