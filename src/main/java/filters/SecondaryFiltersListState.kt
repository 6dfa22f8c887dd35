/*
 * Holds the visibility and current value of each secondary doctor-search filter (patient age,
 * doctor gender, languages, experience) and carries them through an Android Parcel. create sets
 * each visibility flag from whether the config's doctorSearchFilters contains the matching entry,
 * and it starts every value at a default. writeToParcel and CREATOR.createFromParcel share one
 * fixed field order, so a change to one must be made in the other.
 */
package filters

import android.os.Parcel
import android.os.Parcelable
import appointment.model.ConsultationKind
import appointment.model.DoctorGender
import appointment.model.PatientAge
import language.SpeakingLanguage
import me.ondoc.platform.config.DoctorSearchFilters
import me.ondoc.platform.config.JsonConfig

data class SecondaryFiltersListState(
    val isPatientAgeFilterVisible: Boolean,
    val patientAge: PatientAge,

    val isDoctorGenderFilterVisible: Boolean,
    val doctorGender: DoctorGender,

    val isDoctorLanguageFilterVisible: Boolean,
    val doctorLanguages: List<DoctorLanguage>,

    val isDoctorExperienceFilterVisible: Boolean,
    val doctorExperience: ConsultationKind
) : Parcelable {
    companion object {
        /**
         * Values start as Adult, Any and Unset, and every given language starts unselected. An
         * empty speakingLanguages list yields an empty doctorLanguages.
         */
        fun create(jsonConfig: JsonConfig, speakingLanguages: List<SpeakingLanguage>): SecondaryFiltersListState =
            SecondaryFiltersListState(
                isPatientAgeFilterVisible = jsonConfig.doctorSearchFilters.contains(DoctorSearchFilters.PatientsAge),
                patientAge = PatientAge.Adult,

                isDoctorGenderFilterVisible = jsonConfig.doctorSearchFilters.contains(DoctorSearchFilters.Sex),
                doctorGender = DoctorGender.Any,

                isDoctorLanguageFilterVisible = jsonConfig.doctorSearchFilters.contains(DoctorSearchFilters.Lang),
                doctorLanguages = speakingLanguages.map { DoctorLanguage(false, it) },

                isDoctorExperienceFilterVisible = jsonConfig.doctorSearchFilters.contains(DoctorSearchFilters.Experience),
                doctorExperience = ConsultationKind.Unset
            )

        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryFiltersListState> = object : Parcelable.Creator<SecondaryFiltersListState> {
            // Fields are read in exactly the order writeToParcel writes them, and a flag comes
            // back true for any nonzero int.
            override fun createFromParcel(parcel: Parcel): SecondaryFiltersListState = SecondaryFiltersListState(
                parcel.readInt() != 0,
                parcel.readParcelable(SecondaryFiltersListState::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readParcelable(SecondaryFiltersListState::class.java.classLoader),
                parcel.readInt() != 0,
                mutableListOf<DoctorLanguage>().apply {
                    // The count written ahead of the entries says how many to read: a count of 3
                    // reads three DoctorLanguage records, and 0 reads none.
                    repeat(parcel.readInt()) {
                        add(DoctorLanguage.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readParcelable(SecondaryFiltersListState::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<SecondaryFiltersListState?> = arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isPatientAgeFilterVisible) 1 else 0)
        out.writeParcelable(patientAge, flags)

        out.writeInt(if (isDoctorGenderFilterVisible) 1 else 0)
        out.writeParcelable(doctorGender, flags)

        out.writeInt(if (isDoctorLanguageFilterVisible) 1 else 0)
        out.writeInt(doctorLanguages.size)
        // Entries are written inline through DoctorLanguage's own writeToParcel, not as nested
        // Parcelables, which matches the direct CREATOR call on read.
        doctorLanguages.forEach { it.writeToParcel(out, flags) }

        out.writeInt(if (isDoctorExperienceFilterVisible) 1 else 0)
        out.writeParcelable(doctorExperience, flags)
    }
}
