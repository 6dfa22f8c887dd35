/*
 * Lists the callbacks the profile presenter drives: loading state, navigation to the change and
 * info screens, field setters and error display.
 */
package presentation

import app.mvp.CaptchaView
import app.security2.IssuerState

public interface ProfileView : CaptchaView {
    public fun showProfileLoading()

    public fun hideLoading()

    public fun openEmailChange()

    public fun openPasswordChange()

    public fun openPhoneChange()

    public fun openSessions()

    public fun openDocuments()

    public fun openTorroRio()

    public fun openSupport()

    public fun setEmail(email: String)

    public fun setPhone(phone: String)

    public fun setTwoFactorAuthEnabled(isEnabled: Boolean)

    public fun showError(error: Throwable)

    public fun setVerificationStatus(isEnabled: Boolean)

    /**
     * Called each time the fields are filled, while showFreezeType is called only from
     * updateFreezeType.
     */
    public fun setFreezeStatus(status: IssuerState)

    public fun showFreezeType(type: IssuerState)
}
