/*
 * Describes the referral form's traffic as plain types: events enter through dispatch and sheet
 * actions through send, while effects, results and content states describe what comes back. The
 * view model's formEvents channel carries Event values and its envelope carries a Result, so both
 * sides of this contract meet in MedicalReferralEditViewModel. MedicalReferralEditEffect is the
 * one group that is also a view model effect.
 */
package app.booking.state2

import app.appointment.model.SpecializationItem
import clinics.ClinicRef
import app.clinic5.MedicalDirectionModel
import app.medical.model.DiagnosisModel
import app.booking.type.ReferralTypeState.TypeTitle
import app.ui.state.CardStyles
import files.state.FileEvent
import java.time.LocalDate
import java.time.LocalTime

/**
 * The referral form as the scaffold sees its store: events go in through dispatch, sheet actions
 * through send; effects and results come back out.
 */
interface FormEvent {

    fun dispatch(event: Event)

    /**
     * Sheet actions are a separate type from Event, so they need this second entry point.
     */
    fun send(action: Action)

    /**
     * Retry, DeleteConfirm and SaveClicked sit outside ContentEvent, so code matching on
     * ContentEvent does not see them.
     */
    sealed interface Event {
        data object Retry : Event
        data object DeleteConfirm : Event
        data object SaveClicked : Event

        // Changes carry the new field value (text, date, time, toggle or picked model), while
        // clicks and the numbered actions carry nothing, so the receiver must read anything else
        // it needs from its own state.
        sealed interface ContentEvent : Event {
            data object PrimaryAction : ContentEvent
            data object SecondaryAction : ContentEvent
            data object TertiaryAction : ContentEvent
            data object QuaternaryTwoAction : ContentEvent
            data object QuinaryAction : ContentEvent
            data object QuinaryTwoAction : ContentEvent
            data object SenaryAction : ContentEvent
            data object SenaryTwoAction : ContentEvent
            data object SeptenaryAction : ContentEvent
            data object OctonaryAction : ContentEvent
            data object NonaryAction : ContentEvent
            data object DenaryAction : ContentEvent
            data object UndenaryAction : ContentEvent
            data object DuodenaryAction : ContentEvent
            data object TridenaryAction : ContentEvent
            data object NavigationBack : ContentEvent
            data object Click : ContentEvent
            data object TypeClicked : ContentEvent
            data object DateClicked : ContentEvent
            data object TimeClicked : ContentEvent
            data object ClinicClicked : ContentEvent
            data object DoctorClicked : ContentEvent
            data object SpecialtyClicked : ContentEvent
            data object ServiceClicked : ContentEvent
            data object ReminderClicked : ContentEvent
            data object CameraClicked : ContentEvent
            data object GalleryClicked : ContentEvent
            data object FileClicked : ContentEvent
            data object AttachClicked : ContentEvent
            data object Submit : ContentEvent
            data class CommentText(val text: String) : ContentEvent
            data class TextInput(val text: String) : ContentEvent
            data class RecommendationEvent(val text: String) : ContentEvent
            data class ClinicSelected(val text: String) : ContentEvent
            data class TitleChanged(val title: String) : ContentEvent
            data class DescriptionChanged(val text: String) : ContentEvent
            data class CommentChanged(val text: String) : ContentEvent
            data class SpecialtyChanged(val text: String) : ContentEvent
            data class ServiceChanged(val text: String) : ContentEvent
            data class TimeChanged(val time: LocalTime) : ContentEvent
            data class DateChanged(val dateData: LocalDate) : ContentEvent
            data class ToggleChanged(val value: Boolean) : ContentEvent
            data class DiagnosisSelected(val diagnosis: DiagnosisModel) : ContentEvent
            data class FieldChange(val model: MedicalDirectionModel) : ContentEvent
            data class TreatmentPlanTypeChanged(val treatmentPlanType: TypeTitle) : ContentEvent
            data class ClinicChanged(val clinicWithLogo: CardStyles) : ContentEvent
            data class DoctorChanged(val doctorWithSpecialization: ClinicRef) : ContentEvent
            data class TitleSelected(val specialization: SpecializationItem) : ContentEvent
            /**
             * With an internal constructor and field, only code in this module can build this
             * event or read its fileEvent.
             */
            data class FilesChanged internal constructor(internal val fileEvent: FileEvent) : ContentEvent
        }
    }

    /**
     * Dismiss is the only action, so a when over Action needs just one branch.
     */
    sealed interface Action {
        sealed interface Sheet : Action {
            data object Dismiss : Sheet
        }
    }

    /**
     * Only SearchQuery, ShowDatePicker and ShowTimePicker carry a value; the others ask for a
     * screen or dialog by type alone.
     */
    sealed interface Effect {
        data class SearchQuery(val text: String) : Effect
        data object OpenClinicSearch : Effect
        data object OpenDoctorSearch : Effect
        data object OpenClinicSearchAlt : Effect
        data object OpenDoctorSearchAlt : Effect
        data class ShowDatePicker(val date: LocalDate) : Effect
        data class ShowTimePicker(val time: LocalTime) : Effect
        data object OpenSpecialties : Effect
        data object ShowDialog : Effect
    }

    /**
     * Because it extends the view model's sealed Effect, any exhaustive when over
     * MedicalReferralEditViewModel.Effect must also handle SpecializationNotSelected and Close.
     */
    sealed interface MedicalReferralEditEffect : MedicalReferralEditViewModel.Effect {
        data object SpecializationNotSelected : MedicalReferralEditEffect
        data object Close : MedicalReferralEditEffect
    }

    /** A result the sheet shows; value is the error text it puts up. */
    interface Result

    /** Opens the next step for the chosen referral type. */
    sealed interface Navigate : Result {
        /**
         * Navigate is sealed, so Destination is its only case, while Result itself stays open to
         * other implementations.
         */
        data class Destination(val typeTitle: TypeTitle) : Navigate
    }

    /**
     * Content is not a Result, so Ready cannot go through the view model's envelope.
     */
    sealed interface Content {
        data class Ready(val typeTitle: TypeTitle) : Content
    }
}
