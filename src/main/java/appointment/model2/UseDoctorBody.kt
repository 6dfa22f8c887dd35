/*
 * Request body whose private fields are set only through the constructor and read by Gson under
 * the keys shown. Dates are passed as strings, with no format enforced here. The last three fields
 * are nullable, and Gson leaves out null fields by default.
 */
package appointment.model2

import com.google.gson.annotations.SerializedName

data class UseDoctorBody(
    @SerializedName("clinic")
    private val clinicId: Long,
    @SerializedName("doctor")
    private val doctorId: Long,
    @SerializedName("doctorServicePrice")
    private val doctorServicePriceId: Long,
    @SerializedName("consultationType")
    private val consultationType: String,
    @SerializedName("startDate")
    private val startDate: String,
    @SerializedName("endDate")
    private val endDate: String,
    @SerializedName("scheduleGroupTags")
    private val scheduleGroupTags: List<String>?,
    @SerializedName("selroTixPrograms")
    private val selroTixPrograms: List<Long>?,
    @SerializedName("widgetProgram")
    private val widgetProgram: Long?,
)
