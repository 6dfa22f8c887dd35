package doctor

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The schedule group tag of a clinic doctor's tickets: its id and shown name.
 */
data class RecommendationState(
        @ApiField("id")
        val id: String,
        @ApiField("name")
        val name: String
)
