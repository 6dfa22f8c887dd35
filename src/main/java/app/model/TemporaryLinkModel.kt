package app.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-nullable strings read from their SerializedName keys.
 */
data class TemporaryLinkModel(
    @SerializedName("url") val url: String,
    @SerializedName("successUrlContainsString") val successUrlContainsString: String,
)
