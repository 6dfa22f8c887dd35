package esia2

/**
 * The settings screen: each row is shown or hidden on its own, and the family and feedback rows
 * carry a counter.
 */
interface UserSettingsView {
    fun openPatientProfile(userId: Long)
    fun setFamilyCounter(count: Int)
    fun setFeedbackCounter(count: Int)
    fun showProfileButton(show: Boolean)
    fun showTimezoneButton(show: Boolean)
    fun showEsiaButton(show: Boolean)
    fun showFamilyButton(show: Boolean)
    fun showFeedbackButton(show: Boolean)
    fun showFaqButton(show: Boolean)
    fun showUserAgreementButton(show: Boolean)
    fun showLogoutButton(show: Boolean)
    fun showNotificationsButton(show: Boolean)
    fun showBonusButton(show: Boolean)
    fun showDoctorsPrivacyButton(show: Boolean)
    fun showClinicsPrivacyButton(show: Boolean)
    fun showSecurityButton(show: Boolean)
}
