/*
 * Parcelable id, name and alias record; @Parcelize generates the Parcel code, so instances can
 * pass between Android components.
 */
package app.clinic5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class MedicalDirectionModel(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("alias") val alias: String
) : Parcelable
