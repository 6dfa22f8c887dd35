/*
 * Turns the app's notification config into screen visibility once the view is ready. Each of the
 * eleven categories is shown only when its channel list is non-empty. Each channel's toggles and
 * column label are available only when at least one category lists that channel. Nothing is loaded
 * or saved here.
 */
package app.settings.config

import app.mvp.BasePresenter
import app.mvp.TaggedPresenter2
import me.ondoc.platform.config.NotificationType
import settings.NotificationsSettingsView

/**
 * Shows the notification categories and channels that the app's config offers: a category with
 * no channel is hidden, a channel that no category has is hidden everywhere.
 */
class ConfigDelegate<View : NotificationsSettingsView> : BasePresenter<View>(), TaggedPresenter2<View> {

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // With no view attached the method sets nothing.
        val view = view ?: return
        with(jsonConfig) {
            view.setNewMedicalDataVisible(notificationsNewMedicalData.isNotEmpty())
            view.setEventVisible(notificationsEvent.isNotEmpty())
            view.setChatDoctorVisible(notificationsChatMessageFromDoctor.isNotEmpty())
            view.setChatClinicVisible(notificationsChatMessageFromClinic.isNotEmpty())
            view.setMedicamentVisible(notificationsMedicament.isNotEmpty())
            view.setClinicCampaignsVisible(notificationsMarketingCampaign.isNotEmpty())
            view.setNewsVisible(notificationsMarketingNews.isNotEmpty())
            view.setSurveysVisible(notificationsMarketingSurvey.isNotEmpty())
            view.setReviewsVisible(notificationsReview.isNotEmpty())
            view.setLoyaltyVisible(notificationsMarketingLoyaltyProgram.isNotEmpty())
            view.setNewFeaturesVisible(notificationsNewSiteFeatures.isNotEmpty())

            // The union of all categories' channel lists; e.g. if only event lists Push and only
            // review lists Email, Sms is absent, so the Sms toggles and label are hidden for every
            // category, even ones still shown.
            val channels = listOf(
                notificationsNewMedicalData, notificationsEvent, notificationsChatMessageFromDoctor,
                notificationsChatMessageFromClinic, notificationsMedicament, notificationsMarketingCampaign,
                notificationsMarketingNews, notificationsMarketingSurvey, notificationsReview,
                notificationsMarketingLoyaltyProgram, notificationsNewSiteFeatures,
            ).flatten().toSet()
            val sms = NotificationType.Sms in channels
            val push = NotificationType.Push in channels
            val email = NotificationType.Email in channels
            view.setSmsTogglesAvailable(sms)
            view.setPushTogglesAvailable(push)
            view.setEmailTogglesAvailable(email)
            view.setSubscribeLabelVisible(sms)
            view.setPushLabelVisible(push)
            view.setEmailLabelVisible(email)
            // The custom clinic row gets only the Sms and Push flags, matching the two channels
            // its settings have.
            view.updateCustomClinicVisibility(sms, push)
        }
    }
}
