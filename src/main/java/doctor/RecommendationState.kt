package doctor

import com.google.gson.annotations.SerializedName

/**
 * The schedule group tag of a clinic doctor's tickets: its id and shown name.
 */
data class RecommendationState(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String
)
