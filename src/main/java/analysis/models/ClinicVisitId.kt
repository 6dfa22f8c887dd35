/*
 * Id-only counterpart of ClinicVisit, where the JSON key "clinic" maps to clinicId.
 */
package analysis.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ClinicVisitId(
    @SerializedName("clinic") val clinicId: Long,
) : Parcelable
