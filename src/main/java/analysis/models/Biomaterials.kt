/*
 * Id and title pair that Gson maps from JSON keys and Parcelize makes Parcelable.
 */
package analysis.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Biomaterials(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
) : Parcelable
