package app.models

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName

/**
 * A news item as a feed entry carries it: its title, picture and, for video news, the video link.
 */
data class News(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: FileModel2?,
    @SerializedName("videoUrl") val videoUrl: String?,
)
