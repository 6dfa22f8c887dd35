package app.clinic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Parcelize generates the Parcelable code, so every constructor property gets written to the
 * Parcel.
 */
@Parcelize
data class SubwayModel2(
    @ApiField("id") val id: Long,
    @ApiField("name") val name: String,
    @ApiField("lineColor") val lineColor: String
) : Parcelable
