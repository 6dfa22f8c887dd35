/*
 * View callbacks for the availability check: progress with an optional error, and success.
 */
package renmerix

import app.mvp.CaptchaView

interface RenmeRixView : CaptchaView {

    fun onClinicSystemChatNotificationsAvailabilityCheckProgress(isInProgress: Boolean, error: Throwable? = null)

    fun showSuccess()
}
