package doctorlist

import android.os.Parcelable
import app.appointment.flow.FlowState
import app.clinic.LocationModel2
import emc.EmcSystem
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the doctor search screen is opened for: searching (by specialization, text, favorites or
 * clinics) or picking a doctor while booking, either for a visit (Disabled: the legacy booking
 * flow) or online (Enabled: the doctor's chat).
 */
sealed interface DoctorListMode : Parcelable {

    sealed interface Search : DoctorListMode {

        @Parcelize
        object Specialization : Search

        @Parcelize
        object Query : Search

        @Parcelize
        object Favorite : Search

        sealed interface Clinic : Search {

            @Parcelize
            object Multiple : Clinic

            @Parcelize
            object Current : Clinic

            /**
             * The doctors of a visited clinic; isSearchAllowed lets the patient pick its branches.
             */
            @Parcelize
            data class Visited(
                val clinicId: Long,
                val clinicAlias: String,
                val clinicName: String,
                val location: LocationModel2?,
                val emc: @RawValue EmcSystem,
                val isSearchAllowed: Boolean,
                val flowState: @RawValue FlowState,
            ) : Clinic
        }
    }

    sealed interface Booking : DoctorListMode {

        @Parcelize
        object Enabled : Booking

        @Parcelize
        object Disabled : Booking
    }
}
