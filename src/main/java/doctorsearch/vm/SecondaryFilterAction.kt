package doctorsearch.vm

import appointment.model.ConsultationKind
import appointment.model.DoctorGender
import appointment.model.PatientAge
import language.SpeakingLanguage

/** A change to one of the filter screen's secondary filters (patient, doctor, language, experience). */
sealed interface SecondaryFilterAction : FiltersViewModel.FilterAction {
    data class PatientAgeChanged(val patientAge: PatientAge) : SecondaryFilterAction
    data class GenderChanged(val gender: DoctorGender) : SecondaryFilterAction
    /** Flips the selection of this language. */
    data class LanguageToggled(val language: SpeakingLanguage) : SecondaryFilterAction
    data class ExperienceChanged(val experience: ConsultationKind) : SecondaryFilterAction
}
