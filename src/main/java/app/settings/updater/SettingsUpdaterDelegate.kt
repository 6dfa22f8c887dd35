/*
 * Keeps one NotificationSettings map for the signed-in user. loadSettings fetches it and onNext
 * stores and shows it. The update methods change only the map in memory, and saveSettings sends
 * it, with the server's answer coming back through the same onNext. Toggles are locked when a load
 * or save starts and unlocked in onNext. Keys are category plus channel, e.g. EVENT + SMS gives
 * eventSms.
 */
package app.settings.updater

import app.mvp.BaseLoadPresenter
import app.mvp.TaggedPresenter2
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.user.MutableUserIdSource
import chat2.PatientClinicsApi
import me.ondoc.data.models.response.NotificationSettings
import settings.NotificationsSettingsView

/**
 * Loads the current user's notification settings, keeps the toggles' changes in them and saves
 * them back. A setting is named by its category (as the config names it: newMedicalData, event,
 * chatMessageFromDoctor, ...) followed by the channel: newMedicalDataSms, newMedicalDataPush,
 * newMedicalDataEmail. The clinic chosen for notifications has customClinicSms and customClinicPush.
 */
class SettingsUpdaterDelegate<View : NotificationsSettingsView>(
    private val usecases: PatientClinicsApi,
    private val userLoggedIdStore: MutableUserIdSource,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, NotificationSettings>(processor), TaggedPresenter2<View> {

    /**
     * Null until the first result arrives; while null, every flag reads false and updates are
     * dropped.
     */
    private var settings: NotificationSettings? = null

    /** The user the held settings belong to; settings of another user are loaded afresh. */
    private var settingsUserId: Long? = null

    fun loadSettings() {
        view?.onLoadStart()
        view?.setTogglesLocked(true)
        // Records whose settings are being fetched, for the check in saveSettings.
        settingsUserId = userLoggedIdStore.userId
        // The header shows whose settings these are; with family profiles a tap on it chooses another.
        io.realm.f1_2.a().use { app.navigation3.headerItem(it, userLoggedIdStore.userIdValue) }?.let { view?.bindUser(it) }
        // This presenter is the subscriber, so the result arrives in onNext.
        addSubscription(subscribeWith(usecases.getNotifications(), this))
    }

    /** Drops the held settings and loads them again. */
    fun refresh() {
        resetLoading(observableId)
        settings = null
        loadSettings()
    }

    fun saveSettings() {
        // Nothing is sent before settings have loaded.
        val current = settings ?: return
        // If another user signed in after the load, the held map belongs to the earlier user, so
        // it is not sent and the new user's settings load instead.
        if (settingsUserId != userLoggedIdStore.userId) return loadSettings()
        view?.setTogglesLocked(true)
        // The save's answer goes to onNext like a load, so the toggles end up showing what the
        // server returned.
        addSubscription(subscribeWith(usecases.saveNotifications(current).withIoSchedulers(), this))
    }

    override fun onNext(result: NotificationSettings) {
        // Replaces the held map with the server's copy, so any local change made during the
        // request and absent from the answer is gone.
        settings = result
        showSettings()
        view?.setTogglesLocked(false)
    }

    private fun showSettings() {
        val view = view ?: return
        view.setNewMedicalDataToggles(flag(NEW_MEDICAL_DATA, SMS), flag(NEW_MEDICAL_DATA, PUSH), flag(NEW_MEDICAL_DATA, EMAIL))
        view.setEventToggles(flag(EVENT, SMS), flag(EVENT, PUSH), flag(EVENT, EMAIL))
        view.setChatDoctorToggles(flag(CHAT_DOCTOR, SMS), flag(CHAT_DOCTOR, PUSH), flag(CHAT_DOCTOR, EMAIL))
        view.setChatClinicToggles(flag(CHAT_CLINIC, SMS), flag(CHAT_CLINIC, PUSH), flag(CHAT_CLINIC, EMAIL))
        view.setMedicamentToggles(flag(MEDICAMENT, SMS), flag(MEDICAMENT, PUSH), flag(MEDICAMENT, EMAIL))
        view.setClinicCampaignsToggles(flag(CAMPAIGNS, SMS), flag(CAMPAIGNS, PUSH), flag(CAMPAIGNS, EMAIL))
        view.setNewsToggles(flag(NEWS, SMS), flag(NEWS, PUSH), flag(NEWS, EMAIL))
        view.setSurveysToggles(flag(SURVEYS, SMS), flag(SURVEYS, PUSH), flag(SURVEYS, EMAIL))
        view.setReviewsToggles(flag(REVIEWS, SMS), flag(REVIEWS, PUSH), flag(REVIEWS, EMAIL))
        view.setLoyaltyToggles(flag(LOYALTY, SMS), flag(LOYALTY, PUSH), flag(LOYALTY, EMAIL))
        // New features have no Sms toggle, and this call takes Email before Push, unlike the Sms,
        // Push, Email order of the others.
        view.setNewFeaturesToggles(flag(NEW_FEATURES, EMAIL), flag(NEW_FEATURES, PUSH))
        // The custom clinic passes Push before Sms.
        view.setStatusText(flag(CUSTOM_CLINIC, PUSH), flag(CUSTOM_CLINIC, SMS))
    }

    /**
     * A missing key or a non-Boolean value reads as false.
     */
    private fun flag(category: String, channel: String) = settings?.get(category + channel) as? Boolean ?: false

    /**
     * Changes only the held map; nothing reaches the server until saveSettings runs, and a change
     * made before the first load is lost.
     */
    private fun update(category: String, channel: String, value: Boolean) {
        settings?.put(category + channel, value)
    }

    /**
     * These setters each change one key and save nothing on their own; the screen must call
     * saveSettings to send them.
     */
    fun updateNewMedicalDataSms(value: Boolean) = update(NEW_MEDICAL_DATA, SMS, value)
    fun updateNewMedicalDataPush(value: Boolean) = update(NEW_MEDICAL_DATA, PUSH, value)
    fun updateNewMedicalDataEmail(value: Boolean) = update(NEW_MEDICAL_DATA, EMAIL, value)
    fun updateEventSms(value: Boolean) = update(EVENT, SMS, value)
    fun updateEventPush(value: Boolean) = update(EVENT, PUSH, value)
    fun updateEventEmail(value: Boolean) = update(EVENT, EMAIL, value)
    fun updateChatDoctorSms(value: Boolean) = update(CHAT_DOCTOR, SMS, value)
    fun updateChatDoctorPush(value: Boolean) = update(CHAT_DOCTOR, PUSH, value)
    fun updateChatDoctorEmail(value: Boolean) = update(CHAT_DOCTOR, EMAIL, value)
    fun updateChatClinicSms(value: Boolean) = update(CHAT_CLINIC, SMS, value)
    fun updateChatClinicPush(value: Boolean) = update(CHAT_CLINIC, PUSH, value)
    fun updateChatClinicEmail(value: Boolean) = update(CHAT_CLINIC, EMAIL, value)
    fun updateMedicamentSms(value: Boolean) = update(MEDICAMENT, SMS, value)
    fun updateMedicamentPush(value: Boolean) = update(MEDICAMENT, PUSH, value)
    fun updateMedicamentEmail(value: Boolean) = update(MEDICAMENT, EMAIL, value)
    fun updateClinicCampaignsSms(value: Boolean) = update(CAMPAIGNS, SMS, value)
    fun updateClinicCampaignsPush(value: Boolean) = update(CAMPAIGNS, PUSH, value)
    fun updateClinicCampaignsEmail(value: Boolean) = update(CAMPAIGNS, EMAIL, value)
    fun updateNewsSms(value: Boolean) = update(NEWS, SMS, value)
    fun updateNewsPush(value: Boolean) = update(NEWS, PUSH, value)
    fun updateNewsEmail(value: Boolean) = update(NEWS, EMAIL, value)
    fun updateSurveysSms(value: Boolean) = update(SURVEYS, SMS, value)
    fun updateSurveysPush(value: Boolean) = update(SURVEYS, PUSH, value)
    fun updateSurveysEmail(value: Boolean) = update(SURVEYS, EMAIL, value)
    fun updateReviewsSms(value: Boolean) = update(REVIEWS, SMS, value)
    fun updateReviewsPush(value: Boolean) = update(REVIEWS, PUSH, value)
    fun updateReviewsEmail(value: Boolean) = update(REVIEWS, EMAIL, value)
    fun updateLoyaltySms(value: Boolean) = update(LOYALTY, SMS, value)
    fun updateLoyaltyPush(value: Boolean) = update(LOYALTY, PUSH, value)
    fun updateLoyaltyEmail(value: Boolean) = update(LOYALTY, EMAIL, value)
    fun updateNewFeaturesPush(value: Boolean) = update(NEW_FEATURES, PUSH, value)
    fun updateNewFeaturesEmail(value: Boolean) = update(NEW_FEATURES, EMAIL, value)

    /** The clinic's notifications go by push or by sms (or not at all); saved at once. */
    fun updateCustomClinic(push: Boolean, sms: Boolean) {
        update(CUSTOM_CLINIC, PUSH, push)
        update(CUSTOM_CLINIC, SMS, sms)
        // The status text shows the requested values right away, then is set again from the
        // server's answer in onNext after the save.
        view?.setStatusText(push, sms)
        saveSettings()
    }

    private companion object {
        /**
         * Channel suffixes are capitalized so that category plus suffix reads as one key, e.g.
         * newMedicalDataSms.
         */
        const val SMS = "Sms"
        const val PUSH = "Push"
        const val EMAIL = "Email"
        /**
         * Category prefixes as the settings map names them; a prefix that does not match a server
         * key reads false and writes a key of its own.
         */
        const val NEW_MEDICAL_DATA = "newMedicalData"
        const val EVENT = "event"
        const val CHAT_DOCTOR = "chatMessageFromDoctor"
        const val CHAT_CLINIC = "chatMessageFromClinic"
        const val MEDICAMENT = "medicament"
        const val CAMPAIGNS = "marketingCampaign"
        const val NEWS = "marketingNews"
        const val SURVEYS = "marketingSurvey"
        const val REVIEWS = "review"
        const val LOYALTY = "marketingLoyaltyProgram"
        const val NEW_FEATURES = "newSiteFeatures"
        const val CUSTOM_CLINIC = "customClinic"
    }
}
