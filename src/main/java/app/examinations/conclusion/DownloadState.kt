/*
 * Lists the states of the download screen: Empty, two unavailable states (unavailable or
 * requested), and two ready states (expired, or downloadable with link, password, expiry and a
 * visibility flag).
 */
package app.examinations.conclusion

import java.util.Date

sealed interface DownloadState {
    sealed interface Unavailable : DownloadState {
        object Unavailable : DownloadState.Unavailable
        object Requested : DownloadState.Unavailable
    }

    sealed interface Ready : DownloadState {
        object Expired : Ready
        data class CanDownload(
            val expirationDate: Date,
            val password: String,
            val isPasswordVisible: Boolean,
            val link: String,
        ) : Ready
    }

    object Empty : DownloadState
}
