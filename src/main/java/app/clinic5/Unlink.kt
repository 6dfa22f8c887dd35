/*
 * Serializes one required flag under the JSON key removeUploaded.
 */
package app.clinic5

import com.google.gson.annotations.SerializedName

data class Unlink(
    @field:SerializedName("removeUploaded")
    val removeUploaded: Boolean,
)
