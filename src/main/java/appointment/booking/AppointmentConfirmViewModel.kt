/*
 * Drives the appointment confirmation screen. The initial state is built from the destination
 * input in the user's time zone, and one reducer dispatches every event by its type. Work runs
 * through launchCatching. Its success and failure lambdas turn results into TermsLoadResult or
 * ScheduleLoadResult events, and failures are reduced to readable messages. Terms checking starts
 * during construction, and booking results trigger fetchNextStep.
 */
package appointment.booking

import app.parcel.FlagParcelable
import app.appointment.flow.FlowInteractor
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.ui.util2.TimeZoneProvider
import appointment.confirm.domain.ConfirmAppointmentUseCase
import appointment.confirm.domain.TermsInteractor
import app.appointment.model.AppointmentType2
import doctor.Doctor
import kotlinx.coroutines.Job
import app.store.launchCatching

class AppointmentConfirmViewModel(
    val baseUrl: UrlHolder,
    val tzProvider: TimeZoneProvider,
    val destination: Destinations.Appointment.Confirm,
    val flowStepInteractor: FlowInteractor,
    val confirmAppointment: ConfirmAppointmentUseCase,
    val termsInteractor: TermsInteractor,
    val navigation: NavigationCommands<Destinations>,
) : BookingViewModel(
    initialState = destination.input.fromInput(baseUrl, tzProvider.getZoneId()),
),
    Loggable by LoggerFactory.create() {

    /**
     * Book results go to reduceNextStepEvent. The other three event groups go to reduce overloads,
     * with this view model as the first argument.
     */
    override val reducer: (BookingState, BookingEvent) -> BookingState = { state, event ->
        when (event) {
            is BookingEvent.ScheduleLoadResult -> reduce(this, state, event)
            is BookingEvent.BookResult -> reduceNextStepEvent(state, event)
            is BookingEvent.TermsLoadResult -> reduce(this, state, event)
            is BookingEvent.UiEvent -> reduce(this, state, event)
        }
    }

    init {
        // Runs during construction, so the terms request for visit, diagnostic and personal types
        // begins as soon as the view model exists, matching their LoadingState start.
        checkTermsOnStart()
    }

    /**
     * Queries unaccepted terms for the destination clinic and this doctor. The doctor is carried
     * along in TermsLoaded, and a failure becomes a readable message rather than the throwable.
     */
    fun checkTermsAcceptance(doctor: Doctor) {
        launchCatching(
            action = {
                termsInteractor.checkUnacceptedTerms(
                    clinicId = destination.input.clinic.clinic.id,
                    doctorId = doctor.id
                )
            },
            onSuccess = { BookingEvent.TermsLoadResult.TermsLoaded(it, doctor) },
            onFailure = { BookingEvent.TermsLoadResult.TermsLoadFailed(it.toReadableMessage()) }
        )
    }

    /**
     * Reports the confirm step as finished with a flag output and passes destination.stepOutputs
     * to the flow interactor. The returned Job is not used by reduceNextStepEvent.
     */
    fun fetchNextStep(): Job = launchCatching(
        action = {
            flowStepInteractor.execute(
                stepOutputsRegistry = destination.stepOutputs,
                currentStepWithOutput = FlowStepWithOutput(
                    step = FlowStep.ConfirmAppointment,
                    output = FlagParcelable
                )
            )
        },
        onSuccess = { BookingEvent.ScheduleLoadResult.ScheduleLoaded(it) },
        onFailure = { BookingEvent.ScheduleLoadResult.ScheduleLoadFailed(it.toReadableMessage()) }
    )

    fun checkTermsOnStart() {
        when (destination.input.consultationType) {
            AppointmentType2.Visit, AppointmentType2.Diagnostic, AppointmentType2.Personal -> checkTermsAcceptance(destination.input.doctor)
            // These types already start in a loaded state with terms hidden, so no request is
            // made.
            AppointmentType2.Video, AppointmentType2.Chat -> Unit
        }
    }

}
