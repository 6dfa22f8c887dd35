/*
 * Adds two side channels to the BaseStore2 store over EditState: a StateFlow that holds the latest
 * FormEvent.Result and a queue of FormEvent.Event values. The envelope keeps one value and replays
 * it to each new collector, while the queue hands each event to a single collector and holds it
 * until collected. Failed and DeleteFailed are reduced in FailedReducer.kt, and blank
 * DiagnosisSelected text clears the diagnosis in SaveReducer.kt.
 */
package app.booking.state2

import app.appointment.model.SpecializationItem
import app.booking.type.ReferralTypeState.TypeTitle
import app.diagnostics.DiagnosticItem
import app.medical.model.DiagnosisModel
import app.store.BaseStore2
import app.ui.state.CardStyles
import clinics.ClinicRef
import files.state.StateReducer
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.EventEnvelope

/**
 * The referral editor's store: screen and picker events go through the reducer, one-shot effects
 * (file picker, error message) go out to the screen.
 */
abstract class MedicalReferralEditViewModel(
    initialState: EditState
) : BaseStore2<EditState, MedicalReferralEditViewModel.Event, MedicalReferralEditViewModel.Effect>(initialState) {

    /**
     * Starts as EventEnvelope.Empty so collectors get a value at once, before any result is sent.
     */
    private val mutableEnvelope = MutableStateFlow<EventEnvelope<FormEvent.Result>>(EventEnvelope.Empty())

    /** The result the sheet shows now; Empty once it is done with. */
    val envelope: StateFlow<EventEnvelope<FormEvent.Result>> = mutableEnvelope.asStateFlow()

    /**
     * Replaces the held result; a value equal to the current one emits nothing, because a
     * StateFlow skips equal values.
     */
    fun sendEnvelope(envelope: EventEnvelope<FormEvent.Result>) {
        mutableEnvelope.value = envelope
    }

    /**
     * UNLIMITED capacity keeps every sent event queued until the scaffold collects it, so nothing
     * is dropped while no one listens.
     */
    private val formEventChannel = Channel<FormEvent.Event>(Channel.UNLIMITED)

    /** Events for the form's scaffold (Submit, ...), collected once each. */
    val formEvents: Flow<FormEvent.Event> = formEventChannel.receiveAsFlow()

    /**
     * trySend never suspends, so this can be called from non-suspending code; its result is
     * ignored.
     */
    fun sendEvent(event: FormEvent.Event) {
        formEventChannel.trySend(event)
    }

    sealed interface Event {
        /**
         * Both failure events carry the text that FailedReducer.kt posts as ShowError.
         */
        data class Failed(val message: String) : Event
        data class DeleteFailed(val message: String) : Event
        data object ExitRequested : Event
        data object Updated : Event

        sealed interface Ui : Event {
            data object BackClicked : Ui
            data object ResetRequested : Ui
            data object NavigateEvent : Ui
            data object ConfirmRequested : Ui
            data object TreatmentPlanRequested : Ui
            data object CloseRequested : Ui
            data object ServiceRequested : Ui
            data object DiagnosisRequested : Ui
            data object FormRequested : Ui
            data object DoctorRequested : Ui
            data object CacheRequested : Ui
            data object DateInputRequested : Ui
            data object TimeInputRequested : Ui
            data class ToggleEvent(val checked: Boolean) : Ui
            data object SaveClicked : Ui
            data object AttachFileClicked : Ui
            /**
             * A null value is allowed here, unlike DiagnosisChanged, which always carries a
             * diagnosis.
             */
            data class DiagnosisSearchRequested(val value: DiagnosisModel?) : Ui
            data class RenlaRioRequested(val value: app.clinic5.MedicalDirectionModel?) : Ui
            data class DiagnosisChanged(val diagnosis: DiagnosisModel) : Ui
            data class DiagnosticChanged(val diagnostic: DiagnosticItem) : Ui
            data class TargetTextChanged(val text: String) : Ui
            data object StatusChanged : Ui
            data class CategorySelected(val typeTitle: TypeTitle) : Ui
            data class ClinicSelected(val text: String) : Ui
            data class DescriptionChanged(val text: String) : Ui
            data class RecommendationEvent(val text: String) : Ui
            data class OptionSelected(val text: String) : Ui
            /**
             * Free-form text: reduceDiagnosis turns blank text into TitleState.Empty and anything
             * else into a FreeForm title.
             */
            data class DiagnosisSelected(val text: String) : Ui
            data class TitleSelected(val specialization: SpecializationItem) : Ui
            data class ClinicChanged(val clinicWithLogo: CardStyles) : Ui
            data class DoctorChanged(val doctorWithSpecialization: ClinicRef) : Ui
            data class TargetStartEvent(val clinicWithLogo: CardStyles) : Ui
            data class TargetIssuerEvent(val doctorWithSpecialization: ClinicRef) : Ui
            data class TimeFormatEvent(val time: LocalTime) : Ui
            data class FormattedDateEvent(val date: LocalDate) : Ui
            /**
             * Internal constructors limit building these file events, and reading their value, to
             * this module.
             */
            data class FileChanged internal constructor(internal val value: StateReducer.FileEvent.InternalEvent) : Ui
            data class FileEvent internal constructor(internal val value: StateReducer.FileEvent) : Ui
        }
    }

    /**
     * Only ShowError, DateSelected and TimeSelected carry data; the rest are signals by type
     * alone.
     */
    sealed interface Effect {
        data object OpenFilePicker : Effect
        data class ShowError(val message: String) : Effect
        data class DateSelected(val date: LocalDate) : Effect
        data class TimeSelected(val time: LocalTime) : Effect
        data object Confirm : Effect
        data object NextStep : Effect
    }
}
