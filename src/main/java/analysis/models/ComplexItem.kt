package analysis.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Each part of a complex keeps its own serviceCode, separate from the complex's code.
 */
@Parcelize
data class ComplexItem(
    @ApiField("id") val id: Long,
    @ApiField("title") val title: String,
    @ApiField("serviceCode") val serviceCode: String,
) : Parcelable
