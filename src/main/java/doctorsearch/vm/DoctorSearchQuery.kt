/*
 * Parcelable search query that names either one doctor by id or a specialization alias, with
 * searchQuery as the shared display text.
 */
package doctorsearch.vm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface DoctorSearchQuery : Parcelable {
    val searchQuery: String

    @Parcelize
    data class SpecificDoctor(
            val doctorName: String,
            val doctorId: Long
    ) : DoctorSearchQuery {
        /**
         * Declared in the body rather than the constructor, so Parcelize does not write it; it is
         * recomputed from doctorName.
         */
        override val searchQuery: String = doctorName
    }

    @Parcelize
    data class DoctorsBySpecialization(
            override val searchQuery: String,
            val specializationAlias: String
    ) : DoctorSearchQuery
}
