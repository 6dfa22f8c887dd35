package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Both fields are non-nullable strings read from their ApiField keys.
 */
data class TemporaryLinkModel(
    @ApiField("url") val url: String,
    @ApiField("successUrlContainsString") val successUrlContainsString: String,
)
