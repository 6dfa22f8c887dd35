/*
 * Parcelable address record where address is required, while flat and comment may be null.
 */
package analysis.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class DraneLio(
    @SerializedName("address") val address: String,
    @SerializedName("flat") val flat: String?,
    @SerializedName("comment") val comment: String?,
) : Parcelable
