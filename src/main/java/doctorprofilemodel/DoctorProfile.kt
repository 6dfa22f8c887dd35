package doctorprofilemodel

import app.doctor.model.TrainingModel
import fileadapters.ImagesLaneAdapter
import patients.PatientType

/** What the doctor profile's sheets show. */
object DoctorProfile {

    /** A publication: its title, where it appeared ([description]) and its link (blank when none). */
    data class PublicationItem(val title: String, val description: String, val link: String)

    /** A bottom sheet of the profile. */
    sealed interface Sheet {

        /** About the doctor: whom and how long the doctor treats, languages, the texts, trainings, publications, work examples. */
        data class ServiceItem(
            val patientTypes: List<PatientType>,
            val experienceYears: Int?,
            val language: String,
            val description: String,
            val workExperience: String,
            val education: String,
            val communities: String,
            val trainings: List<TrainingModel>,
            val publications: List<PublicationItem>,
            val otherPublications: List<PublicationItem>,
            val images: List<ImagesLaneAdapter.Image>,
        ) : Sheet
    }
}
