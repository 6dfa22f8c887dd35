package app.ui.util2

import android.net.Uri

fun String.getYoutubeThumbnailUrl(): String? {
    val videoId = extractYoutubeVideoId()
    return if (videoId != null) {
        "https://img.youtube.com/vi/$videoId/0.jpg"
    } else {
        // No id from either source gives null.
        null
    }
}

fun String.extractYoutubeVideoId(): String? {
    // A "v" query parameter wins, so "watch?v=abc123" gives "abc123"; the path pattern is the
    // fallback.
    return Uri.parse(this).getQueryParameter("v") ?: run {
        // Takes the id that follows "v/", "be/", "?v=" / "&v=" or "embed/".
        val regex = """((?<=([vV])/)|(?<=be/)|(?<=([?&])v=)|(?<=embed/))([\w-]++)""".toRegex(RegexOption.IGNORE_CASE)
        regex.find(this)?.value
    }
}
