/*
 * Pair bound to the JSON keys "title" and "name" by Gson, Parcelable through Parcelize.
 */
package app.clinic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class TitleValueResponseModel(
    @SerializedName("title") val title: String,
    @SerializedName("name") val name: String
) : Parcelable
