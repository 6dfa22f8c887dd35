/*
 * Parcelable wrapper around a whole ClinicModel2 read from the JSON key "clinic".
 */
package analysis.models

import android.os.Parcelable
import app.clinic.ClinicModel2
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ClinicVisit(
    @SerializedName("clinic") val clinic: ClinicModel2,
) : Parcelable
