package app.security2

import app.mvp.CaptchaView
import app.mvp.LoadingView
import auth.presenter.LogoutAware
import presentation.EndSessionsView
import presentation.ProfileView
import presentation.TwoFactorAuthView

/**
 * Combines the loading, profile, end-sessions, two-factor, captcha and logout contracts, and adds
 * one call that opens phone verification.
 */
interface PatientSecurityView : LoadingView, ProfileView, EndSessionsView, TwoFactorAuthView, CaptchaView, LogoutAware {
    fun openPhoneVerification()
}
