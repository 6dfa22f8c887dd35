package app.settings.notifications

/** Shows the push and e-mail switches of the clinics' campaigns and their saving. */
interface NotificationsPresenterHost {
    fun onEmailUpdateState(isInProgress: Boolean, error: Throwable?)
    fun onEmailSettingChanged(isChecked: Boolean)
    fun onPushUpdateState(isInProgress: Boolean, error: Throwable?)
    fun onPushSettingChanged(isChecked: Boolean)
}
