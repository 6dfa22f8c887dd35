package doctor

import app.doctor.model.DoctorSpecializationModel
import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName as ApiField

/**
 * The four prices are each nullable and share one currency; contactType may also be null.
 */
data class DoctorServicePriceModel(
        @ApiField("id") var id: Long,
        @ApiField("name") var name: String,
        @ApiField("contactType") var contactType: String?,  // may be null
        @ApiField("clinic") var clinic: ClinicId,
        @ApiField("specialization") var specialization: DoctorSpecializationModel,
        @ApiField("currency") var currency: Currency,
        @ApiField("visitPrice") var visitPrice: Long?,
        @ApiField("videoPrice") var videoPrice: Long?,
        @ApiField("chatPrice") var chatPrice: Long?,
        @ApiField("opinionPrice") var opinionPrice: Long?
)
