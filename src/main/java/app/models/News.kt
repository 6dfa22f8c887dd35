package app.models

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName as ApiField

/**
 * A news item as a feed entry carries it: its title, picture and, for video news, the video link.
 */
data class News(
    @ApiField("id") val id: Long,
    @ApiField("title") val title: String,
    @ApiField("image") val image: FileModel2?,
    @ApiField("videoUrl") val videoUrl: String?,
)
