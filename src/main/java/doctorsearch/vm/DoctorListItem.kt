/*
 * Defines the rows a doctor-search list can show: specializations, doctors, and singleton rows for
 * the loading, progress, empty, error and footer states. Each row supplies the string id that
 * ListItem requires.
 */
package doctorsearch.vm

import android.os.Parcelable
import app.doctor.model.DoctorLegacyModel
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.HumanGender
import me.ondoc.patient.core.ui.vm.ListItem
import patients.PatientType

sealed class DoctorListItem : ListItem() {

    @Parcelize
    data class SpecializationItem(
        val specializationId: Long,
        val name: String,
        val alias: String,
        val isDental: Boolean,
        val iconPath: String
    ) : DoctorListItem(), Parcelable {

        /**
         * The id is the numeric id as text, so 42 gives "42". DoctorItem builds its id the same
         * way from doctorId.
         */
        override val id: String = specializationId.toString()
    }

    data class DoctorItem(
        val doctorId: Long,
        val fullName: String,
        val specializations: String,
        val photoUrl: String?,
        val isMy: Boolean,
        val gender: HumanGender?,
        val experience: Int?,
        val patientsTypes: List<PatientType>,
        val legacyDoctorModel: DoctorLegacyModel?
    ) : DoctorListItem() {

        override val id: String = doctorId.toString()
    }

    /**
     * The singleton rows take their id from hashCode on a single instance, so every read yields
     * the same string.
     */
    object LoadingItem : DoctorListItem() {

        override val id: String
            get() = hashCode().toString()
    }

    object ProgressItem : DoctorListItem() {

        override val id: String
            get() = hashCode().toString()
    }

    object EmptyItem : DoctorListItem() {

        override val id: String
            get() = hashCode().toString()
    }

    /**
     * Unlike the other singletons, this id is the fully qualified class name, a fixed text value.
     */
    object ErrorItem : DoctorListItem() {

        override val id: String
            get() = ErrorItem::class.java.name
    }

    object FooterItem : DoctorListItem() {

        override val id: String
            get() = hashCode().toString()
    }
}
