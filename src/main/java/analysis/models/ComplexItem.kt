/*
 * One entry in a Complex composition, holding id, title and service code, Gson-mapped and
 * Parcelable.
 */
package analysis.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ComplexItem(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("serviceCode") val serviceCode: String,
) : Parcelable
