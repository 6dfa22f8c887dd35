/*
 * Gson model pairing a story with its clinic, id and read and like state. isLiked may be absent.
 */
package app.story

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName

data class StorySession(
    @SerializedName("id") val id: Long,
    @SerializedName("isLiked") val isLiked: Boolean?,
    @SerializedName("isUnread") val isUnread: Boolean,
    @SerializedName("clinic") val clinic: ClinicModel2,
    @SerializedName("story") val story: StoryModel
)
