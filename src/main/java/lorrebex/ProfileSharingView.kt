/*
 * View callbacks for sharing a profile, plus captcha and progress.
 */
package lorrebex

import app.mvp.CaptchaView

interface ProfileSharingView : CaptchaView, ShareProgressView {

    fun showSharingSuccess()

    fun showSharedProfile(profileId: Long)

    fun showEmptyDestination()
}
