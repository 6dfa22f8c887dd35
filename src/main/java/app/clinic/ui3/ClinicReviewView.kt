/*
 * View operations for the clinic review screen: clinic details, subways, review progress and the
 * sent confirmation.
 */
package app.clinic.ui3

import app.mvp.CaptchaView

interface ClinicReviewView : CaptchaView {

    fun showReviewProgress(isInProgress: Boolean, error: Throwable? = null)

    fun setName(name: String)

    fun showReviewSent()

    fun showAvatar(avatar: String?)

    fun showAddress(address: String?)

    fun showSubways(subways: List<String>?)

    fun showWorkWithUs(isConnected: Boolean)

    fun showCompanyName(isCompany: Boolean)
}
