package app.clinic5

import me.ondoc.data.models.FileModel
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property has a default, so a no-argument constructor exists. The vars stay mutable after
 * construction.
 */
data class ClinicBranch(
    @field:c_2("id") var id: Long? = null,
    @field:c_2("name") var name: String? = null,
    @field:c_2("address") var address: String? = null,
    @field:c_2("image") var image: FileModel? = null,
)
