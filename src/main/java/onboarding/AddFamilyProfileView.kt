/*
 * Callbacks an add-family-profile screen implements for progress, field errors and success.
 */
package onboarding

import app.mvp.CaptchaView

interface AddFamilyProfileView : CaptchaView {

    fun showAddFamilyProfileProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showNameError()
    fun showSurnameError()

    fun showAddFamilyProfileSuccess()

    fun showBirthdayError()
}
