/*
 * Gson model of one story, read from the JSON keys named in each annotation. It holds the title,
 * preview file and placement, the slides and flags for preview text, company name, autostart,
 * auto-archive and likes.
 */
package app.story

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName

data class StoryModel(
    @SerializedName("title") val title: String,
    @SerializedName("preview") val preview: FileModel2,
    @SerializedName("place") val place: StoryPlace,
    @SerializedName("slides") val slides: List<Slide>,
    @SerializedName("isPreviewTextHidden") val isPreviewTextHidden: Boolean,
    @SerializedName("isCompanyNameHidden") val isCompanyNameHidden: Boolean,
    @SerializedName("isAutoStartEnabled") val isAutoStartEnabled: Boolean,
    @SerializedName("isAutoArchiveEnabled") val isAutoArchiveEnabled: Boolean,
    @SerializedName("isLikesEnabled") val isLikesEnabled: Boolean
)
