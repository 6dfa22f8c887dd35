/*
 * Same id and title shape as Biomaterials, mapped by Gson and made Parcelable by Parcelize.
 */
package analysis.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class BodySystem(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
) : Parcelable
