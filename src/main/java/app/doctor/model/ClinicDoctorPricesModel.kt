/*
 * Holds one doctor's per-clinic price ranges for visits, video and chat, read by Gson from
 * same-named keys; every bound is nullable, while currency is non-null.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.Currency

data class ClinicDoctorPricesModel(
    @field:SerializedName("visitMin")
    var visitMin: Long?,
    @field:SerializedName("visitMax")
    var visitMax: Long?,
    @field:SerializedName("videoMin")
    var videoMin: Long?,
    @field:SerializedName("videoMax")
    var videoMax: Long?,
    @field:SerializedName("chatMin")
    var chatMin: Long?,
    @field:SerializedName("chatMax")
    var chatMax: Long?,
    @field:SerializedName("currency")
    var currency: Currency
)
