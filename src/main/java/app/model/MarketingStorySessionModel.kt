package app.model

import app.clinic.ClinicModel2
import app.story.StoryModel
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Each field is read from the API key named in its ApiField annotation.
 */
data class MarketingStorySessionModel(
    @ApiField("id") val id: Long,
    @ApiField("isUnread") val isUnread: Boolean,
    @ApiField("clinic") val clinic: ClinicModel2,
    @ApiField("story") val story: StoryModel,
)
