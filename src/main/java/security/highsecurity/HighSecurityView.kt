/*
 * Callback the presenter uses to report whether the patient's profile still lacks required data.
 */
package security.highsecurity

import app.mvp.CaptchaView

interface HighSecurityView : CaptchaView {
    fun navigateAfterPinCheck(isNeedNavigateToCabinetConnect: Boolean)
}
