/*
 * Gson model of a server error body; all fields default to null, so absent keys stay null.
 */
package app.network2

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("requestId")
    val requestId: String? = null,
    @SerializedName("properties")
    val properties: Map<String, List<String>>? = null
)
