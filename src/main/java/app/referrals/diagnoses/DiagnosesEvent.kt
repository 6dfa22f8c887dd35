package app.referrals.diagnoses

import app.medical.model.DiagnosisModel

/** What the diagnoses search reports to the screen that opened it. */
sealed interface DiagnosesEvent {
    /** A diagnosis was chosen in the search. */
    data class DiagnosisSelected(val model: DiagnosisModel) : DiagnosesEvent
}
