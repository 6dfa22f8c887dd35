/*
 * Holds the campaign flags in a Bundle that setNotificationSettings must supply before the view is
 * ready, and pushes them to the host on viewIsReady. On a switch change it fetches the full
 * settings, sets one key, saves them, and reports progress and the resulting value through the
 * host callbacks.
 */
package app.settings.config

import android.os.Bundle
import app.mvp.BasePresenter
import app.mvp.TaggedPresenter2
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.settings.notifications.NotificationsPresenterHost
import chat2.PatientClinicsApi

/**
 * The clinics' campaigns by push and by e-mail: starts from the settings the opening screen passed
 * (marketingCampaignPush, marketingCampaignEmail) and saves a switch's change into the user's settings.
 */
class NotificationsSettingsDelegate<View>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : BasePresenter<View>(processor), TaggedPresenter2<View> {

    /**
     * Empty until setNotificationSettings is called, so any key not supplied reads as false.
     */
    private var settings = Bundle()

    /**
     * Callbacks are dropped when the view does not implement NotificationsPresenterHost.
     */
    private val host get() = view as? NotificationsPresenterHost

    fun setNotificationSettings(settings: Bundle) {
        this.settings = settings
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        host?.onPushSettingChanged(settings.getBoolean(PUSH))
        host?.onEmailSettingChanged(settings.getBoolean(EMAIL))
    }

    fun updatePushNotifications(isChecked: Boolean) = update(PUSH, isChecked,
        { p, e -> host?.onPushUpdateState(p, e) }, { host?.onPushSettingChanged(it) })

    fun updateEmailNotifications(isChecked: Boolean) = update(EMAIL, isChecked,
        { p, e -> host?.onEmailUpdateState(p, e) }, { host?.onEmailSettingChanged(it) })

    /**
     * The progress state is raised before the request. Fetching first means the save sends the
     * server's current settings with only this key changed.
     */
    private fun update(key: String, value: Boolean, state: (Boolean, Throwable?) -> Unit, changed: (Boolean) -> Unit) {
        state(true, null)
        usecases.getNotifications()
            .flatMap { usecases.saveNotifications(it.apply { put(key, value) }) }
            .withIoSchedulers()
            .subscribe({
                // Uses the value the server returned under key; when it is missing or not a
                // Boolean, the requested value is kept.
                val saved = it[key] as? Boolean ?: value
                settings.putBoolean(key, saved)
                state(false, null)
                changed(saved)
            }, {
                state(false, it)
                // On failure the switch goes back to the last value stored in the Bundle, which
                // this attempt did not change.
                changed(settings.getBoolean(key))
            })
    }

    companion object {
        const val PUSH = "marketingCampaignPush"
        const val EMAIL = "marketingCampaignEmail"
    }
}
