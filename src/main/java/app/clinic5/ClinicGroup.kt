package app.clinic5

import me.ondoc.data.models.FileModel
import com.google.gson.annotations.SerializedName as c_2

/**
 * Same shape as ClinicBranch, but every property is val and read-only. Any of them may be null.
 */
data class ClinicGroup(
    @field:c_2("id") val id: Long? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("clinicsCount") val clinicsCount: Int? = null,
    @field:c_2("image") val image: FileModel? = null,
)
