/*
 * Shows and edits a patient's notification settings as a grid of categories, each with a row of
 * channel toggles, driven by a presenter through the view interface. The presenter pushes state in
 * through the set* methods, which show or hide rows, channels and headings and set the toggles.
 * Each user change to a toggle is sent to the presenter's settings delegate and followed by a
 * save. Settings are loaded on every resume, on retry after an error, after a user switch and
 * after an OK result for either request code. The screen also holds a custom-clinic channel
 * picker, a profile header for switching users, and links to the sender list and clinic campaign
 * screens.
 */
package me.ondoc.patient.ui.screens.settings.notifications

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.settings.config.NotificationsSettingsDelegate
import auth.presenter.LogoutAware
import app.ui.BaseFragment
import app.bootstrap.DependencyAccess
import app.clinic.notifications.NotificationSettingsPresenter
import app.extensions.resultOk
import feature.R
import app.koin2.getKoinScope
import java.util.Locale
import app.main.UserChoiceListener
import me.ondoc.patient.ui.screens.home.SelectUserDialogFragment
import me.ondoc.patient.ui.screens.settings.notifications.senders.SenderListActivity
import me.ondoc.platform.ui.widgets.navview.NavDrawerHeaderView
import app.mvp.CaptchaView
import navlist.HeaderCallbacks
import navlist.HeaderNavItemListViewModel
import presentation.PresenterHolder
import resources.StringRes
import app.ui.common.ThemeProvider
import settings.NotificationsSettingsView
import app.ui.ext.isVisible
import app.ui.ext.setCheckedWithoutListener
import app.ui.ext.setVisible
import app.ui.util.show
import app.viewfinder.fragmentView

/**
 * Serves as the presenter's view and as the listener for its own toggles, rows and user picker.
 * State comes in through the set* methods, and every user action goes back out through
 * onCheckedChanged, onClick or onUserChosen.
 */
