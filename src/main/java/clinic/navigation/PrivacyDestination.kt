package clinic.navigation

import android.os.Parcelable
import clinic.models.AccessType
import kotlinx.parcelize.Parcelize

/**
 * Screens of the clinic privacy flow.
 */
sealed interface PrivacyDestination : Parcelable {

    /**
     * The privacy details of one clinic group, opened from a clinic or from a MIS identifier.
     */
    sealed class Destination : PrivacyDestination {
        abstract val id: Long

        @Parcelize
        data class Clinic(
            override val id: Long,
            val name: String,
            val access: AccessType,
            val extra: String?,
        ) : Destination()

        @Parcelize
        data class Mis(val mis: MisInfo) : Destination() {
            override val id: Long get() = mis.id
        }
    }

    sealed class Clinics : PrivacyDestination {
        @Parcelize
        data class ClinicGroup(val clinicGroupId: Long, val name: String) : Clinics()
    }

    @Parcelize
    data class MisInfo(
        val id: Long,
        val name: String,
        val access: AccessType,
        val extra: String?,
    ) : Parcelable
}
