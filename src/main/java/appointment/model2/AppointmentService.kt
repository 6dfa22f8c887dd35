/*
 * Parcelable service model that Gson maps from the id, name, specialization and direction keys.
 * Every field is nullable, and id is private, so outside code can't read it.
 */
package appointment.model2

import android.os.Parcelable
import app.clinic5.MedicalDirectionModel
import app.doctor.model.DoctorSpecializationModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentService(
    @SerializedName("id")
        private val id: Long?,
    @SerializedName("name")
        val name: String?,
    @SerializedName("specialization")
        val specialization: DoctorSpecializationModel?,
    @SerializedName("direction")
        val direction: MedicalDirectionModel?
) : Parcelable
