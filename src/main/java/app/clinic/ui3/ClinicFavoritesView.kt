/*
 * View operations for a clinic's favorite toggle: state, request progress and visibility.
 */
package app.clinic.ui3

import app.mvp.CaptchaView

interface ClinicFavoritesView : CaptchaView {

    fun showFavoriteState(isFavorite: Boolean, hasFavorite: Boolean)

    fun showFavoriteProgress(isInProgress: Boolean, error: Throwable? = null)

    fun setAddToFavoritesVisible(canAddToFavorites: Boolean)

}
