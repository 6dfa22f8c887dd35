package analysis.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as ApiField

/**
 * The API key is "clinic", as in ClinicVisit, but here it holds only the id.
 */
@Parcelize
data class ClinicVisitId(
    @ApiField("clinic") val clinicId: Long,
) : Parcelable
