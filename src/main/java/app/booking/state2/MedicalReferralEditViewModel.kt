package app.booking.state2

import app.diagnostics.DiagnosticItem
import app.medical.model.DiagnosisModel
import app.store.BaseStore2
import files.state.StateReducer

/**
 * The referral editor's store: screen and picker events go through the reducer, one-shot effects
 * (file picker, error message) go out to the screen.
 */
abstract class MedicalReferralEditViewModel(
    initialState: EditState
) : BaseStore2<EditState, MedicalReferralEditViewModel.Event, MedicalReferralEditViewModel.Effect>(initialState) {

    fun postEffect(effect: Effect) = emit(effect)

    sealed interface Event {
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
            data object ToggleEvent : Ui
            data object SaveClicked : Ui
            data object AttachFileClicked : Ui
            data class DiagnosisSearchRequested(val value: String) : Ui
            data class RenlaRioRequested(val value: String) : Ui
            data class DiagnosisChanged(val diagnosis: DiagnosisModel) : Ui
            data class DiagnosticChanged(val diagnostic: DiagnosticItem) : Ui
            data class TargetTextChanged(val text: String) : Ui
            data class FileChanged internal constructor(internal val value: StateReducer.FileEvent.InternalEvent) : Ui
            data class FileEvent internal constructor(internal val value: StateReducer.FileEvent) : Ui
        }
    }

    sealed interface Effect {
        data object OpenFilePicker : Effect
        data class ShowError(val message: String) : Effect
    }
}
