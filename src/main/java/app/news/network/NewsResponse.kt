package app.news.network

import app.clinic.ClinicModel2
import app.clinic.FileModel2
import app.clinic.ShareModel
import app.feed.NewsType
import campaign.model.TargetingType as NewsTarget
import com.google.gson.annotations.SerializedName as ApiField

/**
 * A news session as the server sends it: the session's id, like state and clinic, and the news
 * item itself in content.
 */
data class NewsResponse(
    @ApiField("id")
    val id: Long,

    @ApiField("isLiked")
    val isLiked: Boolean?,

    @ApiField("clinic")
    val clinic: ClinicModel2?,

    @ApiField("content")
    val content: Content,
) {
    data class Content(
        @ApiField("title")
        val title: String,

        @ApiField("type")
        val type: NewsType,

        @ApiField("html")
        val html: String,

        @ApiField("image")
        val image: FileModel2?,

        @ApiField("verticalImage")
        val verticalImage: FileModel2?,

        @ApiField("squareImage")
        val squareImage: FileModel2?,

        @ApiField("videoAndroid")
        val videoAndroid: String?,

        @ApiField("buttonType")
        val buttonType: NewsButtonType?,

        @ApiField("buttonUrl")
        val buttonUrl: String?,

        @ApiField("buttonColor")
        val buttonColor: String?,

        @ApiField("isLikable")
        val isLikable: Boolean,

        @ApiField("target")
        val target: NewsTarget,

        @ApiField("shareData")
        val shareData: ShareModel?,
    )
}
