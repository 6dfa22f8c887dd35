package app.clinic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Parcelize generates the Parcelable code; distanceInMeters is carried as a plain Int.
 */
@Parcelize
data class SubwayRelationModel(
    @ApiField("id") val id: Long,
    @ApiField("name") val name: String,
    @ApiField("lineColor") val lineColor: String,
    @ApiField("distanceInMeters") val distanceInMeters: Int,
) : Parcelable
