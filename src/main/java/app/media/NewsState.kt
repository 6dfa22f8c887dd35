/*
 * Holds the news screen's state tree. Initial and Loading come before any data; Content then
 * bundles the body, title, HTML, likes, comments, clinic, clinic list and share parts. Each part
 * is its own sealed type, most with a Hidden or Empty case, so a missing part is a case to match
 * rather than a null.
 */
package app.media

import app.clinic.ButtonPosition
import clinicstate.ReferralState

sealed interface NewsState {
    object Initial : NewsState
    object Loading : NewsState
    /**
     * Content has its own isLoading flag besides the Loading state, so loading can be marked while
     * the loaded fields are still held.
     */
    data class Content(
        val body: NewsItemState,
        val title: String,
        val html: String,
        val likes: NewsLikesState,
        val comments: NewsCommentsState,
        val clinic: ReferralState,
        val isLoading: Boolean,
        val clinics: List<ReferralState.ClinicContact>,
        val share: ShareState,
    ) : NewsState
}

sealed interface NewsItemState {
    object Empty : NewsItemState
    data class Body(val body: NewsBodyState) : NewsItemState
    data class Video(val item: MediaItem) : NewsItemState
}

sealed interface NewsBodyState {
    /**
     * url sits on Image itself, so it can be read without matching Square or Vertical; it may be
     * null in both.
     */
    sealed interface Image : NewsBodyState {
        val url: String?

        data class Square(override val url: String?) : Image
        data class Vertical(override val url: String?) : Image
    }
}

sealed interface NewsLikesState {
    object Hidden : NewsLikesState
    sealed interface Visible : NewsLikesState {
        data class Button(val text: String, val url: String?, val color: String) : Visible
    }
}

sealed interface NewsCommentsState {
    object Hidden : NewsCommentsState
    sealed interface Visible : NewsCommentsState {
        /**
         * isLiked is a nullable Boolean, so Liked has three values: true, false and null.
         */
        data class Liked(val isLiked: Boolean?) : Visible
    }
}

sealed interface ShareState {
    object Hidden : ShareState
    /**
     * Even when Visible, both buttonPosition and url may be null.
     */
    data class Visible(val buttonPosition: ButtonPosition?, val url: String?) : ShareState
}
