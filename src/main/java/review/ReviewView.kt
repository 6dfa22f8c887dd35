/*
 * Callbacks the review presenter uses to show a doctor or clinic review target and the progress
 * and result of sending a review; nullable parameters mark values that can be missing, and the
 * progress callback takes an error only when a send fails.
 */
package review

import app.mvp.LoadingView

interface ReviewView : LoadingView {
    fun showClinicAddress(address: String?)
    fun setClinicWorkWithUs(isConnected: Boolean)
    fun setDoctorWorkWithUs(isConnected: Boolean)
    fun showUnknownReview()
    fun showClinicAvatar(avatar: String?)
    fun showClinicName(name: String)

    fun showSpecializations(specializations: List<String>)
    fun showDoctorName(name: String, surname: String, patronymic: String?)
    fun showReviewTarget(string: String)
    fun showDoctorAvatar(uri: String?)
    fun onReviewSendProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showReviewSent()
}
