/*
 * Media is either the Empty marker or YouTube video data with an optional cover.
 */
package app.media

sealed class MediaItem {
    object Empty : MediaItem()

    sealed class VideoItem : MediaItem() {
        data class Data(val youtubeVideoId: String, val youtubeCoverUri: String?, val youtubeVideoUrl: String) : VideoItem()
    }
}
