/*
 * Describes one bank read from JSON: its name, image URL and Android URL.
 */
package app.payment.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code.
 */
@Parcelize
data class AllowedBank(
    @SerializedName("androidUrl") val androidUrl: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("name") val name: String
) : Parcelable
