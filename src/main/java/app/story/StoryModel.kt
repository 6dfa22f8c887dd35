package app.story

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike Slide, preview, place and slides are non-null. slides may still be an empty list.
 */
data class StoryModel(
    @c_2("title") val title: String,
    @c_2("preview") val preview: FileModel2,
    @c_2("place") val place: StoryPlace,
    @c_2("slides") val slides: List<Slide>,
    @c_2("isPreviewTextHidden") val isPreviewTextHidden: Boolean,
    @c_2("isCompanyNameHidden") val isCompanyNameHidden: Boolean,
    @c_2("isAutoStartEnabled") val isAutoStartEnabled: Boolean,
    @c_2("isAutoArchiveEnabled") val isAutoArchiveEnabled: Boolean,
    @c_2("isLikesEnabled") val isLikesEnabled: Boolean
)