class NotificationsSettingsFragment :
    BaseFragment(),
    NotificationsSettingsView,
    PresenterHolder<NotificationSettingsPresenter>,
    CaptchaView,
    LogoutAware,
    View.OnClickListener,
    UserChoiceListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned only in createPresenter. Reading it before that call throws
     * UninitializedPropertyAccessException, and every listener and lifecycle method below reads
     * it.
     */
    override lateinit var presenter: NotificationSettingsPresenter

    // view fragment ========================================================
    private val smsLabel by fragmentView<TextView>(R.id.fn_label_sms)
    /**
     * Column headings for the channels. Each one has its own visibility setter further down,
     * independent of the per-channel toggle setters.
     */
    private val emailLabel by fragmentView<TextView>(R.id.fn_label_email)
    private val pushLabel by fragmentView<TextView>(R.id.fn_label_push)

    /**
     * Each category below follows the same layout: a container row, one ToggleButton per channel
     * and a divider. The row and its divider are shown and hidden together.
     */
    private val chatDoctorContainer by fragmentView<View>(R.id.fn_container_chat_doctor)
    private val chatDoctorSmsToggle by fragmentView<ToggleButton>(R.id.fn_toggle_chat_doctor_sms)
    private val chatDoctorPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_chat_doctor_push)
    private val chatDoctorEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_chat_doctor_email)
    private val chatDoctorDivider by fragmentView<View>(R.id.fn_divider_chat_doctor)

    private val chatClinicContainer by fragmentView<View>(R.id.fn_container_chat_clinic)
    private val chatClinicSmsToggle by fragmentView<ToggleButton>(R.id.fn_toggle_chat_clinic_sms)
    private val chatClinicPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_chat_clinic_push)
    private val chatClinicEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_chat_clinic_email)
    private val chatClinicDivider by fragmentView<View>(R.id.fn_divider_chat_clinic)

    private val newMedicalDataContainer by fragmentView<View>(R.id.fn_container_new_medical_data)
    private val newMedicalDataSmsToggle by fragmentView<ToggleButton>(R.id.fn_toggle_new_medical_data_sms)
    private val newMedicalDataPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_new_medical_data_push)
    private val newMedicalDataEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_new_medical_data_email)
    private val newMedicalDataDivider by fragmentView<View>(R.id.fn_divider_new_medical_data)

    private val reviewsContainer by fragmentView<View>(R.id.fn_container_reviews)
    private val reviewsSmsToggle by fragmentView<ToggleButton>(R.id.fn_toggle_reviews_sms)
    private val reviewsPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_reviews_push)
    private val reviewsEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_reviews_email)
    private val reviewsDivider by fragmentView<View>(R.id.fn_divider_reviews)

    private val newsContainer by fragmentView<View>(R.id.fn_container_news)
    private val newsSmsToggle by fragmentView<ToggleButton>(R.id.fn_toggle_news_sms)
    private val newsPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_news_push)
    private val newsEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_news_email)
    private val newsDivider by fragmentView<View>(R.id.fn_divider_news)

    private val surveysContainer by fragmentView<View>(R.id.fn_container_surveys)
    private val surveysSmsToggle by fragmentView<ToggleButton>(R.id.fn_toggle_surveys_sms)
    private val surveysPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_surveys_push)
    private val surveysEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_surveys_email)
    private val surveysDivider by fragmentView<View>(R.id.fn_divider_surveys)

    private val loyaltyContainer by fragmentView<View>(R.id.fn_container_loyalty)
    private val loyaltySmsToggle by fragmentView<ToggleButton>(R.id.fn_toggle_loyalty_sms)
    private val loyaltyPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_loyalty_push)
    private val loyaltyEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_loyalty_email)
    private val loyaltyDivider by fragmentView<View>(R.id.fn_divider_loyalty)

    private val clinicCampaignsContainer by fragmentView<View>(R.id.fn_container_clinic_campaigns)
    private val clinicCampaignsSmsToggle by fragmentView<ToggleButton>(R.id.fn_toggle_clinic_campaigns_sms)
    private val clinicCampaignsPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_clinic_campaigns_push)
    private val clinicCampaignsEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_clinic_campaigns_email)
    private val clinicCampaignsDivider by fragmentView<View>(R.id.fn_divider_clinic_campaigns)

    private val eventContainer by fragmentView<View>(R.id.fn_container_event)
    private val eventSmsToggle by fragmentView<ToggleButton>(R.id.fn_toggle_event_sms)
    private val eventPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_event_push)
    private val eventEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_event_email)
    private val eventDivider by fragmentView<View>(R.id.fn_divider_event)

    private val medicamentContainer by fragmentView<View>(R.id.fn_container_medicament)
    private val medicamentSmsToggle by fragmentView<ToggleButton>(R.id.fn_toggle_medicament_sms)
    private val medicamentPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_medicament_push)
    private val medicamentEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_medicament_email)
    private val medicamentDivider by fragmentView<View>(R.id.fn_divider_medicament)

    /**
     * This category has only push and e-mail toggles, so it is missing from smsToggles and has no
     * SMS branch in onCheckedChanged.
     */
    private val newFeaturesContainer by fragmentView<View>(R.id.fn_container_new_features)
    private val newFeaturesPushToggle by fragmentView<ToggleButton>(R.id.fn_toggle_new_features_push)
    private val newFeaturesEmailToggle by fragmentView<ToggleButton>(R.id.fn_toggle_new_features_email)
    private val newFeaturesDivider by fragmentView<View>(R.id.fn_divider_new_features)

    /**
     * Not a toggle row. customClinicState is a clickable text that shows the current channel and
     * opens the choice dialog from onClick.
     */
    private val customClinicContainer by fragmentView<View>(R.id.fn_container_custom_clinic)
    private val customClinicState by fragmentView<TextView>(R.id.fn_tv_custom_clinic_state)
    private val customClinicDivider by fragmentView<View>(R.id.fn_divider_custom_clinic)

    private val subscribeLabel by fragmentView<TextView>(R.id.fn_label_subscribe)

    /**
     * Clicking this row opens the sender list screen through onClick.
     */
    private val sendersContainer by fragmentView<View>(R.id.fn_container_senders)

    override val layoutId = R.layout.fragment_notifications
    override val titleRes = StringRes.notifications

    /**
     * Profile header filled by bindUser. It becomes the entry point for switching profiles when
     * the model reports several users.
     */
    private val headerView by fragmentView<NavDrawerHeaderView>(R.id.fn_profile)
    private val profilesHint by fragmentView<View>(R.id.fn_profiles_hint)
    private val profilesHintDivider by fragmentView<View>(R.id.fn_profiles_hint_divider)

    /**
     * Holds the last value passed to setTogglesLocked. Input is actually blocked by the enabled
     * state set on the views in that method.
     */
    private var togglesLocked = false

    /**
     * Index into the choice dialog's items: 0 is SMS, 1 is push, 2 is turned off, and -1 means
     * nothing is selected. showChoiceDialog resets it from the status text each time the dialog
     * opens. choiceListener then overwrites it on each tap, before the Select button reads it.
     */
    private var selectedChoice: Int = -1
    private val choiceListener = DialogInterface.OnClickListener { _, i ->
        selectedChoice = i
    }

    /**
     * Request codes matched in onActivityResult. An OK result for either one reloads the settings.
     */
    private val authRequestCode = 3322
    private val profileRequestCode = 2233

    /**
     * All 32 toggles: ten categories with three channels each, plus the two new-features toggles.
     * This list is used both to attach the check listener and to lock input, so a toggle left out
     * of it neither saves nor locks. It is built once, on first access, from the view delegates,
     * so the view must exist by then.
     */
    private val allToggles by lazy {
        listOf(
            newMedicalDataSmsToggle,
            newMedicalDataEmailToggle,
            newMedicalDataPushToggle,

            reviewsSmsToggle,
            reviewsPushToggle,
            reviewsEmailToggle,

            newsPushToggle,
            newsSmsToggle,
            newsEmailToggle,

            surveysPushToggle,
            surveysSmsToggle,
            surveysEmailToggle,

            chatClinicSmsToggle,
            chatClinicEmailToggle,
            chatClinicPushToggle,

            chatDoctorSmsToggle,
            chatDoctorEmailToggle,
            chatDoctorPushToggle,

            loyaltySmsToggle,
            loyaltyEmailToggle,
            loyaltyPushToggle,

            eventSmsToggle,
            eventEmailToggle,
            eventPushToggle,

            medicamentSmsToggle,
            medicamentEmailToggle,
            medicamentPushToggle,

            clinicCampaignsSmsToggle,
            clinicCampaignsPushToggle,
            clinicCampaignsEmailToggle,

            newFeaturesEmailToggle,
            newFeaturesPushToggle
        )
    }
    /**
     * The ten SMS toggles, hidden or shown together by setSmsTogglesAvailable.
     */
    private val smsToggles by lazy {
        listOf(
            newMedicalDataSmsToggle,
            reviewsSmsToggle,
            newsSmsToggle,
            surveysSmsToggle,
            chatClinicSmsToggle,
            chatDoctorSmsToggle,
            loyaltySmsToggle,
            eventSmsToggle,
            medicamentSmsToggle,
            clinicCampaignsSmsToggle
        )
    }
    /**
     * The eleven push toggles, including new features. setPushTogglesAvailable hides or shows them
     * together.
     */
    private val pushToggles by lazy {
        listOf(
            newMedicalDataPushToggle,
            reviewsPushToggle,
            newsPushToggle,
            surveysPushToggle,
            chatClinicPushToggle,
            chatDoctorPushToggle,
            loyaltyPushToggle,
            eventPushToggle,
            medicamentPushToggle,
            clinicCampaignsPushToggle,
            newFeaturesPushToggle
        )
    }
    /**
     * The eleven e-mail toggles, including new features. setEmailTogglesAvailable hides or shows
     * them together.
     */
    private val emailToggles by lazy {
        listOf(
            newMedicalDataEmailToggle,
            reviewsEmailToggle,
            newsEmailToggle,
            surveysEmailToggle,
            chatClinicEmailToggle,
            chatDoctorEmailToggle,
            loyaltyEmailToggle,
            eventEmailToggle,
            medicamentEmailToggle,
            clinicCampaignsEmailToggle,
            newFeaturesEmailToggle
        )
    }

    /**
     * Builds the presenter from one dependency resolved from the Koin scope, plus the settings and
     * session stores from DependencyAccess.
     */
    override fun createPresenter() {
        presenter = NotificationSettingsPresenter(
            getKoinScope().get(),
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    override fun onAvailabilityChanged(isAvailable: Boolean) {
    }

    /**
     * Registers this fragment as the check listener for every toggle in allToggles and as the
     * click listener for the three clickable rows. onCheckedChanged and onClick then dispatch on
     * the view id. This is the first access to allToggles, which builds the list.
     */
    private fun attachListeners() {
        allToggles.forEach { it.setOnCheckedChangeListener(this) }
        customClinicState.setOnClickListener(this)
        sendersContainer.setOnClickListener(this)
        clinicCampaignsContainer.setOnClickListener(this)
    }

    /**
     * Each set*Visible method shows or hides a category's row and its divider as a pair, so no
     * divider is left standing for a hidden row.
     */
    override fun setNewMedicalDataVisible(show: Boolean) {
        setVisible(newMedicalDataContainer, show)
        setVisible(newMedicalDataDivider, show)
    }

    /**
     * Each set*Toggles method applies presenter state to one row through
     * setCheckedWithoutListener, passing this fragment as the listener to keep. As the helper's
     * name says, the change is made without the listener, so presenter-driven state does not come
     * back through onCheckedChanged and start another save.
     */
    override fun setNewMedicalDataToggles(sms: Boolean, push: Boolean, email: Boolean) {
        newMedicalDataSmsToggle.setCheckedWithoutListener(sms, this)
        newMedicalDataPushToggle.setCheckedWithoutListener(push, this)
        newMedicalDataEmailToggle.setCheckedWithoutListener(email, this)
    }

    /**
     * true disables every toggle and false enables them again. The three clickable rows are not in
     * allToggles, so they stay clickable while the toggles are locked.
     */
    override fun setTogglesLocked(value: Boolean) {
        togglesLocked = value
        allToggles.forEach { it.isEnabled = !value }
    }

    override fun setReviewsVisible(show: Boolean) {
        setVisible(reviewsContainer, show)
        setVisible(reviewsDivider, show)
    }

    override fun setReviewsToggles(sms: Boolean, push: Boolean, email: Boolean) {
        reviewsSmsToggle.setCheckedWithoutListener(sms, this)
        reviewsPushToggle.setCheckedWithoutListener(push, this)
        reviewsEmailToggle.setCheckedWithoutListener(email, this)
    }

    override fun setNewsVisible(show: Boolean) {
        setVisible(newsContainer, show)
        setVisible(newsDivider, show)
    }

    override fun setNewsToggles(sms: Boolean, push: Boolean, email: Boolean) {
        newsSmsToggle.setCheckedWithoutListener(sms, this)
        newsPushToggle.setCheckedWithoutListener(push, this)
        newsEmailToggle.setCheckedWithoutListener(email, this)
    }

    override fun setSurveysVisible(show: Boolean) {
        setVisible(surveysContainer, show)
        setVisible(surveysDivider, show)
    }

    override fun setSurveysToggles(sms: Boolean, push: Boolean, email: Boolean) {
        surveysSmsToggle.setCheckedWithoutListener(sms, this)
        surveysPushToggle.setCheckedWithoutListener(push, this)
        surveysEmailToggle.setCheckedWithoutListener(email, this)
    }

    override fun setChatClinicVisible(show: Boolean) {
        setVisible(chatClinicContainer, show)
        setVisible(chatClinicDivider, show)
    }

    override fun setChatClinicToggles(sms: Boolean, push: Boolean, email: Boolean) {
        chatClinicSmsToggle.setCheckedWithoutListener(sms, this)
        chatClinicPushToggle.setCheckedWithoutListener(push, this)
        chatClinicEmailToggle.setCheckedWithoutListener(email, this)
    }

    override fun setChatDoctorVisible(show: Boolean) {
        setVisible(chatDoctorContainer, show)
        setVisible(chatDoctorDivider, show)
    }

    override fun setChatDoctorToggles(sms: Boolean, push: Boolean, email: Boolean) {
        chatDoctorSmsToggle.setCheckedWithoutListener(sms, this)
        chatDoctorPushToggle.setCheckedWithoutListener(push, this)
        chatDoctorEmailToggle.setCheckedWithoutListener(email, this)
    }

    override fun setLoyaltyVisible(show: Boolean) {
        setVisible(loyaltyContainer, show)
        setVisible(loyaltyDivider, show)
    }

    override fun setLoyaltyToggles(sms: Boolean, push: Boolean, email: Boolean) {
        loyaltySmsToggle.setCheckedWithoutListener(sms, this)
        loyaltyPushToggle.setCheckedWithoutListener(push, this)
        loyaltyEmailToggle.setCheckedWithoutListener(email, this)
    }

    override fun setEventVisible(show: Boolean) {
        setVisible(eventContainer, show)
        setVisible(eventDivider, show)
    }

    override fun setEventToggles(sms: Boolean, push: Boolean, email: Boolean) {
        eventSmsToggle.setCheckedWithoutListener(sms, this)
        eventPushToggle.setCheckedWithoutListener(push, this)
        eventEmailToggle.setCheckedWithoutListener(email, this)
    }

    override fun setMedicamentVisible(show: Boolean) {
        setVisible(medicamentContainer, show)
        setVisible(medicamentDivider, show)
    }

    override fun setMedicamentToggles(sms: Boolean, push: Boolean, email: Boolean) {
        medicamentSmsToggle.setCheckedWithoutListener(sms, this)
        medicamentPushToggle.setCheckedWithoutListener(push, this)
        medicamentEmailToggle.setCheckedWithoutListener(email, this)
    }

    override fun setClinicCampaignsVisible(show: Boolean) {
        setVisible(clinicCampaignsContainer, show)
        setVisible(clinicCampaignsDivider, show)
    }

    override fun setClinicCampaignsToggles(sms: Boolean, push: Boolean, email: Boolean) {
        clinicCampaignsSmsToggle.setCheckedWithoutListener(sms, this)
        clinicCampaignsPushToggle.setCheckedWithoutListener(push, this)
        clinicCampaignsEmailToggle.setCheckedWithoutListener(email, this)
    }

    /**
     * Also controls subscribeLabel, so that label follows the new-features row, not the channel
     * headings.
     */
    override fun setNewFeaturesVisible(show: Boolean) {
        setVisible(newFeaturesContainer, show)
        setVisible(newFeaturesDivider, show)
        setVisible(subscribeLabel, show)
    }

    /**
     * The arguments come in the order email then push. The other rows take sms, push, email.
     */
    override fun setNewFeaturesToggles(email: Boolean, push: Boolean) {
        newFeaturesPushToggle.setCheckedWithoutListener(push, this)
        newFeaturesEmailToggle.setCheckedWithoutListener(email, this)
    }

    /**
     * The row and divider are shown when at least one argument is true. For example, sms=false
     * with push=true shows them, while false with false hides both. The status text is made
     * visible in every case, so whether it is seen depends only on its container.
     */
    override fun updateCustomClinicVisibility(sms: Boolean, push: Boolean) {
        val visible = sms || push
        setVisible(customClinicContainer, visible)
        setVisible(customClinicDivider, visible)
        show(customClinicState)
    }

    /**
     * Hides or shows the SMS toggle in every row at once. The SMS heading is handled separately by
     * the label setters.
     */
    override fun setSmsTogglesAvailable(isAvailable: Boolean) {
        smsToggles.forEach { setVisible(it, isAvailable) }
    }

    override fun setPushTogglesAvailable(isAvailable: Boolean) {
        pushToggles.forEach { setVisible(it, isAvailable) }
    }

    override fun setEmailTogglesAvailable(isAvailable: Boolean) {
        emailToggles.forEach { setVisible(it, isAvailable) }
    }

    /**
     * Controls smsLabel, the SMS column heading. subscribeLabel is driven only by
     * setNewFeaturesVisible.
     */
    override fun setSubscribeLabelVisible(show: Boolean) {
        setVisible(smsLabel, show)
    }

    override fun setEmailLabelVisible(show: Boolean) {
        setVisible(emailLabel, show)
    }

    override fun setPushLabelVisible(show: Boolean) {
        setVisible(pushLabel, show)
    }

    /**
     * Reloads on every resume, which also covers coming back from the senders and clinic campaigns
     * screens started from here.
     */
    override fun onResume() {
        super.onResume()
        presenter.notificationsSettingsUpdaterDelegate.loadSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are attached before calling super.onViewCreated, and the views are resolved
        // through the fragmentView delegates at this point.
        attachListeners()
        super.onViewCreated(view, savedInstanceState)
        // Resizes the header avatar once the view hierarchy exists.
        headerView.resizeAvatar()
    }

    /**
     * Public entry point for code holding this fragment. It asks the delegate to refresh instead
     * of calling loadSettings.
     */
    fun refreshSettings() {
        presenter.notificationsSettingsUpdaterDelegate.refresh()
    }

    /**
     * Push wins when both flags are true. For example, push=true with sms=true shows the
     * capitalized push string, push=false with sms=true shows the upper-cased SMS string, and
     * false with false shows the turned-off string. The strings are built the same way as the
     * dialog items, which lets showChoiceDialog find the current item by its text.
     */
    override fun setStatusText(push: Boolean, sms: Boolean) {
        val statusText = when {
            push -> getString(StringRes.notifications_push).capitalize(Locale.getDefault())
            sms -> getString(StringRes.notifications_sms).uppercase(Locale.getDefault())
            else -> getString(StringRes.notifications_turned_off)
        }
        customClinicState.text = statusText
    }

    /**
     * A user change to a toggle is routed by view id to the matching update method of the
     * delegate, with the new checked state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        when (buttonView.id) {
            // chat clinic
            R.id.fn_toggle_chat_clinic_sms -> {
                presenter.notificationsSettingsUpdaterDelegate.updateChatClinicSms(isChecked)
            }
            R.id.fn_toggle_chat_clinic_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateChatClinicPush(isChecked)
            }
            R.id.fn_toggle_chat_clinic_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateChatClinicEmail(isChecked)
            }

            // chat doctor
            R.id.fn_toggle_chat_doctor_sms -> {
                presenter.notificationsSettingsUpdaterDelegate.updateChatDoctorSms(isChecked)
            }
            R.id.fn_toggle_chat_doctor_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateChatDoctorPush(isChecked)
            }
            R.id.fn_toggle_chat_doctor_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateChatDoctorEmail(isChecked)
            }

            // clinic campaigns

            R.id.fn_toggle_clinic_campaigns_sms -> {
                presenter.notificationsSettingsUpdaterDelegate.updateClinicCampaignsSms(isChecked)
            }
            R.id.fn_toggle_clinic_campaigns_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateClinicCampaignsPush(isChecked)
            }
            R.id.fn_toggle_clinic_campaigns_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateClinicCampaignsEmail(isChecked)
            }

            // news
            R.id.fn_toggle_news_sms -> {
                presenter.notificationsSettingsUpdaterDelegate.updateNewsSms(isChecked)
            }
            R.id.fn_toggle_news_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateNewsPush(isChecked)
            }
            R.id.fn_toggle_news_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateNewsEmail(isChecked)
            }

            // loyalty
            R.id.fn_toggle_loyalty_sms -> {
                presenter.notificationsSettingsUpdaterDelegate.updateLoyaltySms(isChecked)
            }
            R.id.fn_toggle_loyalty_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateLoyaltyPush(isChecked)
            }
            R.id.fn_toggle_loyalty_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateLoyaltyEmail(isChecked)
            }

            // surveys
            R.id.fn_toggle_surveys_sms -> {
                presenter.notificationsSettingsUpdaterDelegate.updateSurveysSms(isChecked)
            }
            R.id.fn_toggle_surveys_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateSurveysPush(isChecked)
            }
            R.id.fn_toggle_surveys_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateSurveysEmail(isChecked)
            }

            // reviews
            R.id.fn_toggle_reviews_sms -> {
                presenter.notificationsSettingsUpdaterDelegate.updateReviewsSms(isChecked)
            }
            R.id.fn_toggle_reviews_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateReviewsPush(isChecked)
            }
            R.id.fn_toggle_reviews_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateReviewsEmail(isChecked)
            }

            // new medical data
            R.id.fn_toggle_new_medical_data_sms -> {
                presenter.notificationsSettingsUpdaterDelegate.updateNewMedicalDataSms(isChecked)
            }
            R.id.fn_toggle_new_medical_data_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateNewMedicalDataPush(isChecked)
            }
            R.id.fn_toggle_new_medical_data_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateNewMedicalDataEmail(isChecked)
            }

            // event
            R.id.fn_toggle_event_sms -> {
                presenter.notificationsSettingsUpdaterDelegate.updateEventSms(isChecked)
            }
            R.id.fn_toggle_event_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateEventPush(isChecked)
            }
            R.id.fn_toggle_event_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateEventEmail(isChecked)
            }

            // medicament
            R.id.fn_toggle_medicament_sms -> {
                presenter.notificationsSettingsUpdaterDelegate.updateMedicamentSms(isChecked)
            }
            R.id.fn_toggle_medicament_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateMedicamentPush(isChecked)
            }
            R.id.fn_toggle_medicament_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateMedicamentEmail(isChecked)
            }

            // new features
            R.id.fn_toggle_new_features_push -> {
                presenter.notificationsSettingsUpdaterDelegate.updateNewFeaturesPush(isChecked)
            }
            R.id.fn_toggle_new_features_email -> {
                presenter.notificationsSettingsUpdaterDelegate.updateNewFeaturesEmail(isChecked)
            }
        }

        // Runs once after the when block, for every change including an id with no branch, so each
        // toggle change leads to one save call.
        presenter.notificationsSettingsUpdaterDelegate.saveSettings()
    }

    /**
     * Dispatches clicks from the three views registered in attachListeners. Any other id is
     * ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fn_tv_custom_clinic_state -> showChoiceDialog()
            R.id.fn_container_senders -> openSenders()
            R.id.fn_container_clinic_campaigns -> openClinicsNotifications()
        }
    }

    /** Each clinic's campaigns, with the campaigns' push and e-mail switches as they stand here. */
    private fun openClinicsNotifications() {
        // Reads the campaign toggles at click time, so the new screen gets the checked states
        // currently on screen. They are stored in a Bundle under the delegate's PUSH and EMAIL
        // keys and passed as a single extra.
        startActivity(Intent(requireContext(), ClinicsNotificationsActivity::class.java).putExtra("extra::very_important_data", bundleOf(
            NotificationsSettingsDelegate.PUSH to clinicCampaignsPushToggle.isChecked,
            NotificationsSettingsDelegate.EMAIL to clinicCampaignsEmailToggle.isChecked)))
    }

    private fun showChoiceDialog() {
        // The item order fixes the indexes used by selectedChoice and the Select button: 0 is SMS,
        // 1 is push, 2 is turned off.
        val variants = arrayOf(
            getString(StringRes.notifications_sms).uppercase(Locale.getDefault()),
            getString(StringRes.notifications_push).capitalize(Locale.getDefault()),
            getString(StringRes.notifications_turned_off)
        )
        // Preselects the item whose text equals the status text. When nothing matches,
        // indexOfFirst returns -1 and the dialog opens with no item checked.
        selectedChoice = variants.indexOfFirst { it == customClinicState.text }

        // The dialog uses the theme from the ThemeProvider resolved from the Koin scope. Taps only
        // record an index, and nothing goes to the presenter until Select is pressed. On Select,
        // the first argument is true only for index 1 (push) and the second only for index 0
        // (SMS). For example, choosing turned off, or confirming with nothing checked, passes
        // false for both.
        getKoinScope()
            .get<ThemeProvider>()
            .dialogTheme()
            .run { AlertDialog.Builder(requireContext(), this) }
            .setSingleChoiceItems(variants, selectedChoice, choiceListener)
            .setPositiveButton(StringRes.select) { _, _ ->
                // choice 1 is push, choice 0 is SMS
                presenter.notificationsSettingsUpdaterDelegate.updateCustomClinic(selectedChoice == 1, selectedChoice == 0)
            }
            .setNegativeButton(StringRes.cancel) { di, _ ->
                di.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Shows the error with a retry action that makes the same loadSettings call as onResume.
     */
    override fun showLoadError(error: Throwable) {
        showMessage(error = error, actionLabel = StringRes.retry) {
            presenter.notificationsSettingsUpdaterDelegate.loadSettings()
        }
    }

    /**
     * Only the two request codes above are handled here. A result other than resultOk leaves the
     * screen as it is, and every other request code goes to the base implementation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            authRequestCode, profileRequestCode -> {
                if (resultCode == resultOk) {
                    presenter.notificationsSettingsUpdaterDelegate.loadSettings()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The chosen user id is stored before reloading, so loadSettings runs only after the switch is
     * recorded.
     */
    override fun onUserChosen(userId: Long) {
        presenter.userChangeDelegate.saveUserId(userId)
        presenter.notificationsSettingsUpdaterDelegate.loadSettings()
    }

    /**
     * Fills the profile header from the model. An empty name falls back to the new-user string,
     * and the selection marker follows multipleUsers.
     */
    override fun bindUser(model: HeaderNavItemListViewModel) {
        headerView.apply {
            setSelectedVisible(model.multipleUsers)
            setAvatar(model.avatarUri, model.sex)
            if (model.name.isEmpty()) {
                setName(getString(StringRes.nav_drawer_header_new_user))
            } else {
                setName(model.name)
            }

            // Header callbacks are wired only when the model reports several users. Otherwise null
            // is passed, so no callbacks remain from an earlier multi-user binding.
            if (model.multipleUsers) {
                setCallbacks(
                    object : HeaderCallbacks {
                        override fun onHeaderClick() {
                            // Opens the user picker as a child dialog under the tag
                            // select_user_dialog, with true as its argument.
                            SelectUserDialogFragment.newInstance(true)
                                .show(
                                    childFragmentManager,
                                    "select_user_dialog"
                                )
                        }

                        // Close clicks do nothing.
                        override fun onCloseClick() = Unit
                    }
                )
            } else {
                setCallbacks(null)
            }
        }

        // The hint follows multipleUsers, and its divider then copies the hint's visibility, so
        // the two always match.
        setVisible(profilesHint, model.multipleUsers)
        setVisible(profilesHintDivider, profilesHint.isVisible)
    }

    /**
     * Reached from the senders row in onClick. Because it belongs to the view interface, the
     * presenter can call it too.
     */
    override fun openSenders() {
        SenderListActivity.start(requireActivity())
    }
}
