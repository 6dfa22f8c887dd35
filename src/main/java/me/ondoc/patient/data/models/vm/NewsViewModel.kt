/*
 * Wraps a NewsModel for display, copying its image, text, video and button fields and treating a
 * missing news body as not likable. isLiked and the HTML and button fields remain mutable. The
 * button label is resolved by resource name at runtime.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import me.ondoc.data.models.NewsModel
import me.ondoc.patient.data.models.getImageUri
import me.ondoc.patient.data.models.getVideoId

class NewsViewModel(
    model: NewsModel
) {

    val imageUri = model.getImageUri()

    val title = model.news?.title

    val details = model.news?.text

    val videoUri = model.news?.videoAndroid

    val videoId = model.getVideoId()

    val isLikable = model.news?.isLikable ?: false

    var isLiked = model.isLiked

    var html = model.news?.html

    var buttonUrl = model.news?.buttonUrl

    var buttonType = model.news?.buttonType

    var buttonColor = model.news?.buttonColor

    /**
     * Counts as video only when the Android video URI is non-empty, regardless of videoId.
     */
    fun isVideoNews() = !videoUri.isNullOrEmpty()

    /**
     * Looks up a string resource named news_button_ plus buttonType in the app package.
     * getIdentifier returns 0 when no such resource exists, and the return inside also then makes
     * the function yield null, as does any thrown exception.
     */
    fun getButtonName(context: Context): Int? =
            try {
                context.resources.getIdentifier("news_button_$buttonType", "string", context.packageName)
                        .also {
                            if (it <= 0) {
                                return null
                            }
                        }
            } catch (e: Exception) {
                null
            }

}
