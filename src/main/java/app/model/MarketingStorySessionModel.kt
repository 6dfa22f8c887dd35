package app.model

import app.clinic.ClinicModel2
import app.story.StoryModel
import com.google.gson.annotations.SerializedName

/**
 * Each field is read from the API key named in its SerializedName annotation.
 */
data class MarketingStorySessionModel(
    @SerializedName("id") val id: Long,
    @SerializedName("isUnread") val isUnread: Boolean,
    @SerializedName("clinic") val clinic: ClinicModel2,
    @SerializedName("story") val story: StoryModel,
)
