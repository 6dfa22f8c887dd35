/*
 * Display calls the card presenter makes: loading, no-tier state, card file or thumbnail, points
 * and eligibility.
 */
package app.loyalty

import app.mvp.LoadingView
import me.ondoc.data.models.FileModel

interface LoyaltyCardView : LoadingView {

    fun showLoading()
    fun showNoTier()
    fun showCardFile(image: FileModel?)
    fun showCardImage(image: String)
    fun showPoints(points: Int)
    fun showCanGet(canGet: Boolean)
}
