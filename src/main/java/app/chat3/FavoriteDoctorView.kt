/*
 * Callbacks that show the favorite state and report favorite request progress with an optional
 * error.
 */
package app.chat3

import app.mvp.CaptchaView

interface FavoriteDoctorView : CaptchaView {
    fun showFavoriteState(isFavorite: Boolean, hasFavorite: Boolean)

    fun onFavoriteOperationProgress(isInProgress: Boolean, error: Throwable? = null)
}
