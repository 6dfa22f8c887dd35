package analysis.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Only the address is required. A missing flat or comment stays null, not empty.
 */
@Parcelize
data class DraneLio(
    @ApiField("address") val address: String,
    @ApiField("flat") val flat: String?,
    @ApiField("comment") val comment: String?,
) : Parcelable
