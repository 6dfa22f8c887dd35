package app.clinic5

import com.google.gson.annotations.SerializedName as c_2

/**
 * removeUploaded has no default, so every caller must choose true or false.
 */
data class Unlink(
    @field:c_2("removeUploaded")
    val removeUploaded: Boolean,
)
