package doctorsearch.vm

import appointment.model.ConsultationKind
import appointment.model.DoctorGender
import appointment.model.PatientAge
import language.SpeakingLanguage

/** A change to one of the filter screen's secondary filters (patient, doctor, language, experience). */
sealed interface SecondaryFilterAction : FiltersViewModel.FilterAction {
    data class OnPatientAge(val age: PatientAge) : SecondaryFilterAction
    data class OnDoctorGender(val doctorGender: DoctorGender) : SecondaryFilterAction
    /** Flips the selection of this language. */
    data class OnDoctorLanguage(val language: SpeakingLanguage) : SecondaryFilterAction
    data class OnDoctorExperience(val experience: ConsultationKind) : SecondaryFilterAction
}
