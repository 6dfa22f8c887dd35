package app.story

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName as c_2

/**
 * isLiked is nullable while isUnread is not, so liked state has three values.
 */
data class StorySession(
    @c_2("id") val id: Long,
    @c_2("isLiked") val isLiked: Boolean?,
    @c_2("isUnread") val isUnread: Boolean,
    @c_2("clinic") val clinic: ClinicModel2,
    @c_2("story") val story: StoryModel
)
