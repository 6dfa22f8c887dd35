/*
 * Read-only Gson model of a clinic group with id, name, clinic count and image, all nullable, so
 * readers must handle missing values.
 */
package app.clinic5

import me.ondoc.data.models.FileModel
import com.google.gson.annotations.SerializedName

data class ClinicGroup(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("clinicsCount") val clinicsCount: Int? = null,
    @field:SerializedName("image") val image: FileModel? = null,
)
