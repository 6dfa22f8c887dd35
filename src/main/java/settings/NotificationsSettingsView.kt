/*
 * Declares the calls a presenter makes on the notification settings screen. For each category
 * there is a visibility call and a toggle call. Across categories there are calls for each
 * channel's availability, the labels, a lock on all toggles and the user header.
 */
package settings

import app.mvp.LoadingView
import navlist.HeaderNavItemListViewModel

/**
 * The notification settings screen. Each category shows a row with sms, push and email toggles
 * (new features: push and email only); the config decides which rows and channels are offered.
 */
interface NotificationsSettingsView : LoadingView {

    fun onAvailabilityChanged(isAvailable: Boolean)

    fun setTogglesLocked(value: Boolean)

    fun setNewMedicalDataVisible(show: Boolean)
    fun setNewMedicalDataToggles(sms: Boolean, push: Boolean, email: Boolean)
    fun setReviewsVisible(show: Boolean)
    fun setReviewsToggles(sms: Boolean, push: Boolean, email: Boolean)
    fun setNewsVisible(show: Boolean)
    fun setNewsToggles(sms: Boolean, push: Boolean, email: Boolean)
    fun setSurveysVisible(show: Boolean)
    fun setSurveysToggles(sms: Boolean, push: Boolean, email: Boolean)
    fun setChatClinicVisible(show: Boolean)
    fun setChatClinicToggles(sms: Boolean, push: Boolean, email: Boolean)
    fun setChatDoctorVisible(show: Boolean)
    fun setChatDoctorToggles(sms: Boolean, push: Boolean, email: Boolean)
    fun setLoyaltyVisible(show: Boolean)
    fun setLoyaltyToggles(sms: Boolean, push: Boolean, email: Boolean)
    fun setEventVisible(show: Boolean)
    fun setEventToggles(sms: Boolean, push: Boolean, email: Boolean)
    fun setMedicamentVisible(show: Boolean)
    fun setMedicamentToggles(sms: Boolean, push: Boolean, email: Boolean)
    fun setClinicCampaignsVisible(show: Boolean)
    fun setClinicCampaignsToggles(sms: Boolean, push: Boolean, email: Boolean)
    fun setNewFeaturesVisible(show: Boolean)
    /**
     * Unlike the other toggle setters, this one takes email before push and has no sms argument.
     */
    fun setNewFeaturesToggles(email: Boolean, push: Boolean)

    fun updateCustomClinicVisibility(sms: Boolean, push: Boolean)
    /**
     * Here push comes before sms, the reverse of updateCustomClinicVisibility just above.
     */
    fun setStatusText(push: Boolean, sms: Boolean)

    /**
     * These set a whole channel's availability with one call, instead of one call per category.
     */
    fun setSmsTogglesAvailable(isAvailable: Boolean)
    fun setPushTogglesAvailable(isAvailable: Boolean)
    fun setEmailTogglesAvailable(isAvailable: Boolean)

    fun setSubscribeLabelVisible(show: Boolean)
    fun setEmailLabelVisible(show: Boolean)
    fun setPushLabelVisible(show: Boolean)

    fun bindUser(model: HeaderNavItemListViewModel)

    fun openSenders()
}
