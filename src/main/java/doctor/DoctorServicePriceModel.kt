/*
 * Gson-mapped price entry that ties a named service to a clinic (through ClinicId), a
 * specialization and a Currency. It keeps separate optional prices for the visit, video, chat and
 * opinion kinds, and a contactType that may be null.
 */
package doctor

import app.doctor.model.DoctorSpecializationModel
import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName

/**
 * A price left out of the JSON stays null; each amount is a Long counted in the entry's currency.
 */
data class DoctorServicePriceModel(
        @SerializedName("id") var id: Long,
        @SerializedName("name") var name: String,
        @SerializedName("contactType") var contactType: String?,  // may be null
        @SerializedName("clinic") var clinic: ClinicId,
        @SerializedName("specialization") var specialization: DoctorSpecializationModel,
        @SerializedName("currency") var currency: Currency,
        @SerializedName("visitPrice") var visitPrice: Long?,
        @SerializedName("videoPrice") var videoPrice: Long?,
        @SerializedName("chatPrice") var chatPrice: Long?,
        @SerializedName("opinionPrice") var opinionPrice: Long?
)
