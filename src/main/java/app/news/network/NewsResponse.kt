/*
 * Mirrors a news session's JSON for Gson: each SerializedName must equal the server's key, and the
 * nested Content is read from the content object.
 */
package app.news.network

import app.clinic.ClinicModel2
import app.clinic.FileModel2
import app.clinic.ShareModel
import app.feed.NewsType
import campaign.model.TargetingType as NewsTarget
import com.google.gson.annotations.SerializedName

/**
 * A news session as the server sends it: the session's id, like state and clinic, and the news
 * item itself in content.
 */
data class NewsResponse(
    @SerializedName("id")
    val id: Long,

    @SerializedName("isLiked")
    val isLiked: Boolean?,

    @SerializedName("clinic")
    val clinic: ClinicModel2?,

    @SerializedName("content")
    val content: Content,
) {
    /**
     * The news item: title, type and HTML body, three optional image variants, an Android video
     * link, an optional button with its link and colour, whether it can be liked, its target and
     * what sharing sends.
     */
    data class Content(
        @SerializedName("title")
        val title: String,

        @SerializedName("type")
        val type: NewsType,

        @SerializedName("html")
        val html: String,

        @SerializedName("image")
        val image: FileModel2?,

        @SerializedName("verticalImage")
        val verticalImage: FileModel2?,

        @SerializedName("squareImage")
        val squareImage: FileModel2?,

        @SerializedName("videoAndroid")
        val videoAndroid: String?,

        @SerializedName("buttonType")
        val buttonType: NewsButtonType?,

        @SerializedName("buttonUrl")
        val buttonUrl: String?,

        @SerializedName("buttonColor")
        val buttonColor: String?,

        @SerializedName("isLikable")
        val isLikable: Boolean,

        @SerializedName("target")
        val target: NewsTarget,

        @SerializedName("shareData")
        val shareData: ShareModel?,
    )
}
