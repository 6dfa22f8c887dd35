/*
 * Holds a clinic's id, name, address and image file as mutable nullable fields that Gson fills
 * from matching JSON keys.
 */
package app.clinic5

import me.ondoc.data.models.FileModel
import com.google.gson.annotations.SerializedName

data class ClinicBranch(
    @field:SerializedName("id") var id: Long? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("address") var address: String? = null,
    @field:SerializedName("image") var image: FileModel? = null,
)
