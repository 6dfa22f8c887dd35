/*
 * Gson-mapped analysis entry carrying its service code, complex flag, title, price and currency;
 * durationInHours may be null, and unlike most models here it is not Parcelable.
 */
package analysis.models

import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName

data class CartAnalysis(
    @SerializedName("id") val id: Long,
    @SerializedName("serviceCode") val serviceCode: String,
    @SerializedName("isComplex") val isComplex: Boolean,
    @SerializedName("title") val title: String,
    @SerializedName("durationInHours") val durationInHours: Int?,
    @SerializedName("price") val price: Long,
    @SerializedName("currency") val currency: Currency,
)
